/*
 * Turns a purchase work sheet into one "NOT APPROVED" purchase order per vendor, built in the
 * constructor and saved by execute(). The constructor first appends checkers and filters for the
 * sheet and its items, then walks the INVENTORY items and collects them per vendor ID. Each of
 * those items adds a line to its vendor's order, plus one line per following month when a monthly
 * quantity is given. Processed items are removed from the sheet. execute() numbers and stores each
 * order, then writes the sheet back with only the items that did not become order lines.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.PurchaseWorkSheetDao;
import com.obriren.bb2.access.po.CustomerVendorAddressInfo;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.addr.checker.VendorLockedChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.eng.checker.BB2PartExistChecker;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.NaPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.pur.checker.IsPurchaseWorkSheetExist;
import com.obriren.bb2.biz.pur.checker.NewPurchaseOrderNumberFilter;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartManufacturerPK;
import com.obriren.bb2.common.PartManufacturerVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVendorPK;
import com.obriren.bb2.common.PartVendorVO;
import com.obriren.bb2.common.PurchaseOrderItemManufacturerPK;
import com.obriren.bb2.common.PurchaseOrderItemManufacturerVO;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderListResult;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.PurchaseWorkSheetItemPK;
import com.obriren.bb2.common.PurchaseWorkSheetItemVO;
import com.obriren.bb2.common.PurchaseWorkSheetPK;
import com.obriren.bb2.common.PurchaseWorkSheetVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class MakePurchaseOrderFromWorkSheetExecuter extends Executer {
	private static Logger logger = Logger.getLogger(MakePurchaseOrderFromWorkSheetExecuter.class);
	private PurchaseOrderDao purDao = null;
	private PurchaseWorkSheetDao dao = null;
	private PartDao partDao = null;
	private AddressDao addrDao = null;
	/**
	 * Vendor ID to the PurchaseOrderVO being built for that vendor; every worksheet item with the
	 * same resolved vendor lands in the same order.
	 */
	private Hashtable poTable = new Hashtable();
	private PurchaseWorkSheetVO vo = null;
	/**
	 * "0" and "" mean no company unit or debit account. checkAndFilterPurchaseWorkSheetValidity
	 * overwrites them from the sheet, and initPurchaseOrder may fill accountNumber from the
	 * accounting settings, so the validity check must run before any order is created.
	 */
	private String companyUnitId = "0";
	private String accountNumber = "";

	public MakePurchaseOrderFromWorkSheetExecuter(PurchaseWorkSheetVO vo, BB2Account account) throws BizException {
		super.setAccount(account);
		purDao = new PurchaseOrderDao(getAccount());
		dao = new PurchaseWorkSheetDao(getAccount());
		addrDao = new AddressDao(getAccount());
		partDao = new PartDao(getAccount());
		logger.info("##Before checkAndFilter PurchaseWorkSheetVO Items size: " + vo.getPurchaseWorkSheetItem().size());
		checkAndFilterPurchaseWorkSheetValidity(vo, getUserName());
		try {
			logger.info("##After checkAndFilter PurchaseWorkSheetVO Items size: " + vo.getPurchaseWorkSheetItem().size());
			// The iterator is kept so that each item turned into order lines can be taken out of
			// the sheet in place.
			Iterator it = vo.getPurchaseWorkSheetItem().iterator();
			while (it.hasNext()) {
				PurchaseWorkSheetItemVO item = (PurchaseWorkSheetItemVO) it.next();
				logger.info("## filter the not-matched items");
				// Only INVENTORY-cart items with a non-empty makePo flag are taken, and only if
				// they have either a positive vendor index or a written-in vendor ID; all other
				// items stay on the sheet.
				if (item != null && item.getPk() != null && item.getPk().getCartType() != null && item.getPk().getCartType().equalsIgnoreCase("INVENTORY") && item.getMakePo() != null && !item.getMakePo().equalsIgnoreCase("")
						&& (item.getVendId() != null && item.getVendId().intValue() > 0 || item.getVendIdWritein() != null && !item.getVendIdWritein().equalsIgnoreCase(""))) {
					PartPK partPk = new PartPK(item.getPartNumber(), item.getPartType());
					BigDecimal qty = item.getQuantity() == null ? BigDecimal.ZERO : item.getQuantity();
					String vendorId = "";
					PartVendorVO pv = null;
					Date delivery = item.getDelivery();
					// The vendor index is resolved against the part's vendor list first. If that
					// finds no row, or there is no index, the written-in vendor ID is used.
					if (item.getVendId() != null) {
						logger.info("##fetch PartVendorVO by PurchaseWorkSheetVO.vendId and Part");
						Byte pvIi = item.getVendId();
						PartVendorPK pvPk = new PartVendorPK(item.getPartNumber(), item.getPartType(), pvIi);
						PartVendorVO pvVO = partDao.getPartVendorByPk(pvPk);
						if (pvVO != null) {
							// get the key as vendorId to map to this PO
							pv = pvVO;
							vendorId = pvVO.getVendorId();
						}
					}
					if (vendorId.equalsIgnoreCase("")) {
						vendorId = item.getVendIdWritein();
					}
					// An item with no vendor after both lookups is left on the sheet, because
					// continue skips it.remove().
					if (vendorId.equalsIgnoreCase("")) {
						logger.info("## the final vendorId of this Item is Null, leap over this item");
						continue;
					}

					// The lock check runs for every item, not only the first item for each vendor,
					// so an item for a locked vendor is checked even when its order already
					// exists.
					super.append(new VendorLockedChecker("VENDOR_ID", vendorId));
					if (poTable.containsKey(vendorId)) {
						logger.info("## poTable contain vendorId " + vendorId);
						PurchaseOrderVO purVO = (PurchaseOrderVO) poTable.get(vendorId);
						if (purVO == null) {
							purVO = initPurchaseOrder(vendorId, getUserName(), delivery);
						}
						if (purVO == null) {
							continue;
						}
						// Adds the base line for the item's full quantity. A null quantity becomes
						// zero above.
						PurchaseOrderItemVO poItem = initPurchaseOrderItemForPart(purVO, pv, partPk, qty);
						if (poItem == null) {
							continue;
						}
						poItem = purDao.countAccount(poItem);
						poItem.setArriveDate(item.getDelivery());
						// The required date is the arrival date moved back by the line's delay
						// days, e.g. delivery on the 20th with 5 delay days gives a required date
						// of the 15th.
						poItem.setDateRequired(BB2Util.getDateAfter(poItem.getArriveDate(), -poItem.getDelayDays()));
						poItem.setPurchaseOrderItemManufacturer(getMfg(item, poItem));
						purVO.getPurchaseOrderItem().add(poItem);
						// Monthly follow-on lines: months = 3 and monthQty = 10 with delivery on
						// 15 Jan adds three lines of 10 arriving 15 Feb, 15 Mar and 15 Apr. Each
						// has its own required date.
						if (item.getMonthQty().compareTo(BigDecimal.ZERO) > 0 && item.getMonths().compareTo(new Integer(0)) > 0) {
							// add more item to this purchase order based on this item, one per following month
							int num = item.getMonths().intValue();
							for (int i = 1; i <= num; i++) {
								poItem = initPurchaseOrderItemForPart(purVO, pv, partPk, item.getMonthQty());
								poItem = purDao.countAccount(poItem);
								Calendar cal = Calendar.getInstance();
								cal.setTime(item.getDelivery());
								cal.add(Calendar.MONTH, i);
								poItem.setArriveDate(cal.getTime());
								poItem.setDateRequired(BB2Util.getDateAfter(poItem.getArriveDate(), -poItem.getDelayDays()));
								// Each follow-on line gets its own manufacturer set built from a
								// fresh lookup, so no set is shared between lines.
								poItem.setPurchaseOrderItemManufacturer(new HashSet(getMfg(item, poItem)));
								purVO.getPurchaseOrderItem().add(poItem);
							}
						}

					} else {
						logger.info("## poTable doesn't contain vendorId " + vendorId);
						PurchaseOrderVO purVO = initPurchaseOrder(vendorId, getUserName(), delivery);
						if (purVO == null) {
							continue;
						}
						PurchaseOrderItemVO poItem = initPurchaseOrderItemForPart(purVO, pv, partPk, qty);
						poItem = purDao.countAccount(poItem);
						poItem.setArriveDate(item.getDelivery());
						poItem.setDateRequired(BB2Util.getDateAfter(poItem.getArriveDate(), -poItem.getDelayDays()));
						poItem.setPurchaseOrderItemManufacturer(getMfg(item, poItem));
						purVO.getPurchaseOrderItem().add(poItem);
						if (item.getMonthQty().compareTo(BigDecimal.ZERO) > 0 && item.getMonths().compareTo(new Integer(0)) > 0) {
							// add more item into PO Item based on this item, one per following month
							int num = (item.getMonths()).intValue();
							for (int i = 1; i <= num; i++) {
								poItem = initPurchaseOrderItemForPart(purVO, pv, partPk, item.getMonthQty());
								poItem = purDao.countAccount(poItem);
								Calendar cal = Calendar.getInstance();
								cal.setTime(item.getDelivery());
								cal.add(Calendar.MONTH, i);
								poItem.setArriveDate(cal.getTime());
								poItem.setDateRequired(BB2Util.getDateAfter(poItem.getArriveDate(), -poItem.getDelayDays()));
								poItem.setPurchaseOrderItemManufacturer(new HashSet(getMfg(item, poItem)));
								purVO.getPurchaseOrderItem().add(poItem);
							}
						}
						// The order is stored only after its lines are added. If initPurchaseOrder
						// returned null, no entry is made and a later item for the same vendor
						// tries again.
						poTable.put(vendorId, purVO);
					}
					// Taking the item out of the sheet's collection means the sheet saved in
					// execute() no longer holds it.
					it.remove(); // remove it after processing
				}
			}
		} catch (DBAccessException ex) {
			// Only database access errors are wrapped here. Business exceptions from the checkers
			// and initPurchaseOrder pass through unchanged.
			throw new BizException(ex, "PURCHASE_WORK_SHEET");
		}
		this.vo = vo; // the work sheet is saved in execute(), after the purchase orders are written
	}

	@Override
	public Object execute() throws BizException {
		Collection poList = new ArrayList();
		Iterator it = poTable.values().iterator();
		logger.info("## MakePurchaseOrder poList size: " + poTable.values().size());
		while (it.hasNext()) {
			PurchaseOrderVO vo = (PurchaseOrderVO) it.next();
			try {
				// Recomputes the order's account figures now that all lines are present.
				purDao.countAccount(vo);
				// set new PurchaseOrderNumber and the corresponding
				// PurchaseOrderItem and PurchaseOrderItemManufacturer numbers
				super.append(new NewPurchaseOrderNumberFilter(vo, "PURCHASEORDER_NUMBER", "setPurchaseOrderNumber", vo.getPurchaseOrderNumber()));
				logger.info("## NewPurchaseOrderNumber: " + vo.getPurchaseOrderNumber());
				// The new order number has to be copied into every line key and manufacturer key
				// before the insert, or the child rows would not carry the order's number.
				reSetPurchaseOrderNumber(vo, vo.getPurchaseOrderNumber());

				PurchaseOrderVO purVo = purDao.addPurchaseOrder(vo);
				PurchaseOrderListResult result = getPurchaseOrderResult(purVo);
				poList.add(result);
			} catch (DBAccessException ex) {
				// The original DBAccessException is not attached; only the entity name and reason
				// go out.
				BizException biz = new BizException("PURCHASE_ORDER", BIZReason.SAVE_TO_DB_ERROR);
				throw biz;
			}
		}
		try {
			// The sheet is written back after all orders are stored, holding just the items the
			// constructor did not remove.
			dao.updatePurchaseWorkSheet(vo);
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
		return poList;
	}

	/**
	 * Appends checkers and filters for the sheet header, then checks each item and normalizes it.
	 * Item keys take their employee and cart type from the header, item numbers must be unique,
	 * and the change user and change date are set. It also records the company unit and debit
	 * account that later orders use.
	 */
	private void checkAndFilterPurchaseWorkSheetValidity(PurchaseWorkSheetVO vo, String userName) throws BizException {
		super.append(new NotNullChecker("PURCHASE_WORK_SHEET", vo)).append(new NotNullChecker("PURCHASE_WORK_SHEET_IDENTIFIER", vo.getPk())).append(new IsPurchaseWorkSheetExist("PURCHASE_WORK_SHEET", vo.getPk()));

		// A company unit of "0" counts as none. Then the defaults in the fields are kept and no
		// unit or account checks are appended.
		if (BB2Util.isNotEmptyString(vo.getCompanyUnitId()) && !vo.getCompanyUnitId().equalsIgnoreCase("0")) {
			super.append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", vo.getCompanyUnitId()));
			if (BB2Util.isNotEmptyString(vo.getDebitAccount())) {
				super.append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(vo.getCompanyUnitId(), vo.getDebitAccount())));
			}
			companyUnitId = vo.getCompanyUnitId();
			accountNumber = vo.getDebitAccount();
		}
		PurchaseWorkSheetPK pk = vo.getPk();
		HashSet set = new HashSet();

		Iterator it = vo.getPurchaseWorkSheetItem().iterator();
		while (it.hasNext()) {
			PurchaseWorkSheetItemVO item = (PurchaseWorkSheetItemVO) it.next();
			// Part number and part type are upper-cased by filters before the legality and
			// existence checkers get their values.
			super.append(new NotNullChecker("PURCHASE_WORK_SHEET_ITEM", item)).append(new NotNullChecker("PURCHASE_WORK_SHEET_ITEM_IDENTIFIER", item.getPk()))
			.append(new ToUpcaseTextFilter(item, "PART_NUMBER", "setPartNumber", item.getPartNumber())).append(new LegalPartNumberChecker("PART_NUMBER", item.getPartNumber())).append(new NaPartNumberChecker("PART_NUMBER", item.getPartNumber()))
			.append(new PartTypeNullEmptyFilter(item, "PART_TYPE", "setPartType", item.getPartType())).append(new ToUpcaseTextFilter(item, "PART_TYPE", "setPartType", item.getPartType())).append(new PartTypeExistChecker("PART_TYPE", item.getPartType()))
					.append(new BB2PartExistChecker("PART", new BB2Part(item.getPartNumber(), item.getPartType(), item.getPk().getCartType())));
			if (!item.getVendIdWritein().equalsIgnoreCase("")) {
				super.append(new ToUpcaseTextFilter(item, "INPUT_VENDOR_ID", "setVendIdWritein", item.getVendIdWritein())).append(new AddressIdIsVendorChecker("INPUT_VENDOR_ID", item.getVendIdWritein()));
			}
			;
			if (!item.getRfqIdWritein().equalsIgnoreCase("")) {
				super.append(new ToUpcaseTextFilter(item, "INPUT_RFQ_ID", "setRfqIdWritein", item.getRfqIdWritein())).append(new AddressIdExistChecker("INPUT_RFQ_ID", item.getRfqIdWritein()));
			}
			;
			// The manufacturer list may hold only digits and commas, e.g. "1,3" or "2,,5". Letters
			// or spaces reject the whole sheet at once.
			if (!item.getMfgIds().equalsIgnoreCase("")) {
				if (!item.getMfgIds().matches("[0-9,]*")) {
					logger.info("## Manufactuers group checker " + item.getMfgIds() + " not right format, should be ii1,ii2,...,iin");
					throw new BizException("PURCHASE_WORK_SHEET_ITEM", BIZReason.NOT_RIGHT_MANUFACTURERS_GROUP_FORMAT);
				}
			}

			PurchaseWorkSheetItemPK itemPk = item.getPk();
			// An empty employee ID or cart type on an item key is taken from the sheet key. After
			// that both must equal the sheet's values (ignoring case), or the sheet is rejected.
			if (itemPk.getEmployeeId().equalsIgnoreCase("")) {
				itemPk.setEmployeeId(pk.getEmployeeId());
			}
			;
			if (itemPk.getCartType().equalsIgnoreCase("")) {
				itemPk.setCartType(pk.getCartType());
			}
			;
			// The work sheet number is always forced to the sheet's own number, so a different
			// number on an item is overwritten rather than rejected.
			itemPk.setWorkSheetNumber(pk.getWorkSheetNumber());
			if (!itemPk.getEmployeeId().equalsIgnoreCase(pk.getEmployeeId()) || !itemPk.getCartType().equalsIgnoreCase(pk.getCartType())) {
				throw new BizException("PURCHASE_WORK_SHEET_ITEM", BIZReason.NOT_RIGHT_PURCHASE_WORK_SHEET_ITEM);
			}
			// Item numbers are compared across the whole sheet: a second item with the same number
			// rejects the sheet with DUPLICATE_KEY_ITEM.
			if (set.contains(itemPk.getItemNumber())) {
				throw new BizException("PURCHASE_WORK_SHEET_ITEM", BIZReason.DUPLICATE_KEY_ITEM);
			}
			set.add(itemPk.getItemNumber());
			// The user-name filter writes the user's true name into the item's last-change user.
			super.append(new NotEmptyStringChecker("USER_NAME", userName)).append(new UserNameToTrueNameFilter(item, "USER_NAME", "setLastChangeUser", userName));

			item.setLastChangeDate(new Date());
		}
	}

	/**
	 * Builds an empty order header for one vendor from the vendor's address data and the company
	 * settings. Buyer, requester, contact and last-change user are the current user, and the date
	 * required is the first delivery date seen for that vendor.
	 */
	private PurchaseOrderVO initPurchaseOrder(String vendorId, String userName, Date delivery) throws BizException {
		super.append(new AddressIdIsVendorChecker("VENDOR_ID", vendorId)).append(new NotEmptyStringChecker("USER_NAME", userName));
		PurchaseOrderVO purchaseOrder = null;
		try {
			CustomerVendorAddressInfo vendor = new AddressDao(getAccount()).getCustomerVendorInfoPoById(vendorId);
			if (vendor == null) {
				// An unknown vendor aborts the whole construction rather than skipping the item.
				throw new BizException("VENDOR", BIZReason.ADDRESS_ID_DOES_NOT_EXIST, vendorId);
			}
			CompanySettingsDao companyDao = new CompanySettingsDao(getAccount());
			AccountingSettingsVO account = companyDao.getAccountingSettings();
			CompanyVO company = companyDao.getCompanySettings();
			if (company == null) {
				throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
			}
			purchaseOrder = new PurchaseOrderVO();
			purchaseOrder = purDao.setVendorInfo(purchaseOrder, vendorId);
			// When the sheet gave no debit account, the PO debit account from the accounting
			// settings is used. It is stored in the field, so every later order in this run uses
			// the same account.
			if (account != null) {
				if (!BB2Util.isNotEmptyString(accountNumber)) {
					accountNumber = account.getPoDebitAccount();
				}
			}
			purchaseOrder.setCompanyUnitId(companyUnitId);
			purchaseOrder.setDebitAccount(accountNumber);
			purchaseOrder.setBillToId(company.getBillToId());
			purchaseOrder.setShipToId(company.getShipToId());
			purchaseOrder.setBuyer(userName);
			purchaseOrder.setLastChangeUser(userName);
			purchaseOrder.setRequester(userName);
			purchaseOrder.setContact(userName);
			purchaseOrder.setStatus("NOT APPROVED");
			purchaseOrder.setDateRequired(delivery);
			// The four user fields are first set to the login name so the filters can replace each
			// one with the user's true name.
			super.append(new UserNameToTrueNameFilter(purchaseOrder, "USER_NAME", "setBuyer", purchaseOrder.getBuyer())).append(new UserNameToTrueNameFilter(purchaseOrder, "USER_NAME", "setLastChangeUser", purchaseOrder.getLastChangeUser()))
					.append(new UserNameToTrueNameFilter(purchaseOrder, "USER_NAME", "setRequester", purchaseOrder.getRequester())).append(new UserNameToTrueNameFilter(purchaseOrder, "USER_NAME", "setContact", purchaseOrder.getContact()));
			return purchaseOrder;
		} catch (DBAccessException ex) {
			throw new BizException(ex, "PURCHASE_ORDER");
		}
	}

	private PurchaseOrderItemVO initPurchaseOrderItemForPart(PurchaseOrderVO vo, PartVendorVO pv, PartPK partPk, BigDecimal qty) throws DBAccessException {
		PurchaseOrderItemVO item = purDao.initPurchaseOrderItemForPart(vo, "", partPk, qty);

		return item;
	}

	/**
	 * Copies the order number into the header, each line key and each manufacturer key. Null
	 * lines, null keys and null manufacturers are skipped, and an empty number changes nothing.
	 */
	private void reSetPurchaseOrderNumber(PurchaseOrderVO vo, String purchaseOrderNumber) {
		if (vo == null || purchaseOrderNumber.equalsIgnoreCase("")) {
			return;
		}
		;
		vo.setPurchaseOrderNumber(purchaseOrderNumber);
		Iterator it = vo.getPurchaseOrderItem().iterator();
		while (it.hasNext()) {
			PurchaseOrderItemVO item = (PurchaseOrderItemVO) it.next();
			if (item == null) {
				continue;
			}
			if (item.getPk() == null) {
				continue;
			}
			item.getPk().setPurchaseOrderNumber(purchaseOrderNumber);
			Iterator ite = item.getPurchaseOrderItemManufacturer().iterator();
			while (ite.hasNext()) {
				PurchaseOrderItemManufacturerVO manuf = (PurchaseOrderItemManufacturerVO) ite.next();
				if (manuf == null) {
					continue;
				}
				;
				if (manuf.getPk() == null) {
					continue;
				}
				;
				PurchaseOrderItemManufacturerPK mpk = manuf.getPk();
				mpk.setPurchaseOrderNumber(purchaseOrderNumber);
			}
		}

	}

	/**
	 * Builds the summary row returned to the caller. The vendor name needs one more address lookup
	 * for each order.
	 */
	private PurchaseOrderListResult getPurchaseOrderResult(PurchaseOrderVO purVo) throws DBAccessException {
		if (purVo == null) {
			return null;
		}
		PurchaseOrderListResult result = new PurchaseOrderListResult();
		result.setBuyerName(purVo.getBuyer());
		result.setComments(purVo.getPurchaseOrderComments());
		result.setPoDate(purVo.getPoDate());
		result.setPoNumber(purVo.getPurchaseOrderNumber());
		result.setPoStatus(purVo.getStatus());
		result.setVendorId(purVo.getVendorId());
		String vendorName = addrDao.getCustomerVendorNameById(purVo.getVendorId());
		result.setVendorName(vendorName);
		result.setProject(purVo.getProjectName());
		return result;
	}

	/**
	 * Builds the manufacturer rows for one order line from the item's comma-separated manufacturer
	 * indexes. Indexes with no matching part manufacturer are dropped.
	 */
	private HashSet getMfg(PurchaseWorkSheetItemVO item, PurchaseOrderItemVO poItem) throws DBAccessException {
		HashSet mfgSet = new HashSet();
		String[] mfg_iis = item.getMfgIds().split(",");
		for (int i = 0; i < mfg_iis.length; i++) {
			String mfgIi = mfg_iis[i];

			if (!mfgIi.trim().equalsIgnoreCase("")) {
				// The Byte constructor throws NumberFormatException for a segment above 127, since
				// the format check only allows digits.
				PartManufacturerPK pmPk = new PartManufacturerPK(item.getPartNumber(), item.getPartType(), new Byte(mfgIi));
				PartManufacturerVO pmVO = partDao.getPartManufacturerByPk(pmPk);
				if (pmVO != null) {
					PurchaseOrderItemManufacturerVO manufVO = new PurchaseOrderItemManufacturerVO();
					PurchaseOrderItemManufacturerPK manufPk = new PurchaseOrderItemManufacturerPK();
					manufPk.setPurchaseOrderNumber(poItem.getPk().getPurchaseOrderNumber());
					manufPk.setPurchaseOrderItemNumber(poItem.getPk().getPurchaseOrderItemNumber());
					// Manufacturer row numbers follow the segment's position, empty segments
					// included, e.g. "4,,7" gives rows 1 and 3.
					manufPk.setItemNumber((byte) (i + 1));
					manufVO.setPk(manufPk);
					manufVO.setManufacturerName(pmVO.getManufacturerName());
					manufVO.setManufacturerPartNumber(pmVO.getManufacturerPartNumber());
					mfgSet.add(manufVO);
				}
			}
		}
		return mfgSet;
	}
}
