/*
 * Builds an unsaved purchase order holding one cost item for a work-order work-instruction
 * sequence, then numbers and stores it when executed. The constructor queues vendor, user and
 * address checks and the text filters through append. It loads the sequence, the work order item's
 * quantity and the company settings, and copies vendor, account, bill-to, ship-to and user fields
 * onto the order. execute then appends the number filter, gives that number to each item key,
 * saves the order through PurchaseOrderDao and returns the number.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.dao.WorkOrderWorkInstructionDao;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PurchaseOrder;
import com.obriren.bb2.access.po.PurchaseOrderItem;
import com.obriren.bb2.access.po.Refdoc;
import com.obriren.bb2.access.po.WorkOrderWorkInstructionSequence;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.pur.checker.NewPurchaseOrderNumberFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequencePK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashSet;

public class AddPurchaseOrderFromWISeqExecuter extends Executer {
	/**
	 * Built completely in the constructor; execute only assigns its number and saves it.
	 */
	private PurchaseOrder purchaseOrder = null;
	private PurchaseOrderDao dao = null;
	/**
	 * Read only for the part number and part type written into the item description.
	 */
	private WorkOrderWorkInstructionSequence wiSeq = null;

	
	public AddPurchaseOrderFromWISeqExecuter(String vendorID, WorkOrderWorkInstructionSequencePK seqPk, BB2Account account) throws BizException {
		setAccount(account);
		try {
			dao = new PurchaseOrderDao(getAccount());
						
			// Uppercased before the checkers below are built, so each of them sees the same
			// normalized ID; a null ID is left null for NotEmptyStringChecker to report.
			if (vendorID != null)
				vendorID = vendorID.toUpperCase();					

			// check this vendor
			append(new NotNullChecker("", seqPk))
			.append(new NotEmptyStringChecker("USER_NAME", this.getUserName()))
				.append(new NotEmptyStringChecker("VENDOR_ID", vendorID))
				.append(new AddressIdExistChecker("VENDOR_ID", vendorID))
				.append(new AddressIdDeletedChecker("VENDOR_ID", vendorID))
				.append(new AddressIdIsVendorChecker("VENDOR_ID", vendorID));
			
			// get the sequence
			WorkOrderWorkInstructionDao woWiDao = new WorkOrderWorkInstructionDao(getAccount());
			// A missing sequence stops construction at once with FIND_WORK_INSTRUCTION_ERROR, so
			// no order is built.
			wiSeq = woWiDao.getWorkOrderWorkInstructionSequencePoByPk(seqPk);
			if (wiSeq == null)
				throw new BizException("WORK_ORDER_WORK_INSTRUCTION", BIZReason.FIND_WORK_INSTRUCTION_ERROR);
						
			// get wo item quantity
			WorkOrderDao woDao = new WorkOrderDao(getAccount());
			// The work order item is identified by the sequence key's work order and item numbers,
			// and its quantity becomes the item's ordered quantity.
			WorkOrderItemPK woiPk = new WorkOrderItemPK(seqPk.getWorkOrderNumber(), seqPk.getWorkOrderItemNumber());
			BigDecimal woiQty = woDao.getWorkOrderItemQuantity(woiPk);

			
	           // get debit info 
	            CompanySettingsDao companyDao = new CompanySettingsDao(getAccount());
	            AccountingSettings accoPo = companyDao.getAccountingSettingsPo();
	            CompanyVO company = companyDao.getCompanySettings();
	            // Company settings are required because the bill-to and ship-to IDs come from
	            // them; missing settings raise FIND_COMPANY_SETTINGS_ERROR.
	            if (company == null)
	                throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);

	            // Only a non-blank address ID gets a deleted-address check; a null or empty ID is
	            // copied to the order unchecked.
	            if (company.getBillToId() != null && !company.getBillToId().equalsIgnoreCase(""))
	                append(new AddressIdDeletedChecker("BILL_TO_ID", company.getBillToId()));
	            if (company.getShipToId() != null && !company.getShipToId().equalsIgnoreCase(""))
	                append(new AddressIdDeletedChecker("SHIP_TO_ID", company.getShipToId()));
	            
	            //create the order
	            purchaseOrder = new PurchaseOrder();
	            // Starts the order from the field values of a fresh PurchaseOrderVO rather than
	            // from an unset PO.
	            PVFactory.getInstance().copyVOToPO(new PurchaseOrderVO(), purchaseOrder);			
			
				// setVendorInfo returns the order that is used from here on, so the result is
				// reassigned.
				purchaseOrder = dao.setVendorInfo(purchaseOrder, vendorID);	                  
				// Without accounting settings the debit account keeps its default value.
				if (accoPo != null)
	                purchaseOrder.setDebitAccount(accoPo.getPoDebitAccount());	            
	            purchaseOrder.setBillToId(company.getBillToId());
	            purchaseOrder.setShipToId(company.getShipToId());
	            purchaseOrder.setBuyer(getUserName()); 
	            purchaseOrder.setCompanyUnitId(getCompanyUnitId()); 
	            purchaseOrder.setLastChangeUser(getLegalName()); 
	            purchaseOrder.setRequester(getUserName());
	            purchaseOrder.setContact("");
	                        
	            // Each filter is given the value its getter returns now, so the setters above must
	            // run before these appends.
	            append(new ToUpcaseTextFilter(purchaseOrder, "VENDOR_ID", "setVendorId", purchaseOrder.getVendorId()))
				.append(new UserNameToTrueNameFilter(purchaseOrder, "USER_NAME", "setBuyer", purchaseOrder.getBuyer()))
				.append(new UserNameToTrueNameFilter(purchaseOrder, "USER_NAME", "setLastChangeUser", purchaseOrder.getLastChangeUser()))
				.append(new UserNameToTrueNameFilter(purchaseOrder, "USER_NAME", "setRequester", purchaseOrder.getRequester()))
				.append(new UserNameToTrueNameFilter(purchaseOrder, "USER_NAME", "setContact", purchaseOrder.getContact()));
        
				
				//create the item
				PurchaseOrderItem poItem = new PurchaseOrderItem();
				PVFactory.getInstance().copyVOToPO(new PurchaseOrderItemVO(), poItem);
				PurchaseOrderItemPK poItemPk = new PurchaseOrderItemPK();
				// The only item is always numbered 001.
				poItemPk.setPurchaseOrderItemNumber("001");
				// The order has no assigned number yet, so this key takes whatever number the
				// order holds now; execute overwrites it with the final number.
				poItemPk.setPurchaseOrderNumber(purchaseOrder.getPurchaseOrderNumber());
				poItem.setPk(poItemPk);
				poItem.setPartNumber("NA");
				poItem.setPartType("P/A");
				poItem.setPartFrom("INVENTORY");
				poItem.setStatus("NOT APPROVED");				
				// Example: work order W100, item 2, part P1 of type X gives "COST FOR WO#: W100.2
				// Part#: P1,X".
				String poItemDesc = "COST FOR WO#: "+seqPk.getWorkOrderNumber()+"."+seqPk.getWorkOrderItemNumber()+" Part#: "+wiSeq.getPartNumber()+","+wiSeq.getPartType();
				poItem.setDescription(poItemDesc);
				poItem.setQuantityOrdered(woiQty);
				
				// The reference document takes the item key's order and item numbers as they stand
				// at this point.
				Refdoc refDoc2 = new Refdoc();
				refDoc2.setForderNumber(poItemPk.getPurchaseOrderNumber());
				refDoc2.setFitemNumber(poItemPk.getPurchaseOrderItemNumber());
				poItem.setRefDocTwoes(new HashSet<Refdoc>());
				poItem.getRefDocTwoes().add(refDoc2);

				// set the item to PO
				HashSet<PurchaseOrderItem> item = new HashSet<PurchaseOrderItem>();
				item.add(poItem);
				// The new set replaces any item collection the order held, leaving exactly one
				// item.
				purchaseOrder.setPurchaseOrderItem(item);
				
		} catch (DBAccessException ex) {
			// Database failures from any of the DAO calls above surface as a BizException for
			// PURCHASE_ORDER.
			throw new BizException(ex, "PURCHASE_ORDER");
		}
	}

	/**
	 * Assign a new purchase order number and add the purchase order to the
	 * BB2 Database.
	 * 
	 * @return Object the new purchase order number.
	 * @throws BizException
	 */
	@Override
	public Object execute() throws BizException {
		// Returns null with nothing saved when no order was built.
		if (this.purchaseOrder == null)
			return null;
		
		try {
			// The loop below reads getPurchaseOrderNumber right after this append, so it relies on
			// the filter having set the new number on the order.
			append(new NewPurchaseOrderNumberFilter(this.purchaseOrder, "PURCHASEORDER_NUMBER", "setPurchaseOrderNumber", this.purchaseOrder.getPurchaseOrderNumber()));
			//set the purchase order number to item
			for (PurchaseOrderItem poItem : (HashSet<PurchaseOrderItem>) this.purchaseOrder.getPurchaseOrderItem()) { 
				// Keeps every item key on the same order number as its header, replacing the
				// provisional number set in the constructor.
				poItem.getPk().setPurchaseOrderNumber(this.purchaseOrder.getPurchaseOrderNumber());
			}

			
			dao.addPurchaseOrderPo(this.purchaseOrder);
			
		} catch (DBAccessException ex) {
			throw new BizException(ex, "PURCHASE_ORDER");
		}
		// The caller gets the number the order was saved under.
		return this.purchaseOrder.getPurchaseOrderNumber();
	}
}
