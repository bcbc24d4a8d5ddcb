/*
 * Validates a work sheet and all of its items, then replaces the stored items and updates the
 * sheet. The constructor appends header checks, optional account and company unit checks, and
 * per-item checks and text filters to the inherited Executer chain. It also copies the header key
 * fields into each item key, rejects duplicate item numbers at once, and stamps each item with
 * delivery and change data. execute() deletes the old items, writes the sheet and returns it as
 * reread from the database.
 */
package com.obriren.bb2.biz.wo.executer;

import com.obriren.bb2.access.dao.WorkOrderWorkSheetDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.common.DefaultPartFromFilter;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartFromExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.wo.checker.WorkOrderWorkSheetExistChecker;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkOrderWorkSheetItemPK;
import com.obriren.bb2.common.WorkOrderWorkSheetItemVO;
import com.obriren.bb2.common.WorkOrderWorkSheetPK;
import com.obriren.bb2.common.WorkOrderWorkSheetVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Update WorkOrderWorkSheet to DB. The whole WorkOrderWorkSheetVO will be
 * persisted, including WorkOrderWorkSheetItemVO.
 */

public class UpdateWorkOrderWorkSheetExecuter extends Executer {
	private static Logger logger = Logger.getLogger(UpdateWorkOrderWorkSheetExecuter.class);
	
	private WorkOrderWorkSheetVO pwsVO = null;
	private WorkOrderWorkSheetDao dao = null;
	
    
	/**
	 * Update work order work sheet data verification
	 * 
	 * @param vo 
	 * @param account Employee who is authorized to update work order work sheet
	 */
    public UpdateWorkOrderWorkSheetExecuter(WorkOrderWorkSheetVO vo, BB2Account account) throws BizException {
        setAccount(account);
        dao = new WorkOrderWorkSheetDao(this.getAccount());

        //======================== data verification ===========================//
        append(new NotNullChecker("WORK_ORDER_WORK_SHEET", vo))
        .append(new NotNullChecker("WORK_ORDER_WORK_SHEET_IDENTIFIER", vo.getPk()))
        .append(new DefaultPartFromFilter(vo.getPk(), "PART_FROM", "setCartType", vo.getPk().getCartType()))
        .append(new ToUpcaseTextFilter(vo.getPk(), "PART_FROM", "setCartType", vo.getPk().getCartType()))
        .append(new WorkOrderWorkSheetExistChecker("WORK_ORDER_WORK_SHEET", vo.getPk()));
        
        //Account Number verification
        //It is not mandatory to have an account number
		if(BB2Util.isNotEmptyString(vo.getDebitAccount())){
			append(new ToUpcaseTextFilter(vo, "ACCOUNT_NUMBER", "setDebitAccount", vo.getDebitAccount()))
			.append(new AccountNumberExistChecker("ACCOUNT_NUMBER", vo.getDebitAccount()));
		}
		
		// A company unit ID that is empty or "0" means no unit and skips both checks. The company
		// unit and account pair is checked only when an account is also given.
		if(BB2Util.isNotEmptyString(vo.getCompanyUnitId())&&!vo.getCompanyUnitId().equalsIgnoreCase("0")){
			append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", vo.getCompanyUnitId()));
			if(BB2Util.isNotEmptyString(vo.getDebitAccount())){
				append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(vo.getCompanyUnitId(),vo.getDebitAccount())));
			}
		}
		
		
        //Work Order Work Sheet Item
		WorkOrderWorkSheetPK pk = vo.getPk();
		// Holds the item numbers already seen on this sheet, so duplicates can be detected.
		HashSet set = new HashSet();
		Iterator it = vo.getWorkOrderWorkSheetItem().iterator();
		while (it.hasNext()) {
			WorkOrderWorkSheetItemVO item = (WorkOrderWorkSheetItemVO)it.next();
			append(new NotNullChecker("WORK_ORDER_WORK_SHEET_ITEM", item))
			.append(new NotNullChecker("WORK_ORDER_WORK_SHEET_ITEM_IDENTIFIER", item.getPk()))
	        .append(new ToUpcaseTextFilter(item, "PART_NUMBER", "setPartNumber",item.getPartNumber()))
			.append(new LegalPartNumberChecker("PART_NUMBER", item.getPartNumber()))
			.append(new PartTypeNullEmptyFilter(item, "PART_TYPE", "setPartType", item.getPartType()))
	        .append(new ToUpcaseTextFilter(item, "PART_TYPE", "setPartType",item.getPartType()))
			.append(new PartTypeExistChecker("PART_TYPE", item.getPartType()))
			.append(new DefaultPartFromFilter(item.getPk(), "PART_FROM", "setCartType", item.getPk().getCartType()))
			.append(new ToUpcaseTextFilter(item.getPk(), "PART_FROM", "setCartType", item.getPk().getCartType())
			).append(new PartFromExistChecker("PART_FROM", item.getPk().getCartType()));
			// A part number of "NA", in any case, skips the existence checks. Otherwise
			// "INVENTORY" checks that the part exists and is not deleted, "TOOL ROOM" checks the
			// tool, and any other value checks nothing.
			if(!item.getPartNumber().equalsIgnoreCase("NA")){
				if(item.getPk().getCartType().equalsIgnoreCase("INVENTORY")){
					append(new PartExistChecker("PART", new PartPK(item.getPartNumber(), item.getPartType())))
					.append(new PartDeletedChecker("PART", new PartPK(item.getPartNumber(), item.getPartType())));
				}else if(item.getPk().getCartType().equalsIgnoreCase("TOOL ROOM")){
					append(new ToolExistChecker("TOOL", new PartPK(item.getPartNumber(), item.getPartType())));
				}
			}
		
			/*
			 * It is not necessary to have vendor address ID, however, it must be entered
			 * in the db validly if it is not empty.
			 */
			if(!item.getVendIdWritein().equalsIgnoreCase("")){
				append(new ToUpcaseTextFilter(item, "INPUT_VENDOR_ID", "setVendIdWritein", item.getVendIdWritein()))
		        .append(new AddressIdIsVendorChecker("INPUT_VENDOR_ID", item.getVendIdWritein()));
			}
			WorkOrderWorkSheetItemPK itemPk = item.getPk();
			// Each item key takes the sheet's employee ID, cart type and work sheet number. The
			// item's own cart type, already handed to its checkers above, is replaced by the
			// header's.
			itemPk.setEmployeeId(pk.getEmployeeId());
			itemPk.setCartType(pk.getCartType());
			itemPk.setWorkSheetNumber(pk.getWorkSheetNumber());
			// Item numbers are compared through the HashSet with equals. Items numbered 1, 2, 1
			// throw DUPLICATE_KEY_ITEM on the third item, right away.
			if(set.contains(itemPk.getItemNumber())){
				throw new BizException("WORK_ORDER_WORK_SHEET_ITEM", BIZReason.DUPLICATE_KEY_ITEM);
			}else{
				set.add(itemPk.getItemNumber());
			}
			// A missing delivery date defaults to the current time; a date that is already set is
			// kept.
			if(item.getDelivery() == null){
				item.setDelivery(new Date());
			}
			// Every item gets the same change user and a fresh change date.
			item.setLastChangeDate(new Date());
			item.setLastChangeUser(getLegalName());
		}
		pwsVO = vo;
	}

	/**
	 * Update new work order work sheet into persistence layer
	 * 
	 */
	@Override
	public Object execute() throws BizException {
		WorkOrderWorkSheetVO result = null;
		try {
			// Existing items are deleted first, so items dropped from the VO are gone from storage
			// after the update.
			dao.deleteWorkOrderWorkSheetItems(pwsVO.getPk());
			dao.updateWorkOrderWorkSheet(pwsVO);
			// The returned value is the sheet reread by key, not the VO that was passed in.
			result = dao.getWorkOrderWorkSheetByPk(pwsVO.getPk());
		} catch (DBAccessException ex) {
			// Any database failure becomes SAVE_TO_DB_ERROR; the DBAccessException itself is not
			// passed on.
			throw new BizException("WORK_WORK_SHEET", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}

}
