package com.obriren.bb2.biz.qua.executer;

import com.obriren.bb2.access.dao.QualityCertificateDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.qua.checker.CercificateDescriptionUsingChecker;
import com.obriren.bb2.biz.qua.checker.CertificateDescriptionExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CertificateDescriptionVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

/**
 * 
 * <p>
 * Title: DeleteCertificateDescriptionExecuter
 * </p>
 * <p>
 * Description: Remove Certificate Description
 * </p>
 * 
 */
public class DeleteCertificateDescriptionExecuter extends Executer {
	/**
	 * Description to delete; the checkers require it to exist and to be unused before execute
	 * runs.
	 */
	private CertificateDescriptionVO vo;

	/**
	 * Constructor
	 * 
	 * @param certificateDescVo
	 *            certificate description
	 * @param account
	 * @throws BizException
	 */
	public DeleteCertificateDescriptionExecuter(
			CertificateDescriptionVO certificateDescVo, BB2Account account)
			throws BizException {
		// store account for authorization
		setAccount(account);

		// Add a not null checker for the certificate description vo
		append(new NotNullChecker("CERTIFICATION_DESC_VO", certificateDescVo))
				.append(
						new NotEmptyStringChecker("CERTIFICATION_DESC",
								certificateDescVo.getDescription()))
				.append(
						new CertificateDescriptionExistChecker(
								"CERTIFICATION_DESC", certificateDescVo.getDescription(), true)).append(new CercificateDescriptionUsingChecker("CERTIFICATION_DESC", certificateDescVo.getDescription(), false));

		// Kept for execute; if the checkers reject it, the description is never deleted.
		vo = certificateDescVo;
	}

	/**
	 * Execute method
	 * 
	 * @return always null.
	 * @throws BizException
	 */
	public Object execute() throws BizException {
		// Never assigned, so execute always returns null.
		CertificateDescriptionVO result = null;

		// The DAO is created for each call, using the account set in the constructor.
		try {
			QualityCertificateDao dao = new QualityCertificateDao(getAccount());
			// Deletion is refused earlier by the using checker (false) when the description is
			// still referenced.
			dao.deleteCertificateDesc(vo);
		} catch (DBAccessException exception) {
			// Delete failures are reported with the SAVE_TO_DB_ERROR reason.
			throw new BizException(exception, "CERTIFICATE_DESCRIPTION",
					BIZReason.SAVE_TO_DB_ERROR);
		}

		return result;
	}
}
