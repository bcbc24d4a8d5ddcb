/*
 * Updates the stored details of one design control document. The constructor appends checks and
 * case filters: the document and its key must be present, the design control number is
 * upper-cased, validated and must exist, the sequence is upper-cased and validated, and the
 * extension is lower-cased and validated. It also stamps the last change user and the document
 * date. execute saves the document, copies its last change user onto the parent design control,
 * and returns the document re-read by its key.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.EngineeringDCDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToLowcaseTextFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.DesignControlExistChecker;
import com.obriren.bb2.biz.eng.checker.LegalDCNumberChecker;
import com.obriren.bb2.biz.eng.checker.LegalDesignControlDocumentExtensionNameChecker;
import com.obriren.bb2.biz.eng.checker.LegalDesignControlDocumentSequenceChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.DesignControlDocumentVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * 设计控制单文档管理工具类.
 * 
 */
public class UpdateDesignControlDocumentInfoExecuter extends Executer {
	private static Logger logger = Logger.getLogger(UpdateDesignControlDocumentInfoExecuter.class);
	
	private DesignControlDocumentVO dcDocInfo = null;

	/**
	 *构造方法,检查并确保传入的值对象符合要求
	 */
	public UpdateDesignControlDocumentInfoExecuter(DesignControlDocumentVO dcDoc,
			BB2Account account) throws BizException {
		super(account);
		this.append(new NotNullChecker("DESIGN_CONTROL_DOCUMENT", dcDoc))
		.append(new NotNullChecker("DESIGN_CONTROL_DOCUMENT_CONTROL_NUMBER", dcDoc.getIi()))
		
		.append(new ToUpcaseTextFilter(dcDoc, "DESIGN_CONTROL_NUMBER", "setDesignControlNumber",
				dcDoc.getDesignControlNumber()))
		.append(new LegalDCNumberChecker("DESIGN_CONTROL_NUMBER", dcDoc.getDesignControlNumber()))
		.append(new DesignControlExistChecker("DESIGN_CONTROL",dcDoc.getDesignControlNumber()))
		
		.append(new ToUpcaseTextFilter(
				dcDoc, "DESIGN_CONTROL_DOCUMENT_SEQUENCE",
				"setSequence",
				dcDoc.getSequence()))
		.append(new LegalDesignControlDocumentSequenceChecker(
				"DESIGN_CONTROL_DOCUMENT_SEQUENCE",
				dcDoc.getSequence()))
		
		.append(new ToLowcaseTextFilter(
				dcDoc, "DESIGN_CONTROL_DOCUMENT_EXTENSION",
				"setExtension",
				dcDoc.getExtension()))
		.append(new LegalDesignControlDocumentExtensionNameChecker(
				"DESIGN_CONTROL_DOCUMENT_EXTENSION",
				dcDoc.getExtension()));
		//拿到当前用户姓名
        dcDoc.setLastChangeUser(this.getLegalName());
        
		// The filter is given the same setter, setLastChangeUser, so whatever it writes when it
		// runs replaces the legal name set just above.
		this.append(new NotEmptyStringChecker("USER_NAME", this.getUserName())).append(
                new UserNameToTrueNameFilter(dcDoc, "USER_NAME", "setLastChangeUser", this
                        .getUserName()));		
		// The document date is reset to the current time on every update, whatever the client
		// sent.
		dcDoc.setDocumentDate(new Date());
		
		this.dcDocInfo=dcDoc;
	}
	
	@Override
	public Object execute() throws BizException {
		DesignControlDocumentVO dcDoc = null;
		EngineeringDCDao mEngineeringDCDao = new EngineeringDCDao(this.getAccount());
		try{
			
			// The document is saved before the parent design control's last user is copied from
			// it, and it is fetched again last so the returned object reflects the saved row.
			mEngineeringDCDao.updateDCDocInfo(this.dcDocInfo);
			
			// 设置设计控制单编号对应的设计控制单的最后修改人信息
			mEngineeringDCDao.setDesignControlLastUserName(
									this.dcDocInfo.getDesignControlNumber(),
									this.dcDocInfo.getLastChangeUser());
			// 通过设计控制单文档主键获得一个设计控制单文档值对象,返回客户端
			dcDoc = mEngineeringDCDao.getDCDocByPk(dcDocInfo.getIi());

		}catch(DBAccessException ex){
			// Database errors are wrapped under the DESIGN_CONTROL_DOCUMENT label, with the cause
			// kept.
			throw new BizException(ex, "DESIGN_CONTROL_DOCUMENT");
		}
		
		return dcDoc;
	}

}
