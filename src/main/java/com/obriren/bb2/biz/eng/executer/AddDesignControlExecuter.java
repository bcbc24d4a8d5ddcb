/*
 * Creates a design control record and its documents. The constructor appends checks and filters
 * for part number, part type, the part's existence and deletion state, project engineer, project
 * class, user name and design control number, and sets the date, OPEN status and change user
 * directly. For each document it appends sequence and extension checks, copies in the change user,
 * the record's control number and today's date, and throws if that number differs from the
 * record's. execute stores the record through EngineeringDCDao and returns it read back by its
 * control number.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.EngineeringDCDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToLowcaseTextFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalDCNumberChecker;
import com.obriren.bb2.biz.eng.checker.LegalDesignControlDocumentExtensionNameChecker;
import com.obriren.bb2.biz.eng.checker.LegalDesignControlDocumentSequenceChecker;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.LegalProjectClassChecker;
import com.obriren.bb2.biz.eng.checker.NaPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.NewEDCNumberFilter;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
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
 * 添加EDC表 <br>
 * EDC表的检查项和业务逻辑如下 <br>
 * 1,零件号码转化为大写 <br>
 * 2,零件号码的合法性判断 <br>
 * 3,零件类型的空判断,并转化为大写 <br>
 * 4,零件类型的存在性判断,如果没有,则不允许 <br>
 * 5,EDC项目工程师的转换成大写 <br>
 * 6,EDC项目种类的合法性判断,并转换成大写 <br>
 * 7,设置EDC的编号,并转换成大写 <br>
 * 8,当前用户名的非空,并转换成中文名称. <br> 
 * 9,EDC文档信息的空判断和合法性判断等. <br>
 *
 */
public class AddDesignControlExecuter extends Executer {

	private static Logger logger = Logger.getLogger(AddDesignControlExecuter.class);

	private DesignControlVO dc = null;

	/**
	 * 进行EDC信息的相关检查和处理
	 * @param vo EDC信息
	 * @param account 账户
	 * @throws BizException 如果检查EDC无效,则会提到相关的业务异常检查信息.
	 */
	public AddDesignControlExecuter(DesignControlVO vo,BB2Account account) throws BizException {
		// Arguments such as vo.getPartNumber() are read when each unit is appended. Filters are
		// handed vo together with a setter name such as setPartNumber, through which they write
		// their result back.
		super(account);
		//===================================================================
		//1,零件号码转化为大写
		//2,零件号码的合法性判断
		//=====================================================================
		append(new NotNullChecker("DESIGN_CONTROL",vo))
			.append(new ToUpcaseTextFilter(vo,"PART_NUMBER","setPartNumber",vo.getPartNumber()))
			.append(new LegalPartNumberChecker("PART_NUMBER",vo.getPartNumber()))
			.append(new NaPartNumberChecker("PART_NUMBER",vo.getPartNumber()))
			
		//===================================================================
		//3,零件类型的空判断,并转化为大写
		//4,零件类型的存在性判断,如果没有,则不允许
		//=====================================================================
			.append(new PartTypeNullEmptyFilter(vo, "PART_TYPE", "setPartType",vo.getPartType()))
			.append(new ToUpcaseTextFilter(vo, "PART_TYPE", "setPartType",vo.getPartType()))
			.append(new PartTypeExistChecker("PART_TYPE",vo.getPartType()))
			//检查零件是否存在
			//检查零件是否已经删除
			.append(new PartExistChecker("PART",new PartPK(vo.getPartNumber(),vo.getPartType())))
			.append(new PartDeletedChecker("PART",new PartPK(vo.getPartNumber(),vo.getPartType())))
		//===================================================================
		//5,EDC项目工程师的转换成大写
		//=====================================================================
			.append(new ToUpcaseTextFilter(vo,"PROJECT_ENGINEER","setProjectEngineer",vo.getProjectEngineer()))
			
		//===================================================================
		//6,EDC项目种类的合法性判断,并转换成大写
		//=====================================================================
			.append(new ToUpcaseTextFilter(vo,"PROJECT_CLASS","setProjectClass",vo.getProjectClass()))
			.append(new LegalProjectClassChecker("PROJECT_CLASS",vo.getProjectClass()));
		//===================================================================
		//8,当前用户名的非空,并转换成中文名称.
		//===================================================================
			vo.setDate(new Date());
			// The change user is first set to the legal name. The UserNameToTrueNameFilter
			// appended below targets setLastChangeUser on the same vo, with the user name as its
			// value.
			vo.setStatus("OPEN");
			vo.setLastChangeUser(this.getLegalName());
			vo.setLastChangeDate(new Date());

			append(new NotEmptyStringChecker("USER_NAME",getUserName()))
				.append(new UserNameToTrueNameFilter(vo, "USER_NAME", "setLastChangeUser",getUserName()))
		
		//===================================================================
		//7,设置EDC的编号,并转换成大写
		//===================================================================
		//设置自动生成的DC号码
				.append(new NewEDCNumberFilter(vo,"EDC_NUMBER","setDesignControlNumber",vo.getDesignControlNumber()))
			.append(new ToUpcaseTextFilter(vo,"DESIGN_CONTROL_NUMBER","setDesignControlNumber",vo.getDesignControlNumber()));
		//===================================================================
		//9,EDC文档信息的空判断和合法性判断等.
		//===================================================================
		Iterator it = vo.getEdcDocuments().iterator();
		// Documents are handled in iteration order, and each document's units are appended after
		// the record's own.
		while(it.hasNext()) {
			DesignControlDocumentVO item = (DesignControlDocumentVO)it.next();
			//1为空检查
			append(new NotNullChecker("DESIGN_CONTROL_DOCUMENT",item))
				//文档的序列名称进行大写处理
				.append(new ToUpcaseTextFilter(item,"DESIGN_CONTROL_DOCUMENT_SEQUENCE","setSequence",item.getSequence()))
				//文档序列的合法性检查
				.append(new LegalDesignControlDocumentSequenceChecker("DESIGN_CONTROL_DOCUMENT_SEQUENCE",item.getSequence()))
				//文档的扩展名称进行小写处理
				.append(new ToLowcaseTextFilter(item,"DESIGN_CONTROL_DOCUMENT_EXTENSION","setExtension",item.getExtension()))
				//文档扩展名称的合法性检查
				.append(new LegalDesignControlDocumentExtensionNameChecker("DESIGN_CONTROL_DOCUMENT_EXTENSION",item.getExtension()));

			//设置最后改变人,有中文名字,就是用中文名字
			item.setLastChangeUser(this.getLegalName());
			// The user-name check and filter are appended again for each document, each targeting
			// that document's setLastChangeUser.
			append(new NotEmptyStringChecker("USER_NAME",getUserName()))
				.append(new UserNameToTrueNameFilter(item, "USER_NAME", "setLastChangeUser",getUserName()));
			//文档的设计编号与EDC的编号保持一致
			item.setDesignControlNumber(vo.getDesignControlNumber());
			//改变文档的日期,以当前的日期为准
			item.setDocumentDate(new Date());
			
			//当编号和文档的编号不同的时候,则抛出异常.
			append(new ToUpcaseTextFilter(item,"DESIGN_CONTROL_NUMBER","setDesignControlNumber",item.getDesignControlNumber()))
					.append(new LegalDCNumberChecker("DESIGN_CONTROL_NUMBER", item.getDesignControlNumber()));
					
			// The document's number was copied from vo's just above, so this fails only if one of
			// them changed between the copy and this test. A difference in case alone never fails,
			// because equalsIgnoreCase is used.
			if (!item.getDesignControlNumber().equalsIgnoreCase(vo.getDesignControlNumber())) {
				logger.debug("## DesignControl Number of Document isn't right, not belong to the currenct DesignControl Object");
				throw new BizException("NOT_RIGHT_DESIGN_CONTROL_NUMBER_OF_DOCUMENT",BIZReason.NOT_RIGHT_DESIGN_CONTROL_NUMBER_OF_DOCUMENT);
			}
		}
		// Only a record whose documents all passed the number test is kept in dc for execute.
		dc = vo;
	}

	@Override
	public Object execute() throws BizException {
		DesignControlVO result = null;
		// A new DAO is made per call. The add and the read-back share one try, so a
		// DBAccessException from either is rethrown as BizException for DESIGN_CONTROL.
		EngineeringDCDao dao = new EngineeringDCDao(getAccount());
		try {
			dao.addDC(dc);
			//读取VO信息
			result = dao.getDCByDcNumber(dc.getDesignControlNumber());
		} catch (DBAccessException ex) {
			throw new BizException(ex,"DESIGN_CONTROL");
		}
		// Returns the record as read back by control number, not the vo passed in.
		return result; 	
	}
	
}
