/*
 * Posts a payment against an accounts-payable record and returns the resulting ledger transaction
 * number. The constructor queues validation checkers and filters through append and resolves the
 * settings, AP record, exchange rate and AP account. It then builds a general ledger entry with
 * one credit line on the paying account and one debit line on the AP account. execute saves that
 * entry and then recomputes the AP record's paid total, due amount and status from the stored
 * payments. The fields po, gl, exchange and apPaymentAgent carry the constructor's results into
 * execute, so execute needs a fully built instance.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountAPDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.BB2CommonDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.AccountsPayable;
import com.obriren.bb2.access.po.AccountsPayableItem;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.access.po.GeneralLedgerSettings;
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

/**
 * Executer whose constructor prepares a ledger entry and whose execute persists it and refreshes
 * the paid AP record.
 */
public class MakePaymentExecuter  extends Executer {
    
    /**
     * AP record being paid, either passed in or loaded by AP number; execute updates it.
     */
    private AccountsPayable po;
    private AccountingSettings settingsPo;
    private GeneralLedgerSettings gsSettingsPo;
    /**
     * Ledger entry built by the constructor and saved by execute; its transaction number is
     * execute's result.
     */
    private GeneralLedger gl;
    /**
     * Rate that converts the paid amount, given in the AP currency, into ledger amounts by
     * division.
     */
    private BigDecimal exchange=BigDecimal.ZERO;
    private PaymentAgent apPaymentAgent;
    
    
    /**
     * Passes nulls so that settings, exchange rate, AP account and the AP record are all looked
     * up.
     */
    public MakePaymentExecuter(PaymentAgent agent, BB2Account account) throws BizException {
        this(agent, null, null, null, null, null, account);
    }
    
    /**
     * Each nullable argument overrides a lookup: settings, gsSettings, exchangeRate, appAccNumber
     * and apPo are used as given when not null.
     */
    public MakePaymentExecuter(PaymentAgent agent,  AccountingSettings settings, GeneralLedgerSettings gsSettings, BigDecimal exchangeRate, String appAccNumber, AccountsPayable apPo, BB2Account account) throws BizException{
        super(account);
        
        
        //check if the agent is valid
        this.append(new NotNullChecker("USER_INPUT",agent))
                .append(new NotNullChecker("USER_INPUT",agent.getTotalPaid()))
                .append(new NotEmptyStringChecker("CHECK_NO",agent.getCheckNumber()))
                .append(new NotEmptyStringChecker("AP_NUMBER",agent.getArApNumber()))
                .append(new NotEmptyStringChecker("ACCOUNT_NUMBER",agent.getAccountNumber()))
                .append(new NotEmptyStringChecker("VENDOR_ID",agent.getAddressId()))
                .append(new NullFilter(agent, "PAY_DATE", "setDatePaid" , agent.getDatePaid(), new Date()))
            .append(new NullFilter(agent, "BATCH_RUN_NUMBER", "setBatchRunNumber",agent.getBatchRunNumber(), ""));
            
            
            
            
            
       // Existence checks on the AP, the vendor and the account run only when the caller did not
       // supply the AP record.
       if (apPo==null){         
            this.append(new APExistChecker("AP",agent.getArApNumber()))
                   .append(new AddressIdIsVendorChecker("VENDOR_ID",agent.getAddressId()))
                   .append(new AccountNumberExistChecker("ACCOUNT_NUM",agent.getAccountNumber()));             
        }      
                
       // A company unit id of "0", in any case, is treated like an empty one, so no unit checks
       // are queued.
       if(BB2Util.isNotEmptyString(agent.getCompanyUnitId())&&!agent.getCompanyUnitId().equalsIgnoreCase("0")){
           this.append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", agent.getCompanyUnitId()))
                   .append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT",new CompanyUnitAccountPK(agent.getCompanyUnitId(), agent.getAccountNumber())));
        }
                
                
      
               
       /*check if the agent can be processed now
        */
       if (settings==null){        
            // Loading settings here wraps any DB failure as a BizException with a settings reason.
            settingsPo=getAccountingSettings();
        }else settingsPo=settings;
       
       if (gsSettings==null){
            gsSettingsPo=getGSPo();
        }else gsSettingsPo=gsSettings;
       
       // The locked and valid transaction dates must be present, because the pay-date test below
       // compares against the locked date.
       this.append(new NotNullChecker("ACCOUNTING_SETTINGS",settingsPo))
               .append(new NotNullChecker("GS",gsSettingsPo))
               .append(new NotNullChecker("TD_LOCKED",gsSettingsPo.getLockedTransactionDate()))
               .append(new NotNullChecker("TD_VALID",gsSettingsPo.getValidTransactionDate()));
       
       // Shifts the pay date forward by the allowed number of grace days from the accounting
       // settings.
       Calendar rightNow = Calendar.getInstance();
       rightNow.setTime(agent.getDatePaid());
       rightNow.add(Calendar.DATE, settingsPo.getGlNdaysOk());
       Date newValideDate=rightNow.getTime();
       
       // The shifted date must fall after the locked date, and the pay date must not be later than
       // today. For example, with the locked date on day 10, five grace days and payment on day 5,
       // the shifted date is day 10, which is not after day 10, so the payment is rejected.
       if (BB2Util.compareDateWithoutTime(newValideDate, gsSettingsPo.getLockedTransactionDate())<=0)
           throw new BizException("ACCOUNT_PAYABLE",BIZReason.INVALID_PAY_DATE);
       else if (BB2Util.compareDateWithoutTime(agent.getDatePaid(), new Date())>0)
           throw new BizException("ACCOUNT_PAYABLE",BIZReason.INVALID_PAY_DATE);
                   
                  
      //get the ap 
       if (apPo==null){          
            // The loaded AP's currency is checked because it drives the exchange-rate lookup and
            // both ledger lines.
            po=getAPPo(agent.getArApNumber());
            this.append(new CurrencyExistChecker("CURRENCY",po.getCurrency()));  
        }
        else po=apPo;
      
       // Rate precedence: the passed-in rate first, then the agent's rate when it is non-null and
       // not zero, otherwise the current rate for the AP currency.
       if (exchangeRate==null){
            if (agent.getExchangeRate()!=null&&BigDecimal.ZERO.compareTo(agent.getExchangeRate())!=0){
                exchange=agent.getExchangeRate();               
            }else            
                exchange=CommonUtil.getCurrencyExchangeRate(new Date(), po.getCurrency(), this.getAccount());            
        }else exchange=exchangeRate;
       
      // Empty until one of the branches below fills it; it becomes the debit line's account.
      String apAcc="";
       //get the account
       if (appAccNumber!=null&&!appAccNumber.isEmpty()) //use the passed in account
       {
           apAcc=appAccNumber;
       }else{
            //look up the AP account for the currency, falling back to the default AP account
             try{
                // A DB failure on the currency lookup falls back to the default AP account from
                // the settings.
                apAcc=new CompanySettingsDao(getAccount()).getAccountsByCurrency(po.getCurrency(),false);

             }catch (DBAccessException ex){
                 apAcc=settingsPo.getGaAp();
             }
       } 
       
       
       //check the company unit account
      
       if(BB2Util.isNotEmptyString(po.getCompanyUnitId())&&!po.getCompanyUnitId().equalsIgnoreCase("0")){
           // Checks that the AP's own company unit exists and holds the resolved AP account, which
           // is the debit side.
           this.append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", po.getCompanyUnitId()))
                   .append(new CompanyUnitAccountExistChecker("GA_AP",new CompanyUnitAccountPK(po.getCompanyUnitId(), apAcc)));
            
        }
        
        //START create GeneralLedger
        GeneralLedger gl=new GeneralLedger();
       
        // Filters that set the transaction number and resolve the current user name for the
        // last-change user.
        this.append(new NewTransactionNumberFilter(gl, "GL_NUMBER","setTransactionNumber" ,gl.getTransactionNumber()))
                .append(new UserNameToTrueNameFilter(gl, "LAST_CHANGE_USER","setLastChangeUser",this.getUserName()));
      
        gl.setTransactionDate(agent.getDatePaid());
        // "E" is also stamped on both ledger lines below.
        gl.setTransactionType("E");
        gl.setCheckNumber(agent.getCheckNumber());
        gl.setPaid(agent.getTotalPaid());
        gl.setLastChangeDate(new Date());                    
        //the gl common info
        gl.setComments(agent.getComments());                 
        // The AP record provides the purchase order, vendor, currency and invoice references,
        // while the agent provides the check, amount and batch run.
        gl.setPurchaseOrderNumber(po.getPoNumber());        
        gl.setCustomerId(po.getVendorId());
        gl.setCurrency(po.getCurrency());
        gl.setExchange(exchange);
        
        gl.setAccountsPayableNumber(po.getApNumber());
        gl.setReceiverNumber(po.getReceiverNumber());
        gl.setVendorInvoice(po.getVendorInvoice());
        gl.setCheckRunNumber(agent.getBatchRunNumber());   
        this.append(new GlCustomerVendorNameFilter(gl, "VENDOR_NAME", gl.getCustomerId()));//make sure that the vendor name exist
        
        // Takes the description from the first item the iterator returns. With no items, the
        // description is left unset.
        if (po.getAccountsPayableItems()!=null&&po.getAccountsPayableItems().size()>0){
             AccountsPayableItem poi=(AccountsPayableItem)po.getAccountsPayableItems().iterator().next();
             gl.setDescription(poi.getPartNumber()+", "+poi.getDescription());//part number, part description
         }
       
       //START gl details
       AccountCreditDebitPK gdGcPk=new AccountCreditDebitPK();
       // The credit and the debit share this single key object, so both lines carry item number 1
       // and the same transaction number.
       gdGcPk.setItemNumber(new Integer(1));
       // Copies whatever transaction number the ledger entry holds at this moment.
       gdGcPk.setTransactionNumber(gl.getTransactionNumber());
       
          //START GC :Bank Account (where the money come from)
        AccountCredit gc=new AccountCredit();
        gc.setPk(gdGcPk);
        gc.setTransactionDate(gl.getTransactionDate());
        gc.setTransactionType("E");
        gc.setAddressId(gl.getCustomerId());
        gc.setCompanyUnitId(agent.getCompanyUnitId());//not use the po CompanyUnitId
        gc.setAccountNumber(agent.getAccountNumber());
        // Converts into the ledger amount at two decimals, rounding half up. For example, 100.00
        // paid at a rate of 1.25 gives 80.00.
        BigDecimal credit=agent.getTotalPaid().divide(exchange,2,BigDecimal.ROUND_HALF_UP);     
        gc.setCredit(credit);  
        // Keeps the unconverted amount next to the converted credit.
        gc.setOriginalCredit(agent.getTotalPaid());//credit in AP currency
        gc.setExchange(exchange);
        gc.setCurrency(po.getCurrency());
        gc.setDescription(agent.getGlSummary());
        //END GC
        
      //START GD :AP Account
        AccountDebit gd=new AccountDebit();
        gd.setPk(gdGcPk);
        gd.setTransactionDate(gl.getTransactionDate());
        gd.setTransactionType("E");
        gd.setAddressId(gl.getCustomerId());//not use the po CustomerId
        gd.setCompanyUnitId(po.getCompanyUnitId());
        gd.setAccountNumber(apAcc);
        // Uses the same division as the credit, so the two lines stay equal and the entry
        // balances.
        BigDecimal debit=agent.getTotalPaid().divide(exchange,2,BigDecimal.ROUND_HALF_UP);     
        gd.setDebit(debit);   
        gd.setOriginalDebit(agent.getTotalPaid());//debit in AP currency
        gd.setExchange(exchange);
        gd.setCurrency(po.getCurrency());
        gd.setDescription(agent.getGlSummary());
        //END GD       
       //END gl details        
        
       gl.getAccountCredit().add(gc);
       gl.getAccountDebit().add(gd);
        
       // Sets the approver for the AP payment type, then checks the bank-or-cash account and that
       // the entry has lines.
       this.append(new GeneralLedgerApprovedByFilter(gl,"APPROVED_BY",Constant.GLApprovedType.APDM))
               .append(new BankOrCashAccountChecker("GENERAL_LEDGER",gl))
               .append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER",gl));        
       
       
       // Stored so that execute can persist this entry.
       this.gl=gl;
       this.apPaymentAgent=agent;
        
    }
    
    /**
     * Returns the ledger transaction number. Any DB failure during the sequence is rethrown as a
     * BizException with a save-error reason.
     */
    @Override
    public Object execute() throws BizException {
       
        try{
            
            
            //First UpdateGL, then updateAP
           new UpdateGeneralLedgerValidDateExecuter(gl.getTransactionDate(),getAccount()).execute();
            //save to DB
           new AccountGLDao(getAccount()).addGeneralLedgerPo(gl);
           new BB2CommonDao(getAccount()).flushCurrentHibernateSession();//flush the saved gl before reading the ap totals
          
          
           //START refresh ap            
           BigDecimal totalPaid=this.getTotalPaid(this.apPaymentAgent.getArApNumber());
           Date lastPayDate=this.getLastPaidDate(this.apPaymentAgent.getArApNumber());
           String checkNumber=this.apPaymentAgent.getCheckNumber();

           
           // The AP record takes the ledger entry's last-change user and the agent's check number.
           po.setLastChangeDate(new Date());
           po.setLastChangeUser(gl.getLastChangeUser());
           po.setDatePaid(lastPayDate);
           po.setCheckNumber(checkNumber);
           po.setPaid(totalPaid);
           po.setApPaidRcv(totalPaid);
           // The due amount is the AP total minus all payments. For example, a total of 500 with
           // 300 paid leaves 200 due, so the status is OPEN. Exactly zero gives CLOSED, and a
           // negative due from overpayment also stays OPEN.
           BigDecimal due=po.getApTotal().subtract(totalPaid);
           po.setDue(due);
           
           if (due.abs().compareTo(BigDecimal.ZERO)==0)
            po.setStatus("CLOSED");
           else{
               po.setStatus("OPEN");
               //check if it is a write off
               if (po.getApNumber().toUpperCase().startsWith("PA"))
               po.setStatus("WriteOffed");
           }
           
           
           
           //START UPDATE AP 
           if (po.getAccountsPayableItems()!=null&&po.getAccountsPayableItems().size()>0){
                // Each AP item receives the header's new status so that items and header agree.
                Iterator iter = po.getAccountsPayableItems().iterator();
                while(iter.hasNext()){
                    AccountsPayableItem item=(AccountsPayableItem)iter.next();
                    item.setStatus(po.getStatus());
                }
            }                    
          // Written last, after the ledger entry has been saved and flushed.
          new AccountAPDao(getAccount()).updateAPByPo(po);
          //END UPDATE AP 
           //END refresh ap         
               
        }catch(DBAccessException dbex){
            throw new BizException(dbex,"ACCOUNT_PAYABLE",BIZReason.SAVE_TO_DB_ERROR);
        }

        return this.gl.getTransactionNumber();
    }
    
    /**
     * Each lookup helper turns a DBAccessException into a BizException with its own reason code.
     */
    private AccountingSettings getAccountingSettings() throws BizException{
        try{            
            return new CompanySettingsDao(getAccount()).getAccountingSettingsPo();
            
        }catch(DBAccessException ex){
            throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
        }       
        
    }
    
    private GeneralLedgerSettings getGSPo() throws BizException{
        try{
            return new AccountGLDao(getAccount()).getGSPo();
            
        }catch(DBAccessException ex){
            throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_GENERAL_LEDGER_SETTINGS);
        }       
    }
    
    /**
     * Loads the AP record by its number, the primary key.
     */
    private AccountsPayable getAPPo(String apNumber)throws BizException{
        
        try{
            return new AccountAPDao(getAccount()).getAPPoByPk(apNumber);
        }catch(DBAccessException dbex){
            throw new BizException("ACCOUNT_PAYABLE",BIZReason.FIND_AP_ERROR);
        }
    }
    
    /**
     * Sums every stored payment for the AP number.
     */
    private BigDecimal getTotalPaid(String apNumber) throws BizException{
         try{
            return new AccountAPDao(this.getAccount()).getTotalPaid(apNumber);
        }catch(DBAccessException dbex){
            throw new BizException("ACCOUNT_PAYABLE",BIZReason.FIND_AP_ERROR);
        }
    }
    
    /**
     * Gets the latest payment date stored for the AP number, which becomes the AP's paid date.
     */
    private Date getLastPaidDate(String apNumber) throws BizException{
         try{
            return new AccountAPDao(this.getAccount()).getLastPaidDate(apNumber);
        }catch(DBAccessException dbex){
            throw new BizException("ACCOUNT_PAYABLE",BIZReason.FIND_AP_ERROR);
        }
    }
}
