/*
 * Changes the text of an existing certificate description. The constructor loads the stored record
 * by id and appends checks: the new text must be non-null and non-empty and is upper-cased by a
 * filter, while two further checkers look at the stored description. execute() copies the VO onto
 * the loaded record, saves it, and returns the description re-read by id.
 */
package com.obriren.bb2.biz.qua.executer;

import com.obriren.bb2.access.dao.QualityCertificateDao;
import com.obriren.bb2.access.po.CertificateDescription;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.qua.checker.CercificateDescriptionUsingChecker;
import com.obriren.bb2.biz.qua.checker.CertificateDescriptionExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CertificateDescriptionVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

/**
 * 修改证书描述
 */
public class UpdateCertificateDescriptionExecuter extends Executer {
	private CertificateDescriptionVO vo;
	private CertificateDescription po;
	private QualityCertificateDao dao;

	public UpdateCertificateDescriptionExecuter(CertificateDescriptionVO certificateDescVo, BB2Account account) throws BizException {
		// The account is set through setAccount, not a super(account) call, before the DAO is
		// built from it.
		setAccount(account);
		this.dao = new QualityCertificateDao(getAccount());
		try {
			append(new NotNullChecker("CERTIFICATION_DESC_VO", certificateDescVo)).append(new NotEmptyStringChecker("CERTIFICATION_DESC", certificateDescVo.getDescription())).
					append(new ToUpcaseTextFilter(certificateDescVo, "CERTIFICATION_DESC", "setDescription", certificateDescVo.getDescription()));
			// A missing id throws CERTIFICATE_DESCRIPTION_NOT_EXIST, carrying the id that was not
			// found.
			po = dao.getCertificateDescPoByPk(certificateDescVo.getId());
			if (po == null) { //直接抛出异常
				throw new BizException("CERTIFICATE_DESCRIPTION", BIZReason.CERTIFICATE_DESCRIPTION_NOT_EXIST, certificateDescVo.getId());
			}
		} catch (DBAccessException e) {
			e.printStackTrace();	
		}
    
		// These checkers receive the stored (old) description, while the filter above works on the
		// new text in the VO.
		append(new CertificateDescriptionExistChecker("CERTIFICATION_DESC", po.getDescription())).append(new CercificateDescriptionUsingChecker("CERTIFICATION_DESC", po.getDescription(), false));
		this.vo = certificateDescVo;
	}

	@Override
	public Object execute() throws BizException {
		CertificateDescriptionVO result = null;
		try {
			// The VO's fields are copied onto the loaded record, which keeps its persistent
			// identity for the update.
			PVFactory.getInstance().copyVOToPO(vo, po);

			dao.updateCertificateDescriptionPo(po);
			// The result is re-read by id after saving, so the caller gets what is stored rather
			// than the input VO.
			result = dao.getCertificateDescByPk(vo.getId());
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "CERTIFICATE_DESCRIPTION", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
