/*
 * Turns the marked lines of a work order worksheet into work orders, one per resolved vendor, and
 * stores them when execute runs. The constructor must run its steps in this order. First the DAOs
 * are made, then the company defaults (bill-to, ship-to, debit account) are loaded. Then check
 * filters the sheet items, resolves each item's vendor and opens an order for that vendor through
 * newWO, and completeWOs prices and builds the work order items. Four maps carry the state between
 * steps: vendor to order, currency to exchange rate, vendor to sheet items, and order to built
 * items. execute numbers each order and its items, stores every order that has items and returns
 * the stored item list results.
 */
package com.obriren.bb2.biz.wo.executer;

import com.obriren.bb2.access.dao.BB2CommonDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.WorkInstructionDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.dao.WorkOrderWorkSheetDao;
import com.obriren.bb2.access.po.WorkOrder;
import com.obriren.bb2.access.po.WorkOrderItem;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.wo.checker.NewWorkOrderNumberFilter;
import com.obriren.bb2.biz.wo.checker.WorkOrderWorkSheetExistChecker;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartManufacturerAgent;
import com.obriren.bb2.common.VendorPriceAgent;
import com.obriren.bb2.common.WorkOrderItemListResult;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderWorkSheetItemVO;
import com.obriren.bb2.common.WorkOrderWorkSheetVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Makes one work order per vendor from the marked items of a work order worksheet.
 */
public class MakeWorkOrderFromWorkSheetExecuter extends Executer {

    /**
     * The DAOs are built in initDao from the caller's account; initData and check use them, so
     * initDao must run first.
     */
    private WorkOrderWorkSheetDao dao        = null;
    private WorkOrderDao          woDao      = null;
    private BB2CommonDao          pDao       = null;
    private CompanySettingsDao    cDao       = null;

    /**
     * Debit account put on every new order. It starts from the company accounting settings and is
     * replaced by the sheet's debit account when the sheet names a company unit other than "0".
     */
    private String                accountNumber = "";
    private String                billTo     = "";
    private String                shipTo     = "";
    /**
     * Company unit stamped on each order; it stays "0" when the sheet has no unit or has unit "0".
     */
    private String                companyUnitId = "0";
    private WorkOrderWorkSheetVO  vo         = null;
    /**
     * Orders keyed by resolved vendor ID, one entry per distinct vendor among the accepted items.
     */
    private HashMap<String, WorkOrder> wos= new HashMap<String, WorkOrder>();
    /**
     * Exchange rate per order currency; newWO replaces a null or non-positive rate with 1 before
     * storing it.
     */
    private HashMap<String, BigDecimal> exchanges = new HashMap<String, BigDecimal>();
    /**
     * Accepted sheet items grouped by vendor ID; each group is a HashSet, so completeWOs does not
     * walk them in sheet order.
     */
    private HashMap<String, HashSet<WorkOrderWorkSheetItemVO>> items = new HashMap<String, HashSet<WorkOrderWorkSheetItemVO>>();
    /**
     * Built items per order, filled by completeWOs and read by execute.
     */
    private HashMap<WorkOrder, ArrayList<WorkOrderItem>> woItems = new HashMap<WorkOrder, ArrayList<WorkOrderItem>>();


    /**
     * Constructor.
     * 
     * @param vo BB2 work order vo
     * @param account who is doing this
     * 
     * @throws BizException when check fails
     */
    public MakeWorkOrderFromWorkSheetExecuter(WorkOrderWorkSheetVO vo, BB2Account account) throws BizException {
        super(account);
        // The order matters: initData needs cDao, newWO (called from check) needs billTo, shipTo
        // and accountNumber from initData, and completeWOs needs the items that check grouped.
        initDao();
        initData();
        check(vo);
        this.vo = vo;
        completeWOs();
    }


    /**
     * Make Work Order from Work Order Worksheet.
     * 
     * @return a collection of WorkOrderItemListResult
     */
    public Object execute() throws BizException {
        ArrayList<WorkOrderItemListResult> res = new ArrayList<WorkOrderItemListResult>();
        // Every order gets a NewWorkOrderNumberFilter appended, even an order with no items,
        // carrying the sequence number set by newWO; the item keys below read the number back
        // after that append.
        for (WorkOrder wo : wos.values()) {
            ArrayList<WorkOrderItem> woitem = woItems.get(wo);
            // this is used to make a real working work order for view and add more items
            append(new NewWorkOrderNumberFilter(wo, "WORK_ORDER_NUMBER", "setWorkOrderNumber", wo.getWorkOrderNumber()));
            if (woitem != null && !woitem.isEmpty()) {
                for (WorkOrderItem i : woitem) {
                    i.getPk().setWorkOrderNumber(wo.getWorkOrderNumber());
                    // Item numbers follow the set's growing size, so the first item gets 1 and the
                    // second gets 2, each formatted to a fixed length of 3; this relies on each
                    // add enlarging the set.
                    i.getPk().setWorkOrderItemNumber(BB2Util.formateIntegerToFixedLengthStirng(wo.getWorkOrderItem().size()+1, 3));
                    wo.getWorkOrderItem().add(i);
                }
                // Any failure while storing or reading back is wrapped in BizException; orders
                // from earlier loop passes have already been given to addWorkOrder by then.
                try {
                    woDao.addWorkOrder(wo);
                    // The stored items are read back by order number; a null result adds nothing
                    // to the returned list.
                    List result = woDao.findWorkOrderItemListResults(wo.getWorkOrderNumber());
                    if (result != null) {
                        res.addAll(result);
                    }
                } catch(Exception e) {
                    throw new BizException(e);
                }
            }
        }
        return res;
    }


    private void initDao() {
        dao = new WorkOrderWorkSheetDao(getAccount());
        woDao = new WorkOrderDao(getAccount());
        pDao = new BB2CommonDao(getAccount());
        cDao = new CompanySettingsDao(getAccount());
    }


    /**
     * Company settings are required, but accounting settings are optional; without them the debit
     * account stays empty unless check sets it. The BizException thrown for missing settings is
     * itself caught below and wrapped in a new BizException.
     */
    private void initData() throws BizException {
        try {
            CompanyVO company = cDao.getCompanySettings();
            AccountingSettingsVO accoVo = cDao.getAccountingSettings();
            if (company == null) {
                throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
            }
            if (accoVo != null) {
                accountNumber = accoVo.getWoDebitAccount();
            }
            billTo = company.getBillToId();
            shipTo = company.getShipToId();
        } catch (Exception e) {
            throw new BizException(e);    
        }
    }



    private void check(WorkOrderWorkSheetVO vo) throws BizException {
        append(new NotNullChecker("WORK_ORDER_WORK_SHEET", vo))
            .append(new WorkOrderWorkSheetExistChecker("WORK_ORDER_WORK_SHEET", vo.getPk()));
        // A unit ID of "0", compared without regard to case, means no company unit. Otherwise the
        // unit must exist, and when a debit account is given the unit-account pair must exist too.
        // The sheet's debit account then replaces the company one, even when it is empty.
        if (BB2Util.isNotEmptyString(vo.getCompanyUnitId()) && !vo.getCompanyUnitId().equalsIgnoreCase("0") ) {
            append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", vo.getCompanyUnitId()));
            if (BB2Util.isNotEmptyString(vo.getDebitAccount())) {
                append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(vo.getCompanyUnitId(), vo.getDebitAccount())));
            }
            companyUnitId = vo.getCompanyUnitId();
            accountNumber = vo.getDebitAccount();
        }
        if (vo.getWorkOrderWorkSheetItem() != null && !vo.getWorkOrderWorkSheetItem().isEmpty()) {
            Iterator<WorkOrderWorkSheetItemVO> it = vo.getWorkOrderWorkSheetItem().iterator();
            while (it.hasNext()) {
                WorkOrderWorkSheetItemVO i = it.next();
                // An item is accepted only if it has a key, a non-blank part number, a vendor ID
                // of 0 or more or a non-blank write-in vendor, and either a positive quantity or a
                // positive month count with a positive monthly quantity. Example: quantity 0,
                // months 3, monthly quantity 5 passes; quantity 0 and months 0 fails.
                if (i != null && i.getPk() != null && i.getPartNumber() != null && !"".equals(i.getPartNumber().trim())
                        && ((i.getQuantity() != null && i.getQuantity().compareTo(BigDecimal.ZERO) > 0)
                        || (i.getMonths() > 0 && i.getMonthQty() != null && i.getMonthQty().compareTo(BigDecimal.ZERO) > 0))
                        && ((i.getVendId() != null && i.getVendId().compareTo(Byte.valueOf("0")) >= 0) || (i.getVendIdWritein() != null && !"".equals(i.getVendIdWritein().trim())))
                        ) {
                    // An accepted item still needs a non-empty make-WO flag; an item without one
                    // is only logged and skipped.
                    if (i.getMakeWo() == null || "".equals(i.getMakeWo())) {
                        System.out.println("###Make WO WorkSheet make WO flag isn't set");
                    } else {

                        // Item keys take the employee and sheet number from the sheet's key, so
                        // they match the sheet.
                        i.getPk().setEmployeeId(vo.getPk().getEmployeeId());
                        i.getPk().setWorkSheetNumber(vo.getPk().getWorkSheetNumber());
                        // Cart type falls back to the sheet's, then to INVENTORY, and part type
                        // falls back to P/A. These defaults shape the BB2Part used later for
                        // vendor, price and part lookups.
                        if (i.getPk().getCartType() == null || "".equals(i.getPk().getCartType().trim())) {
                            i.getPk().setCartType(vo.getPk().getCartType());
                            if (i.getPk().getCartType() == null || "".equals(i.getPk().getCartType())) {
                                i.getPk().setCartType("INVENTORY");
                            }
                        }
                        if (i.getPartType() == null || "".equals(i.getPartType().trim())) {
                            i.setPartType("P/A");
                        }
                        BB2Part part = new BB2Part(i.getPartNumber(), i.getPartType(), i.getPk().getCartType());
                        Byte ii = i.getVendId();
                        String id = null;
                        try {
                            // The vendor comes from the part's vendor lookup for the item's vendor
                            // index. Only when that returns nothing does the write-in vendor,
                            // trimmed and upper-cased, become the ID, after its checks are
                            // appended.
                            id = pDao.getVendorID(part, ii);
                            if (id == null || "".equals(id.trim())) {
                                append(new NotEmptyStringChecker("VENDOR", i.getVendIdWritein()))
                                    .append(new AddressIdExistChecker("VENDOR", i.getVendIdWritein().trim().toUpperCase()));
                                id = i.getVendIdWritein().trim().toUpperCase();
                            }
                            // newWO creates an order only for the first item of each vendor; later
                            // items of that vendor join the same group.
                            newWO(id);
                            if (!items.containsKey(id)) {
                                HashSet<WorkOrderWorkSheetItemVO> is = new HashSet<WorkOrderWorkSheetItemVO>();
                                items.put(id, is);
                            }
                            items.get(id).add(i);
                        } catch (DBAccessException e) {
                            throw new BizException(e);
                        }
                    }
                } else {
                    // Rejected items are only logged, naming the first missing piece in the order
                    // part, quantity, vendor.
                    if (i == null || i.getPk() == null || i.getPartNumber() == null || "".equals(i.getPartNumber().trim())) {
                        System.out.println("###Make WO WorkSheet part isn't set");
                    } else if ((i.getQuantity() == null || i.getQuantity().compareTo(BigDecimal.ZERO) <= 0 )
                            && (i.getMonths() <= 0 || i.getMonthQty() == null || i.getMonthQty().compareTo(BigDecimal.ZERO) <= 0)) {
                        System.out.println("###Make WO WorkSheet qty isn't set");
                    } else if ((i.getVendId() == null || i.getVendId().compareTo(Byte.valueOf("0")) < 0) && (i.getVendIdWritein() == null || "".equals(i.getVendIdWritein().trim()))) {
                        System.out.println("###Make WO WorkSheet vendor isn't set");
                    }
                }
            }
        }
    }


    /**
     * The work order number is the count of orders made so far, as text, so the first vendor gets
     * "0" and the second "1"; execute hands this number to NewWorkOrderNumberFilter.
     */
    private void newWO(String vendorID) throws BizException {
        if (!wos.containsKey(vendorID)) {
            WorkOrder po = new WorkOrder();
            po.setWorkOrderNumber(wos.size()+"");
            try {
                // setVendorInfo fills the vendor details before the defaults below are applied; a
                // blank currency then falls back to RMB.
                woDao.setVendorInfo(po, vendorID);
                po.setDebitAccount(accountNumber);
                po.setBillToId(billTo);
                po.setShipToId(shipTo);
                if (po.getCurrency() == null || "".equals(po.getCurrency().trim())) {
                    po.setCurrency("RMB");
                }
                po.setCompanyUnitId(companyUnitId);
                po.setWorkOrderItem(new HashSet<WorkOrderItem>());
                po.setLastChangeDate(new Date());
                po.setLastChangeUser(getLegalName());
                // A new order starts at change order 00 with status NOT APPROVED, entered and last
                // changed now under the caller's legal name.
                po.setChangeOrder("00");
                po.setEntered(new Date());
                po.setOriginator(getLegalName());
                po.setStatus("NOT APPROVED");
                wos.put(vendorID, po);
                // The rate for the order currency is cached for completeWOs, with a null or
                // non-positive rate turned into 1; orders that share a currency overwrite the same
                // entry.
                BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), po.getCurrency(), getAccount());
                exchange = (exchange == null || exchange.compareTo(BigDecimal.ZERO) <= 0) ? BigDecimal.ONE : exchange;
                exchanges.put(po.getCurrency(), exchange);
            } catch (DBAccessException e) {
                throw new BizException(e);
            }
        }
    }


    /**
     * Every vendor in items has an order in wos, because check calls newWO before it groups the
     * item.
     */
    private void completeWOs() throws BizException {
        WorkInstructionDao wiDao = new WorkInstructionDao(getAccount());
        for (String vendorID : items.keySet()) {
            WorkOrder po = wos.get(vendorID);
            // wox is the rate of the order's currency, again forced to 1 when it is missing or
            // non-positive.
            BigDecimal wox = exchanges.get(po.getCurrency());
            wox = (wox == null || wox.compareTo(BigDecimal.ZERO) <= 0) ? BigDecimal.ONE : wox;
            ArrayList<WorkOrderItem> woi = new ArrayList<WorkOrderItem>();
            HashSet<WorkOrderWorkSheetItemVO> wsi = items.get(vendorID);
            System.out.println("###For "+vendorID+" WorkOrderWorkSheetItemVOs size:"+wsi.size());
            for (WorkOrderWorkSheetItemVO i : wsi) {
                BB2Part part = new BB2Part(i.getPartNumber(), i.getPartType(), i.getPk().getCartType());
                BigDecimal qty = BigDecimal.ZERO;
                try {
                    // Part info, the description in the order's language and the manufacturer
                    // record are looked up once per sheet item and shared by its one-off line and
                    // its monthly lines.
                    PartBasicInfo pbinfo = pDao.getPartBasicInfo(part);
                    String desc = pDao.getBB2PartDescription(part, po.getLanguage());
                    PartManufacturerAgent pmAgent = pDao.getPartManufacturerAgent(part, i.getMfgId());
                    // A positive quantity makes one item due on the sheet item's delivery date;
                    // this branch and the monthly branch below can both apply to the same sheet
                    // item.
                    qty = i.getQuantity();
                    if (qty != null && qty.compareTo(BigDecimal.ZERO) > 0) {
                        System.out.println("### new WO Item qty="+qty);
                        VendorPriceAgent agent = pDao.getVendorPriceAgent(part, qty, vendorID);
                        BigDecimal ix = CommonUtil.getCurrencyExchangeRate(new Date(), agent.getPrice().getCurrency(), getAccount());
                        ix = (ix == null || ix.compareTo(BigDecimal.ZERO) <= 0) ? BigDecimal.ONE : ix;
                        WorkOrderItem item = new WorkOrderItem();
                        item.setPk(new WorkOrderItemPK());
                        item.setPartFrom(i.getPk().getCartType());
                        item.setPartNumber(i.getPartNumber());
                        item.setPartType(i.getPartType());
                        item.setQuantity(qty);
                        item.setDateRequired(i.getDelivery());
                        // Unit cost is the vendor price times the order-currency rate, divided by
                        // the price-currency rate at 34-digit precision, then rounded half up to
                        // the company's decimal length. Example: price 100, wox 1 and ix 3 give
                        // 33.333..., which becomes 33.33 at two decimals.
                        item.setCostPerUnit(agent.getPrice().getValue()
                                .multiply(wox)
                                .divide(ix, MathContext.DECIMAL128)
                                .setScale(CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP));
                        item.setDiscount(agent.getDiscount());
                        item.setWorkOrderItemComments(i.getComments());
                        item.setWorkOrderItemPrivateNotes(i.getPrivateNotes());
                        // A blank localized description falls back to the part's basic
                        // description, and missing manufacturer fields become empty strings.
                        item.setDescription(desc == null || "".equals(desc.trim())? pbinfo.getDescription() : desc);
                        item.setRevision(pbinfo.getRevision());
                        item.setDwg(pbinfo.getDrawing());
                        item.setMfg(pmAgent.getMfg() == null ? "" : pmAgent.getMfg());
                        item.setMpn(pmAgent.getMpn() == null ? "" : pmAgent.getMpn());
                        item.setMpnRev(pmAgent.getMpnRev() == null ? "" : pmAgent.getMpnRev());
                        item.setMfgStatus("NOT SETUP");
                        item.setStatus("NOT APPROVED");
                        String wiSetId = wiDao.getDefaultWISetId(part);
                        item.setSetId(wiSetId);
                        item.setWiFlag(pbinfo.getWi());
                        woi.add(item);
                    }
                    // A positive monthly quantity with a positive month count adds one item per
                    // month, for j from 1 to months, each due on BB2Util.getDateAfter of the
                    // delivery date with j; the price and rate are fetched once for all months.
                    // Example: quantity 5, months 3 and monthly quantity 2 yield four items, one
                    // of 5 and three of 2.
                    qty = i.getMonthQty();
                    if (qty != null && qty.compareTo(BigDecimal.ZERO) > 0 && i.getMonths() > 0) {
                        VendorPriceAgent agent = pDao.getVendorPriceAgent(part, qty, vendorID);
                        BigDecimal ix = CommonUtil.getCurrencyExchangeRate(new Date(), agent.getPrice().getCurrency(), getAccount());
                        ix = (ix == null || ix.compareTo(BigDecimal.ZERO) <= 0) ? BigDecimal.ONE : ix;
                        for (int j=1; j<=i.getMonths(); j++) {
                            System.out.println("### new WO Item for months qty="+qty);
                            Date delivery = BB2Util.getDateAfter(i.getDelivery(), j, 2);
                            WorkOrderItem item = new WorkOrderItem();
                            item.setPk(new WorkOrderItemPK());
                            item.setPartFrom(i.getPk().getCartType());
                            item.setPartNumber(i.getPartNumber());
                            item.setPartType(i.getPartType());
                            item.setQuantity(qty);
                            item.setDateRequired(delivery);
                            item.setCostPerUnit(agent.getPrice().getValue()
                                    .multiply(wox)
                                    .divide(ix, MathContext.DECIMAL128)
                                    .setScale(CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP));
                            item.setDiscount(agent.getDiscount());
                            item.setWorkOrderItemComments(i.getComments());
                            item.setWorkOrderItemPrivateNotes(i.getPrivateNotes());
                            item.setDescription(desc == null || "".equals(desc.trim()) ? pbinfo.getDescription() : desc);
                            item.setRevision(pbinfo.getRevision());
                            item.setDwg(pbinfo.getDrawing());
                            item.setMfg(pmAgent.getMfg() == null ? "" : pmAgent.getMfg());
                            item.setMpn(pmAgent.getMpn() == null ? "" : pmAgent.getMpn());
                            item.setMpnRev(pmAgent.getMpnRev() == null ? "" : pmAgent.getMpnRev());
                            item.setMfgStatus("NOT SETUP");
                            item.setStatus("NOT APPROVED");
                            String wiSetId = wiDao.getDefaultWISetId(part);
                            item.setSetId(wiSetId);
                            item.setWiFlag(pbinfo.getWi());
                            woi.add(item);
                        }
                    }
                } catch (DBAccessException e) {
                    // A failed lookup for any item aborts the constructor with BizException.
                    throw new BizException(e);
                }
            }
            System.out.println("### before woItems.put(po,woi) woi size:"+woi.size());
            // Each vendor's order is paired with its item list, which may be empty.
            woItems.put(po, woi);
        }
    }
}
