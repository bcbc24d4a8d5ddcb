/*
 * Creates a tool list, a bill of items, and then flags its header part as having a bill. The
 * constructor stamps the change date and appends normalizing and existence checks for the bill
 * number and type. It also appends a check that the part is not already a tool list and the
 * user-name lookup. It then walks every item, rejecting at once any item keyed to another bill and
 * appending number, quantity and part checks for the rest. execute saves the list through
 * ToolListDao and then sets the bill flag on the part through ToolDao.
 */
package com.obriren.bb2.biz.man.tool.executer;

import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.ToolListDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.BigDecimalChecker;
import com.obriren.bb2.biz.common.CharacterChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.NumberStringChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.common.TrimTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.NaPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.man.tool.checker.IsNotToolListChecker;
import com.obriren.bb2.biz.man.tool.checker.NotIncludeToolListItselfChecker;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolListItemVO;
import com.obriren.bb2.common.ToolListVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class AddToolListExecuter extends Executer {

	private static Logger logger = Logger.getLogger(AddToolListExecuter.class);
	/**
	 * The validated list kept for execute; it is the same object the filters write into.
	 */
	private ToolListVO billVO = null;

	public AddToolListExecuter(ToolListVO vo, BB2Account account) throws BizException {
		super();
		setAccount(account);
		// The change date is the construction time, not the moment of saving.
		vo.setLastChangeDate(new Date());
		// Values are read when the chain is built, so each unit receives the bill number or type
		// as the field holds it at this point.
		this.append(new NotNullChecker("PART_NUMBER", vo.getPk().getBillNumber())).append(
				new TrimTextFilter(vo, "PART_NUMBER", "getPk.setBillNumber", vo.getPk().getBillNumber())).append(
				new NotEmptyStringChecker("PART_NUMBER", vo.getPk().getBillNumber())).append(
				new ToUpcaseTextFilter(vo, "PART_NUMBER", "getPk.setBillNumber", vo.getPk().getBillNumber())).append(
				new LegalPartNumberChecker("PART_NUMBER", vo.getPk().getBillNumber())).append(
				new NaPartNumberChecker("PART_NUMBER", vo.getPk().getBillNumber())).append(
				new PartTypeNullEmptyFilter(vo, "PART_TYPE", "getPk.setBillType", vo.getPk().getBillType())).append(
				new TrimTextFilter(vo, "PART_TYPE", "getPk.setBillType", vo.getPk().getBillType())).append(
				new ToUpcaseTextFilter(vo, "PART_TYPE", "getPk.setBillType", vo.getPk().getBillType())).append(
				new PartTypeExistChecker("PART_TYPE", vo.getPk().getBillType()))
			
				//check if exists same bill
				.append(new IsNotToolListChecker("PART",new PartPK(vo.getPk().getBillNumber(),vo.getPk().getBillType())))	
			
				
			.append(new NotEmptyStringChecker("USER_NAME", getUserName())).append(
				new UserNameToTrueNameFilter(vo, "USER_NAME", "setLastChangeUser", getUserName()));

		
		
		// An empty item list appends no item units, so only the header checks apply.
		Iterator it = vo.getItems().iterator();		
		while(it.hasNext()){
			ToolListItemVO item = (ToolListItemVO)it.next();	
			
			this.append(new NotNullChecker("BILL_ITEM_PK",item.getPk()));
			
			System.out.println("item.billNumber# "+item.getPk().getBillNumber()+"  : bom.billNumber "+vo.getPk().getBillNumber());	
			System.out.println("item.billType# "+item.getPk().getBillType()+"  : bom.billType "+vo.getPk().getBillType());
			// Unlike the appended units, this comparison runs in the constructor and throws
			// immediately. It ignores case: with header T100/TL, an item keyed t100/tl passes,
			// while an item keyed T101/TL throws NOT_RIGHT_BOM_ITEM.
			if (!item.getPk().getBillNumber().equalsIgnoreCase(vo.getPk().getBillNumber()) || !item.getPk().getBillType().equalsIgnoreCase(vo.getPk().getBillType()))
				throw new BizException("NOT_RIGHT_BILL_ITEM", BIZReason.NOT_RIGHT_BOM_ITEM);
			
			// The item number must be non-empty and numeric, the item's part must exist as a tool,
			// and NotIncludeToolListItselfChecker receives the whole item.
			this.append(new NotEmptyStringChecker("BILL_ITEM_NUMBER", item.getPk().getBillItemNumber()))
			
			.append(new NumberStringChecker("BILL_ITEM_NUMBER",item.getPk().getBillItemNumber()))
				
				
			.append(new CharacterChecker("BILL_C", item.getBc()))
			.append(new BigDecimalChecker("BILL_QTY", item.getPartQuantity()))
			
			.append(new LegalPartNumberChecker("PART_NUMBER", item.getPartNumber()))
			.append(new PartTypeExistChecker("PART_TYPE", item.getPartType()))
			.append(new ToolExistChecker("PART",new PartPK(item.getPartNumber(),item.getPartType())))			
			.append(new NotIncludeToolListItselfChecker("TOOL_LIST_ITEM", item));		
			
		}
		billVO = vo;
	}

	@Override
	public Object execute() throws BizException {
		ToolListVO result = null;
		try {
			// The insert's return value is what execute returns.
			result = new ToolListDao(this.getAccount()).addToolList(billVO);
			//set bom flag to part table
			PartPK partPk = new PartPK(billVO.getPk().getBillNumber(), billVO.getPk().getBillType());
			// The flag is written only after the list insert returns, and it is set with the
			// account's user name.
			new ToolDao(this.getAccount()).setToolBOM(partPk, true,this.getUserName());
		} catch (DBAccessException e) {
			// A DB failure in either the insert or the flag update is reported under BOM.
			throw new BizException(e, "BOM", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}

}
