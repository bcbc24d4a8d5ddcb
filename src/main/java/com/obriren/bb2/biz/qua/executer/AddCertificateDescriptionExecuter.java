/*
 * Validates and stores one new certificate description. The constructor records the account and
 * queues a not-null check on the VO, a non-empty check and an existence check on its description,
 * and an upper-case filter that writes back through setDescription. It then keeps the VO for
 * execute. execute hands the VO to the quality certificate DAO and returns whatever the DAO gives
 * back.
 */
package com.obriren.bb2.biz.qua.executer;

import com.obriren.bb2.access.dao.QualityCertificateDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.qua.checker.CertificateDescriptionExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CertificateDescriptionVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

/**
 * add certificate description,include verification and business logic
 * 
 */
public class AddCertificateDescriptionExecuter extends Executer {
	/**
	 * The description VO captured by the constructor and passed unchanged to the DAO in execute.
	 */
	private CertificateDescriptionVO vo;

	public AddCertificateDescriptionExecuter(
			CertificateDescriptionVO certificateDescVo, BB2Account account)
			throws BizException {
		super();
		this.setAccount(account);
		// Every checker and filter receives the description as it reads at this moment, so the
		// existence check is given the text as the caller supplied it, not the upper-cased form.
		this.append(
				new NotNullChecker("CERTIFICATION_DESC_VO", certificateDescVo))
				.append(
						new NotEmptyStringChecker("CERTIFICATION_DESC",
								certificateDescVo.getDescription())).append(
						new CertificateDescriptionExistChecker(
								"CERTIFICATION_DESC", certificateDescVo
										.getDescription(), false)).append(
						new ToUpcaseTextFilter(certificateDescVo,
								"CERTIFICATION_DESC", "setDescription",
								certificateDescVo.getDescription()));
		this.vo = certificateDescVo;
	}

	/**
	 * execute the operation,return the added certificate description
	 * 
	 * @return CertificateDescriptionVO 
	 * 
	 */	
	@Override
	public Object execute() throws BizException {
		CertificateDescriptionVO result = null;
		try{
			result = new QualityCertificateDao(this.getAccount()).addCertificateDesc(this.vo);
		}
		catch(DBAccessException e){
			// A database failure is rethrown as a save error tagged CERTIFICATE_DESCRIPTION, with
			// the original exception attached.
			throw new BizException(e,"CERTIFICATE_DESCRIPTION",BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}

}
