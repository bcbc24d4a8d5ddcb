/*
 * Turns a purchase work sheet into purchase orders, one per vendor, for items in the "TOOL ROOM"
 * cart that are marked for ordering and name a vendor. The constructor first validates and
 * normalizes the sheet and its items. It then resolves each qualifying item's vendor and price,
 * builds an order line with its manufacturer rows, and groups the line under that vendor's order
 * in poTable. execute, called after construction, reads only poTable: it gives every grouped order
 * a fresh number, rewrites that number into all item and manufacturer keys, saves the order and
 * returns one summary row per order. Database failures are rethrown as BizException in both
 * phases.
 */
package com.obriren.bb2.biz.man.mpur.executer;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.PurchaseWorkSheetDao;
import com.obriren.bb2.access.dao.SalesAffixDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.man.mpur.checker.IsMPurchaseWorkSheetExist;
import com.obriren.bb2.biz.man.mpur.checker.LegalMPurchaseOrderNumberChecker;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartManufacturerPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVendorPK;
import com.obriren.bb2.common.PurchaseOrderItemManufacturerPK;
import com.obriren.bb2.common.PurchaseOrderItemManufacturerVO;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderListResult;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.PurchaseWorkSheetItemPK;
import com.obriren.bb2.common.PurchaseWorkSheetItemVO;
import com.obriren.bb2.common.PurchaseWorkSheetPK;
import com.obriren.bb2.common.PurchaseWorkSheetVO;
import com.obriren.bb2.common.ToolManufacturerVO;
import com.obriren.bb2.common.ToolVO;
import com.obriren.bb2.common.ToolVendorVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Builds orders in the constructor and persists them in execute, so an instance holds one work
 * sheet's orders and execute should be called once per instance.
 */
public class MakeMPurchaseOrderFromMWorkSheetExecuter extends Executer {

    private static Logger logger = Logger.getLogger(MakeMPurchaseOrderFromMWorkSheetExecuter.class);

    private PurchaseOrderDao purDao = null;
    private PurchaseWorkSheetDao dao = null;
    private ToolDao toolDao = null;
    private SalesAffixDao affixDao = null;
    private AddressDao addrDao = null;
    /**
     * Maps vendor id to that vendor's PurchaseOrderVO under construction. An entry is stored only
     * after its first line is built, so each stored order has at least one item.
     */
    private Hashtable poTable = new Hashtable();

    /**
     * Throws BizException from validation before any item is read. Items that fail the tool-room
     * filter are skipped silently rather than rejected.
     */
    public MakeMPurchaseOrderFromMWorkSheetExecuter(PurchaseWorkSheetVO vo, BB2Account account) throws BizException {
        super(account);
        this.purDao = new PurchaseOrderDao(this.getAccount());
        this.dao = new PurchaseWorkSheetDao(this.getAccount());
        this.toolDao = new ToolDao(this.getAccount());
        this.affixDao = new SalesAffixDao(this.getAccount());
        this.addrDao = new AddressDao(this.getAccount());
        logger.info("##Before checkAndFilter PurchaseWorkSheetVO Items size: " + vo.getPurchaseWorkSheetItem().size());
        checkAndFilterPurchaseWorkSheetValidity(vo, getUserName());
        try {
            logger.info("##After checkAndFilter PurchaseWorkSheetVO Items size: " + vo.getPurchaseWorkSheetItem().size());
            Iterator it = vo.getPurchaseWorkSheetItem().iterator();
            while (it.hasNext()) {
                PurchaseWorkSheetItemVO item = (PurchaseWorkSheetItemVO) it.next();
                logger.info("## filter the not-matched items");
                // && binds tighter than ||, so the vendor test passes when vendId is positive or
                // the written-in vendor id is non-empty. Both halves sit inside the parentheses,
                // so cart type and makePo must hold in either case.
                if (item != null && item.getPk() != null && item.getPk().getCartType() != null
                        && item.getPk().getCartType().equalsIgnoreCase("TOOL ROOM") && item.getMakePo() != null
                        && !item.getMakePo().equalsIgnoreCase("") && (item.getVendId() != null
                        && item.getVendId().intValue() > 0 || item.getVendIdWritein() != null
                        && !item.getVendIdWritein().equalsIgnoreCase(""))) {
                    PartPK partPk = new PartPK(item.getPartNumber(), item.getPartType());
                    // A missing quantity orders zero rather than failing.
                    BigDecimal qty = (item.getQuantity() == null) ? BigDecimal.ZERO : item.getQuantity();
                    String vendorId = "";
                    BigDecimal vendorPrice = BigDecimal.ZERO;
                    // A catalogued vendor record supplies both the vendor id and a price. Without
                    // one, vendorId stays empty and vendorPrice stays zero, so the line's cost
                    // later becomes zero.
                    if (item.getVendId() != null) {
                        logger.info("##fetch PartVendorVO by PurchaseWorkSheetVO.vendId and Part");
                        Byte pvVendId = item.getVendId();
                        PartVendorPK pvPk = new PartVendorPK(item.getPartNumber(), item.getPartType(), pvVendId);
                        ToolVendorVO pvVO = toolDao.getPartVendorByPk(pvPk);
                        if (pvVO != null) {
                            vendorId = pvVO.getVendorId();
                            vendorPrice = pvVO.getVendorPrice();
                            String currency = pvVO.getVendorCurrency();
                            // A vendor record with a blank currency is priced as RMB.
                            currency = currency.equalsIgnoreCase("") ? "RMB" : currency;
                            // vendor price divided by the exchange rate of the vendor's currency
                            BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), currency,
                                    getAccount());
                            // An unknown rate is treated as 1, which leaves the price unconverted.
                            exchange = (exchange == null) ? new BigDecimal(1) : exchange;
                            if (exchange != null) {
                                // The result keeps vendorPrice's scale, rounded half-up, so
                                // 100.00 / 6.5 gives 15.38.
                                vendorPrice = vendorPrice.divide(exchange, BigDecimal.ROUND_HALF_UP);
                            }
                        }
                    }
                    // The written-in vendor id is used only when no catalogued vendor record
                    // matched.
                    if (vendorId.equalsIgnoreCase("")) {
                        vendorId = item.getVendIdWritein();
                    }
                    // Items that end with no vendor id are dropped without error.
                    if (vendorId.equalsIgnoreCase("")) {
                        logger.info("## the final vendorId of this Item is Null, leap over this item");
                        continue;
                    }
                    BigDecimal exchange = null;
                    // A vendor already seen gets the new line added to its existing order.
                    // Otherwise the else branch creates the order first.
                    if (poTable.containsKey(vendorId)) {
                        logger.info("## poTable contain vendorId " + vendorId);
                        PurchaseOrderVO purVO = (PurchaseOrderVO) poTable.get(vendorId);
                        if (purVO == null) {
                            continue;
                        }
                        // create Purchase Order Item from the PurchaseOrder, Part and PurchaseWorkSheetVO,
                        // and add to PurchaseOrderVO
                        PurchaseOrderItemVO poItem = this.initPurchaseOrderItemForTool(purVO, partPk, qty);
                        if (poItem == null) {
                            continue;
                        }
                        String currency = purVO.getCurrency();
                        exchange = CommonUtil.getCurrencyExchangeRate(new Date(), currency, getAccount());
                        exchange = (exchange == null) ? new BigDecimal(1) : exchange;
                        // Overwrites the standard cost copied in by initPurchaseOrderItemForTool.
                        // The price was divided by the vendor currency's rate above and is now
                        // multiplied by the order currency's rate. For example, 15.38 times a rate
                        // of 6.5 gives 99.970, whose scale is the sum of the operand scales.
                        poItem.setCostPerUnit(vendorPrice.multiply(exchange));
                        // The returned object replaces poItem, so the manufacturer keys below read
                        // that object's key.
                        poItem = purDao.countAccount(poItem);
                        // set Mfg to POItem
                        HashSet mfgSet = new HashSet();
                        // Ids were validated to digits and commas only, and each non-blank id must
                        // parse as a Byte, so values up to 127.
                        String[] mfgIds = item.getMfgIds().split(",");
                        for (int i = 0; i < mfgIds.length; i++) {
                            String mfgId = mfgIds[i];
                            if (!mfgId.trim().equalsIgnoreCase("")) {
                                PartManufacturerPK pmPk = new PartManufacturerPK(item.getPartNumber(),
                                        item.getPartType(), new Byte(mfgId));
                                ToolManufacturerVO pmVO = this.toolDao.getToolManufacturerByPk(pmPk);
                                if (pmVO != null) {
                                    PurchaseOrderItemManufacturerVO manufVO = new PurchaseOrderItemManufacturerVO();
                                    PurchaseOrderItemManufacturerPK manufPk = new PurchaseOrderItemManufacturerPK();
                                    manufPk.setPurchaseOrderNumber(poItem.getPk().getPurchaseOrderNumber());
                                    manufPk.setPurchaseOrderItemNumber(poItem.getPk().getPurchaseOrderItemNumber());
                                    // The row number is the id's position in the list, not a
                                    // running count. For "3,,5" the rows are numbered 1 and 3, and
                                    // ids with no manufacturer record leave gaps too.
                                    manufPk.setItemNumber((byte) (i + 1));
                                    manufVO.setPk(manufPk);
                                    manufVO.setManufacturerName(pmVO.getManufacturerName());
                                    manufVO.setManufacturerPartNumber(pmVO.getManufacturerPartNumber());
                                    mfgSet.add(manufVO);
                                }
                            }
                        }
                        // set input Manufacturer
                        if (!item.getRfqIdWritein().equalsIgnoreCase("")) {
                            String manufId = item.getRfqIdWritein();
                            String manufName = new AddressDao(this.getAccount()).getManufacturerNameById(manufId);
                            // A written-in id with no manufacturer name adds no row.
                            if (!manufName.equalsIgnoreCase("")) {
                                PurchaseOrderItemManufacturerVO manufVO = new PurchaseOrderItemManufacturerVO();
                                PurchaseOrderItemManufacturerPK manufPk = new PurchaseOrderItemManufacturerPK();
                                manufPk.setPurchaseOrderNumber(poItem.getPk().getPurchaseOrderNumber());
                                manufPk.setPurchaseOrderItemNumber(poItem.getPk().getPurchaseOrderItemNumber());
                                manufPk.setItemNumber((byte) (mfgIds.length + 1));
                                manufVO.setPk(manufPk);
                                manufVO.setManufacturerName(manufName);
                                // The work sheet's own part number stands in as the manufacturer
                                // part number for a written-in manufacturer.
                                manufVO.setManufacturerPartNumber(item.getPartNumber());
                                mfgSet.add(manufVO);
                            }
                        }
                        poItem.setPurchaseOrderItemManufacturer(mfgSet);
                        purVO.getPurchaseOrderItem().add(poItem);
                    } else {
                        // First line for this vendor. The order is created here and stored at the
                        // end of the branch.
                        logger.info("## poTable doesn't contain vendorId " + vendorId);
                        // create Purchase Order VO for the vendor
                        PurchaseOrderVO purVO = this.initPurchaseOrder(vendorId, getUserName());
                        if (purVO == null) {
                            continue;
                        }
                        // create Purchase Order Item from the PurchaseOrder, Part and PurchaseWorkSheetVO,
                        // and add to PurchaseOrderVO
                        PurchaseOrderItemVO poItem = this.initPurchaseOrderItemForTool(purVO, partPk, qty);
                        // If the tool or its inventory is missing, the order is never stored. The
                        // next item for the same vendor then starts a new order and draws another
                        // number.
                        if (poItem == null) {
                            continue;
                        }
                        String currency = purVO.getCurrency();
                        exchange = CommonUtil.getCurrencyExchangeRate(new Date(), currency, getAccount());
                        exchange = (exchange == null) ? new BigDecimal(1) : exchange;
                        poItem.setCostPerUnit(vendorPrice.multiply(exchange));
                        poItem = purDao.countAccount(poItem);
                        // set Mfg to POItem
                        HashSet mfgSet = new HashSet();
                        String[] mfgIds = item.getMfgIds().split(",");
                        for (int i = 0; i < mfgIds.length; i++) {
                            String mfgId = mfgIds[i];
                            if (!mfgId.trim().equalsIgnoreCase("")) {
                                PartManufacturerPK pmPk = new PartManufacturerPK(item.getPartNumber(),
                                        item.getPartType(), new Byte(mfgId));
                                ToolManufacturerVO pmVO = this.toolDao.getToolManufacturerByPk(pmPk);
                                if (pmVO != null) {
                                    PurchaseOrderItemManufacturerVO manufVO = new PurchaseOrderItemManufacturerVO();
                                    PurchaseOrderItemManufacturerPK manufPk = new PurchaseOrderItemManufacturerPK();
                                    manufPk.setPurchaseOrderNumber(poItem.getPk().getPurchaseOrderNumber());
                                    manufPk.setPurchaseOrderItemNumber(poItem.getPk().getPurchaseOrderItemNumber());
                                    manufPk.setItemNumber((byte) (i + 1));
                                    manufVO.setPk(manufPk);
                                    manufVO.setManufacturerName(pmVO.getManufacturerName());
                                    manufVO.setManufacturerPartNumber(pmVO.getManufacturerPartNumber());
                                    mfgSet.add(manufVO);
                                }
                            }
                        }
                        // set input Manufacturer
                        if (!item.getRfqIdWritein().equalsIgnoreCase("")) {
                            String manufId = item.getRfqIdWritein();
                            String manufName = new AddressDao(this.getAccount()).getManufacturerNameById(manufId);
                            if (!manufName.equalsIgnoreCase("")) {
                                PurchaseOrderItemManufacturerVO manufVO = new PurchaseOrderItemManufacturerVO();
                                PurchaseOrderItemManufacturerPK manufPk = new PurchaseOrderItemManufacturerPK();
                                manufPk.setPurchaseOrderNumber(poItem.getPk().getPurchaseOrderNumber());
                                manufPk.setPurchaseOrderItemNumber(poItem.getPk().getPurchaseOrderItemNumber());
                                manufPk.setItemNumber((byte) (mfgIds.length + 1));
                                manufVO.setPk(manufPk);
                                manufVO.setManufacturerName(manufName);
                                manufVO.setManufacturerPartNumber(item.getPartNumber());
                                mfgSet.add(manufVO);
                            }
                        }
                        poItem.setPurchaseOrderItemManufacturer(mfgSet);
                        purVO.getPurchaseOrderItem().add(poItem);
                        // Stored only after the first line is attached, so every entry in poTable
                        // has at least one item.
                        this.poTable.put(vendorId, purVO);
                    }
                }
            }

        } catch (DBAccessException ex) {
            // Any database failure while grouping aborts construction, and no orders are kept.
            throw new BizException(ex, "PURCHASE_WORK_SHEET");
        }

    }

    /**
     * Saves every grouped order and returns a Collection of PurchaseOrderListResult, one per
     * order. Hashtable iteration order is unspecified, so new numbers are handed out in no fixed
     * vendor order.
     */
    @Override
    public Object execute() throws BizException {
        Collection poList = new ArrayList();
        Iterator it = this.poTable.values().iterator();
        logger.info("## MakePurchaseOrder poList size: " + poTable.values().size());
        while (it.hasNext()) {
            PurchaseOrderVO vo = (PurchaseOrderVO) it.next();
            try {
                purDao.countAccount(vo);
                // The fresh number must be written through the order, its items and their
                // manufacturer rows before addPurchaseOrder, so that all saved keys agree.
                String newPoNumber = purDao.getNextPurchaseOrderNumber(true);
                logger.info("## NewPurchaseOrderNumber: " + newPoNumber);
                this.reSetPurchaseOrderNumber(vo, newPoNumber);
                PurchaseOrderVO purVo = purDao.addPurchaseOrder(vo);
                // A null saved order yields a null entry in the returned list.
                PurchaseOrderListResult result = this.getPurchaseOrderResult(purVo);
                poList.add(result);
            } catch (DBAccessException ex) {
                // The loop stops at the first failure, and later orders are not attempted. The
                // original DBAccessException is not passed on, only the SAVE_TO_DB_ERROR reason.
                throw new BizException("PURCHASE_ORDER", BIZReason.SAVE_TO_DB_ERROR);
            }
        }
        return poList;
    }

    /**
     * Checks the PurchaseWorkSheetVO and its items: not NULL, primary keys
     * legal, items take the work sheet's employee and cart type when empty,
     * item numbers not duplicated.
     */
    private void checkAndFilterPurchaseWorkSheetValidity(PurchaseWorkSheetVO vo, String userName) throws BizException {
        // Sheet-level checks are appended before the per-item loop dereferences vo's items.
        this.append(new NotNullChecker("PURCHASE_WORK_SHEET", vo)).append(
                new NotNullChecker("PURCHASE_WORK_SHEET_IDENTIFIER", vo.getPk())).append(
                new IsMPurchaseWorkSheetExist("PURCHASE_WORK_SHEET", vo.getPk()));

        PurchaseWorkSheetPK pk = vo.getPk();
        // Collects item numbers seen so far, to reject duplicates within this sheet.
        HashSet set = new HashSet();

        Iterator it = vo.getPurchaseWorkSheetItem().iterator();
        while (it.hasNext()) {
            PurchaseWorkSheetItemVO item = (PurchaseWorkSheetItemVO) it.next();
            // Part number and type are passed to the filters and checkers in sequence: upcase the
            // number, check it, fill and upcase the type, then check the type exists.
            this.append(new NotNullChecker("PURCHASE_WORK_SHEET_ITEM", item)).append(
                    new NotNullChecker("PURCHASE_WORK_SHEET_ITEM_IDENTIFIER", item.getPk())).append(
                    new ToUpcaseTextFilter(item, "PART_NUMBER", "setPartNumber", item.getPartNumber())).append(
                    new LegalPartNumberChecker("PART_NUMBER", item.getPartNumber())).append(
                    new PartTypeNullEmptyFilter(item, "PART_TYPE", "setPartType", item.getPartType())).append(
                    new ToUpcaseTextFilter(item, "PART_TYPE", "setPartType", item.getPartType())).append(
                    new PartTypeExistChecker("PART_TYPE", item.getPartType()));

            //if NA, do not check
            if (!(item.getPartNumber().equalsIgnoreCase("NA"))) {
                this.append(new ToolExistChecker("PART", new PartPK(item.getPartNumber(), item.getPartType())));
            }
            // The write-in vendor must be an address id that is a vendor, while the write-in RFQ
            // id only has to exist. The RFQ id is later looked up as a manufacturer.
            if (!item.getVendIdWritein().equalsIgnoreCase("")) {
                this.append(new ToUpcaseTextFilter(item, "INPUT_VENDOR_ID", "setVendIdWritein", item.getVendIdWritein())).append(
                        new AddressIdIsVendorChecker("INPUT_VENDOR_ID", item.getVendIdWritein()));
            }
            if (!item.getRfqIdWritein().equalsIgnoreCase("")) {
                this.append(new ToUpcaseTextFilter(item, "INPUT_RFQ_ID", "setRfqIdWritein", item.getRfqIdWritein())).append(
                        new AddressIdExistChecker("INPUT_RFQ_ID", item.getRfqIdWritein()));
            }
            // An empty list is allowed. Anything other than digits and commas, including spaces,
            // throws at once instead of being appended as a checker.
            if (!item.getMfgIds().equalsIgnoreCase("") && !item.getMfgIds().matches("[0-9,]*")) {
                logger.info("## Manufactuers group checker " + item.getMfgIds()
                        + " not right format, should be ii1,ii2,...,iin");
                throw new BizException("PURCHASE_WORK_SHEET_ITEM",
                        BIZReason.NOT_RIGHT_MANUFACTURERS_GROUP_FORMAT);
            }
            PurchaseWorkSheetItemPK itemPk = item.getPk();
            // Blank employee or cart type on an item inherits the sheet's value. The work sheet
            // number is always overwritten, so items cannot point at another sheet.
            if (itemPk.getEmployeeId().equalsIgnoreCase("")) {
                itemPk.setEmployeeId(pk.getEmployeeId());
            }
            if (itemPk.getCartType().equalsIgnoreCase("")) {
                itemPk.setCartType(pk.getCartType());
            }
            itemPk.setWorkSheetNumber(pk.getWorkSheetNumber());

            // all Items set the same as its PurchaseWorkSheetVO
            if (!itemPk.getEmployeeId().equalsIgnoreCase(pk.getEmployeeId()) || !itemPk.getCartType().equalsIgnoreCase(
                    pk.getCartType())) {
                throw new BizException("PURCHASE_WORK_SHEET_ITEM",
                        BIZReason.NOT_RIGHT_PURCHASE_WORK_SHEET_ITEM);
            }
            // duplicate Items
            if (set.contains(itemPk.getItemNumber())) {
                throw new BizException("PURCHASE_WORK_SHEET_ITEM",
                        BIZReason.DUPLICATE_KEY_ITEM);
            }
            set.add(itemPk.getItemNumber());

            // The name filter is constructed with the item and its setLastChangeUser setter name,
            // and is appended once per item.
            this.append(new NotEmptyStringChecker("USER_NAME", userName)).append(
                    new UserNameToTrueNameFilter(item, "USER_NAME", "setLastChangeUser", userName));

            // Every item gets the current time as its change date, whether or not it later becomes
            // an order line.
            item.setLastChangeDate(new Date());
        }
    }

    /**
     * @return new Purchase Order VO
     */
    private PurchaseOrderVO initPurchaseOrder(String vendorId, String userName) throws BizException {
        // Builds an order header for vendorId with buyer, requester, contact and last-change user
        // all starting as userName. The UserNameToTrueNameFilter entries below are constructed
        // with each of those setter names.
        this.append(new AddressIdIsVendorChecker("VENDOR_ID", vendorId)).append(
                new NotEmptyStringChecker("USER_NAME", userName));
        PurchaseOrderVO purchaseOrder = null;
        try {
            CustomerVendorAddressVO vendor = new AddressDao(this.getAccount()).getCustomerVendorById(vendorId);
            // A missing vendor or missing company settings throws. Missing accounting settings
            // only leave the debit account unset.
            if (vendor == null) {
                throw new BizException("VENDOR", BIZReason.ADDRESS_ID_DOES_NOT_EXIST, vendorId);
            }
            CompanySettingsDao companyDao = new CompanySettingsDao(this.getAccount());
            AccountingSettingsVO account = companyDao.getAccountingSettings();
            CompanyVO company = companyDao.getCompanySettings();
            if (company == null) {
                throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
            }

            purchaseOrder = new PurchaseOrderVO();
            // The returned object replaces the new order, so later setters act on what
            // setVendorInfo returns.
            purchaseOrder = purDao.setVendorInfo(purchaseOrder, vendorId);
            purchaseOrder.setPurchaseOrderNumber(purDao.getNextPurchaseOrderNumber(true));
            if (account != null) {
                purchaseOrder.setDebitAccount(account.getPoDebitAccount());
            }
            // Bill-to and ship-to always come from the company settings, not from the vendor.
            purchaseOrder.setBillToId(company.getBillToId());
            purchaseOrder.setShipToId(company.getShipToId());
            purchaseOrder.setBuyer(userName);
            purchaseOrder.setLastChangeUser(userName);
            purchaseOrder.setRequester(userName);
            purchaseOrder.setContact(userName);

            this.append(
                    new LegalMPurchaseOrderNumberChecker("PURCHASE_ORDER_NUMBER", purchaseOrder.getPurchaseOrderNumber())).append(
                    new UserNameToTrueNameFilter(purchaseOrder, "USER_NAME", "setBuyer", purchaseOrder.getBuyer())).append(
                    new UserNameToTrueNameFilter(purchaseOrder, "USER_NAME", "setLastChangeUser", purchaseOrder.getLastChangeUser())).append(
                    new UserNameToTrueNameFilter(purchaseOrder, "USER_NAME", "setRequester", purchaseOrder.getRequester())).append(
                    new UserNameToTrueNameFilter(purchaseOrder, "USER_NAME", "setContact", purchaseOrder.getContact()));

        } catch (DBAccessException ex) {
            throw new BizException(ex, "PURCHASE_ORDER");
        }
        return purchaseOrder;
    }

    /**
     * Creates a PurchaseOrderItem for a tool room part.
     *
     * @return PurchaseOrderItem, or null when the order, the tool or its inventory is missing
     * <ul>
     * <li>always creates a new number for the new PurchaseOrderItem</li>
     * <li>this item number is set to the current PurchaseOrder's next
     * number</li>
     * </ul>
     */
    private PurchaseOrderItemVO initPurchaseOrderItemForTool(PurchaseOrderVO vo, PartPK partPk, BigDecimal qty) throws DBAccessException {
        // Passing an empty item number makes the overload ask purDao for the order's next item
        // number.
        PurchaseOrderItemVO item = this.initPurchaseOrderItemForTool(vo, "", partPk, qty);

        return item;
    }

    /**
     * Returns null, without touching the database beyond the tool lookup, when the order, the tool
     * or its inventory record is missing.
     */
    private PurchaseOrderItemVO initPurchaseOrderItemForTool(PurchaseOrderVO vo, String itemNum, PartPK partPk, BigDecimal qty) throws DBAccessException {
        ToolVO part = new ToolDao(this.getAccount()).getToolByPk(partPk);
        if (vo == null || part == null || part.getPartInventory() == null) {
            return null;
        }
        PurchaseOrderItemVO item = new PurchaseOrderItemVO();
        String itemNumber = itemNum;
        // A supplied number longer than three characters keeps only its last three. For example,
        // "1234" becomes "234".
        if (itemNum.length() > 3) {
            itemNumber = itemNum.substring(itemNum.length() - 3);
        }
        String newItemNum = itemNumber.equalsIgnoreCase("") ? purDao.getNextPurchaseOrderItemNumber(vo) : itemNumber;
        DecimalFormat numberFormat = new DecimalFormat("000");
        numberFormat.setParseIntegerOnly(true);
        numberFormat.setMaximumIntegerDigits(3);
        numberFormat.setMinimumIntegerDigits(3);
        // newItemNum must be numeric. The format pads to exactly three digits, so 7 becomes "007",
        // and digits above three are dropped, so 1234 becomes "234".
        String newItemNumber = numberFormat.format(new Integer(newItemNum).intValue());
        PurchaseOrderItemPK itemPk = new PurchaseOrderItemPK(vo.getPurchaseOrderNumber(), newItemNumber);
        item.setPk(itemPk);

        item.setPartNumber(partPk.getPartNumber());
        item.setPartType(partPk.getPartType());
        item.setPartFrom("TOOL ROOM");

        // Standard cost is only a starting value. The constructor replaces it with the converted
        // vendor price.
        item.setCostPerUnit(part.getPartInventory().getStandardCost());

        item.setDescription(part.getDescription());
        item.setDwg(part.getDrawing());
        item.setModelNumber(part.getModelNumber());
        item.setRevision(part.getRevision());
        item.setStatus(vo.getStatus());
        item.setUnit(part.getPartUnit());

        // take terms from the first existing item, otherwise from the vendor
        if (!vo.getPurchaseOrderItem().isEmpty()) {
            Iterator it = vo.getPurchaseOrderItem().iterator();
            while (it.hasNext()) {
                PurchaseOrderItemVO existingItem = (PurchaseOrderItemVO) it.next();
                if (existingItem != null) {
                    item.setTaxRate(existingItem.getTaxRate());
                    item.setDiscount(existingItem.getDiscount());
                    item.setDelayDays(existingItem.getDelayDays());
                    // Date required is copied only in this branch. The vendor branch below leaves
                    // it as the new item holds it.
                    item.setDateRequired(existingItem.getDateRequired());
                    break;
                }
            }
        } else {
            CustomerVendorAddressVO vendor = new AddressDao(this.getAccount()).getCustomerVendorById(vo.getVendorId());
            if (vendor != null) {
                item.setTaxRate(vendor.getVendorTaxRate());
                item.setDiscount(vendor.getVendorDiscount());
                item.setDelayDays(vendor.getVendorShippingDays());
            } else {
                item.setTaxRate(BigDecimal.ZERO);
                item.setDiscount(BigDecimal.ZERO);
                item.setDelayDays(0);
            }
        }
        // Arrival is the required date shifted by the delay days, so it depends on the terms
        // chosen above.
        item.setArriveDate(BB2Util.getDateAfter(item.getDateRequired(), item.getDelayDays()));
        item.setQuantityOrdered(qty);

        return item;
    }

    /**
     * Does nothing for a null order or an empty number. Otherwise it updates the header, each
     * non-null item key and each manufacturer key, so the three levels stay consistent.
     */
    private void reSetPurchaseOrderNumber(PurchaseOrderVO vo, String purchaseOrderNumber) {
        if (vo != null && !purchaseOrderNumber.equalsIgnoreCase("")) {
            vo.setPurchaseOrderNumber(purchaseOrderNumber);
            Iterator it = vo.getPurchaseOrderItem().iterator();
            while (it.hasNext()) {
                PurchaseOrderItemVO item = (PurchaseOrderItemVO) it.next();
                if (item != null && item.getPk() != null) {
                    item.getPk().setPurchaseOrderNumber(purchaseOrderNumber);
                    Iterator ite = item.getPurchaseOrderItemManufacturer().iterator();
                    while (ite.hasNext()) {
                        PurchaseOrderItemManufacturerVO manuf = (PurchaseOrderItemManufacturerVO) ite.next();
                        if (manuf != null && manuf.getPk() != null) {
                            manuf.getPk().setPurchaseOrderNumber(purchaseOrderNumber);
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies header fields into a summary row and fetches the vendor's display name through
     * addrDao. A null order gives null.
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

}
