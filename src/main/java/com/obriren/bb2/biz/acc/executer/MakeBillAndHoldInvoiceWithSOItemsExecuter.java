/*
 * Builds a bill-and-hold accounts receivable invoice from chosen sales order items and books it
 * with a matching general ledger transaction. The constructor does all the preparation. It checks
 * the agent's input, the accounting settings and the posting date window, then loads each
 * referenced sales order. Each selected item becomes a priced AR line with margins, and those
 * lines are summed into the invoice header. Last, it builds one GL transaction with a single AR
 * debit and credits for income, freight and sales tax. Checkers and filters are registered through
 * append along the way, and the built AR, GL and sales orders are kept in fields. execute then
 * writes those fields and returns the invoice number, so it depends on the constructor having
 * finished without an exception.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountARDao;
import com.obriren.bb2.access.dao.AccountARPrepayDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.dao.TaxAccountDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.AccountsReceivable;
import com.obriren.bb2.access.po.AccountsReceivableItem;
import com.obriren.bb2.access.po.AccountsReceivableItemManufacturer;
import com.obriren.bb2.access.po.ArPrepay;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.access.po.GeneralLedgerSettings;
import com.obriren.bb2.access.po.SalesOrder;
import com.obriren.bb2.access.po.SalesOrderItem;
import com.obriren.bb2.access.po.SalesOrderItemManufacturer;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.BankOrCashAccountChecker;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerApprovedByFilter;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import com.obriren.bb2.biz.acc.checker.GlCustomerVendorNameFilter;
import com.obriren.bb2.biz.acc.checker.NewARNumberFilter;
import com.obriren.bb2.biz.acc.checker.NewTransactionNumberFilter;
import com.obriren.bb2.biz.acc.checker.SalesTaxRateAccountExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.checker.CurrencyExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.AccountCreditDebitPK;
import com.obriren.bb2.common.AccountsReceivableItemManufacturerPK;
import com.obriren.bb2.common.AccountsReceivableItemPK;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MakeInvoiceAgent;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Executer whose constructor prepares every record and whose execute only persists them. One
 * instance serves one invoice: taxMap, pkMap and salesPos are filled by the constructor and never
 * cleared.
 */
public class MakeBillAndHoldInvoiceWithSOItemsExecuter extends Executer {

    /**
     * Used when the debit line is built, to look up the AR account for the invoice currency.
     */
    private CompanySettingsDao coDao;
    /**
     * The invoice being assembled. Its items, totals and header fields are filled in by the
     * constructor, and execute saves it first.
     */
    private AccountsReceivable arPo;
    /**
     * Loaded once in the constructor. It supplies the valuation method, VAT flag, date window and
     * GL account numbers, and execute writes it back.
     */
    private AccountingSettings settingsPo;
    /**
     * The GL transaction built by the constructor; execute saves it only when it is non-null.
     */
    private GeneralLedger gl;
    private GeneralLedger prepaidGl;
    private AccountGLDao glDao;
    private ArPrepay arpPo;
    private SalesOrder soPo;
    private AccountARPrepayDao arpDao;
    private SalesOrderDao soDao;
    /**
     * Sales tax summed per rate. Rates are scaled to four decimals before use as keys, because
     * BigDecimal equality compares scale, so 8.25 and 8.2500 would otherwise be different keys.
     */
    private Map<BigDecimal, BigDecimal> taxMap = new HashMap<BigDecimal, BigDecimal>();
    /**
     * True only when the settings' SO VAT value is exactly YES after trimming. When true, tax is
     * taken out of the income credit and posted as separate tax credits.
     */
    private boolean isSetupVAT = false;
    /**
     * When true, all sales tax goes to vatOneAccountNumber as one credit instead of one credit per
     * rate.
     */
    private boolean gotoOneAccount = false;
    private String vatOneAccountNumber = "";
    /**
     * Built from the first selected item as part number, part type in brackets and description,
     * and used as the GL description.
     */
    private String glDescription = "";
    /**
     * Selected item keys grouped by sales order number. The keys decide which orders are loaded,
     * and the lists decide which of their items are invoiced.
     */
    private HashMap<String, ArrayList<SalesOrderItemPK>> pkMap = new HashMap<String, ArrayList<SalesOrderItemPK>>();
    /**
     * Every sales order loaded for the selected items, in pkMap key order; execute saves each one
     * back.
     */
    private ArrayList<SalesOrder> salesPos = new ArrayList<SalesOrder>();

    /**
     * Any failed lookup or hard rule throws BizException here, before anything is written.
     */
    public MakeBillAndHoldInvoiceWithSOItemsExecuter(MakeInvoiceAgent agent, BB2Account pAccount) throws BizException {
        super(pAccount);
        // The DAO fields are created first because helpers called below, such as getGSPo, read
        // them.
        glDao = new AccountGLDao(pAccount);
        arpDao = new AccountARPrepayDao(pAccount);
        soDao = new SalesOrderDao(pAccount);
        coDao = new CompanySettingsDao(this.getAccount());
        // Subtotal, tax and freight must be non-null; freight is compared with zero and added to
        // the grand total later.
        append(new NotNullChecker("AGNET", agent)).append(
            new NotNullChecker("AGNET", agent.getSubTotal())).append(
            new NotNullChecker("AGNET", agent.getTax())).append(
            new NotNullChecker("AGNET", agent.getFreight()));
        // Terms, currency and invoice date are required. The upper-case filter targets the agent's
        // setCurrency, so the currency is used in its upper-case form.
        append(new NotEmptyStringChecker("TERMS", agent.getTerms())).append(
            new NotEmptyStringChecker("CURRENCY", agent.getCurrency())).append(
            new CurrencyExistChecker("CURRENCY", agent.getCurrency())).append(
            new NotNullChecker("DATE_INVOICE", agent.getDateInvoiced())).append(
            new ToUpcaseTextFilter(agent, "CURRENCY", "setCurrency", agent.getCurrency()));
        append(new ToUpcaseTextFilter(agent, "SHIPPER_NUMBER", "setShipperNumber", agent.getShipperNumber()));

        // A company unit id that is neither empty nor 0 switches every later account check to the
        // unit-specific checker, and that id is stamped on each GL line; otherwise the lines carry
        // 0.
        boolean checkCompanyUnit = false;
        String companyUnitId = "0";
        if (BB2Util.isNotEmptyString(agent.getCompanyUnitId())) {
            if (!agent.getCompanyUnitId().equalsIgnoreCase("0")) {
                append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", agent.getCompanyUnitId())).append(
                    new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT",
                    new CompanyUnitAccountPK(agent.getCompanyUnitId(), agent.getDebitAccount())));
                checkCompanyUnit = true;
                companyUnitId = agent.getCompanyUnitId();
            }
        }

        settingsPo = getAccountingSettings();

        // This checker is registered through append, while the valuation test below reads
        // settingsPo directly.
        append(new NotNullChecker("ACCOUNT_SETTING", settingsPo));

        // Only STANDARD or WAC inventory valuation is accepted, compared without regard to case;
        // anything else, including null, throws at once.
        if (!"STANDARD".equalsIgnoreCase(settingsPo.getInventoryValuation())) {
            if (!"WAC".equalsIgnoreCase(settingsPo.getInventoryValuation())) {
                throw new BizException("ACCOUNT_SETTING",
                    BIZReason.ACCOUNT_SETTINGS_UNKNOWN_INVENTORY_COST_MOTHED);
            }

        }

        // The GL settings supply the locked transaction date used in the date test below.
        GeneralLedgerSettings gsPo = getGSPo();
        //Locked day
        Calendar rightNow = Calendar.getInstance();
        Date today = rightNow.getTime();
        // This moves "now" forward by the allowed number of days. With a setting of 30, the window
        // runs from 30 days ago to 30 days ahead.
        rightNow.add(Calendar.DATE, settingsPo.getGlNdaysOk());
        Date max = rightNow.getTime();
        // A second calendar is needed for the lower bound because rightNow has already been moved
        // forward.
        Calendar rightNow1 = Calendar.getInstance();
        rightNow1.add(Calendar.DATE, 0 - settingsPo.getGlNdaysOk());
        Date min = rightNow1.getTime();

        // The invoice date must lie inside the window, and the locked transaction date must be
        // before the invoice date. Otherwise the whole build is rejected as too old in the else branch at the
        // end.
        if (agent.getDateInvoiced().compareTo(max) <= 0 && agent.getDateInvoiced().compareTo(min) >= 0
                && new Date(gsPo.getLockedTransactionDate().getTime()).compareTo(agent.getDateInvoiced()) < 0) {
            // VAT is switched on only by an exact YES after trimming; yes in lower case leaves it
            // off.
            if (settingsPo != null) {
                if (settingsPo.getSoVAT() != null) {
                    if (settingsPo.getSoVAT().trim().equals("YES")) {
                        isSetupVAT = true;
                    }
                }
            }
            // With VAT on, the tax account setup decides between one shared tax account and one
            // account per rate. The shared account gets a single existence check here.
            if (isSetupVAT) {
                gotoOneAccount = this.goToOneSalesTaxAccount();
                if (gotoOneAccount) {
                    vatOneAccountNumber = this.getZeroSalesTaxAccount();
                    append(new AccountNumberExistChecker("SALES_TAX", vatOneAccountNumber));
                }
            }
            // Count payDate
            Date payDate = null;
            // Terms longer than four characters that BB2Util accepts put the pay date that many
            // term days after the invoice date; a term number of 30 gives a pay date 30 days after
            // invoicing. Any other terms make the pay date equal the invoice date.
            if ((agent.getTerms() != null) && (agent.getTerms().length() > 4) && BB2Util.isLegalTerms(agent.getTerms())) {
                int days = BB2Util.getTermNumber(agent.getTerms());
                Calendar c = Calendar.getInstance();
                c.setTime(agent.getDateInvoiced());
                c.add(Calendar.DATE, days);
                payDate = c.getTime();
            } else {
                payDate = agent.getDateInvoiced();
            }
            // Step 1: Classify SalesOrderNumbers
            Iterator<SalesOrderItemPK> pkIt = agent.getSalesItemPks().iterator();
            while (pkIt.hasNext()) {
                SalesOrderItemPK pk = pkIt.next();
                String salesNumber = pk.getSalesOrderNumber();
                ArrayList<SalesOrderItemPK> pks = pkMap.get(salesNumber);
                if (pks == null) {
                    pks = new ArrayList<SalesOrderItemPK>();
                    pkMap.put(salesNumber, pks);
                }
                pks.add(pk);
            }
            // Step 2: collect all SalesOrderPO and Check values
            Iterator<String> it = pkMap.keySet().iterator();
            while (it.hasNext()) {
                String salesOrderNumber = it.next();
                SalesOrder salesPo = this.getSalesOrderPo(salesOrderNumber);
                salesPos.add(salesPo);

                // Status is compared case-sensitively. A closed or held order rejects the whole
                // request rather than being skipped.
                if (salesPo.getStatus().equals("CLOSED")) {
                    throw new BizException("SHIPPER", BIZReason.SALES_ORDER_HAS_BEEN_CLOSED,
                        salesPo.getSalesOrderNumber());
                }
                if (salesPo.isHold()) {
                    throw new BizException("SHIPPER", BIZReason.SALES_ORDER_HAS_BEEN_HOLD,
                        salesPo.getSalesOrderNumber());
                }

                // These filters target setLastChangeUser and setInvoicedBy on the loaded order,
                // which execute later saves.
                append(new UserNameToTrueNameFilter(salesPo, "USER_NAME", "setLastChangeUser", this.getUserName()));
                append(new UserNameToTrueNameFilter(salesPo, "SHIPPER_INVOICE_BY", "setInvoicedBy",
                    this.getUserName()));
                // Copy agent data to the sales order
                salesPo.setCurrency(agent.getCurrency());
                salesPo.setTerms(agent.getTerms());
                salesPo.setShipVia(agent.getShipVia());
            }
            // create a new ar po for ar
            arPo = new AccountsReceivable();
            // The filter targets setInvoiceNumber on the new AR. The AR item keys, the item
            // back-references and the manufacturer keys below all read arPo.getInvoiceNumber() at
            // the moment each is built.
            append(new NewARNumberFilter(arPo, "NEW_AR_NUMBER", "setInvoiceNumber", arPo.getInvoiceNumber()));

            // Step 3: check all items of collected SalesOrderPO
            BigDecimal totalMargin = BigDecimal.ZERO;
            BigDecimal totalCost = BigDecimal.ZERO;
            BigDecimal totalMarginByStdCost = BigDecimal.ZERO;
            BigDecimal totalStdCost = BigDecimal.ZERO;
            Iterator<SalesOrder> poIt = salesPos.iterator();
            // AR item numbers start at 001 and rise by one per selected item across all orders, so
            // they stay unique within the invoice.
            String itemNumber = "001";
            BigDecimal arSub = BigDecimal.ZERO;
            BigDecimal arShip = BigDecimal.ZERO;
            BigDecimal arOpen = BigDecimal.ZERO;
            BigDecimal arDiscount = BigDecimal.ZERO;
            BigDecimal arNet = BigDecimal.ZERO;
            BigDecimal arTax = BigDecimal.ZERO;
            BigDecimal arTotal = BigDecimal.ZERO;
            // The exchange rate for the invoice date and currency. Every conversion below divides
            // by it, so a zero rate makes divide throw ArithmeticException.
            BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(agent.getDateInvoiced(), agent.getCurrency(), this.getAccount());
            arPo.setExchange(exchange);
            while (poIt.hasNext()) {
                SalesOrder salesPo = poIt.next();
                // TODO Other Fee (sum)

                // Items
                // Get all the items of this po and compare them with the list one,
                // Add all item not equal to cancelled as one new SalesOrderItemPo to the AR item database table,
                // (Please choose another item number for this field),
                // And fill out all the fields (if required) accounting.account_receivable_item
                if (salesPo.getSalesOrderItems() != null && salesPo.getSalesOrderItems().size() > 0) {
                    Iterator iter = salesPo.getSalesOrderItems().iterator();
                    while (iter.hasNext()) {
                        SalesOrderItem item = (SalesOrderItem) iter.next();
                        // Select the items to post bill
                        if (pkMap.get(item.getPk().getSalesOrderNumber()) != null) {
                            if (!pkMap.get(item.getPk().getSalesOrderNumber()).contains(item.getPk()))
                                continue;

                            // Reject items that are already closed
                            if ("CLOSED".equals(item.getStatus())) {
                                throw new BizException("SALES_ORDER_ITEM", BIZReason.SALES_ITEM_HAS_BEEN_CLOSED,
                                    item.getPk().getSalesOrderNumber() + "." + item.getPk().getSalesOrderItemNumber());
                            }
                            // An item that already names an AR invoice cannot be billed again; any
                            // non-empty invoice number rejects the whole request.
                            if ((item.getArInvoiceNumber() != null) && (!item.getArInvoiceNumber().isEmpty())) {
                                throw new BizException("SALES_ORDER_ITEM",
                                    BIZReason.SALES_ITEM_HAS_BEEN_CREATED_INVOICE,
                                    item.getPk().getSalesOrderNumber() + "." +
                                    item.getPk().getSalesOrderItemNumber());
                            }
                            // Update salesItem ArInvoiceNumber
                            item.setArInvoiceNumber(arPo.getInvoiceNumber());
                            // Get part stdCost
                            BigDecimal stdCost = this.getStdCost(item.getPartNumber(), item.getPartType(),
                                item.getPartFrom());
                            // Add one new AR item
                            AccountsReceivableItem arPoItem = new AccountsReceivableItem();
                            // PK
                            AccountsReceivableItemPK itemPk = new AccountsReceivableItemPK();
                            // Worked example for the amounts below: quantity 3 at 19.99 gives sub
                            // 59.97. A 10 percent discount is 5.997, rounded to 6.00, so net is
                            // 53.97. An 8.25 percent rate gives tax 4.452525, rounded to 4.45, so
                            // total is 58.42. Discount and tax rate are percentages, which is why
                            // movePointLeft(2) divides by 100.
                            BigDecimal itemMargin = BigDecimal.ZERO;
                            BigDecimal itemMarginPercent = BigDecimal.ZERO;
                            BigDecimal itemMarginByStdCost = BigDecimal.ZERO;
                            BigDecimal itemMarginPercentByStdCost = BigDecimal.ZERO;
                            // sub QuantityOrdered*PricePerUnit
                            BigDecimal sub = item.getQuantityOrdered().multiply(item.getPricePerUnit()).setScale(2,
                                BigDecimal.ROUND_HALF_UP);
                            // discount sub*Discount
                            BigDecimal discount = sub.multiply(item.getDiscount()).movePointLeft(2).setScale(2,
                                BigDecimal.ROUND_HALF_UP);
                            // sub net sub-discount
                            BigDecimal net = sub.subtract(discount);
                            // tax net*taxRate/100
                            BigDecimal tax = net.multiply(item.getTaxRate()).movePointLeft(2).setScale(2,
                                BigDecimal.ROUND_HALF_UP);
                            // total net+tax
                            BigDecimal total = net.add(tax);
                            // For AR Po
                            arSub = arSub.add(sub);
                            // The header sums add item values that are already rounded, so each
                            // header total equals the sum of its item lines.
                            arDiscount = arDiscount.add(discount);
                            arNet = arNet.add(net);
                            arTax = arTax.add(tax);
                            arTotal = arTotal.add(total);
                            // PK
                            itemPk.setInvoiceNumber(arPo.getInvoiceNumber());
                            itemPk.setInvoiceItemNumber(itemNumber);
                            // The next number stays zero-padded to three digits, so 001 is
                            // followed by 002.
                            itemNumber = this.getNextItemNumber(itemNumber, 3);
                            arPoItem.setPk(itemPk);
                            // Only the first selected item sets glDescription, because the built
                            // text always contains brackets and is never blank afterwards.
                            if (glDescription == null || glDescription.trim().equals("")) {
                                glDescription = item.getPartNumber() + "[" + item.getPartType() + "]:" + item.getSalesItemDescription();
                            }
                            //  SO_PK
                            arPoItem.setSalesOrderNumber(item.getPk().getSalesOrderNumber());
                            arPoItem.setSalesOrderItemNumber(item.getPk().getSalesOrderItemNumber());
                            // Credit account of the sales order
                            arPoItem.setAccountNumber(salesPo.getCreditAccount());
                            // ar field
                            arPoItem.setArSub(sub);
                            // Item shipping stays zero, and the open amount is the line subtotal
                            // before discount and tax.
                            arPoItem.setArShip(BigDecimal.ZERO);
                            arPoItem.setArOpen(sub);
                            arPoItem.setArDisc(discount);
                            arPoItem.setArNet(net);
                            arPoItem.setArTax(tax);
                            arPoItem.setArTotal(total);
                            // refDoc
                            arPoItem.setRefDoc1(item.getReferenceDoc1());
                            arPoItem.setRefDoc2(item.getReferenceDoc2());
                            // shipped date
                            arPoItem.setDateShipped(null);
                            // The item's invoiced date is the current time, while the header later
                            // takes the agent's invoice date.
                            arPoItem.setDateInvoiced(new Date());
                            // ship out & to
                            arPoItem.setShipVia(item.getShipVia());
                            arPoItem.setShipTo(salesPo.getShipToId());
                            // status
                            arPoItem.setStatus("OPEN");
                            // part
                            arPoItem.setPartNumber(item.getPartNumber());
                            arPoItem.setPartType(item.getPartType());
                            arPoItem.setPartFrom(item.getPartFrom());
                            arPoItem.setModelNumber(item.getModelNumber());
                            arPoItem.setRevision(item.getRevision());
                            arPoItem.setLocate(item.getLocate());
                            // qty
                            arPoItem.setQtyOrdered(item.getQuantityOrdered());
                            // The shipped quantity, not the ordered one, is what both margins
                            // below cost against.
                            arPoItem.setQtyShipped(item.getQuantityShipped());
                            arPoItem.setListPrice(item.getPricePerUnit());
                            // cost
                            arPoItem.setAvgCost(item.getCost());
                            arPoItem.setStdCost(stdCost);
                            // unit
                            arPoItem.setUnit(item.getUnit());
                            // discount
                            arPoItem.setDiscount(item.getDiscount());
                            // tax rate
                            arPoItem.setTaxRate(item.getTaxRate());
                            // Description
                            arPoItem.setDescription(item.getSalesItemDescription());
                            // Mfg
                            arPoItem.setMfg(item.getMfg());
                            arPoItem.setMpn(item.getMpn());
                            // Serial
                            arPoItem.setSerial("");
                            // comment
                            arPoItem.setInvoiceComments(item.getSalesOrderItemComments());
                            // private notes
                            arPoItem.setInvoicePrivateNotes(item.getSalesOrderItemPrivateNotes());
                            // Each manufacturer row of the sales item is copied into a set keyed
                            // by the new invoice number, the sales item number and the row's ii
                            // value. No set is attached when the lookup returns null or an empty
                            // list.
                            List<SalesOrderItemManufacturer> soiMfgs = this.getAllSalesOrderItemMfg(item.getPk());
                            if (soiMfgs != null && !soiMfgs.isEmpty()) {
                                Set<AccountsReceivableItemManufacturer> apiMfgs = new HashSet<AccountsReceivableItemManufacturer>();
                                for (SalesOrderItemManufacturer soiMfg : soiMfgs) {
                                    AccountsReceivableItemManufacturer ariMfg = new AccountsReceivableItemManufacturer();
                                    AccountsReceivableItemManufacturerPK ariMfgPk = new AccountsReceivableItemManufacturerPK();
                                    ariMfgPk.setSalesOrderItemNumber(soiMfg.getPk().getSalesOrderItemNumber());
                                    ariMfgPk.setInvoiceNumber(arPo.getInvoiceNumber());
                                    ariMfgPk.setIi(soiMfg.getPk().getIi());
                                    ariMfg.setPk(ariMfgPk);
                                    ariMfg.setManufacturerName(soiMfg.getManufacturerName());
                                    ariMfg.setManufacturerPartNumber(soiMfg.getManufacturerPartNumber());
                                    apiMfgs.add(ariMfg);
                                }
                                arPoItem.setAccountsReceivableItemManufacturer(apiMfgs);
                            }
                            // Margin
                            itemMargin = arPoItem.getArNet().divide(arPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP).subtract(
                                arPoItem.getQtyShipped().multiply(arPoItem.getAvgCost()).setScale(2,
                                BigDecimal.ROUND_HALF_UP));
                            // Margin Percent
                            if (arPoItem.getArNet() != null && arPoItem.getArNet().compareTo(BigDecimal.ZERO) > 0
                                    && net.compareTo(BigDecimal.ZERO) != 0) {
                                // Margin above is net converted at the exchange rate minus shipped
                                // quantity times average cost. With net 53.97, exchange 1 and 3
                                // shipped at 12.50, it is 53.97 - 37.50 = 16.47, and the percent
                                // is 16.47 / 53.97 = 0.3052 at four places, moved right to 30.52.
                                // A net of zero or below keeps the percent at zero and never
                                // divides by zero.
                                itemMarginPercent = itemMargin.divide(net.divide(arPo.getExchange(), 2,
                                    BigDecimal.ROUND_HALF_UP), 4, BigDecimal.ROUND_HALF_UP).movePointRight(2);
                            }
                            //Margin By StdCost
                            boolean isNa = "NA".equalsIgnoreCase(item.getPartNumber()) ? true : false;
                            // Same calculation as the margin above, with standard cost on the cost
                            // side; for the example with a standard cost of 12.00, it is 53.97 -
                            // 36.00 = 17.97.
                            itemMarginByStdCost = arPoItem.getArNet().divide(arPo.getExchange(), 2,
                                BigDecimal.ROUND_HALF_UP).subtract(arPoItem.getQtyShipped().multiply(
                                isNa ? arPoItem.getAvgCost() : stdCost).setScale(2, BigDecimal.ROUND_HALF_UP));
                            // Margin Percent By StdCost  (AR Net - QtyShipped x Std. Cost) ÷ AR Net  *100)
                            if (arPoItem.getArNet() != null && arPoItem.getArNet().compareTo(BigDecimal.ZERO) > 0
                                    && net.compareTo(BigDecimal.ZERO) != 0) {
                                itemMarginPercentByStdCost = itemMarginByStdCost.divide(net.divide(arPo.getExchange(),
                                    2, BigDecimal.ROUND_HALF_UP), 4, BigDecimal.ROUND_HALF_UP).movePointRight(2);
                            }
                            arPoItem.setMargin(itemMargin);
                            arPoItem.setMarginPercent(itemMarginPercent);
                            arPoItem.setMarginByStdCost(itemMarginByStdCost);
                            arPoItem.setMarginPercentByStdCost(itemMarginPercentByStdCost);
                            // Compute TotalMargin
                            totalMargin = totalMargin.add(itemMargin);
                            totalMarginByStdCost = totalMarginByStdCost.add(itemMarginByStdCost);
                            // Compute total std_cost and avg_cost
                            totalStdCost = totalStdCost.add(
                                item.getQuantityOrdered().multiply(isNa ? item.getCost() : stdCost).setScale(2,
                                BigDecimal.ROUND_HALF_UP));
                            // Both cost totals multiply by the ordered quantity, while the margins
                            // above use the shipped quantity.
                            totalCost = totalCost.add(
                                item.getQuantityOrdered().multiply(item.getCost()).setScale(2, BigDecimal.ROUND_HALF_UP));

                            // Add Tax_rate_account
                            BigDecimal taxRate = arPoItem.getTaxRate().setScale(4, BigDecimal.ROUND_HALF_UP);
                            // Only positive rates are gathered, and only with VAT on. A rate that
                            // does not go to the single account gets an existence check. taxMap
                            // sums item taxes per rate: two items at 8.25 with taxes 4.45 and 1.10
                            // leave 5.55 under key 8.2500.
                            if (taxRate.compareTo(BigDecimal.ZERO) > 0) {
                                if (isSetupVAT) {
                                    if (!gotoOneAccount) {
                                        append(new SalesTaxRateAccountExistChecker("VAT", taxRate));
                                    }
                                    // Compute taxRateTotal
                                    BigDecimal itemTotalTax = arPoItem.getArTax();
                                    if (taxMap.containsKey(taxRate)) {
                                        itemTotalTax = taxMap.get(taxRate).add(itemTotalTax);
                                        taxMap.remove(taxRate);
                                    }
                                    taxMap.put(taxRate, itemTotalTax);
                                }
                            }

                            //Put into AR
                            arPo.getAccountsReceivableItems().add(arPoItem);
                            continue;
                        }
                        if (!"CLOSED".equalsIgnoreCase(item.getStatus())) {
                        }

                    }
                }
                // These header totals are rewritten after every order with the running sums, so
                // the pass for the last order leaves the totals for all orders.
                arPo.setTotalCost(totalCost);
                arPo.setTotalStdCost(totalStdCost);
                arPo.setMargin(totalMargin);
                arPo.setMarginByStdCost(totalMarginByStdCost);

                // The sub net total is set from the running net sum so the invoice-level percents
                // can be computed here.
                arPo.setSubNetTotal(arNet);
                // Percents are set only for a positive net, and the net is converted at four
                // places here against two at item level. Margin 16.47 over net 53.97 at exchange 1
                // gives 30.52.
                if (arPo.getSubNetTotal() != null && arPo.getSubNetTotal().compareTo(BigDecimal.ZERO) > 0) {

                    // Margin Percent: totalMargin / (AR Net / exchange) * 100
                    arPo.setMarginPercent(arPo.getMargin().divide(
                        arPo.getSubNetTotal().divide(arPo.getExchange(), 4, BigDecimal.ROUND_HALF_UP), 4,
                        BigDecimal.ROUND_HALF_UP).movePointRight(2));

                    // Margin Percent By StdCost: totalMarginByStdCost / (AR Net / exchange) * 100
                    arPo.setMarginPercentByStdCost(arPo.getMarginByStdCost().divide(
                        arPo.getSubNetTotal().divide(arPo.getExchange(), 4, BigDecimal.ROUND_HALF_UP), 4,
                        BigDecimal.ROUND_HALF_UP).movePointRight(2));
                }
            }

            // The header names a sales order only when exactly one order is involved; with
            // several, no order number is set on the AR.
            SalesOrder salesPo = null;
            if (salesPos != null && salesPos.size() == 1) {
                salesPo = salesPos.get(0);
            }
            // AR PO, for Po usage
            if (salesPo != null) {
                arPo.setSalesOrderNumber(salesPo.getSalesOrderNumber());
            }
            // The agent's customer id fills customer, bill-to and ship-to, and the user fields
            // take the legal name.
            arPo.setCustomerId(agent.getCustomId());
            arPo.setBillTo(agent.getCustomId());
            arPo.setLastChangeUser(this.getLegalName());
            arPo.setLastChangeDate(new Date());
            arPo.setAdate(new Date());
            arPo.setOrigin(this.getLegalName());
            arPo.setSubUnitTotal(arSub);
            arPo.setArShip(arShip);
            arPo.setArOpen(arOpen);
            arPo.setSubDiscountTotal(arDiscount);
            arPo.setSubNetTotal(arNet);
            arPo.setTaxTotal(arTax);
            // freight Total
            arPo.setFreightTotal(agent.getFreight());
            // Freight is added only at header level, so the grand total is the item totals plus
            // freight; for example, 58.42 + 10.00 = 68.42.
            arTotal = arTotal.add(agent.getFreight());
            arPo.setGrandTotal(arTotal);

            arPo.setArPaidInvoice(BigDecimal.ZERO);
            arPo.setArPaidGl(BigDecimal.ZERO);
            arPo.setArGl1Recorded(BigDecimal.ZERO);
            arPo.setArGl2Paid(BigDecimal.ZERO);

            arPo.setStatus("OPEN");
            arPo.setSalesman("");
            // shipped info
            arPo.setShipped(null);
            arPo.setShippedBy("");
            arPo.setInvoicedDate(null);
            arPo.setShipTo(agent.getCustomId());
            arPo.setDateInvoiced(agent.getDateInvoiced());

            arPo.setCurrency(agent.getCurrency());
            arPo.setLanguage(this.getAccount().getLanguage());
            arPo.setCompanyUnitId(agent.getCompanyUnitId());
            // The agent's debit account is stored as the AR credit account; with a company unit it
            // was checked against that unit at the start.
            arPo.setCreditAccount(agent.getDebitAccount());
            arPo.setDatePaid(null);
            arPo.setPaydate(payDate);
            arPo.setPaid(BigDecimal.ZERO);
            arPo.setAmountDue(arPo.getSubUnitTotal().subtract(arPo.getPaid()));
            // The rate is fetched again with the same date and currency as before the item loop.
            arPo.setExchange(CommonUtil.getCurrencyExchangeRate(agent.getDateInvoiced(), agent.getCurrency(),
                this.getAccount()));

            arPo.setBillAndHold("Y");
            arPo.setStatus("OPEN");
            // This later assignment replaces the subtotal-based amount due above; with paid at
            // zero, the amount due equals the grand total.
            arPo.setAmountDue(arPo.getGrandTotal().subtract(arPo.getPaid()));

            // Create the GeneralLedger Data
            GeneralLedger glPo = new GeneralLedger();
            // The transaction number starts empty. setNewTransactionNumber registers a filter for
            // it and copies the GL's number into every line key once all lines exist.
            glPo.setTransactionNumber("");
            glPo.setTransactionDate(agent.getDateInvoiced());
            glPo.setTransactionType("O");
            glPo.setBatch(arPo.getBatchNumber());
            // LastChangeUser
            glPo.setLastChangeUser(arPo.getLastChangeUser());
            // invoice
            glPo.setInvoiceNumber(arPo.getInvoiceNumber());
            // shipper
            glPo.setShipperNumber(arPo.getShipperNumber());
            // SalesOrderNumber
            glPo.setSalesOrderNumber(arPo.getSalesOrderNumber());
            // addressId
            glPo.setCustomerId(arPo.getCustomerId());
            // currency
            glPo.setCurrency(arPo.getCurrency());
            glPo.setExchange(arPo.getExchange());
            // Discount
            glPo.setDiscount(arPo.getSubDiscountTotal());
            // tax
            glPo.setSalesTax(arPo.getTaxTotal());
            glPo.setFreight(arPo.getFreightTotal());
            // description
            glPo.setDescription(glDescription);
            append(new GlCustomerVendorNameFilter(glPo, "VENDOR_NAME", glPo.getCustomerId()));

            // AccountCredit
            // ArTotal
            arTotal = arPo.getGrandTotal().divide(arPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);
            // AccountNumber
            if (checkCompanyUnit) {
                append(new CompanyUnitAccountExistChecker("GA_BUSINESS_INCOME", new CompanyUnitAccountPK(companyUnitId, settingsPo.getGaBusinessIncome())));
            } else {
                append(new AccountNumberExistChecker("GA_BUSINESS_INCOME", settingsPo.getGaBusinessIncome()));
            }
            // Item 1 is shared as one key object by the income credit and the AR debit, so
            // transaction number updates made through either reach both.
            AccountCreditDebitPK gdGcPk = new AccountCreditDebitPK();
            gdGcPk.setItemNumber(1);
            gdGcPk.setTransactionNumber(glPo.getTransactionNumber());
            AccountCredit gc = new AccountCredit();
            gc.setPk(gdGcPk);
            gc.setTransactionDate(glPo.getTransactionDate());
            gc.setTransactionType("O");
            gc.setAddressId(glPo.getCustomerId());
            gc.setCompanyUnitId(companyUnitId);
            gc.setAccountNumber(settingsPo.getGaBusinessIncome());
            gc.setDescription(agent.getGlSummary());
            gc.setExchange(glPo.getExchange());
            gc.setCurrency(glPo.getCurrency());
            // Credit
            BigDecimal credit = BigDecimal.ZERO;
            BigDecimal originalCredit = BigDecimal.ZERO;
            BigDecimal arFre = BigDecimal.ZERO;
            // Freight gets its own credit only when it is non-zero and an outbound freight account
            // is configured; otherwise it stays inside the income credit.
            if (arPo.getFreightTotal().compareTo(BigDecimal.ZERO) != 0) {
                if (settingsPo != null) {
                    if (settingsPo.getGaOutboundFreight() != null && !"".equals(settingsPo.getGaOutboundFreight().trim())) {
                        arFre = arPo.getFreightTotal();
                    }
                }
            }
            // The income credit is the grand total less separated freight and, with VAT on, less
            // tax. Grand total 68.42, freight 10.00 and tax 4.45 give 53.97; at exchange 1.25 the
            // converted credit is 43.176, rounded to 43.18.
            if (isSetupVAT) {
                originalCredit = arPo.getGrandTotal().subtract(arFre).subtract(arPo.getTaxTotal());
            } else {
                originalCredit = arPo.getGrandTotal().subtract(arFre);
            }
            credit = originalCredit.divide(arPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);
            gc.setCredit(credit);
            gc.setOriginalCredit(originalCredit);
            glPo.getAccountCredit().add(gc);

            // Freight Credit
            if (arFre.compareTo(BigDecimal.ZERO) != 0) {
                if (checkCompanyUnit) {
                    append(new CompanyUnitAccountExistChecker("GA_OUTBOUND_FREIGHT", new CompanyUnitAccountPK(companyUnitId, settingsPo.getGaOutboundFreight())));
                } else {
                    append(new AccountNumberExistChecker("GA_OUTBOUND_FREIGHT", settingsPo.getGaOutboundFreight()));
                }
                AccountCreditDebitPK gcPk2 = new AccountCreditDebitPK();
                // Each added credit takes the next item number after those already present, so the
                // freight credit follows the income credit as item 2.
                gcPk2.setItemNumber(glPo.getAccountCredit().size() + 1);
                gcPk2.setTransactionNumber(glPo.getTransactionNumber());
                AccountCredit gc2 = new AccountCredit();
                gc2.setPk(gcPk2);
                gc2.setTransactionDate(glPo.getTransactionDate());
                gc2.setTransactionType("O");
                gc2.setAddressId(glPo.getCustomerId());
                gc2.setCompanyUnitId(companyUnitId);
                gc2.setAccountNumber(settingsPo.getGaOutboundFreight());
                gc2.setCredit(arFre.divide(arPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP));
                gc2.setOriginalCredit(arFre);
                gc2.setExchange(arPo.getExchange());
                gc2.setCurrency(arPo.getCurrency());
                gc2.setDescription(agent.getGlSummary());
                glPo.getAccountCredit().add(gc2);
            }

            // SALES_TAX Credit
            if (isSetupVAT && taxMap.size() > 0) {
                // With the shared account, one credit carries the whole header tax total.
                if (gotoOneAccount) {
                    if (checkCompanyUnit) {
                        append(new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER", new CompanyUnitAccountPK(companyUnitId, vatOneAccountNumber)));
                    } else {
                        append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", vatOneAccountNumber));
                    }
                    AccountCreditDebitPK gcPk3 = new AccountCreditDebitPK();
                    gcPk3.setItemNumber(glPo.getAccountCredit().size() + 1);
                    gcPk3.setTransactionNumber(glPo.getTransactionNumber());
                    AccountCredit gc3 = new AccountCredit();
                    gc3.setPk(gcPk3);
                    gc3.setTransactionDate(glPo.getTransactionDate());
                    gc3.setTransactionType("O");
                    gc3.setAddressId(glPo.getCustomerId());
                    gc3.setCompanyUnitId(companyUnitId);
                    gc3.setAccountNumber(vatOneAccountNumber);
                    gc3.setCredit(arPo.getTaxTotal().divide(arPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP));
                    gc3.setOriginalCredit(arPo.getTaxTotal());
                    gc3.setExchange(arPo.getExchange());
                    gc3.setCurrency(arPo.getCurrency());
                    gc3.setDescription(agent.getGlSummary());
                    glPo.getAccountCredit().add(gc3);
                } else {
                    // One credit per rate, in HashMap order, each posted to the account
                    // TaxAccountDao returns for that rate and numbered after the credits already
                    // present.
                    Iterator iter = taxMap.keySet().iterator();
                    while (iter.hasNext()) {
                        // Init AccountCredit
                        BigDecimal taxRate = (BigDecimal) iter.next();

                        if (checkCompanyUnit) {
                            append(new CompanyUnitAccountExistChecker("TAX_ACCOUNT_NUMBER", new CompanyUnitAccountPK(companyUnitId, getTaxAccount(taxRate))));
                        } else {
                            append(new AccountNumberExistChecker("TAX_ACCOUNT_NUMBER", getTaxAccount(taxRate)));
                        }
                        AccountCreditDebitPK gcPk3 = new AccountCreditDebitPK();
                        gcPk3.setItemNumber(glPo.getAccountCredit().size() + 1);
                        gcPk3.setTransactionNumber(glPo.getTransactionNumber());

                        AccountCredit gc3 = new AccountCredit();
                        gc3.setPk(gcPk3);
                        gc3.setTransactionDate(glPo.getTransactionDate());
                        gc3.setTransactionType("O");
                        gc3.setAddressId(glPo.getCustomerId());
                        gc3.setCompanyUnitId(companyUnitId);
                        gc3.setAccountNumber(getTaxAccount(taxRate));
                        gc3.setCredit(taxMap.get(taxRate).divide(arPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP));
                        gc3.setOriginalCredit(taxMap.get(taxRate));
                        gc3.setExchange(arPo.getExchange());
                        gc3.setCurrency(arPo.getCurrency());
                        gc3.setDescription(agent.getGlSummary());
                        glPo.getAccountCredit().add(gc3);
                    }
                }
            }

            // AccountDebit
            AccountDebit gd = new AccountDebit();
            // The AR account comes from the company's currency-specific setting. If that lookup
            // throws DBAccessException, the general AR account from the accounting settings is
            // used instead.
            String aracc = "";
            try {
                aracc = coDao.getAccountsByCurrency(arPo.getCurrency(), true);
            } catch (DBAccessException e) {
                aracc = settingsPo.getGaAr();
            }
            if (checkCompanyUnit) {
                append(new CompanyUnitAccountExistChecker("GA_AR", new CompanyUnitAccountPK(companyUnitId, aracc)));
            } else {
                append(new AccountNumberExistChecker("GA_AR", aracc));
            }
            gd.setPk(gdGcPk);
            gd.setTransactionDate(glPo.getTransactionDate());
            gd.setTransactionType("O");
            gd.setAddressId(glPo.getCustomerId());
            gd.setCompanyUnitId(companyUnitId);
            gd.setAccountNumber(aracc);
            // The debit is the converted grand total computed above, and the original debit is the
            // unconverted one.
            gd.setDebit(arTotal);
            gd.setOriginalDebit(arPo.getGrandTotal());
            gd.setExchange(arPo.getExchange());
            gd.setCurrency(arPo.getCurrency());
            gd.setDescription(agent.getGlSummary());
            glPo.getAccountDebit().add(gd);

            // To Check and Filter Po
            this.setNewTransactionNumber(glPo);
            // The approval filter is given type ARCM; then the bank-or-cash checker and the
            // empty-item checker are applied to the finished GL.
            append(new GeneralLedgerApprovedByFilter(glPo, "APPROVED_BY", Constant.GLApprovedType.ARCM)).append(
                new BankOrCashAccountChecker("GENERAL_LEDGER", glPo)).append(
                new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", glPo));

            gl = glPo;
        } else {
            // Reached when the invoice date is outside the window or not after the locked date,
            // before any sales order is loaded.
            throw new BizException("SHIPPER", BIZReason.TRANSACTION_IS_TOO_OLD);
        }
    }

    /**
     * Writes in this order: the AR invoice, the accounting settings, the GL followed by a
     * valid-date refresh for its transaction date, then each loaded sales order. A
     * DBAccessException at any step becomes a BizException with a save reason; otherwise the new
     * invoice number is returned.
     */
    @Override
    public Object execute() throws BizException {
        try {
            AccountARDao arDao = new AccountARDao(this.getAccount());
            arDao.addAR(arPo);

            if (soPo != null && arpPo != null) {
                soDao.updateSalesOrder(soPo);
                arpDao.updateArpByPo(arpPo);
            }
            new CompanySettingsDao(this.getAccount()).updateAccountingSettings(settingsPo);

            if (gl != null) {
                new AccountGLDao(this.getAccount()).addGeneralLedgerPo(gl);
                // The valid-date executer runs with the GL's transaction date only after the GL
                // has been stored.
                new UpdateGeneralLedgerValidDateExecuter(gl.getTransactionDate(), this.getAccount()).execute();
            }

            if (prepaidGl != null) {
                new AccountGLDao(this.getAccount()).addGeneralLedgerPo(prepaidGl);
                new UpdateGeneralLedgerValidDateExecuter(prepaidGl.getTransactionDate(), this.getAccount()).execute();
            }

            // Each sales order is saved with the values the constructor set on it, including the
            // filtered user fields and the items it holds.
            Iterator<SalesOrder> it = salesPos.iterator();
            while (it.hasNext()) {
                SalesOrder salesPo = it.next();
                new SalesOrderDao(this.getAccount()).updateSalesOrder(salesPo);
            }
        } catch (DBAccessException e) {
            throw new BizException(e, "ACCOUNT_RECEIVABLE", BIZReason.SAVE_TO_DB_ERROR);
        }
        return arPo.getInvoiceNumber();
    }

    /**
     * Loads one sales order by number; a database error becomes a shipper lookup BizException.
     */
    private SalesOrder getSalesOrderPo(String salesOrderNumber) throws BizException {
        try {
            return new SalesOrderDao(this.getAccount()).getSalesOrderPoById(salesOrderNumber);
        } catch (DBAccessException ex) {
            throw new BizException("SHIPPER", BIZReason.FIND_SHIPPER_ERROR);
        }
    }

    /**
     * Returns the manufacturer rows of one sales item; the caller handles both null and empty
     * results.
     */
    private List<SalesOrderItemManufacturer> getAllSalesOrderItemMfg(SalesOrderItemPK pk) throws BizException {
        try {
            return new SalesOrderDao(this.getAccount()).getAllSalesOrderItemMfg(pk);
        } catch (DBAccessException ex) {
            throw new BizException("SALES_ORDER_ITEM", BIZReason.FIND_SALES_ORDER_ITEM_ERROR);
        }
    }

    /**
     * Database errors while reading the settings become a settings lookup BizException.
     */
    private AccountingSettings getAccountingSettings() throws BizException {
        try {
            return new CompanySettingsDao(this.getAccount()).getAccountingSettingsPo();
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
        }
    }

    /**
     * Reads the GL settings through the shared glDao, which the constructor creates before calling
     * this.
     */
    private GeneralLedgerSettings getGSPo() throws BizException {
        try {
            return this.glDao.getGSPo();
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
        }
    }

    /**
     * Called with a rate key from taxMap, already scaled to four decimals.
     */
    private String getTaxAccount(BigDecimal taxRate) throws BizException {
        try {
            return new TaxAccountDao(this.getAccount()).getSalesTaxAccount(taxRate);
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
        }
    }

    /**
     * The answer decides whether all sales tax goes to one account instead of one per rate.
     */
    private boolean goToOneSalesTaxAccount() throws BizException {
        try {
            return new TaxAccountDao(this.getAccount()).goToOneSalesTaxAccount();
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
        }
    }

    /**
     * Supplies the account used when all sales tax goes to one account.
     */
    private String getZeroSalesTaxAccount() throws BizException {
        try {
            return new TaxAccountDao(this.getAccount()).getZeroSalesTaxAccount();
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
        }
    }

    /**
     * Wraps the DAO lookup so that a database error surfaces as a sales order BizException.
     */
    private String getSoSalesCodeIdByPk(String soNumber) throws BizException {
        try {
            return soDao.getSoSalesCodeIdBySoNumber(soNumber);
        } catch (DBAccessException ex) {
            throw new BizException("SALES_ORDER", BIZReason.FIND_DB_ERROR);
        }
    }

    private BigDecimal getStdCost(String partNumber, String partType, String partFrom) throws BizException {
        try {
            return CommonUtil.getStdCost(partNumber, partType, partFrom, this.getAccount().getSystem());
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART", BIZReason.GET_PART_STANDARD_COST_ERROR);
        }
    }

    /**
     * Looks up by arPo's sales order number, which is set only when exactly one order is invoiced.
     */
    private BigDecimal getPrepaidGl() throws BizException {
        try {
            return soDao.getSalesOrderArPrepayGl(arPo.getSalesOrderNumber());
        } catch (DBAccessException ex) {
            throw new BizException("SALES_ORDER", BIZReason.FIND_DB_ERROR);
        }
    }

    /**
     * Same lookup rule as getPrepaidGl: it depends on arPo naming a single sales order.
     */
    private BigDecimal getPrepayApply() throws BizException {
        try {
            return soDao.getSalesOrderArPrepayApply(arPo.getSalesOrderNumber());
        } catch (DBAccessException ex) {
            throw new BizException("SALES_ORDER", BIZReason.FIND_DB_ERROR);
        }
    }

    /**
     * Joins the check numbers with commas by prefixing each with one and then removing the first:
     * A and B give ",A,B", then "A,B". With no sales order number, or no checks, it returns an
     * empty string.
     */
    private String getCheckNumber() throws BizException {
        Collection checkNumbers = null;
        String checks = "";
        try {
            if (BB2Util.isNotEmptyString(arPo.getSalesOrderNumber())) {
                checkNumbers = glDao.findCheckNumberBySOWithArp(arPo.getSalesOrderNumber());
                Iterator it = checkNumbers.iterator();
                while (it.hasNext()) {
                    String oneNumber = (String) it.next();
                    checks = checks + "," + oneNumber;
                }
            }
        } catch (DBAccessException ex) {
            throw new BizException(ex, "SALES_ORDER", BIZReason.FIND_DB_ERROR);
        }
        checks = checks.replaceFirst(",", "");
        return checks;
    }

    /**
     * Parses the number, adds one and formats it with at least bit digits, so "009" becomes "010".
     * Grouping commas are removed so that 1000 does not come out as 1,000. A non-numeric input
     * makes Integer.valueOf throw NumberFormatException.
     */
    private String getNextItemNumber(String itemNumber, int bit) {
        int item = Integer.valueOf(itemNumber);
        item++;
        NumberFormat format = NumberFormat.getIntegerInstance();
        if (bit > 0) {
            format.setMinimumIntegerDigits(bit);
        }
        itemNumber = format.format(item);
        itemNumber = itemNumber.replaceAll(",", "");
        return itemNumber;
    }

    /**
     * Registers the filter that targets setTransactionNumber on the GL, then copies the GL's
     * current number into the key of every credit and debit. The shared key of item 1 is simply
     * set twice.
     */
    private void setNewTransactionNumber(GeneralLedger gl) throws BizException {
        append(new NewTransactionNumberFilter(gl, "GL_NUMBER", "setTransactionNumber", gl.getTransactionNumber()));
        // Reset transaction number on credits and debits
        Set acSet = gl.getAccountCredit();
        Iterator iter = acSet.iterator();
        while (iter.hasNext()) {
            AccountCredit element = (AccountCredit) iter.next();
            AccountCreditDebitPK pk = element.getPk();
            pk.setTransactionNumber(gl.getTransactionNumber());
        }
        Set adSet = gl.getAccountDebit();
        Iterator iter1 = adSet.iterator();
        while (iter1.hasNext()) {
            AccountDebit element = (AccountDebit) iter1.next();
            AccountCreditDebitPK pk = element.getPk();
            pk.setTransactionNumber(gl.getTransactionNumber());
        }
    }
}
