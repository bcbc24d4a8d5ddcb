/*
 * Updates a design control together with the documents attached to it. The constructor appends
 * checkers and case filters for the header fields. It adds existence checks for the engineering
 * change notice, work order and sales order only when those fields are filled in, and stamps the
 * last change user and date. It then checks and normalises each attached document, throwing at
 * once if one names a different design control. execute saves the whole object through
 * EngineeringDCDao and returns it re-read by its design control number.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.EngineeringDCDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToLowcaseTextFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.DesignControlExistChecker;
import com.obriren.bb2.biz.eng.checker.EcnExistChecker;
import com.obriren.bb2.biz.eng.checker.LegalDCNumberChecker;
import com.obriren.bb2.biz.eng.checker.LegalDesignControlDocumentExtensionNameChecker;
import com.obriren.bb2.biz.eng.checker.LegalDesignControlDocumentSequenceChecker;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.LegalProjectClassChecker;
import com.obriren.bb2.biz.eng.checker.NaPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.sales.checker.SalesOrderExistChecker;
import com.obriren.bb2.biz.wo.checker.WorkOrderExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.DesignControlDocumentVO;
import com.obriren.bb2.common.DesignControlVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * 设计控制单修改管理工具类.
 * 
 */
public class UpdateDesignControlExecuter extends Executer {
	private static Logger logger = Logger.getLogger(UpdateDesignControlExecuter.class);
	
	/**
	 * Validated design control kept for execute; it is assigned only at the end of the
	 * constructor, after every document has passed the number comparison.
	 */
	private DesignControlVO dc=null;

	/**
	 *构造方法,检查并确保传入的值对象符合要求
	 */
	public UpdateDesignControlExecuter(DesignControlVO designControlVO,
			BB2Account account) throws BizException {
		super(account);
		// Part type passes through PartTypeNullEmptyFilter before upper-casing; the part-type,
		// part-exists and not-deleted checks are built from the part number and type as they stand
		// at this point.
		this.append(new NotNullChecker("DESIGN_CONTROL", designControlVO))
		.append(new ToUpcaseTextFilter(designControlVO, "DESIGN_CONTROL_NUMBER",
				"setDesignControlNumber", designControlVO.getDesignControlNumber()))
		.append(new LegalDCNumberChecker(
						"DESIGN_CONTROL_NUMBER", designControlVO.getDesignControlNumber()))
		.append(new DesignControlExistChecker(
				"DESIGN_CONTROL",designControlVO.getDesignControlNumber()))
		.append(new ToUpcaseTextFilter(designControlVO, "PART_NUMBER",
				"setPartNumber", designControlVO.getPartNumber()))
		.append(new LegalPartNumberChecker("PART_NUMBER",designControlVO.getPartNumber()))
		.append(new NaPartNumberChecker(
				"PART_NUMBER", designControlVO.getPartNumber()))
		.append(new PartTypeNullEmptyFilter(
				designControlVO, "PART_TYPE", "setPartType",
				designControlVO.getPartType()))
		.append(new ToUpcaseTextFilter(designControlVO, "PART_TYPE",
					"setPartType",
					designControlVO.getPartType()))
		.append(new PartTypeExistChecker(
			"PART_TYPE",
			designControlVO.getPartType()))
		.append(new PartExistChecker(
				"PART",
				new PartPK(designControlVO.getPartNumber(),designControlVO.getPartType())))
		.append(new PartDeletedChecker(
				"PART",
				new PartPK(designControlVO.getPartNumber(),designControlVO.getPartType())))
		.append(new ToUpcaseTextFilter(designControlVO, "PROJECT_ENGINEER",
					"setProjectEngineer", designControlVO.getProjectEngineer()))
		.append(new ToUpcaseTextFilter(designControlVO, "PROJECT_CLASS",
					"setProjectClass", designControlVO.getProjectClass()))
		.append(new LegalProjectClassChecker(
				"PROJECT_CLASS",designControlVO.getProjectClass()))
		.append(new ToUpcaseTextFilter(designControlVO, "ENGINEERING_CHANGE_NOTICE",
					"setEc", designControlVO.getEc()))
		.append(new ToUpcaseTextFilter(designControlVO, "WORK_ORDER",
					"setWorkOrderNumber", designControlVO.getWorkOrderNumber()))
		
		.append(new ToUpcaseTextFilter(designControlVO, "SALES_ORDER",
					"setSalesOrderNumber", designControlVO.getSalesOrderNumber()))
		;
		
		// The notice is checked for existence only when it is non-blank after trimming.
		if (designControlVO.getEc() != null 
				&& !designControlVO.getEc().trim().equalsIgnoreCase("")) {
			this.append(new EcnExistChecker(
						"ENGINEERING_CHANGE_NOTICE",
						designControlVO.getEc()));
		}
		
		// A work order that is blank, or only the letter W in any case after trimming, is not
		// checked; for example, " w " is skipped while "W123" must exist.
		if (designControlVO.getWorkOrderNumber() != null 
				&& !designControlVO.getWorkOrderNumber().trim().equalsIgnoreCase("")
				&& !designControlVO.getWorkOrderNumber().trim().equalsIgnoreCase("W")
				) {
			this.append(new WorkOrderExistChecker(
						"WORK_ORDER",
						designControlVO.getWorkOrderNumber()));
		}
		
		
		// Sales orders follow the same rule, with the letter S as the value that is not checked.
		if (designControlVO.getSalesOrderNumber() != null 
				&& !designControlVO.getSalesOrderNumber().trim().equalsIgnoreCase("")
				&& !designControlVO.getSalesOrderNumber().trim().equalsIgnoreCase("S")
				) {
			this.append(new SalesOrderExistChecker("SALES_ORDER",
						designControlVO.getSalesOrderNumber()));
		}

		// The filter appended next targets setLastChangeUser too, so its output replaces this
		// legal name when it runs.
		designControlVO.setLastChangeUser(this.getLegalName());
		designControlVO.setLastChangeDate(new Date());
		this.append(new NotEmptyStringChecker("USER_NAME", this.getUserName())).append(
                new UserNameToTrueNameFilter(designControlVO, "USER_NAME", "setLastChangeUser", this
                        .getUserName()));
		
		// Each attached document gets the same sequence, extension and user handling as a
		// single-document update.
		Iterator  it = designControlVO.getEdcDocuments().iterator();
		while(it.hasNext()){
			DesignControlDocumentVO doc=(DesignControlDocumentVO)it.next();
			this.append(new NotNullChecker("DESIGN_CONTROL_DOCUMENT", doc))
				
				.append(new ToUpcaseTextFilter(
						doc, "DESIGN_CONTROL_DOCUMENT_SEQUENCE",
						"setSequence",
						doc.getSequence()))
				.append(new LegalDesignControlDocumentSequenceChecker(
						"DESIGN_CONTROL_DOCUMENT_SEQUENCE",
						doc.getSequence()))
				
				.append(new ToLowcaseTextFilter(
						doc, "DESIGN_CONTROL_DOCUMENT_EXTENSION",
						"setExtension",
						doc.getExtension()))
				.append(new LegalDesignControlDocumentExtensionNameChecker(
						"DESIGN_CONTROL_DOCUMENT_EXTENSION",
						doc.getExtension()));

			
	        doc.setLastChangeUser(this.getLegalName());
	        
			this.append(new NotEmptyStringChecker("USER_NAME", this.getUserName())).append(
	                new UserNameToTrueNameFilter(doc, "USER_NAME", "setLastChangeUser", this
	                        .getUserName()));
			
			
			// A document without a key is treated as new: it takes the parent's design control
			// number and a fresh document date, while existing documents keep the number they were
			// sent with.
			if(doc.getIi()==null){
				doc.setDesignControlNumber(designControlVO.getDesignControlNumber());
				doc.setDocumentDate(new Date());
			}
			
			this.append(new ToUpcaseTextFilter(doc, "DESIGN_CONTROL_NUMBER", "setDesignControlNumber",
					doc.getDesignControlNumber()))
			.append(new LegalDCNumberChecker("DESIGN_CONTROL_NUMBER", doc.getDesignControlNumber()));
			// The comparison runs at once and ignores case, so "dc01" matches "DC01"; a document
			// naming another design control aborts the constructor with
			// NOT_RIGHT_DESIGN_CONTROL_NUMBER_OF_DOCUMENT.
			if(!doc.getDesignControlNumber().equalsIgnoreCase(designControlVO.getDesignControlNumber())){
				logger.debug("## DesignControl Number of Document isn't right, not belong to the currenct DesignControl Object");
				throw new BizException("NOT_RIGHT_DESIGN_CONTROL_NUMBER_OF_DOCUMENT",
						BIZReason.NOT_RIGHT_DESIGN_CONTROL_NUMBER_OF_DOCUMENT);
			}
		
		}
		
		this.dc=designControlVO;
	}
	
	@Override
	public Object execute() throws BizException {
		DesignControlVO result = null;
		EngineeringDCDao mEngineeringDCDao = new EngineeringDCDao(this.getAccount());
		try{
			// updateDC receives the whole VO, documents included, and the result is then read back
			// by design control number.
			mEngineeringDCDao.updateDC(this.dc);
			// 通过设计控制单编号获得设计控制单值对象,返回客户端
			result=mEngineeringDCDao.getDCByDcNumber(this.dc.getDesignControlNumber());

		}catch(DBAccessException ex){
			// Database errors are wrapped under the DESIGN_CONTROL label, with the cause kept.
			throw new BizException(ex, "DESIGN_CONTROL");
		}
		
		return result;
	}

}
