/*
 * Records a customer payment against an accounts-receivable invoice as one general-ledger receipt,
 * then brings the invoice's paid total, amount due and status up to date. The constructor does the
 * work up front. It appends checkers and filters for the input, loads the accounting settings,
 * ledger settings and invoice, and checks the pay date. It then builds a ledger entry with one
 * debit and one credit. execute() stores that entry, re-reads the invoice's payment totals and
 * saves the updated invoice. The fields carry state from the constructor to execute().
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountARDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.AccountsReceivable;
import com.obriren.bb2.access.po.AccountsReceivableItem;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.access.po.GeneralLedgerSettings;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.BankOrCashAccountChecker;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerApprovedByFilter;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import com.obriren.bb2.biz.acc.checker.GlCustomerVendorNameFilter;
import com.obriren.bb2.biz.acc.checker.InvoiceExistChecker;
import com.obriren.bb2.biz.acc.checker.NewTransactionNumberFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.NullFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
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

public class ReceivePaymentExecuter extends Executer {
    /**
     * The invoice named by the agent's AR number, loaded in the constructor and rewritten with new
     * totals in execute().
     */
    private AccountsReceivable po;
    /**
     * Supplies the grace days for the pay-date check, the fallback AR account and the zero
     * tolerance used to close the invoice.
     */
    private AccountingSettings settingsPo;
    private GeneralLedgerSettings gsSettingsPo;
    /**
     * The receipt entry built by the constructor; execute() stores it and reuses its transaction
     * date and last-change user.
     */
    private GeneralLedger gl;
    private Date resetValid = null;
    private PaymentAgent arPaymentAgent;
    /**
     * Starts at zero; the constructor always replaces it, either with the agent's rate or with the
     * current rate for the invoice currency.
     */
    private BigDecimal exchangeRate = BigDecimal.ZERO;
    
    public ReceivePaymentExecuter(PaymentAgent agent, BB2Account account) throws BizException{		
		super(account);
        this.append(new NotNullChecker("USER_INPUT", agent))
            .append(new NotNullChecker("USER_INPUT", agent.getTotalPaid()))
            .append(new NotEmptyStringChecker("CHECK_NO", agent.getCheckNumber()))
            .append(new NotEmptyStringChecker("AR_NUMBER", agent.getArApNumber()))
            .append(new NotEmptyStringChecker("ACCOUNT_NUMBER", agent.getAccountNumber()))
            .append(new NotEmptyStringChecker("CUSTOMER_ID", agent.getAddressId()))
            .append(new InvoiceExistChecker("AR", agent.getArApNumber()))
            .append(new AccountNumberExistChecker("ACCOUNT_NUM", agent.getAccountNumber()))            
            
            .append(new NullFilter(agent, "PAY_DATE", "setDatePaid", agent.getDatePaid(), new Date()))
            .append(new NullFilter(agent, "BATCH_RUN_NUMBER", "setBatchRunNumber", agent.getBatchRunNumber(), ""));                       
        
        // Company-unit checks run only when a unit is given, with "0" taken to mean no unit.
        if(BB2Util.isNotEmptyString(agent.getCompanyUnitId()) && !agent.getCompanyUnitId().equalsIgnoreCase("0")) {
            this.append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID",agent.getCompanyUnitId()))
                .append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", 
                    new CompanyUnitAccountPK(agent.getCompanyUnitId(), agent.getAccountNumber())));
        }        
        
        settingsPo = getAccountingSettings();
        gsSettingsPo = getGSPo();
        
        this.append(new NotNullChecker("ACCOUNTING_SETTINGS", settingsPo))
            .append(new NotNullChecker("GS", gsSettingsPo))
            .append(new NotNullChecker("TD_LOCKED", gsSettingsPo.getLockedTransactionDate()))
            .append(new NotNullChecker("TD_VALID", gsSettingsPo.getValidTransactionDate()));
        
        // The pay date pushed forward by glNdaysOk days must fall after the locked transaction
        // date. With a locked date of the 10th and 5 grace days, a payment on the 5th gives the
        // 10th, which compares as equal and is rejected; a payment on the 6th gives the 11th and
        // passes.
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(agent.getDatePaid());
        rightNow.add(Calendar.DATE, settingsPo.getGlNdaysOk());
        Date newValideDate = rightNow.getTime();
        
        if(BB2Util.compareDateWithoutTime(newValideDate, gsSettingsPo.getLockedTransactionDate()) <= 0) {
            throw new BizException("ACCOUNT_RECEIVABLE_PAYMENT", BIZReason.INVALID_PAY_DATE);            
        }
        
        // Rejects pay dates in the future; the comparison ignores time, so any time today is
        // accepted.
        if(BB2Util.compareDateWithoutTime(agent.getDatePaid(), new Date()) > 0) {
            throw new BizException("ACCOUNT_RECEIVABLE_PAYMENT", BIZReason.INVALID_PAY_DATE);
        }
        
        po = getARPo(agent.getArApNumber());
        
        String aracc = "";
        
        // The AR account to credit comes from the company's account set for the invoice currency;
        // if that lookup fails with a database error, the general AR account from the accounting
        // settings is used instead.
        try{
        	aracc = (new CompanySettingsDao(account)).getAccountsByCurrency(po.getCurrency(),true);
        }catch (DBAccessException e) {
		    aracc = settingsPo.getGaAr();
		}
        
        // These checks use the invoice's company unit and the chosen AR account, which can differ
        // from the agent's unit and deposit account checked above.
        if(BB2Util.isNotEmptyString(po.getCompanyUnitId()) && !po.getCompanyUnitId().equalsIgnoreCase("0")) {
            this.append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID",po.getCompanyUnitId()))
                .append(new CompanyUnitAccountExistChecker("GA_AR", 
                    new CompanyUnitAccountPK(po.getCompanyUnitId(), aracc)));
        }
               
        GeneralLedger glPo = new GeneralLedger();
        this.append(new NotNullChecker("INVOICE", po))
            .append(new NewTransactionNumberFilter(glPo, "GL_NUMBER", "setTransactionNumber", glPo.getTransactionNumber()))
            .append(new UserNameToTrueNameFilter(glPo, "LAST_CHANGE_USER", "setLastChangeUser", getUserName()));        
        
        // A rate given by the caller wins unless it is zero; otherwise today's rate for the
        // invoice currency is looked up, which keeps the divisions below from using zero.
        if(agent.getExchangeRate() != null && BigDecimal.ZERO.compareTo(agent.getExchangeRate()) != 0) {
            this.exchangeRate = agent.getExchangeRate();
        }else {
            this.exchangeRate = CommonUtil.getCurrencyExchangeRate(new Date(), po.getCurrency(), account);
        }        
                
        glPo.setTransactionDate(agent.getDatePaid());
        glPo.setTransactionType("R");
        glPo.setCheckNumber(agent.getCheckNumber());
        glPo.setReceived(agent.getTotalPaid());
        glPo.setLastChangeDate(new Date());
        glPo.setComments(agent.getComments());
        glPo.setCustomerId(po.getCustomerId());
        glPo.setCurrency(po.getCurrency());
        glPo.setExchange(this.exchangeRate);
        glPo.setInvoiceNumber(po.getInvoiceNumber());
        glPo.setShipperNumber(po.getShipperNumber());
        glPo.setSalesOrderNumber(po.getSalesOrderNumber());
        glPo.setCustomerPo(po.getCustomerPoNumber());
        glPo.setCheckRunNumber(agent.getBatchRunNumber());
        // Only the first invoice item feeds the entry's description, as "part number,
        // description".
        if(po.getAccountsReceivableItems() !=null && po.getAccountsReceivableItems().size() > 0) {
            AccountsReceivableItem poi = (AccountsReceivableItem)po.getAccountsReceivableItems().iterator().next();
            glPo.setDescription(poi.getPartNumber() + ", " + poi.getDescription());
        }
        
        this.append(new GlCustomerVendorNameFilter(glPo, "VENDOR_NAME", glPo.getCustomerId()));
        
        // The debit and the credit share this one key, item 1 under the entry's transaction
        // number, read from glPo as it stands at this point.
        AccountCreditDebitPK gdGcPk = new AccountCreditDebitPK();
        gdGcPk.setItemNumber(new Integer(1));            
        gdGcPk.setTransactionNumber(glPo.getTransactionNumber());
        
        // The debit side goes to the account the agent names, such as a bank or cash account,
        // under the agent's company unit.
        AccountDebit gd = new AccountDebit();
        gd.setPk(gdGcPk);
        gd.setTransactionDate(glPo.getTransactionDate());
        gd.setTransactionType("R");
        gd.setAddressId(glPo.getCustomerId());
        gd.setCompanyUnitId(agent.getCompanyUnitId());
        gd.setAccountNumber(agent.getAccountNumber());
        // The paid amount is divided by the rate and rounded half-up to two places, while the
        // original field keeps the unconverted amount. For example, 1000 paid at rate 6.5 gives
        // 153.846…, stored as 153.85.
        BigDecimal debit = agent.getTotalPaid().divide(this.exchangeRate, 2, BigDecimal.ROUND_HALF_UP);
        gd.setDebit(debit);
        gd.setOriginalDebit(agent.getTotalPaid());
        gd.setExchange(this.exchangeRate);
        gd.setCurrency(po.getCurrency());
        gd.setDescription(agent.getGlSummary());
                
        // The credit side reduces the AR account under the invoice's company unit.
        AccountCredit gc = new AccountCredit();
        gc.setPk(gdGcPk);
        gc.setTransactionDate(glPo.getTransactionDate());
        gc.setTransactionType("R");
        gc.setAddressId(glPo.getCustomerId());
        gc.setCompanyUnitId(po.getCompanyUnitId());
        gc.setAccountNumber(aracc);
        // The same formula as the debit, so both sides hold equal converted amounts.
        BigDecimal credit = agent.getTotalPaid().divide(this.exchangeRate, 2, BigDecimal.ROUND_HALF_UP);
        gc.setCredit(credit);
        gc.setOriginalCredit(agent.getTotalPaid());
        gc.setExchange(this.exchangeRate);
        gc.setCurrency(po.getCurrency());
        gc.setDescription(agent.getGlSummary());
        
        glPo.getAccountCredit().add(gc);
        glPo.getAccountDebit().add(gd);
        AccountGLDao.setGeneralLedgerSummary(glPo, agent.getGlSummary());
                                
        this.append(new GeneralLedgerApprovedByFilter(glPo, "APPROVED_BY", Constant.GLApprovedType.ARCM))        
            .append(new BankOrCashAccountChecker("GENERAL_LEDGER", glPo))
            .append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", glPo));
            
        this.gl = glPo;
        this.arPaymentAgent = agent;
    }

    /**
     * Returns null; its only effect is the two saves. Every DBAccessException in the steps below
     * is rethrown as a BizException with a save-to-database reason.
     */
    @Override
    public Object execute() throws BizException {
        try{
            // Brings the ledger's valid transaction date up to date for the receipt's date before
            // the entry is stored.
            new UpdateGeneralLedgerValidDateExecuter(gl.getTransactionDate(), getAccount()).execute();
            
            (new AccountGLDao(getAccount())).addGeneralLedgerPo(gl);

            // The total paid and the last pay date come from the AR store and are read only after
            // the new entry is saved, so totals built from stored entries can include this
            // receipt.
            BigDecimal totalPaid = getTotalPaid(this.arPaymentAgent.getArApNumber());
            Date lastPayDate = getLastPaidDate(this.arPaymentAgent.getArApNumber());
            String checkNumber = this.arPaymentAgent.getCheckNumber();

            po.setLastChangeDate(new Date());
            po.setLastChangeUser(gl.getLastChangeUser());            
            po.setDatePaid(lastPayDate);
            po.setCheckNo(checkNumber);
            po.setPaid(totalPaid);
            po.setArPaidInvoice(totalPaid);

            // The due amount is the grand total less everything paid. The invoice closes when the
            // due amount's absolute value is within the gaZero tolerance. For example, a total of
            // 500 with 499.995 paid and a tolerance of 0.01 closes it. An overpayment of 0.50
            // leaves a due of −0.50, which is over the tolerance, so the invoice stays open.
            BigDecimal due = po.getGrandTotal().subtract(totalPaid);
            po.setAmountDue(due);
            if(due.abs().compareTo(settingsPo.getGaZero()) <= 0){
                po.setStatus("CLOSED");
            }else{
                po.setStatus("OPEN");
            }
            
            // Each item takes the invoice's new status so that items and header are saved in step.
            if(po.getAccountsReceivableItems() != null && po.getAccountsReceivableItems().size() > 0) {
                Iterator iter = po.getAccountsReceivableItems().iterator();
                while(iter.hasNext()) {
                    AccountsReceivableItem item = (AccountsReceivableItem)iter.next();
                    item.setStatus(po.getStatus());
                }
            }

            (new AccountARDao(getAccount())).updateARPo(po);
        }catch(DBAccessException e){
            throw new BizException(e, "ACCOUNT_PAYABLE", BIZReason.SAVE_TO_DB_ERROR);
        }
        return null;
    }
    
    /**
     * The private lookups below each run one DAO call and turn its DBAccessException into a
     * BizException naming the object that could not be found.
     */
    private AccountingSettings getAccountingSettings() throws BizException {
        try {
            return (new CompanySettingsDao(getAccount())).getAccountingSettingsPo();
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
        }
    }
    
    private GeneralLedgerSettings getGSPo() throws BizException {
        try {
            return (new AccountGLDao(getAccount())).getGSPo();
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_GENERAL_LEDGER_SETTINGS);
        }
    }
    
    private AccountsReceivable getARPo(String arNumber) throws BizException {
        try {
            return (new AccountARDao(getAccount())).getARPoByPk(arNumber);
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.FIND_INVOICE_ERROR);
        }
    }
    
    /**
     * Asks the AR DAO for the total paid on the given invoice; execute() sets both the paid amount
     * and the AR paid-invoice amount to this value.
     */
    private BigDecimal getTotalPaid(String arNumber) throws BizException {
        try {
            return (new AccountARDao(getAccount())).getTotalPaid(arNumber);
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.FIND_INVOICE_ERROR);
        }
    }
    
    /**
     * Asks the AR DAO for the invoice's most recent pay date, which execute() stores as the
     * invoice's date paid in place of this receipt's own date.
     */
    private Date getLastPaidDate(String arNumber) throws BizException {
        try {
            return (new AccountARDao(getAccount())).getLastPaidDate(arNumber);
        } catch (DBAccessException ex) {
            throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.FIND_INVOICE_ERROR);
        }
    }

}
