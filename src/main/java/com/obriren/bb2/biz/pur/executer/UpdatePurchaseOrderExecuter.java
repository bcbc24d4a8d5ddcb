/*
 * Validates an edit to an existing purchase order and then writes it, with its inventory and
 * reference-document side effects. The constructor registers checkers and filters with append and
 * runs direct checks that throw at once. It reads the stored status, items, vendor and currency,
 * recomputes the order status from its items, and leaves the result in purchaseOrder. execute()
 * must follow construction. It updates the PO message, reconciles reference documents through
 * saveRefDoc1 and setWOPartDetail, and adjusts on-order inventory according to the stored status.
 * Fields filled by the constructor (oldStatus, map, oldPoi) steer which branch execute() takes.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.OrderApprovalDao;
import com.obriren.bb2.access.dao.OrderBoilerplateDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.RefDocDao;
import com.obriren.bb2.access.dao.VgDao;
import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PoMessage;
import com.obriren.bb2.access.po.Refdoc;
import com.obriren.bb2.access.po.WorkOrderItem;
import com.obriren.bb2.access.po.WorkOrderItemIssue;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.addr.checker.VendorLockedChecker;
import com.obriren.bb2.biz.common.CharacterChecker;
import com.obriren.bb2.biz.common.DefaultLanguageFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotEmptyStringFilter;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToLowcaseTextFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.pur.checker.IsPurchaseOrderExistChecker;
import com.obriren.bb2.biz.pur.checker.LegalPurchaseOrderItemNumberChecker;
import com.obriren.bb2.biz.pur.checker.PurchaseOrderItemStatusChecker;
import com.obriren.bb2.biz.sales.checker.IncotermExistChecker;
import com.obriren.bb2.biz.sec.checker.BizboxUserUpdateClosedOrderChecker;
import com.obriren.bb2.biz.war.executer.AddRawPartInventoryExecuter;
import com.obriren.bb2.biz.wo.checker.OrderApprovalExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2RefdocPK;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OrderApprovalVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PurchaseOrderItemManufacturerVO;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.WorkOrderItemIssuePK;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class UpdatePurchaseOrderExecuter extends Executer {
	
	private static Logger logger = Logger.getLogger(UpdatePurchaseOrderExecuter.class);

	/**
	 * The validated order that execute() writes; it stays null when no stored status was found,
	 * and execute() then returns null.
	 */
	private PurchaseOrderVO purchaseOrder = null;

	/**
	 * Built in the constructor from the account and reused by execute() for reads and the final
	 * update.
	 */
	private PurchaseOrderDao dao = null;

	/**
	 * Item numbers already seen in the submitted order, used to reject a second item with the same
	 * number.
	 */
	private HashSet set = new HashSet();
	
	/**
	 * Stored items keyed by their PK. It is filled whenever the new or stored status is OPEN, so
	 * it holds every stored item when execute() takes the OPEN branch and reverses their on-order
	 * quantities.
	 */
	private HashMap map = new HashMap();
	
	/**
	 * Highest work order item issue number for the current work order target; reset per reference
	 * and incremented before each new issue row.
	 */
	private Short maxWoisKey = null;
	
	/**
	 * Status read from the database before the edit; execute() chooses its write path from it.
	 */
	private String oldStatus = null;
	
	/**
	 * Starts with all stored items; each submitted item is removed by equality, so what remains
	 * are stored items dropped from the order, whose reference rows are cleared afterwards.
	 */
	private HashSet<PurchaseOrderItemVO> oldPoi = new HashSet<PurchaseOrderItemVO>();
	
	/**
	 * Delegates with isApproval false, so the change-approval path runs whenever the company
	 * setting asks for it.
	 */
	public UpdatePurchaseOrderExecuter(PurchaseOrderVO vo, BB2Account account) throws BizException{
		this(vo, false, account);
	}
	
	/**
	 * Throws BizException right away for stale versions, forbidden status changes, wrong or
	 * duplicate item keys, received items whose part changed, and database errors; other rules are
	 * deferred to the appended checkers.
	 */
	public UpdatePurchaseOrderExecuter(PurchaseOrderVO vo, boolean isApproval, BB2Account account) throws BizException {
		
		// The account must be set first because the DAO below and every later lookup read it
		// through getAccount().
		setAccount(account);
		dao = new PurchaseOrderDao(getAccount());
		
		// isAllItemClosed and isAllItemCancelled start true and are cleared by any item not in
		// that state; the two has-flags are set by matching items, and all four decide the order
		// status at the end.
		boolean isAllItemClosed = true;
		boolean isAllItemCancelled = true;
		boolean hasOpenItem = false;
		boolean hasNotApprovedItem = false;

		//Part 1: Checking PO
		append(new NotNullChecker("PURCHASE_ORDER", vo)).append(new NotNullChecker("CURRENCY", vo.getCurrency()))
				.append(new IsPurchaseOrderExistChecker("PURCHASE_ORDER", vo.getPurchaseOrderNumber()));
		
		// The debit account is upper-cased and checked for existence only when one is given.
		if (BB2Util.isNotEmptyString(vo.getDebitAccount())) {
			append(new ToUpcaseTextFilter(vo, "ACCOUNT_NUMBER",
					"setDebitAccount", vo.getDebitAccount())).append(new AccountNumberExistChecker("ACCOUNT_NUMBER", vo
							.getDebitAccount()));
		}

		// A company unit of "0" is treated as no unit; the unit/account pair is checked only when
		// both are present.
		if (BB2Util.isNotEmptyString(vo.getCompanyUnitId()) && !vo.getCompanyUnitId().equalsIgnoreCase("0")) {
			append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", vo.getCompanyUnitId()));

			if (BB2Util.isNotEmptyString(vo.getDebitAccount())) {
				append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(vo
						.getCompanyUnitId(), vo.getDebitAccount())));
			}
		}
		
		//Check vension
		int vension = getPurchaseOrderLastChangeTimes(vo.getPurchaseOrderNumber());
		// Optimistic locking: the stored change counter must equal the one the client loaded, e.g.
		// stored 5 and submitted 4 means another user saved in between.
		if(vension != vo.getLastChangeTimes())
			throw new BizException("PURCHASE_ORDER",BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
		
		//Checking purchase order status		
		try{
			// The stored status is looked up with the upper-cased number; if none is found the
			// constructor returns early, leaving purchaseOrder null.
			oldStatus = dao.getPurchaseOrderStatus(vo.getPurchaseOrderNumber().toUpperCase());
			if(oldStatus == null)
				return;
			
			append(new BizboxUserUpdateClosedOrderChecker("USER_PERMISSION", oldStatus));
			
			// An order can't be moved straight to APPROVED through this update.
			if(vo.getStatus().equalsIgnoreCase("APPROVED"))
				throw new BizException("PURCHASE_ORDER", BIZReason.APPROVED_ACTION_IS_FORBIDDEN_WHEN_UPDATE);

			// The stored items also seed oldPoi, which the item loop later thins out.
			List oldVOList = dao.getPurchaseOrderItemPartOnDemand(vo.getPurchaseOrderNumber());
			oldPoi.addAll(oldVOList);
			
			// When the order is submitted as OPEN, stored items are indexed by PK so submitted
			// items can be matched against them.
			if(vo.getStatus().equalsIgnoreCase("OPEN")) {
				if(oldVOList!=null && oldVOList.size()>0) {
					PurchaseOrderItemVO item=null;
					PurchaseOrderItemPK pk = null;
					Iterator its = oldVOList.iterator();
					while (its.hasNext()) {
						item = (PurchaseOrderItemVO) its
								.next();
						pk = item.getPk();
						map.put(pk, item);
					}
				}
				// The clone tracks stored items that no submitted item matches, while map itself
				// keeps all of them for execute().
				HashMap remainPOitems = (HashMap)map.clone();
				Iterator it = vo.getPurchaseOrderItem().iterator();
				// The loop stops at once when there are no stored items, since nothing can match.
				while(it.hasNext() && !map.isEmpty()) {
					PurchaseOrderItemVO item = (PurchaseOrderItemVO)it.next();
					PurchaseOrderItemVO oldItemVo = (PurchaseOrderItemVO)map.get(item.getPk());
					
					// A submitted item with no stored counterpart is new, so there is nothing to
					// compare.
					if(oldItemVo == null)
						continue;
					
					remainPOitems.remove(item.getPk());
					// Parts are compared on number, type and source, all upper-cased, so a change
					// in case alone is not a part change.
					BB2Part newPart = new BB2Part(item.getPartNumber().toUpperCase(), item.getPartType().toUpperCase(),item.getPartFrom().toUpperCase());
					BB2Part oldPart = new BB2Part(oldItemVo.getPartNumber().toUpperCase(), oldItemVo.getPartType().toUpperCase(),oldItemVo.getPartFrom().toUpperCase());
					// The part may change only while nothing is received or in transit, e.g.
					// received 0 plus in-transit 2 gives 2, so the change is rejected.
					if(!newPart.equals(oldPart) && oldItemVo.getQuantityReceived().add(oldItemVo.getSitQty()).compareTo(BigDecimal.ZERO)!=0) {
						throw new BizException("PURCHASE_ORDER",BIZReason.PURCHASE_ORDER_ALREADY_RECEIVED, vo.getPurchaseOrderNumber());
					}
				}
				// A stored item left out of the submission may be dropped only if its received
				// plus in-transit quantity is zero.
				if((remainPOitems!=null) && !remainPOitems.isEmpty()) {
					PurchaseOrderItemVO item=null;
					Iterator its = remainPOitems.keySet().iterator();
					while(its.hasNext()) {
						item = (PurchaseOrderItemVO)remainPOitems.get(its.next());
						if(item!=null && (item.getQuantityReceived().add(item.getSitQty()).compareTo(BigDecimal.ZERO)!=0))
							throw new BizException("PURCHASE_ORDER_ITEM",BIZReason.PURCHASE_ORDER_ITEM_ALREADY_RECEIVED_OR_IN_SIT
									, item.getPk().getPurchaseOrderNumber() + "." +item.getPk().getPurchaseOrderItemNumber() );
					}
				}
			} else if(oldStatus.equalsIgnoreCase("OPEN")) {
				// execute() still takes the stored items of an OPEN order off on-order.
				for(Iterator its = oldVOList.iterator(); its.hasNext();) {
					PurchaseOrderItemVO item = (PurchaseOrderItemVO) its.next();
					map.put(item.getPk(), item);
				}
			}			
		
		// Header codes are upper-cased before their checkers run; the vendor must be a non-deleted
		// vendor address, and the bill-to and ship-to addresses must exist and not be deleted.
		append(new ToUpcaseTextFilter(vo, "ACCOUNT_PAID_NET_SET", "setApNetSet", vo.getApNetSet())).append(
				new CharacterChecker("ACCOUNT_PAID_NET_SET", vo.getApNetSet())).append(
				new ToUpcaseTextFilter(vo, "ACCOUNT_PAID_TAX_SET", "setApTaxSet", vo.getApTaxSet())).append(
				new CharacterChecker("ACCOUNT_PAID_TAX_SET", vo.getApTaxSet())).append(
				new ToUpcaseTextFilter(vo, "VENDOR_ID", "setVendorId", vo.getVendorId())).append(
						new AddressIdDeletedChecker("VENDOR_ID", vo.getVendorId())).append(
						new AddressIdIsVendorChecker("VENDOR_ID", vo.getVendorId())).append(
				new ToUpcaseTextFilter(vo, "BILL_TO_ID", "setBillToId", vo.getBillToId())).append(
						new AddressIdDeletedChecker("BILL_TO_ID", vo.getBillToId())).append(
						new AddressIdExistChecker("BILL_TO_ID", vo.getBillToId())).append(
				new ToUpcaseTextFilter(vo, "SHIP_TO_ID", "setShipToId", vo.getShipToId())).append(
						new AddressIdDeletedChecker("SHIP_TO_ID", vo.getShipToId())).append(
						new AddressIdExistChecker("SHIP_TO_ID", vo.getShipToId())).append(
				new ToUpcaseTextFilter(vo, "PROJECT", "setProjectName", vo.getProjectName()));
		
		// The stored vendor is compared after trimming and ignoring case; the vendor-lock check is
		// applied only when the vendor actually changes.
		String vendorId = dao.getPurchaseOrderVendorId(vo.getPurchaseOrderNumber().toUpperCase());

		if (!vendorId.trim().equalsIgnoreCase(vo.getVendorId())) {
			append(new VendorLockedChecker("VENDOR_ID", vo.getVendorId()));
		}

		//Checking approved date
		if (vo.getStatus().equalsIgnoreCase("NOT APPROVED")) {
			// Returning an order to NOT APPROVED resets the approver through the filter and clears
			// the approval date.
			append(new NotEmptyStringFilter(vo, "APPROVED_BY", "setApprovedBy",
					vo.getApprovedBy(), ""));
			vo.setApprovedDate(null);
		}

		// Checking incoterm
		if (vo.getIncoterm() != null && !vo.getIncoterm().equals("")) {
			// The incoterm is normalised and checked only when one is given.
			append(
					new ToUpcaseTextFilter(vo, "INCOTERM", "setIncoterm", vo.getIncoterm())).append(
					new IncotermExistChecker("INCOTERM", vo.getIncoterm()));
		}
		
		// The language is lower-cased and then defaulted; the PO date is required because the
		// exchange-rate lookup below uses it.
		append(new ToLowcaseTextFilter(vo, "LANGUAGE", "setLanguage", vo.getLanguage())).append(
				new DefaultLanguageFilter(vo, "LANGUAGE", "setLanguage", vo.getLanguage())).append(
						 new NotNullChecker("PURCHASE_ORDER_DATE", vo.getPoDate()));
		
		// The exchange rate is fetched again, for the PO date, only when the currency differs from
		// the stored one.
		String oldCurrency = dao.getPurchaseOrderCurrency(vo.getPurchaseOrderNumber().toUpperCase());
		if (!oldCurrency.equalsIgnoreCase(vo.getCurrency())) {
			BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(vo.getPoDate(),vo.getCurrency(), getAccount());
			vo.setExchange(exchange);		
		}

		
		//Part 2:Checking PO_Item
		set.clear();
		Collection purchaseOrderItems = vo.getPurchaseOrderItem();
		// NOT APPROVED orders, and CANCELLED orders with no items, never get an automatic CLOSED
		// or CANCELLED status. Otherwise an empty item list keeps isAllItemClosed true, e.g. an
		// OPEN order with no items ends up CLOSED.
		if(vo.getStatus().equalsIgnoreCase("NOT APPROVED") || ( vo.getStatus().equalsIgnoreCase("CANCELLED") && purchaseOrderItems.isEmpty()) ) {
			isAllItemClosed = false;
			isAllItemCancelled = false;
		}else if (vo.getStatus().equalsIgnoreCase("NOT APPROVED") || purchaseOrderItems.isEmpty()){
			isAllItemClosed = true;
			isAllItemCancelled = false;
		}
		
		PurchaseOrderItemVO item;
		// Each submitted item is normalised and validated, and its status feeds the four
		// order-status flags.
		for (Iterator it = purchaseOrderItems.iterator(); it.hasNext();) {
			item = (PurchaseOrderItemVO) it.next();
			
			//Check po item
			append(new NotNullChecker("PURCHASE_ORDER_ITEM", item))
					.append(new NotNullChecker("PURCHASE_ORDER_ITEM_PK", item.getPk())).append(
							new LegalPurchaseOrderItemNumberChecker("PURCHASE_ORDER_ITEM_NUMBER", item.getPk()
									.getPurchaseOrderItemNumber()));

			// Every item key must name this order, compared ignoring case.
			if (!item.getPk().getPurchaseOrderNumber().equalsIgnoreCase(vo.getPurchaseOrderNumber())) {
				throw new BizException("PURCHASE_ORDER_ITEM", BIZReason.NOT_RIGHT_PURCHASE_ORDER_ITEM);
			}

			// Item numbers must be unique within the submission.
			if (set.contains(item.getPk().getPurchaseOrderItemNumber())) {
				throw new BizException("PURCHASE_ORDER_ITEM", BIZReason.DUPLICATE_KEY_ITEM);
			}
			set.add(item.getPk().getPurchaseOrderItemNumber());

			// The part number is upper-cased before its legality check; the part type goes through
			// the null/empty filter, then upper-casing, then the existence check.
			append(new PurchaseOrderItemStatusChecker("PURCHASE_ORDER_ITEM_STATUS", item)).append(
					new ToUpcaseTextFilter(item, "PART_NUMBER", "setPartNumber", item.getPartNumber())).append(
					new LegalPartNumberChecker("PART_NUMBER", item.getPartNumber())).append(
					new PartTypeNullEmptyFilter(item, "PART_TYPE", "setPartType", item.getPartType())).append(
					new ToUpcaseTextFilter(item, "PART_TYPE", "setPartType", item.getPartType())).append(
					new PartTypeExistChecker("PART_TYPE", item.getPartType())).append(
					new ToUpcaseTextFilter(item, "REVISION", "setRevision", item.getRevision()));
			
			//Check that referenced work orders are still open
			if (item.getRefDocTwoes() != null && (!item.getStatus().trim().equalsIgnoreCase("CLOSED"))) {
				// Only references whose target order number starts with W are checked against the
				// work order.
				for (RefdocVO irf : (Set<RefdocVO>) item.getRefDocTwoes()) {
					String toOrderNumber = irf.getTorderNumber();
					String toOrderItemNumber = irf.getTitemNumber();
					
					if (toOrderNumber.trim().toUpperCase().startsWith("W")) {
						boolean isOpen = isWorkOrderOpen(new WorkOrderItemPK(toOrderNumber,toOrderItemNumber));
						// A closed or missing work order item is rejected only when the reference
						// quantity is positive and below the quantity received, e.g. qty 3 with 5
						// received fails, while qty 5 with 5 received passes.
						if (!isOpen && irf.getQty().compareTo(BigDecimal.ZERO)>0 && irf.getQty().compareTo(item.getQuantityReceived())<0) 
							throw new BizException("REFERENCE_DOC", BIZReason.WORK_ORDER_ITEM_NOT_OPEN,toOrderNumber + "."+toOrderItemNumber);
					}
				}
			}
			
			//Check part existence.
			if (!item.getPartNumber().equalsIgnoreCase("NA")) {
				// INVENTORY parts must exist and not be deleted, TOOL ROOM parts must be existing
				// tools, and other sources or the part number NA get no existence check.
				if (item.getPartFrom().equalsIgnoreCase("INVENTORY"))
					append(new PartExistChecker("PART", new PartPK(item.getPartNumber(), item.getPartType()))).append(
							new PartDeletedChecker("PART", new PartPK(item.getPartNumber(), item.getPartType())));
				else if(item.getPartFrom().equalsIgnoreCase("TOOL ROOM")){
					append(new ToolExistChecker("TOOL", new PartPK(item.getPartNumber(), item.getPartType())));
				}
			}
			

			//Checking days
			if(item.getDateRequired()==null)
				item.setDateRequired(new Date());
			
			// Negative delays are clamped to 0, e.g. -3 becomes 0, so the arrival date is never
			// before the required date (which defaults to today).
			item.setDelayDays(item.getDelayDays()<0 ? 0 : item.getDelayDays());
			// Arrival date is the required date plus the delay days, computed by
			// BB2Util.getDateAfter.
			item.setArriveDate(BB2Util.getDateAfter(item.getDateRequired(), item.getDelayDays()));

			//Checking change manufacturer
			 append(new ToUpcaseTextFilter(item, "MANUFACTURER_NAME", "setMfg", item.getMfg())).append(
					new ToUpcaseTextFilter(item, "MANUFACTURER_PART_NUMBER", "setMpn", item.getMpn()))
							.append(
									new ToUpcaseTextFilter(item, "CHANGE_MANUFACTURER",
											"setChangeMfg", item.getChangeMfg())).append(
									new CharacterChecker("CHANGE_MANUFACTURER", item.getChangeMfg()));

			//Checking item status
			if (item.getStatus().equalsIgnoreCase("CLOSED")
					&& item.getQuantityOrdered().compareTo(item.getQuantityReceived()) != 0) {
				// A CLOSED item must be fully received; compareTo ignores scale, so 10.0 ordered
				// and 10 received pass, but 10 ordered and 8 received fail.
				throw new BizException("PURCHASE_ORDER_ITEM: "
						+ item.getPk().getPurchaseOrderItemNumber(),
						BIZReason.CLOSED_OBJECT_CAN_NOT_ALLOWED_IF_ITEM_NOT_FINISHED);
			}
			
			//Get Manufacter info	
			
			int ii = 0;
			// Manufacturer rows must belong to this item and have distinct item numbers. The
			// numbers are compared after a cast to byte, so 1 and 257 count as the same.
			Iterator ite = item.getPurchaseOrderItemManufacturer().iterator();
			HashSet hash = new HashSet();
			String manufName = "";
			String manufPartNumber = "";
			
			while (ite.hasNext()) {
				PurchaseOrderItemManufacturerVO manuf = (PurchaseOrderItemManufacturerVO) ite.next();
				append(new NotNullChecker("PURCHASE_ORDER_ITEM_MANUFACTURER", manuf)).append(
						new NotNullChecker("PURCHASE_ORDER_ITEM_MANUFACTURER_PK", manuf.getPk()));
				
				//Check MANUFACTURER PK
				if (!manuf.getPk().getPurchaseOrderNumber().equalsIgnoreCase(item.getPk().getPurchaseOrderNumber())
						|| !manuf.getPk().getPurchaseOrderItemNumber().equalsIgnoreCase(item.getPk().getPurchaseOrderItemNumber())) {
					throw new BizException("PURCHASE_ORDER_ITEM_MANUFACTURER",
							BIZReason.NOT_RIGHT_PURCHASE_ORDER_ITEM_MANUFACTURER);
				}
				
				ii = manuf.getPk().getItemNumber();
				if (hash.contains(new Byte((byte) ii))) {
					throw new BizException("PURCHASE_ORDER_ITEM_MANUFACTURER", BIZReason.DUPLICATE_KEY_ITEM);
				}
				hash.add(new Byte((byte) ii));
				
				// The item's default manufacturer and part number come from the first row, and are
				// taken again from later rows while either value is still empty.
				if (manufName.equalsIgnoreCase("") || manufPartNumber.equalsIgnoreCase("")) {
					manufName = manuf.getManufacturerName();
					manufPartNumber = manuf.getManufacturerPartNumber();
					
					//set manufacturer default.
					item.setMfg(manufName);
					item.setMpn(manufPartNumber);
					
				}
			}
			
			//Part 4: set part info
			item = dao.setBB2PartInfo(item, new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom()),
					vo.getLanguage());
			item = dao.countAccount(item);

			//Cancelled
			if (vo.getStatus().trim().equalsIgnoreCase("CANCELLED")) {
				// A cancelled order forces each of its items to CANCELLED.
				item.setStatus("CANCELLED");
			}

			//Not approved
			if (oldStatus.trim().equalsIgnoreCase("CANCELLED")
					&& vo.getStatus().trim().equalsIgnoreCase("NOT APPROVED")) {
				// Reopening a cancelled order as NOT APPROVED resets each of its items to NOT
				// APPROVED.
				item.setStatus("NOT APPROVED");
			}
			
			// Items are read after the forced statuses above, so a cancelled order yields
			// isAllItemCancelled true.
			if(!item.getStatus().trim().equalsIgnoreCase("CLOSED")) {
				isAllItemClosed = false;
				if(item.getStatus().trim().equals("OPEN"))
					hasOpenItem = true;
				if(item.getStatus().trim().equals("NOT APPROVED"))
					hasNotApprovedItem = true;
			}
			
			if(!item.getStatus().trim().equalsIgnoreCase("CANCELLED"))
				isAllItemCancelled = false;

			// Items still in oldPoi after the loop were removed from the order.
			oldPoi.remove(item);
		}

		// Order-level accounting is computed after all items have passed through countAccount.
		vo = dao.countAccount(vo);

		} catch (DBAccessException ex) {
			// Any database read failure during validation becomes a single PURCHASE_ORDER lookup
			// error.
			throw new BizException("PURCHASE_ORDER", BIZReason.GET_PURCHASE_ORDER_ERROR);
		}

		// A user name is required and is translated to the name stored as last-change user.
		append(new NotEmptyStringChecker("USER_NAME", getUserName())).append(
				new UserNameToTrueNameFilter(vo, "USER_NAME", "setLastChangeUser", getUserName()));

		vo.setLastChangeDate(new Date());
		purchaseOrder = vo;
		
		// Change approval applies only to orders stored as OPEN, compared case-sensitively here,
		// when the company setting enables it.
		if("OPEN".equals(oldStatus) && getCompanySettingsVO().isUseOrderChangeApproval()) {
			
			// Without isApproval, the change-approval executer runs immediately in the
			// constructor, and any OPEN submitted item keeps the order open and not cancelled.
			if(!isApproval){
				//Check order approval exist
				append(new OrderApprovalExistChecker("PURCHASE_ORDER",vo.getPurchaseOrderNumber(), "PurchaseOrder"));
				
				(new AddPurchaseOrderChangeApprovalExecuter(purchaseOrder, getAccount())).execute();
				
				Set poVoItem = purchaseOrder.getPurchaseOrderItem();
				if(poVoItem!=null && !poVoItem.isEmpty()) {
					Iterator it = poVoItem.iterator();
					while (it.hasNext()) {
						PurchaseOrderItemVO item = (PurchaseOrderItemVO) it.next();
						if(item != null && item.getStatus().equalsIgnoreCase("OPEN")) {
							hasOpenItem = true;
							isAllItemCancelled = false;
						}
					}
				}
				
				OrderApprovalVO approve = new OrderApprovalVO();
				approve.setOrderNumber(vo.getPurchaseOrderNumber());
				approve.setOrderType("PurchaseOrder");
				approve.setStatus("WAITING");
				
				try{
					// Any WAITING approval found for this order puts the order on hold; with none
					// it is released.
					Collection<OrderApprovalVO> orderList = new OrderApprovalDao(getAccount()).
						findOrderApprovalByVO(approve, 0, Integer.MAX_VALUE);
					if(orderList!= null && orderList.size()>0)
						vo.setHold(true);
					else
						vo.setHold(false);
				}catch(DBAccessException e){
					throw new BizException("WORK_ORDER", BIZReason.FIND_DB_ERROR);
				}
			}else
				vo.setHold(false);
		}
		
		// The checks run in order and later ones win: CLOSED, then OPEN or NOT APPROVED, then
		// CANCELLED. E.g. one CANCELLED and one CLOSED item set none of the flags, so the
		// submitted status is kept.
		if(isAllItemClosed) {
			purchaseOrder.setStatus("CLOSED");
		}
		
		if(hasOpenItem)
			purchaseOrder.setStatus("OPEN");
		else if(hasNotApprovedItem)
			purchaseOrder.setStatus("NOT APPROVED");
		
		if(isAllItemCancelled) {
			purchaseOrder.setStatus("CANCELLED");
		}
		
	}

	@Override
	public Object execute() throws BizException {

		// Construction found no stored status, so there is nothing to write.
		if (purchaseOrder == null) {
			return null;
		}

		
		// The order number is the value returned on success.
		String result = null;
		WareHouseInventoryDao inventoryDao = new WareHouseInventoryDao(getAccount());
		try {
			result = purchaseOrder.getPurchaseOrderNumber();
			
			//Modify PO Message information
			VgDao vgDao = new VgDao(getAccount());
			// An existing PO message is reset to NEW when the change order or the vendor changes,
			// and it is saved only if something changed.
			PoMessage poMessage = vgDao.getPoMessagePOByPoNumber(result);
			
			if (poMessage != null) {
				boolean isUpdate = false;
				
				//Change order message information
				String oldCO = dao.getPurchaseOrderChangeOrder(purchaseOrder.getPurchaseOrderNumber());
				// oldCO is read before updatePurchaseOrder, so it is still the stored value; a
				// missing old or new value is not treated as a change.
				if(oldCO!=null 
						&& purchaseOrder.getChangeOrder()!=null
						&& !purchaseOrder.getChangeOrder().trim().equalsIgnoreCase(oldCO)) {
					poMessage.setStatus("NEW");
					isUpdate = true;
				}
				if (!poMessage.getVendorId().equalsIgnoreCase(purchaseOrder.getVendorId())) {
					poMessage.setVendorId(purchaseOrder.getVendorId());
					poMessage.setStatus("NEW");
					isUpdate = true;
				}
				if (isUpdate) {
					vgDao.updatePoMessage(poMessage);
				}
					
			}
			//Part 1 : Operate RefdocOne
			saveRefDoc1();
			// First-kind references were reconciled just above. Closed and cancelled orders are
			// written without touching inventory.
			if (oldStatus.equalsIgnoreCase("CLOSED") || oldStatus.equalsIgnoreCase("CANCELLED")) {
				dao.updatePurchaseOrder(purchaseOrder);
			} else if (oldStatus.equalsIgnoreCase("OPEN")) {
				//Part 2 : Process Item
				Iterator it = map.values().iterator();
				// On-order quantities are replaced: each stored item is taken off on-order first,
				// then each submitted item is added. AddRawPartInventoryExecuter runs for the part
				// before each change.
				while(it.hasNext()){
					PurchaseOrderItemVO item = (PurchaseOrderItemVO) it.next();
					BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());

					/* Add inventory balance */
					new AddRawPartInventoryExecuter(part, getAccount()).execute();
						
					/* Save order on warehouse */
					inventoryDao.subtractPartOnOder(item);
				}
				//Update all the item to the new value.
				it = purchaseOrder.getPurchaseOrderItem().iterator();
				
				// Second-kind references are reconciled per submitted item before
				// updatePurchaseOrder, so setWOPartDetail still reads the stored part of each
				// item.
				while (it.hasNext()) {

					PurchaseOrderItemVO item = (PurchaseOrderItemVO) it.next();
					BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());

					/* Add inventory balance */
					new AddRawPartInventoryExecuter(part, getAccount()).execute();

					/* Save order on warehouse */
					inventoryDao.addPartOnOder(item);
					
					//Part 3 : Process Part Details
					setWOPartDetail(item);
				}
				// The order is written only after all inventory and reference changes have
				// succeeded.
				dao.updatePurchaseOrder(purchaseOrder);
				
			} else if (oldStatus.equalsIgnoreCase("NOT APPROVED")) {
				// For NOT APPROVED orders the stored item and manufacturer rows are deleted before
				// the order is written again.
				dao.deletePurchaseOrderItems(purchaseOrder.getPurchaseOrderNumber());
				dao.deletePurchaseOrderItemManufacturers(purchaseOrder.getPurchaseOrderNumber());
				Iterator it = purchaseOrder.getPurchaseOrderItem().iterator();
				
				while (it.hasNext()) {
					PurchaseOrderItemVO item = (PurchaseOrderItemVO) it.next();

					// On-order quantity is added only when the order's resulting status is
					// APPROVED or OPEN.
					if(purchaseOrder.getStatus().equalsIgnoreCase("APPROVED") 
							||purchaseOrder.getStatus().equalsIgnoreCase("OPEN")){
						BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());

						/* Add inventory balance */
						new AddRawPartInventoryExecuter(part, getAccount()).execute();

						/* Save order on warehouse */
						inventoryDao.addPartOnOder(item);
	
					}
					//Part 3 : Process Part Details
					setWOPartDetail(item);  

					// A fully received item that is not CANCELLED or NOT APPROVED is closed, e.g.
					// 0 ordered and 0 received. This runs after setWOPartDetail has seen the
					// earlier status.
					if (item.getQuantityOrdered().compareTo(item.getQuantityReceived()) == 0 &&
							(!item.getStatus().equalsIgnoreCase("CANCELLED")) &&
							(!item.getStatus().equalsIgnoreCase("NOT APPROVED")))
						item.setStatus("CLOSED");
				}
				(new OrderBoilerplateDao(getAccount())).deleteOrderBPByOrderNumber(purchaseOrder.getPurchaseOrderNumber());
				// The order's boilerplate rows are deleted just before the write.
				dao.updatePurchaseOrder(purchaseOrder);
			}
			
			// Dropped items carry their stored references, so setWOPartDetail unwinds their work
			// order links and reference rows.
			for (PurchaseOrderItemVO item : oldPoi){
				setWOPartDetail(item); 
			}
			
		} catch (DBAccessException ex) {
			// The cause is kept, unlike the read errors in the constructor.
			throw new BizException(ex, "PURCHASE_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}

		return result;
	}
	
	/**
	 * Compares an item's submitted second-kind references with the stored ones by BB2RefdocPK,
	 * then adds, updates or deletes each. For targets starting with W, it keeps work order item
	 * issue rows and on-demand part quantities in step. The rows change only for items that are
	 * neither NOT APPROVED nor CLOSED.
	 */
	private void setWOPartDetail(PurchaseOrderItemVO item) throws BizException {

		try {
			// This local RefDocDao shadows the purchase order DAO field.
			RefDocDao dao = new RefDocDao(getAccount());
			WorkOrderDao woDao = new WorkOrderDao(getAccount());

			/* Part 3 : save Part details info */
			HashMap<BB2RefdocPK, RefdocVO> newRef2Map = new HashMap<BB2RefdocPK, RefdocVO>();
			HashMap<BB2RefdocPK, Refdoc> oldRef2Map = new HashMap<BB2RefdocPK, Refdoc>();
			HashSet<BB2RefdocPK> pkset = new HashSet<BB2RefdocPK>();
			
			//New reference doc to new reference doc map
			if (item.getRefDocTwoes() != null && !item.getRefDocTwoes().isEmpty()) {
				Iterator<RefdocVO> it = item.getRefDocTwoes().iterator();
				while (it.hasNext()) {
					RefdocVO i = it.next();
					// References with a blank target order or item are ignored. Kept ones get this
					// item as source, an upper-cased target, and a null or negative qty turned
					// into 0.
					if (i != null && i.getTorderNumber() != null && !"".equals(i.getTorderNumber().trim())
							&& i.getTitemNumber() != null && !"".equals(i.getTitemNumber().trim())) {
						i.setForderNumber(item.getPk().getPurchaseOrderNumber());
						i.setFitemNumber(item.getPk().getPurchaseOrderItemNumber());
						i.setTorderNumber(i.getTorderNumber().trim().toUpperCase());
						i.setTitemNumber(i.getTitemNumber().trim().toUpperCase());
						i.setQty(i.getQty() != null && i.getQty().compareTo(BigDecimal.ZERO) >= 0 ? i.getQty()
								: BigDecimal.ZERO);
						// Precedence gives (not W, P, MP, or S-but-not-SH) OR linked order exists.
						// E.g. SH12 is kept without a lookup, while W100 is kept only if its order
						// exists.
						if(!i.getTorderNumber().startsWith("W") && !i.getTorderNumber().startsWith("P") && !i.getTorderNumber().startsWith("MP")
								&& (!i.getTorderNumber().startsWith("S") || i.getTorderNumber().startsWith("SH"))
								||CommonUtil.isRefDocLinkedToExistOrder(i, getSystem()))
						newRef2Map.put(new BB2RefdocPK(i.getForderNumber(), i.getFitemNumber(), i.getTorderNumber(), i
								.getTitemNumber()), i);
					}
				}
			}
			// The key set is the union of new and stored references, so each key falls into an
			// add, update or delete case.
			pkset.addAll(newRef2Map.keySet());

			//Old reference doc to old reference doc
			List<Refdoc> oldRef2 = dao.getRefDocTwos(item.getPk().getPurchaseOrderNumber(),
					item.getPk().getPurchaseOrderItemNumber());
			//Remove references to orders that no longer exist.
			for (Refdoc i : oldRef2){
				// Stored rows that fail the same test point to orders that no longer exist and are
				// deleted here.
				if(!i.getTorderNumber().startsWith("W") && !i.getTorderNumber().startsWith("P") && !i.getTorderNumber().startsWith("MP") 
						&& (!i.getTorderNumber().startsWith("S") ||  i.getTorderNumber().startsWith("SH"))
						||CommonUtil.isRefDocLinkedToExistOrder(i, getSystem()))
					oldRef2Map.put(new BB2RefdocPK(i.getForderNumber(), i.getFitemNumber(), i.getTorderNumber(), i
						.getTitemNumber()), i);
				else
					dao.deleteRefdocPo(i);
			}
			pkset.addAll(oldRef2Map.keySet());
			
			
			// Each key is handled once, comparing the submitted VO with the stored row.
			for (BB2RefdocPK rpk : pkset) {
				RefdocVO ref2Vo = newRef2Map.get(rpk);
				Refdoc oldRefDocPo = oldRef2Map.get(rpk);
				// The stored row id is carried over so an update targets the same row; new
				// references start with no id.
				if (ref2Vo != null) {
					if (oldRefDocPo != null) {
						ref2Vo.setIi(oldRefDocPo.getIi());
					} else {
						ref2Vo.setIi(null);
					}
				}

				BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
				boolean isNa = item.getPartNumber().trim().equalsIgnoreCase("NA");
				// The stored part is read before updatePurchaseOrder on the OPEN path, so old
				// links are found under the part they were created with.
				BB2Part oldPart = (new PurchaseOrderDao(getAccount())).getPoItemPart(item.getPk());

				// The issue-number counter is reloaded per W target; a missing maximum becomes 0,
				// so the first new row gets 1.
				if (ref2Vo != null && ref2Vo.getTorderNumber().trim().toUpperCase().startsWith("W")) {
					WorkOrderItemPK woItemPk = new WorkOrderItemPK(ref2Vo.getTorderNumber(), ref2Vo.getTitemNumber());
					maxWoisKey = woDao.getWorkOrderItemIssueMaxItemNumber(woItemPk);
					if (maxWoisKey == null)
						maxWoisKey = new Short((short) 0);
				}

				if (oldRefDocPo == null && ref2Vo == null) {
					System.out.println("NULL CHECK: ALL NULL");
				} else if (oldRefDocPo == null && ref2Vo != null) {
					System.out.println("add:" + ref2Vo.getTorderNumber() + "." + ref2Vo.getTitemNumber());
					if (!item.getStatus().trim().equalsIgnoreCase("NOT APPROVED")
							&& !(item.getStatus().trim().equalsIgnoreCase("CLOSED"))) {
						if (ref2Vo.getTorderNumber().trim().toUpperCase().startsWith("W")) {
							System.out.println("check point 2");
							WorkOrderItemPK woItemPk = new WorkOrderItemPK(ref2Vo.getTorderNumber(), ref2Vo
									.getTitemNumber());

							// An issue row that already carries this PO item's reference is reused
							// rather than duplicated.
							boolean alreadyInPartDetail = woDao.isPartAlreadyExistInPartDetail(part, woItemPk,
									ref2Vo.getForderNumber() + "." + ref2Vo.getFitemNumber());

							if (alreadyInPartDetail) {
								System.out.println("check point 3");
								System.out.println("add new:no change: already in partDetail");

								WorkOrderItemIssue po = woDao.getWorkOrderItemIssueItem(part, woItemPk, ref2Vo
										.getForderNumber()
										+ "." + ref2Vo.getFitemNumber());
								po.setReferenceDoc1(ref2Vo.getForderNumber() + "." + ref2Vo.getFitemNumber());
								if (isNa) {
									System.out.println("check point 4");
									// An NA item uses the reference qty if positive, otherwise the
									// open quantity, e.g. ref qty 0, ordered 10, received 4 gives
									// 6.
									po.setQuantity(ref2Vo.getQty() != null
											&& ref2Vo.getQty().compareTo(BigDecimal.ZERO) > 0 ? ref2Vo.getQty() : item
											.getQuantityOrdered().subtract(item.getQuantityReceived()));
									po.setCost(item.getCostPerUnit());
									po.setDescription(item.getDescription());
									
									// linkOrRef 0 marks a row this order owns (NA quantity); 1
									// marks a link to a real-part row, which later unlinking only
									// clears.
									ref2Vo.setLinkOrRef((short)0);
								} else {
									System.out.println("check point 4.5");
									ref2Vo.setLinkOrRef((short)1);
								}
								woDao.updateWorkOrderItemIssue(po);
							} else {
								System.out.println("check point 5");
								
									System.out.println("check point 6");
									System.out.println("no change: is NA");

									boolean isOpen = isWorkOrderOpen(new WorkOrderItemPK(ref2Vo.getTorderNumber(), ref2Vo
											.getTitemNumber()));
									// When the target work order item isn't open, continue skips
									// both the issue row and addRefdoc for this reference.
									if (!isOpen)
										continue;

									WorkOrderItemIssue po = new WorkOrderItemIssue();
									WorkOrderItemIssuePK pk = new WorkOrderItemIssuePK();
									pk.setWorkOrderItemNumber(ref2Vo.getTitemNumber());
									pk.setWorkOrderNumber(ref2Vo.getTorderNumber());
									// New issue rows take the next number after the current
									// maximum, e.g. max 7 gives 8.
									maxWoisKey = new Short((short) (maxWoisKey.shortValue() + 1));
									pk.setItemNumber(maxWoisKey);
									po.setPk(pk);
									po.setPartNumber(item.getPartNumber());
									po.setPartType(item.getPartType());
									po.setPartFrom(item.getPartFrom());
									po.setDescription(item.getDescription());
									if (isNa) {
										po.setQuantity(ref2Vo.getQty() != null
												&& ref2Vo.getQty().compareTo(BigDecimal.ZERO) > 0 ? ref2Vo.getQty()
												: item.getQuantityOrdered().subtract(item.getQuantityReceived()));
									} else {
										// Real parts take the reference qty, already normalised to
										// at least 0.
										po.setQuantity(ref2Vo.getQty() != null
												&& ref2Vo.getQty().compareTo(BigDecimal.ZERO) >= 0 ? ref2Vo.getQty()
												: BigDecimal.ZERO);
									}
									po.setIssueQuantity(BigDecimal.ZERO);
									po.setCost(item.getCostPerUnit());
									po.setReferenceDoc1(ref2Vo.getForderNumber() + "." + ref2Vo.getFitemNumber());
									woDao.addWorkOrderItemIssuePo(po);

									//Plus on demand quantity
									if (!isNa) {
										// Only real parts raise on-demand quantity, by quantity
										// minus issued; issued is 0 here, so the full quantity is
										// added.
										CommonUtil.addOnDemandQtyOfPart(part.getPartPk(), part.getPartFrom(), po
											.getQuantity().subtract(po.getIssueQuantity()), getSystem());
									}
									ref2Vo.setLinkOrRef((short)0);
							}
						}
						dao.addRefdoc(ref2Vo);
					} else {
						dao.addRefdoc(ref2Vo);
					}
				} else if (oldRefDocPo != null && ref2Vo != null) {
					//update
					System.out.println("new: update:" + ref2Vo.getTorderNumber() + "."
							+ ref2Vo.getTitemNumber());
					// Update case: the old work order link is unwound first and the new one is
					// applied, so a changed target or part moves the demand.
					System.out.println("old: update:" + oldRefDocPo.getTorderNumber()
							+ "." + oldRefDocPo.getTitemNumber());
					System.out.println("check point 8");

					if (!item.getStatus().trim().equalsIgnoreCase("NOT APPROVED")
							&& !(item.getStatus().trim().equalsIgnoreCase("CLOSED"))) {
						System.out.println("check point 15");
						if (oldRefDocPo.getTorderNumber().trim().toUpperCase().startsWith("W")) {
							System.out.println("check point 16");
							//old Wo info update
							WorkOrderItemPK woItemPk = new WorkOrderItemPK(oldRefDocPo.getTorderNumber(),
									oldRefDocPo.getTitemNumber());

							// The old issue row is looked up under the stored part, because the
							// item's part may have changed in this edit.
							boolean alreadyInPartDetail = woDao.isPartAlreadyExistInPartDetail(oldPart, woItemPk,
									oldRefDocPo.getForderNumber() + "." + oldRefDocPo.getFitemNumber());
							if (alreadyInPartDetail) {
								System.out.println("check point 17");
								WorkOrderItemIssue po = woDao.getWorkOrderItemIssueItem(oldPart, woItemPk,
										oldRefDocPo.getForderNumber() + "." + oldRefDocPo.getFitemNumber());
								// An NA row is deleted if nothing was issued; otherwise it shrinks
								// to the issued amount, e.g. qty 6 with 2 issued becomes 2.
								if (po.getPartNumber().trim().equalsIgnoreCase("NA")) {
									if (po.getIssueQuantity().compareTo(BigDecimal.ZERO) == 0) {
										System.out.println("check point 17.5");
										woDao.deleteWorkOrderItemIssue(po.getPk());
									} else {
										po.setQuantity(po.getIssueQuantity());
										woDao.updateWorkOrderItemIssue(po);
									}
								}else{
									// Linked rows lose only their reference. An unissued row gives
									// back its whole quantity of demand and is deleted. A partly
									// issued row gives back qty minus issued, e.g. 10 and 4
									// subtract 6, and is cut to 4.
									if(oldRefDocPo.getLinkOrRef()==1) {
										po.setReferenceDoc1("");
										woDao.updateWorkOrderItemIssue(po);
									}else if (po.getIssueQuantity().compareTo(BigDecimal.ZERO) == 0) {
										//Minus on demand quantity
										CommonUtil.subtractOnDemandQtyOfPart(new PartPK(po.getPartNumber(),
												po.getPartType()), po.getPartFrom(), po.getQuantity(), getSystem());

										woDao.deleteWorkOrderItemIssue(po.getPk());
									} else {
										po.setReferenceDoc1("");
										//Minus on demand quantity
										CommonUtil.subtractOnDemandQtyOfPart(new PartPK(po.getPartNumber(),
												po.getPartType()), po.getPartFrom(), po.getQuantity().subtract(po
												.getIssueQuantity()), getSystem());
										po.setQuantity(po.getIssueQuantity());
										woDao.updateWorkOrderItemIssue(po);
									}
								}
							}
						}
						// The new side mirrors the add case, but it creates issue rows without
						// checking that the work order item is open.
						if (ref2Vo.getTorderNumber().trim().toUpperCase().startsWith("W")) {
							System.out.println("check point 18");
							//new Wo info update
							WorkOrderItemPK woItemPk = new WorkOrderItemPK(ref2Vo.getTorderNumber(), ref2Vo
									.getTitemNumber());

							boolean alreadyInPartDetail = woDao.isPartAlreadyExistInPartDetail(part, woItemPk, ref2Vo
									.getForderNumber().trim()
									+ "." + ref2Vo.getFitemNumber().trim());

							if (alreadyInPartDetail) {
								System.out.println("check point 19");
								WorkOrderItemIssue po = woDao.getWorkOrderItemIssueItem(part, woItemPk, ref2Vo
										.getForderNumber().trim()
										+ "." + ref2Vo.getFitemNumber().trim());
								
								po.setReferenceDoc1(ref2Vo.getForderNumber().trim() + "." + ref2Vo.getFitemNumber().trim());
								if (isNa) {
									System.out.println("check point 20");
									po.setQuantity(ref2Vo.getQty() != null
											&& ref2Vo.getQty().compareTo(BigDecimal.ZERO) > 0 ? ref2Vo.getQty() : item
											.getQuantityOrdered().subtract(item.getQuantityReceived()));
									po.setCost(item.getCostPerUnit());
									po.setDescription(item.getDescription());
								}else{
									ref2Vo.setLinkOrRef((short)1);
								} 
								woDao.updateWorkOrderItemIssue(po);
							} else {
								System.out.println("check point 21");
								//Create a new issue entry
								
									System.out.println("check point 22");
									WorkOrderItemIssue po = new WorkOrderItemIssue();
									WorkOrderItemIssuePK pk = new WorkOrderItemIssuePK();
									pk.setWorkOrderItemNumber(ref2Vo.getTitemNumber());
									pk.setWorkOrderNumber(ref2Vo.getTorderNumber());
									maxWoisKey = new Short((short) (maxWoisKey.shortValue() + 1));
									pk.setItemNumber(maxWoisKey);
									po.setPk(pk);
									po.setPartNumber(item.getPartNumber());
									po.setPartType(item.getPartType());
									po.setPartFrom(item.getPartFrom());
									po.setDescription(item.getDescription());
									if (isNa) {
										po.setQuantity(ref2Vo.getQty() != null
												&& ref2Vo.getQty().compareTo(BigDecimal.ZERO) > 0 ? ref2Vo.getQty()
												: item.getQuantityOrdered().subtract(item.getQuantityReceived()));
									} else {
										po.setQuantity(ref2Vo.getQty() != null
												&& ref2Vo.getQty().compareTo(BigDecimal.ZERO) >= 0 ? ref2Vo.getQty()
												: BigDecimal.ZERO);
									}
									po.setIssueQuantity(BigDecimal.ZERO);
									po.setCost(item.getCostPerUnit());
									po.setReferenceDoc1(ref2Vo.getForderNumber().trim() + "." + ref2Vo.getFitemNumber().trim());
									ref2Vo.setLinkOrRef((short)0);
									woDao.addWorkOrderItemIssuePo(po);

									//Plus on demand quantity
									if(!isNa) {
										CommonUtil.addOnDemandQtyOfPart(part.getPartPk(), part.getPartFrom(), po
												.getQuantity().subtract(po.getIssueQuantity()), getSystem());
									}
								
							}
						}
						// Copying the VO onto the stored row object with its id makes updateRefdoc
						// overwrite that same row.
						ref2Vo.setIi(oldRefDocPo.getIi());
						PVFactory.getInstance().copyVOToPO(ref2Vo, oldRefDocPo);
						dao.updateRefdoc(oldRefDocPo);
					} else {
						ref2Vo.setIi(oldRefDocPo.getIi());
						PVFactory.getInstance().copyVOToPO(ref2Vo, oldRefDocPo);
						dao.updateRefdoc(oldRefDocPo);
					}
				} else if (oldRefDocPo != null && ref2Vo == null) {
					//delete
					if (item.getStatus().trim().equalsIgnoreCase("NOT APPROVED")) {
						dao.deleteRefdocPo(oldRefDocPo);
					} else {

						System.out.println("check point 23");
						if (oldRefDocPo.getTorderNumber().trim().toUpperCase().startsWith("W")) {
							System.out.println("check point 24");
							WorkOrderItemPK woItemPk = new WorkOrderItemPK(oldRefDocPo.getTorderNumber(),
									oldRefDocPo.getTitemNumber());
							// The stored part is preferred for the lookup and the current part is
							// used when none is stored.
							BB2Part delPart = oldPart != null ? oldPart : part;
							boolean alreadyInPartDetail = woDao.isPartAlreadyExistInPartDetail(delPart, woItemPk,
									oldRefDocPo.getForderNumber() + "." + oldRefDocPo.getFitemNumber());
							if (alreadyInPartDetail) {
								System.out.println("check point 25");
								WorkOrderItemIssue po = woDao.getWorkOrderItemIssueItem(delPart, woItemPk, oldRefDocPo
										.getForderNumber()
										+ "." + oldRefDocPo.getFitemNumber());
								// The issue row is unwound by the same rules as in the update case
								// before the reference row is deleted.
								if (po.getPartNumber().trim().equals("NA")) {
									if (po.getIssueQuantity().compareTo(BigDecimal.ZERO) == 0) {
										System.out.println("check point 26");
										woDao.deleteWorkOrderItemIssue(po.getPk());
									} else {
										po.setQuantity(po.getIssueQuantity());
										woDao.updateWorkOrderItemIssue(po);
									}
								}else{
									if(oldRefDocPo.getLinkOrRef()==1){
										po.setReferenceDoc1("");
										woDao.updateWorkOrderItemIssue(po);
									}else if (po.getIssueQuantity().compareTo(BigDecimal.ZERO) == 0) {
										//Minus on demand quantity
										CommonUtil.subtractOnDemandQtyOfPart(new PartPK(po.getPartNumber(),
												po.getPartType()), po.getPartFrom(), po.getQuantity(), getSystem());

										woDao.deleteWorkOrderItemIssue(po.getPk());
									} else {
										po.setReferenceDoc1("");
										//Minus on demand quantity
										CommonUtil.subtractOnDemandQtyOfPart(new PartPK(po.getPartNumber(),
												po.getPartType()), po.getPartFrom(), po.getQuantity().subtract(po
												.getIssueQuantity()), getSystem());
										po.setQuantity(po.getIssueQuantity());
										woDao.updateWorkOrderItemIssue(po);
									}
								}
							}
						}
						// The reference row is deleted for any target, whether or not a work order
						// row was found.
						dao.deleteRefdocPo(oldRefDocPo);

					}
				}

			}

		} catch (DBAccessException ex) {
			// Any database failure while reconciling maps to one reference-document error.
			throw new BizException("REFERENCE_DOC", BIZReason.CLEAR_REFERENCE_DOC_ERROR);
		}
	}
	
	/**
	 * Returns true only when the work order item exists and its trimmed status is OPEN in any
	 * case; a missing item counts as not open.
	 */
	private boolean isWorkOrderOpen(WorkOrderItemPK woItemPk) throws BizException {
		try {
			boolean result = false;
			WorkOrderDao woDao = new WorkOrderDao(getAccount());
			WorkOrderItem item = woDao.getWorkOrderItemPoById(woItemPk);

			if (item == null)
				return false;
			
			if (item.getStatus().trim().equalsIgnoreCase("OPEN"))
				result = true;

			return result;
		} catch (DBAccessException ex) {
			throw new BizException("REFERENCE_DOC", BIZReason.CLEAR_REFERENCE_DOC_ERROR);
		}
	}
	
	/**
	 * Reads the stored change counter with a new DAO and maps a database failure to a lookup
	 * error.
	 */
	private int getPurchaseOrderLastChangeTimes(String poNumber ) throws BizException{
		try{
			return (new PurchaseOrderDao(getAccount())).getPurchaseOrderLastChangeTimes(poNumber);
		}catch(DBAccessException ex) {
			throw new BizException("PURCHASE_ORDER", BIZReason.FIND_DB_ERROR);
		}
	}
	
	/**
	 * Loads company settings for the change-approval check and maps database failure to a settings
	 * error.
	 */
	private CompanyVO getCompanySettingsVO() throws BizException {
		try{
			return (new CompanySettingsDao(getAccount())).getCompanySettings();
		}catch(DBAccessException ex) {
			throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
		}
	}
	
	/**
	 * Reconciles first-kind references, whose target is the PO item. First, every such row of
	 * dropped items is deleted. Then each submitted item's references are added, updated or
	 * deleted by key, with no prefix filter and no work order effects.
	 */
	private void saveRefDoc1() throws BizException{
		try{
			RefDocDao dao = new RefDocDao(getAccount());
			Iterator it = oldPoi.iterator();
			while(it.hasNext()) {
				PurchaseOrderItemVO itemvo = (PurchaseOrderItemVO)it.next();
				dao.deleteAllRefdocOne(itemvo.getPk().getPurchaseOrderNumber(),itemvo.getPk().getPurchaseOrderItemNumber());
			}
			
			Iterator its = purchaseOrder.getPurchaseOrderItem().iterator();
			while (its.hasNext()) {
				PurchaseOrderItemVO item = (PurchaseOrderItemVO) its
						.next();

				HashMap<BB2RefdocPK, RefdocVO> newRef1Map = new HashMap<BB2RefdocPK, RefdocVO>();
				HashMap<BB2RefdocPK, Refdoc> oldRef1Map = new HashMap<BB2RefdocPK, Refdoc>();
				HashSet<BB2RefdocPK> pkset = new HashSet<BB2RefdocPK>();

				if (item.getRefDocOnes() != null && !item.getRefDocOnes().isEmpty()) {
					Iterator<RefdocVO> rfit = item.getRefDocOnes().iterator();
					while (rfit.hasNext()) {
						RefdocVO i = rfit.next();
						// Entries need a nonblank target order and item, which are then
						// overwritten with this PO item. The source order is upper-cased and the
						// source item is blanked.
						if (i != null && i.getTorderNumber() != null && !"".equals(i.getTorderNumber().trim())
								&& i.getTitemNumber() != null && !"".equals(i.getTitemNumber().trim())) {
							i.setTorderNumber(item.getPk().getPurchaseOrderNumber());
							i.setTitemNumber(item.getPk().getPurchaseOrderItemNumber());
							i.setForderNumber(i.getForderNumber().trim().toUpperCase());
							i.setFitemNumber("");
							i.setQty(i.getQty() != null && i.getQty().compareTo(BigDecimal.ZERO) >= 0 ? i.getQty()
									: BigDecimal.ZERO);
							// The reference qty is capped at the ordered quantity, e.g. 15 against
							// 10 ordered becomes 10.
							if(i.getQty().compareTo(item.getQuantityOrdered())>0)
								i.setQty(item.getQuantityOrdered());
							newRef1Map.put(new BB2RefdocPK(i.getForderNumber(), i.getFitemNumber(), i
									.getTorderNumber(), i.getTitemNumber()), i);
						}
					}
				}
				pkset.addAll(newRef1Map.keySet());

				List<Refdoc> oldRef1 = dao.getRefDocOnes(item.getPk().getPurchaseOrderNumber(), item
						.getPk().getPurchaseOrderItemNumber());
				for (Refdoc i : oldRef1) {
					oldRef1Map.put(new BB2RefdocPK(i.getForderNumber(), i.getFitemNumber(), i.getTorderNumber(), i
							.getTitemNumber()), i);
				}
				
				// The stored keys are merged so that references missing from the submission reach
				// the delete case.
				if(oldRef1Map.keySet()!=null && !oldRef1Map.keySet().isEmpty())
					pkset.addAll(oldRef1Map.keySet());

				// Matching keys update the stored row in place, keeping its id; new keys are added
				// and vanished keys are deleted.
				for (BB2RefdocPK rpk : pkset) {
					RefdocVO ref1Vo = newRef1Map.get(rpk);
					Refdoc oldRefDocPo = oldRef1Map.get(rpk);

					if (oldRefDocPo == null && ref1Vo != null) {
						dao.addRefdoc(ref1Vo);
					} else if (oldRefDocPo != null && ref1Vo != null) {
						ref1Vo.setIi(oldRefDocPo.getIi());
						PVFactory.getInstance().copyVOToPO(ref1Vo, oldRefDocPo);
						dao.updateRefdoc(oldRefDocPo);
					} else if (oldRefDocPo != null && ref1Vo == null) {
						dao.deleteRefdocPo(oldRefDocPo);
					}
				}
			}
		}catch(DBAccessException ex) {
			throw new BizException("REFERENCE_DOC", BIZReason.CLEAR_REFERENCE_DOC_ERROR);
		}
	}

}
