/*
 * Records one payment against an accounts-payable record by drawing on the purchase-order
 * prepayments named in the payment agent's per-PO paid map. The constructor does all the lookups,
 * date and balance validation and posting preparation. It queues checkers and filters on the
 * executer, groups the AP items by PO number, and builds one general-ledger entry. That entry
 * holds one credit/debit pair per PO and also marks the AP items paid in memory. execute() then
 * persists the touched purchase orders, the prepayments and the ledger, and recomputes the AP
 * record's paid, due and status from the database totals. The constructor must therefore finish
 * before execute() is called, since execute() relies on the lists and ledger it fills.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountAPDao;
import com.obriren.bb2.access.dao.AccountAPPrepayDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.BB2CommonDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.AccountsPayable;
import com.obriren.bb2.access.po.AccountsPayableItem;
import com.obriren.bb2.access.po.ApPrepay;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.access.po.GeneralLedgerSettings;
import com.obriren.bb2.access.po.PurchaseOrder;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.APExistChecker;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.BankOrCashAccountChecker;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerApprovedByFilter;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import com.obriren.bb2.biz.acc.checker.GlCustomerVendorNameFilter;
import com.obriren.bb2.biz.acc.checker.NewTransactionNumberFilter;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.NullFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.checker.CurrencyExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.AccountCreditDebitPK;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PaymentAgent;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class MakePaymentWithMultiplePrepayExecuter extends Executer {
    private static Logger logger = Logger.getLogger(MakePaymentWithMultiplePrepayExecuter.class);

    /**
     * The AP record being paid; its items are updated in memory by the constructor and the record
     * is saved at the end of execute().
     */
    private AccountsPayable po;
    private AccountingSettings settingsPo;
    private GeneralLedgerSettings gsSettingsPo;
    private GeneralLedger gl;
    private PurchaseOrderDao purchaseDao;
    private AccountAPPrepayDao accDao;
    /**
     * Holds the exchange rate of the most recent PO processed in the constructor loop; it is
     * reassigned on every pass.
     */
    private BigDecimal exchange=BigDecimal.ZERO;
    private PaymentAgent paymentAgent;
    /**
     * AP items of the AP record keyed by PO number, in the record's item order, so each PO's due
     * amount and paid fill touch only its own items.
     */
    private Map<String, ArrayList<AccountsPayableItem>> apItemsMap = new HashMap<String, ArrayList<AccountsPayableItem>>();
    /**
     * Purchase orders and prepayments changed by the constructor, kept in matching order so
     * execute() can save each of them.
     */
    private ArrayList<PurchaseOrder> purchasePos = new ArrayList<PurchaseOrder>();
    private ArrayList<ApPrepay> prepayPos = new ArrayList<ApPrepay>();

    /**
     * Throws BizException at once for a bad pay date, a database lookup failure, a company-unit
     * mismatch or too small a prepay balance; other rules are queued as checkers.
     */
    public MakePaymentWithMultiplePrepayExecuter(PaymentAgent agent, BB2Account account) throws BizException {
        super(account);
        this.append(new NotNullChecker("USER_INPUT", agent))
                .append(new NotEmptyStringChecker("CHECK_NO", agent.getCheckNumber()))
                .append(new NotEmptyStringChecker("AP_NUMBER", agent.getArApNumber()))
                .append(new NotEmptyStringChecker("VENDOR_ID", agent.getAddressId()))
                .append(new AddressIdIsVendorChecker("VENDOR_ID", agent.getAddressId()))
                .append(new APExistChecker("AP", agent.getArApNumber()))
                .append(new NullFilter(agent, "PAY_DATE", "setDatePaid", agent.getDatePaid(), new Date()))
                .append(new NullFilter(agent, "BATCH_RUN_NUMBER", "setBatchRunNumber", agent.getBatchRunNumber(), ""));
        // A company unit of empty or "0" is treated as no unit, so no unit existence check is
        // queued.
        if (BB2Util.isNotEmptyString(agent.getCompanyUnitId()) && !agent.getCompanyUnitId().equalsIgnoreCase("0")) {
            append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", agent.getCompanyUnitId()));
        }

        settingsPo = this.getAccountingSettings();
        gsSettingsPo = this.getGSPo();
        purchaseDao=new PurchaseOrderDao(getAccount());
        accDao=new AccountAPPrepayDao(getAccount());
        this.append(new NotNullChecker("ACCOUNTING_SETTINGS", settingsPo))
                .append(new NotNullChecker("GS", gsSettingsPo))
                .append(new NotNullChecker("TD_LOCKED", gsSettingsPo.getLockedTransactionDate()))
                .append(new NotNullChecker("TD_VALID", gsSettingsPo.getValidTransactionDate()));

        // Rule: the pay date plus glNdaysOk days must fall after the locked transaction date. For
        // example, pay date the 10th with 3 days gives the 13th, and a locked date of the 13th
        // compares as 0 and is rejected.
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(agent.getDatePaid());
        rightNow.add(Calendar.DATE, settingsPo.getGlNdaysOk());
        Date newValideDate = rightNow.getTime();
        if (BB2Util.compareDateWithoutTime(newValideDate, gsSettingsPo.getLockedTransactionDate()) <= 0) {
            throw new BizException("ACCOUNT_PAYABLE", BIZReason.INVALID_PAY_DATE);
        }
        // Rule: the pay date, compared without time, may not be later than today.
        if (BB2Util.compareDateWithoutTime(agent.getDatePaid(), new Date()) > 0) {
            throw new BizException("ACCOUNT_PAYABLE", BIZReason.INVALID_PAY_DATE);
        }

        po = this.getAPPo(agent.getArApNumber());
        paymentAgent = agent;
        this.append(new CurrencyExistChecker("CURRENCY", po.getCurrency()));

        // Builds apItemsMap; an item whose PO number is already a key joins that PO's list instead
        // of replacing it.
        Iterator<AccountsPayableItem> itemIt = po.getAccountsPayableItems().iterator();
        while (itemIt.hasNext()) {
            AccountsPayableItem item = itemIt.next();
            ArrayList<AccountsPayableItem> items = apItemsMap.get(item.getPoNumber());
            if (items == null) {
                items = new ArrayList<AccountsPayableItem>();
                apItemsMap.put(item.getPoNumber(), items);
            }
            items.add(item);
        }

        Iterator<String> it = agent.getTotalPaidMap().keySet().iterator();

        /*---- create AccountCredit and AccountDebit according to paid  ----*/
        GeneralLedger gl = new GeneralLedger();
        gl.setTransactionDate(agent.getDatePaid());
        gl.setTransactionType("E");
        gl.setCheckNumber(agent.getCheckNumber());
        // The ledger's paid amount is the sum of every value in the agent's paid map, in the
        // payment's own currency.
        gl.setPaid(getTotalPaid());
        gl.setLastChangeDate(new Date());
        gl.setComments(agent.getComments());
        gl.setPurchaseOrderNumber(po.getPoNumber());
        gl.setCustomerId(po.getVendorId());
        gl.setAccountsPayableNumber(po.getApNumber());
        gl.setReceiverNumber(po.getReceiverNumber());
        gl.setVendorInvoice(po.getVendorInvoice());
        gl.setCheckRunNumber(agent.getBatchRunNumber());
        this.append(new GlCustomerVendorNameFilter(gl, "VENDOR_NAME", gl.getCustomerId()));
        append(new NewTransactionNumberFilter(gl, "GL_NUMBER", "setTransactionNumber", gl.getTransactionNumber()))
                .append(new UserNameToTrueNameFilter(gl, "LAST_CHANGE_USER", "setLastChangeUser", this.getUserName()));
        // The description comes from the first AP item only, as "part, description for AP Prepay
        // Apply".
        if(po.getAccountsPayableItems()!=null&&po.getAccountsPayableItems().size()>0){
            AccountsPayableItem poi=(AccountsPayableItem)po.getAccountsPayableItems().iterator().next();
            gl.setDescription(poi.getPartNumber()+", "+poi.getDescription()+" for AP Prepay Apply");
        }
        /**
         * For every po number:
         * 1: compare prepay gl, prepay apply, items due and paid
         * 2: add a credit and a debit to the gl
         * 3: update the prepay apply of the prepay and the po
         * 4: fill the paid amount into the ap items
         */
        
        while (it.hasNext()) {
            // Each key of the paid map is one PO, and each yields one credit/debit pair in the
            // ledger.
            String poNumber = it.next();
            PurchaseOrder purchasePo=null;
            ApPrepay prepayPo=null;
            try{
                // The prepayment is found through the PO's prepay number; both records are queued
                // for saving before any balance check runs.
                purchasePo=purchaseDao.getPurchaseOrderPoByPoNumber(poNumber);
                prepayPo=accDao.getApPrepayPoByPK(purchasePo.getAppNumber());
                purchasePos.add(purchasePo);
                prepayPos.add(prepayPo);
            }catch(DBAccessException e){
                throw new BizException("PAYMENT",BIZReason.FIND_DB_ERROR);
            }
            // A rate supplied by the agent is used unless it is null or zero; otherwise today's
            // rate for the prepayment's currency is looked up.
            if (agent.getExchangeRate() != null && BigDecimal.ZERO.compareTo(agent.getExchangeRate())!=0)  {
                exchange = agent.getExchangeRate();
            } else {
                exchange = CommonUtil.getCurrencyExchangeRate(new Date(), prepayPo.getCurrency(), this.getAccount());
            }
            // Currency and exchange are overwritten per PO, so the ledger header keeps the values
            // of the last PO in map iteration order.
            gl.setCurrency(prepayPo.getCurrency());
            gl.setExchange(exchange);
            // The AP record's unit, trimmed, must equal the prepayment's unit, ignoring case.
            if (!po.getCompanyUnitId().trim().equalsIgnoreCase(prepayPo.getCompanyUnitId())) {
                throw new BizException("PREPAY AND AP", BIZReason.COMPANY_UNIT_DOES_NOT_MATCH, new String[]{po.getCompanyUnitId(), prepayPo.getCompanyUnitId()});
            }
            // get account
            String apAcc = "";
            // The AP account comes from the currency-specific company settings; if that lookup
            // fails, the default AP account from accounting settings is used.
            try {
                apAcc = new CompanySettingsDao(getAccount()).getAccountsByCurrency(po.getCurrency(), false);
            } catch (DBAccessException e1) {
                apAcc = settingsPo.getGaAp();
            }
            // With a real company unit both the prepay and AP accounts must exist under that unit;
            // without one they are checked as plain account numbers.
            if (BB2Util.isNotEmptyString(prepayPo.getCompanyUnitId()) && !prepayPo.getCompanyUnitId().equalsIgnoreCase("0")) {
                append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(prepayPo.getCompanyUnitId(),settingsPo.getPurchaseOrderPrepay())));
                append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(prepayPo.getCompanyUnitId(), apAcc)));
            } else {
                append(new AccountNumberExistChecker("PURCHASE_ORDER_PREPAY", settingsPo.getPurchaseOrderPrepay()))
                .append(new AccountNumberExistChecker("GA_AP", apAcc));
            }
            /*-----------------update Prepay/Po/GeneralLedger------------------------*/
            BigDecimal appGl = purchasePo.getApPrepayGl();
            BigDecimal appApply = purchasePo.getApPrepayApply();
            BigDecimal total = agent.getTotalPaidMap().get(poNumber);
            BigDecimal due = getItemsTotalDueWithPO(poNumber);
            // Rule: the paid amount may not exceed the unused prepay (GL minus applied) nor the
            // items still due. For example, GL 1000 and applied 300 leave 700, so 500 passes the
            // first test but fails if the items due total 400.
            if (appGl.subtract(appApply).compareTo(total) < 0||total.compareTo(due)>0) {
                throw new BizException("ACCOUNT_PAYABLE_PREPAY", BIZReason.AP_PREPAY_GL_IS_NOT_ENOUGH);
            }

            AccountCreditDebitPK gdGcPk = new AccountCreditDebitPK();
            // Each pair takes the next item number, and the credit and the debit share this one
            // key object.
            gdGcPk.setItemNumber(new Integer(gl.getAccountCredit().size() + 1));
            gdGcPk.setTransactionNumber(gl.getTransactionNumber());
            // Credits the prepay account, consuming the prepayment.
            AccountCredit gc = new AccountCredit();
            gc.setPk(gdGcPk);
            gc.setTransactionDate(gl.getTransactionDate());
            gc.setTransactionType("E");
            gc.setAddressId(gl.getCustomerId());
            gc.setCompanyUnitId(prepayPo.getCompanyUnitId());
            gc.setAccountNumber(settingsPo.getPurchaseOrderPrepay());
            // Converts to base currency at two decimals, rounding half up; for example 500 at a
            // rate of 1.25 gives 400.00, while the original amount 500 is kept separately.
            BigDecimal credit = total.divide(exchange, 2, BigDecimal.ROUND_HALF_UP);
            gc.setCredit(credit);
            gc.setOriginalCredit(total);
            gc.setExchange(exchange);
            gc.setCurrency(prepayPo.getCurrency());
            gc.setDescription(agent.getGlSummary());

            // Debits the AP account with the same converted amount, so each pair balances.
            AccountDebit gd = new AccountDebit();
            gd.setPk(gdGcPk);
            gd.setTransactionDate(gl.getTransactionDate());
            gd.setTransactionType("E");
            gd.setAddressId(gl.getCustomerId());
            gd.setCompanyUnitId(prepayPo.getCompanyUnitId());
            gd.setAccountNumber(apAcc);
            BigDecimal debit = total.divide(exchange, 2, BigDecimal.ROUND_HALF_UP);
            gd.setDebit(debit);
            gd.setOriginalDebit(total);
            gd.setExchange(exchange);
            gd.setCurrency(prepayPo.getCurrency());
            gd.setDescription(agent.getGlSummary());

            // Both records get the PO's applied amount plus this payment, so the PO and its
            // prepayment carry the same applied value.
            prepayPo.setApPrepayApply(appApply.add(total));
            purchasePo.setApPrepayApply(appApply.add(total));

            gl.getAccountCredit().add(gc);
            gl.getAccountDebit().add(gd);
            // Must run after the due check above, which relies on the items' paid values before
            // this payment.
            fillItemsPaid(poNumber, total);
        }
        // These three are queued last, so they see the ledger with all credit and debit lines
        // added.
        append(new GeneralLedgerApprovedByFilter(gl, "APPROVED_BY", Constant.GLApprovedType.APDM))
                .append(new BankOrCashAccountChecker("GENERAL_LEDGER", gl))
                .append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", gl));
        this.gl = gl;
    }

    /**
     * Spreads paidTotal over the PO's items in list order, filling each to its net amount before
     * moving on. For example, remaining amounts 100 and 250 with 180 paid set the first to fully
     * paid and add 80 to the second. Because the constructor first checks that the payment does
     * not exceed the total due, the loop always uses up the whole amount.
     */
    private void fillItemsPaid(String poNumber, BigDecimal paidTotal) {
        ArrayList<AccountsPayableItem> items = apItemsMap.get(poNumber);
        Iterator<AccountsPayableItem> it = items.iterator();
        while (it.hasNext() && paidTotal.compareTo(BigDecimal.ZERO) > 0) {
            AccountsPayableItem item = it.next();
            // The remaining balance is smaller than what is left to place, so the item is paid in
            // full and only its remainder is subtracted.
            if (item.getApNet().subtract(item.getPaid()).compareTo(paidTotal) < 0) {
                paidTotal = paidTotal.subtract(item.getApNet().subtract(item.getPaid()));
                item.setPaid(item.getApNet());
            } else {
                item.setPaid(item.getPaid().add(paidTotal));
                paidTotal = BigDecimal.ZERO;
            }
        }
    }

    /**
     * Sums net minus paid over the PO's items, that is, what is still owed on that PO within this
     * AP record.
     */
    private BigDecimal getItemsTotalDueWithPO(String poNumber) {
        BigDecimal total = BigDecimal.ZERO;
        ArrayList<AccountsPayableItem> items = apItemsMap.get(poNumber);
        Iterator<AccountsPayableItem> it = items.iterator();
        while (it.hasNext()) {
            AccountsPayableItem item = it.next();
            total = total.add(item.getApNet().subtract(item.getPaid()));
        }
        return total;
    }

    /**
     * Adds up the agent's paid map in memory; unlike the overload taking an AP number, it does not
     * read the database.
     */
    private BigDecimal getTotalPaid() {
        Iterator<String> it = paymentAgent.getTotalPaidMap().keySet().iterator();
        BigDecimal totalPaid = BigDecimal.ZERO;
        while (it.hasNext()) {
            String poNumber = it.next();
            BigDecimal paid = paymentAgent.getTotalPaidMap().get(poNumber);
            totalPaid = totalPaid.add(paid);
        }
        return totalPaid;
    }

    /**
     * Saves the changes in dependency order: purchase orders, prepayments, ledger, then the AP
     * record. It returns the new ledger transaction number and wraps any DBAccessException as a
     * save error.
     */
    @Override
    public Object execute() throws BizException {
        try {
            /**
             * Update PO
             */
            Iterator<PurchaseOrder> poIt=purchasePos.iterator();
            while(poIt.hasNext()){
                PurchaseOrder purchasePo=poIt.next();
                purchaseDao.updatePurchaseOrder(purchasePo);
            }
            /**
             * Update AP Prepay
             */
            Iterator<ApPrepay> appIt=prepayPos.iterator();
            while(appIt.hasNext()){
                ApPrepay prepayPo=appIt.next();
                accDao.updateAppByPo(prepayPo);
            }
            /**
             * Update GL
             */
            new UpdateGeneralLedgerValidDateExecuter(gl.getTransactionDate(), getAccount()).execute();
            // The valid-date executer runs with the ledger's transaction date before the ledger is
            // added.
            new AccountGLDao(getAccount()).addGeneralLedgerPo(gl);
            // Flushes pending writes so the totals queried next from the database can include the
            // lines just added.
            new BB2CommonDao(getAccount()).flushCurrentHibernateSession();
            /**
             * Update AP
             */
            BigDecimal totalPaid = this.getTotalPaid(paymentAgent.getArApNumber());
            Date lastPayDate = this.getLastPaidDate(paymentAgent.getArApNumber());
            String checkNumber = paymentAgent.getCheckNumber();
            po.setLastChangeDate(new Date());
            po.setLastChangeUser(gl.getLastChangeUser());
            po.setDatePaid(lastPayDate);
            po.setCheckNumber(checkNumber);
            po.setPaid(totalPaid);
            po.setApPaidRcv(totalPaid);
            // Due equals the AP total minus everything paid so far.
            BigDecimal due = po.getApTotal().subtract(totalPaid);
            po.setDue(due);
            // compareTo ignores scale, so a due of 0.00 also counts as zero and closes the record;
            // any other value, including a negative one, leaves it OPEN.
            if (due.abs().compareTo(BigDecimal.ZERO) == 0) {
                po.setStatus("CLOSED");
            } else {
                po.setStatus("OPEN");
            }
            // Each AP item takes the record's new status.
            if (po.getAccountsPayableItems() != null && po.getAccountsPayableItems().size()>0) {
                Iterator iter=po.getAccountsPayableItems().iterator();
                while(iter.hasNext()){
                    AccountsPayableItem item=(AccountsPayableItem)iter.next();
                    item.setStatus(po.getStatus());
                }
            }
            new AccountAPDao(this.getAccount()).updateAPByPo(po);
        } catch (DBAccessException e) {
            throw new BizException(e, "ACCOUNT_PAYABLE", BIZReason.SAVE_TO_DB_ERROR);
        }
        return gl.getTransactionNumber();


    }


    /**
     * Each lookup helper below wraps the DAO's DBAccessException in a BizException with its own
     * reason, so callers handle only BizException.
     */
    private AccountingSettings getAccountingSettings() throws BizException {
        try {
            return (new CompanySettingsDao(this.getAccount())).getAccountingSettingsPo();
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
        }
    }


    private GeneralLedgerSettings getGSPo() throws BizException {
        try {
            return (new AccountGLDao(this.getAccount())).getGSPo();
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_GENERAL_LEDGER_SETTINGS);
        }
    }

    private AccountsPayable getAPPo(String apNumber) throws BizException {
        try {
            return (new AccountAPDao(this.getAccount())).getAPPoByPk(apNumber);
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_PAYABLE", BIZReason.FIND_AP_ERROR);
        }
    }

    /**
     * Reads the AP record's paid total from the database; used after the flush in execute().
     */
    private BigDecimal getTotalPaid(String apNumber) throws BizException {
        try {
            return (new AccountAPDao(this.getAccount())).getTotalPaid(apNumber);
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_PAYABLE", BIZReason.FIND_AP_ERROR);
        }
    }

    private Date getLastPaidDate(String apNumber) throws BizException {
        try {
            return (new AccountAPDao(this.getAccount())).getLastPaidDate(apNumber);
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_PAYABLE", BIZReason.FIND_AP_ERROR);
        }
    }
}
