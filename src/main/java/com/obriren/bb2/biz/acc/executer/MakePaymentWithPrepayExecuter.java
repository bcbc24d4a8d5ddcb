/*
 * Applies part of a purchase order's AP prepayment against an accounts payable entry. The
 * constructor validates the request, loads the AP, its purchase order, the prepay record and the
 * settings, and checks the pay date. It then picks an exchange rate and builds an unsaved general
 * ledger entry that credits the prepay account and debits the AP account. It also raises the
 * applied prepay totals in memory and appends checkers and filters to the inherited executer
 * chain. execute() saves the purchase order and prepay, then the GL entry, then recomputes the
 * AP's paid, due and status from stored payments and saves the AP.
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
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Purpose: Make payment with APPrepay
 * <p/>
 */
public class MakePaymentWithPrepayExecuter extends Executer {
    //LOG
    private static Logger logger = Logger.getLogger(MakePaymentWithPrepayExecuter.class);
    /**
     * AP value
     */
    private AccountsPayable po;
    /**
     * accounting settings
     */
    private AccountingSettings settingsPo;
    /**
     * GL settings
     */
    private GeneralLedgerSettings gsSettingsPo;
    /**
     * GL
     */
    private GeneralLedger gl;
    /**
     * purchase order
     */
    private PurchaseOrder purchasePo;
    /**
     * ApPrepay
     */
    private ApPrepay prepayPo;
    /**
     * PO Dao
     */
    private PurchaseOrderDao purchaseDao;
    /**
     * ApPrepay DAO
     */
    private AccountAPPrepayDao accDao;
    /**
     * Exchange
     */
    private BigDecimal exchange;
    /**
     * payment agent
     */
    private PaymentAgent paymentAgent;

    /**
     * Every lookup, date check and balance check runs here and throws a BizException on failure,
     * so the fields that execute() uses are set only once all of them pass.
     */
    public MakePaymentWithPrepayExecuter(PaymentAgent agent, BB2Account account) throws BizException {
        super(account);
        exchange = BigDecimal.ZERO;
        append(new NotNullChecker("USER_INPUT", agent)).
                append(new NotNullChecker("USER_INPUT", agent.getTotalPaid())).
                append(new NotEmptyStringChecker("CHECK_NO", agent.getCheckNumber())).
                append(new NotEmptyStringChecker("AP_NUMBER", agent.getArApNumber())).
                append(new NotEmptyStringChecker("VENDOR_ID", agent.getAddressId())).
                append(new AddressIdIsVendorChecker("VENDOR_ID", agent.getAddressId())).
                append(new APExistChecker("AP", agent.getArApNumber())).
                append(new NullFilter(agent, "PAY_DATE", "setDatePaid", agent.getDatePaid(), new Date())).
                append(new NullFilter(agent, "BATCH_RUN_NUMBER", "setBatchRunNumber", agent.getBatchRunNumber(), ""));
        // A company unit id of "0", in any case, counts the same as an empty one, so no unit check
        // is added.
        if (BB2Util.isNotEmptyString(agent.getCompanyUnitId()) && !agent.getCompanyUnitId().equalsIgnoreCase("0")) {
            append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", agent.getCompanyUnitId()));
        }
        // Both settings are fetched before the checkers that test them are appended, and the code
        // below reads from them directly.
        settingsPo = getAccountingSettings();
        gsSettingsPo = getGSPo();
        purchaseDao = new PurchaseOrderDao(getAccount());
        accDao = new AccountAPPrepayDao(getAccount());
        purchasePo = new PurchaseOrder();
        append(new NotNullChecker("ACCOUNTING_SETTINGS", settingsPo)).
                append(new NotNullChecker("GS", gsSettingsPo)).
                append(new NotNullChecker("TD_LOCKED", gsSettingsPo.getLockedTransactionDate())).
                append(new NotNullChecker("TD_VALID", gsSettingsPo.getValidTransactionDate()));
        //check locked date
        Calendar rightNow = Calendar.getInstance();
        // The pay date plus the configured number of grace days must fall after the locked
        // transaction date. For example, a pay date on day 10 with 5 grace days gives day 15, and
        // a locked date on day 15 or later rejects the payment.
        rightNow.setTime(agent.getDatePaid());
        rightNow.add(Calendar.DATE, settingsPo.getGlNdaysOk());
        Date newValideDate = rightNow.getTime();
        if (BB2Util.compareDateWithoutTime(newValideDate, gsSettingsPo.getLockedTransactionDate()) <= 0) {
            throw new BizException("ACCOUNT_PAYABLE", BIZReason.INVALID_PAY_DATE);
        }
        // A pay date later than today is rejected; only the calendar day is compared.
        if (BB2Util.compareDateWithoutTime(agent.getDatePaid(), new Date()) > 0) {
            throw new BizException("ACCOUNT_PAYABLE", BIZReason.INVALID_PAY_DATE);
        }
        po = getAPPo(agent.getArApNumber());
        append(new CurrencyExistChecker("CURRENCY", po.getCurrency()));
        try {
            // The chain runs from the AP's PO number to the purchase order, and from its prepay
            // number to the prepay record. A database failure in either step becomes
            // FIND_DB_ERROR.
            purchasePo = purchaseDao.getPurchaseOrderPoByPoNumber(po.getPoNumber());
            prepayPo = accDao.getApPrepayPoByPK(purchasePo.getAppNumber());
        } catch (DBAccessException e) {
            throw new BizException("PAYMENT", BIZReason.FIND_DB_ERROR);
        }
        // compareTo treats any zero scale, such as 0.00, as missing, so the rate is then looked up
        // for the prepay currency as of now. This also keeps the divisions below from dividing by
        // zero.
        if (agent.getExchangeRate() == null || BigDecimal.ZERO.compareTo(agent.getExchangeRate()) == 0) {
            exchange = CommonUtil.getCurrencyExchangeRate(new Date(), prepayPo.getCurrency(), getAccount());
        } else {
            exchange = agent.getExchangeRate();
        }
        // The AP's unit is trimmed before the case-insensitive comparison, but the prepay's unit
        // is not.
        if (!po.getCompanyUnitId().trim().equalsIgnoreCase(prepayPo.getCompanyUnitId())) {
            throw new BizException("PREPAY AND AP", BIZReason.COMPANY_UNIT_DOES_NOT_MATCH, new String[]{po.getCompanyUnitId(), prepayPo.getCompanyUnitId()});
        }
        String apAcc = "";
        try {
            // The AP account is chosen by the AP's currency. If that lookup fails, the default AP
            // account from the accounting settings is used instead.
            apAcc = new CompanySettingsDao(getAccount()).getAccountsByCurrency(po.getCurrency(), false);
        } catch (DBAccessException e) {
            apAcc = settingsPo.getGaAp();
        }
        // When the prepay has a real company unit, both accounts must exist for that unit.
        // Otherwise they only need to exist as account numbers.
        if (BB2Util.isNotEmptyString(prepayPo.getCompanyUnitId()) && !prepayPo.getCompanyUnitId().equalsIgnoreCase("0")) {
            append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(prepayPo.getCompanyUnitId(), settingsPo
                    .getPurchaseOrderPrepay())));
            append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(prepayPo.getCompanyUnitId(), apAcc)));
        } else {
            append(new AccountNumberExistChecker("PURCHASE_ORDER_PREPAY", settingsPo.getPurchaseOrderPrepay())).
                    append(new AccountNumberExistChecker("GA_AP", apAcc));
        }
        // This local ledger entry shadows the field and is assigned to it only after the balance
        // check passes.
        GeneralLedger gl = new GeneralLedger();
        append(new NewTransactionNumberFilter(gl, "GL_NUMBER", "setTransactionNumber", gl.getTransactionNumber())).
                append(new UserNameToTrueNameFilter(gl, "LAST_CHANGE_USER", "setLastChangeUser", getUserName()));
        gl.setTransactionDate(agent.getDatePaid());
        // "E" is also set on the credit and debit lines, so the header and its lines share one
        // transaction type.
        gl.setTransactionType("E");
        gl.setCheckNumber(agent.getCheckNumber());
        gl.setPaid(agent.getTotalPaid());
        gl.setLastChangeDate(new Date());
        gl.setComments(agent.getComments());
        gl.setPurchaseOrderNumber(po.getPoNumber());
        gl.setCustomerId(po.getVendorId());
        gl.setCurrency(prepayPo.getCurrency());
        gl.setExchange(exchange);
        gl.setAccountsPayableNumber(po.getApNumber());
        gl.setReceiverNumber(po.getReceiverNumber());
        gl.setVendorInvoice(po.getVendorInvoice());
        gl.setCheckRunNumber(agent.getBatchRunNumber());
        append(new GlCustomerVendorNameFilter(gl, "VENDOR_NAME", gl.getCustomerId()));

        // fill description from the first AP item
        if (po.getAccountsPayableItems() != null && po.getAccountsPayableItems().size() > 0) {
            // Only the first item in the collection's iteration order supplies the description.
            // The prepay number is recorded only when the AP has items.
            AccountsPayableItem poi = (AccountsPayableItem) po.getAccountsPayableItems().iterator().next();
            gl.setDescription(poi.getPartNumber() + ", " + poi.getDescription() + " for AP Prepay Apply");
            gl.setAppNumber(prepayPo.getApPrepayNumber());
        }
        // validate prepay amount.
        BigDecimal appGl = purchasePo.getApPrepayGl();
        // The unused prepay is the GL amount minus the amount already applied, and it must cover
        // the payment. With 1000 and 600, a payment of 400 passes and 401 is rejected.
        BigDecimal appApply = purchasePo.getApPrepayApply();
        if (appGl.subtract(appApply).compareTo(agent.getTotalPaid()) >= 0) {
            // begin credit for prepay_PO account.
            AccountCreditDebitPK gdGcPk = new AccountCreditDebitPK();
            // The credit and the debit share this one key, item 1 under the new transaction
            // number.
            gdGcPk.setItemNumber(new Integer(1));
            gdGcPk.setTransactionNumber(gl.getTransactionNumber());
            AccountCredit gc = new AccountCredit();
            gc.setPk(gdGcPk);
            gc.setTransactionDate(gl.getTransactionDate());
            gc.setTransactionType("E");
            gc.setAddressId(gl.getCustomerId());
            gc.setCompanyUnitId(prepayPo.getCompanyUnitId());
            gc.setAccountNumber(settingsPo.getPurchaseOrderPrepay());
            // The paid amount is divided by the rate, rounded half-up to two places, while the
            // original credit keeps the undivided amount. With 100 paid at rate 1.25, the credit
            // is 80.00.
            BigDecimal credit = agent.getTotalPaid().divide(exchange, 2, BigDecimal.ROUND_HALF_UP);
            gc.setCredit(credit);
            gc.setOriginalCredit(agent.getTotalPaid());
            gc.setExchange(exchange);
            gc.setCurrency(prepayPo.getCurrency());
            gc.setDescription(agent.getGlSummary());
            // end credit for prepay_PO account.
            // begin debit for the AP account.
            AccountDebit gd = new AccountDebit();
            gd.setPk(gdGcPk);
            gd.setTransactionDate(gl.getTransactionDate());
            gd.setTransactionType("E");
            gd.setAddressId(gl.getCustomerId());
            gd.setCompanyUnitId(prepayPo.getCompanyUnitId());
            gd.setAccountNumber(apAcc);
            // The same division as the credit keeps the debit equal to it, so the two-line entry
            // balances.
            BigDecimal debit = agent.getTotalPaid().divide(exchange, 2, BigDecimal.ROUND_HALF_UP);
            gd.setDebit(debit);
            gd.setOriginalDebit(agent.getTotalPaid());
            gd.setExchange(exchange);
            gd.setCurrency(prepayPo.getCurrency());
            gd.setDescription(agent.getGlSummary());
            //update ap prepay apply value
            prepayPo.setApPrepayApply(appApply.add(agent.getTotalPaid()));
            purchasePo.setApPrepayApply(appApply.add(agent.getTotalPaid()));
            // end debit for the AP account.
            gl.getAccountCredit().add(gc);
            gl.getAccountDebit().add(gd);
            // These are appended only after the lines are attached, because they act on the
            // finished ledger entry.
            append(new GeneralLedgerApprovedByFilter(gl, "APPROVED_BY", Constant.GLApprovedType.APDM)).
                    append(new BankOrCashAccountChecker("GENERAL_LEDGER", gl)).
                    append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", gl));
            // The entry and the agent are kept only on the success path, where execute() reads
            // them.
            this.gl = gl;
            paymentAgent = agent;
        } else {
            throw new BizException("ACCOUNT_PAYABLE_PREPAY", BIZReason.AP_PREPAY_GL_IS_NOT_ENOUGH);
        }
    }

    /**
     * Returns the new GL transaction number. Any database failure is rethrown as SAVE_TO_DB_ERROR
     * with the cause attached.
     */
    @Override
    public Object execute() throws BizException {
        try {
            //update purchase order and ap prepay table
            purchaseDao.updatePurchaseOrder(purchasePo);
            accDao.updateAppByPo(prepayPo);
            //GL interface
            new UpdateGeneralLedgerValidDateExecuter(gl.getTransactionDate(), getAccount()).execute();
            new AccountGLDao(getAccount()).addGeneralLedgerPo(gl);
            // The session is flushed before the AP payment queries below, so the new GL rows are
            // written before those queries run.
            new BB2CommonDao(getAccount()).flushCurrentHibernateSession();
            //AP interface
            BigDecimal totalPaid = getTotalPaid(paymentAgent.getArApNumber());
            Date lastPayDate = getLastPaidDate(paymentAgent.getArApNumber());
            String checkNumber = paymentAgent.getCheckNumber();
            po.setLastChangeDate(new Date());
            po.setLastChangeUser(gl.getLastChangeUser());
            po.setDatePaid(lastPayDate);
            po.setCheckNumber(checkNumber);
            po.setPaid(totalPaid);
            po.setApPaidRcv(totalPaid);
            // Due is the AP total minus everything paid. A due of zero closes the AP, so a total
            // of 500 with 500 paid is CLOSED, and 300 paid leaves 200 OPEN. An open AP whose
            // number starts with "PA", in any case, is marked WriteOffed instead.
            BigDecimal due = po.getApTotal().subtract(totalPaid);
            po.setDue(due);
            if (due.abs().compareTo(BigDecimal.ZERO) == 0) {
                po.setStatus("CLOSED");
            } else {
                po.setStatus("OPEN");
                if (po.getApNumber().toUpperCase().startsWith("PA")) {
                    po.setStatus("WriteOffed");
                }
            }
            // Each AP item takes the header's status so header and items stay consistent.
            if (po.getAccountsPayableItems() != null && po.getAccountsPayableItems().size() > 0) {
                Iterator iter = po.getAccountsPayableItems().iterator();
                while (iter.hasNext()) {
                    AccountsPayableItem item = (AccountsPayableItem) iter.next();
                    item.setStatus(po.getStatus());
                }
            }
            // The AP is saved last, after its paid, due, date, check and status fields are
            // refreshed.
            new AccountAPDao(getAccount()).updateAPByPo(po);

        } catch (DBAccessException e) {
            throw new BizException(e, "ACCOUNT_PAYABLE", BIZReason.SAVE_TO_DB_ERROR);
        }
        return gl.getTransactionNumber();
    }

    /**
     * Get accounting settings
     *
     * @return accounting settings
     * @throws BizException Error
     */
    private AccountingSettings getAccountingSettings() throws BizException {
        // Each lookup helper turns a DBAccessException into a BizException with a reason specific
        // to what was being read.
        try {
            return new CompanySettingsDao(getAccount()).getAccountingSettingsPo();
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
        }
    }

    /**
     * Get GL settings
     *
     * @return general ledger settings po
     * @throws BizException Error
     */
    private GeneralLedgerSettings getGSPo() throws BizException {
        try {
            // Supplies the locked and valid transaction dates used for the pay-date check.
            return new AccountGLDao(getAccount()).getGSPo();
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_GENERAL_LEDGER_SETTINGS);
        }
    }

    /**
     * Get AP Po
     *
     * @param apNumber AP id
     * @return po
     * @throws BizException Error
     */
    private AccountsPayable getAPPo(String apNumber) throws BizException {
        try {
            // The AP is read by its number. Its currency, PO number, vendor and items drive the
            // checks and the ledger entry.
            return new AccountAPDao(getAccount()).getAPPoByPk(apNumber);
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_PAYABLE", BIZReason.FIND_AP_ERROR);
        }
    }

    /**
     * Get Total paid
     *
     * @param apNumber AP id
     * @return paid
     * @throws BizException Error
     */
    private BigDecimal getTotalPaid(String apNumber) throws BizException {
        try {
            // Called from execute() after the flush, to get the AP's total payments.
            return new AccountAPDao(getAccount()).getTotalPaid(apNumber);
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_PAYABLE", BIZReason.FIND_AP_ERROR);
        }
    }

    /**
     * Get last Paid Date
     *
     * @param apNumber ap
     * @return Date
     * @throws BizException Error
     */
    private Date getLastPaidDate(String apNumber) throws BizException {
        try {
            // Called from execute() after the flush; the date it returns becomes the AP's date
            // paid.
            return new AccountAPDao(getAccount()).getLastPaidDate(apNumber);
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_PAYABLE", BIZReason.FIND_AP_ERROR);
        }
    }

}
