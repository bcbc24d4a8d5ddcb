/*
 * Builds and posts a received check against a customer account from a PostCheckAgent. The
 * constructor registers validators and filters with append, checks the accounts, and loads the
 * invoice or customer address. It then assembles three linked records: a receivable payment, a
 * payment run with one item, and a general-ledger transaction with one debit and one credit line.
 * execute must run after the constructor. It inserts those records, refreshes the ledger date
 * status and, when an invoice number was given, recomputes that invoice's paid total, amount due
 * and status.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountAPDao;
import com.obriren.bb2.access.dao.AccountARDao;
import com.obriren.bb2.access.dao.AccountARPaymentDao;
import com.obriren.bb2.access.dao.AccountARPaymentRunDao;
import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.HumanResourceDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.po.ARPaymentRun;
import com.obriren.bb2.access.po.ARPaymentRunItem;
import com.obriren.bb2.access.po.AccountReceivablePayment;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.AccountsPayableItem;
import com.obriren.bb2.access.po.AccountsReceivable;
import com.obriren.bb2.access.po.CustomerVendorAddressInfo;
import com.obriren.bb2.access.po.EmployeeCard;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.access.po.GeneralLedgerSettings;
import com.obriren.bb2.access.po.SalesOrder;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.BankOrCashAccountChecker;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerApprovedByFilter;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import com.obriren.bb2.biz.acc.checker.GlCustomerVendorNameFilter;
import com.obriren.bb2.biz.acc.checker.InvoiceExistChecker;
import com.obriren.bb2.biz.acc.checker.NewAccountARPaymentRunNumberFilter;
import com.obriren.bb2.biz.acc.checker.NewTransactionNumberFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.NullFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.ARPaymentRunItemPK;
import com.obriren.bb2.common.AccountCreditDebitPK;
import com.obriren.bb2.common.AccountCreditVO;
import com.obriren.bb2.common.AccountDebitVO;
import com.obriren.bb2.common.AccountPayableCheckVO;
import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CurrencyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PostCheckAgent;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class PostSingleCheckExecuter extends Executer 
{
    private static Logger logger = Logger.getLogger(PostSingleCheckExecuter.class);

    /**
     * Loaded only when the agent carries an invoice number; it stays null on the customer-id path,
     * and execute reads it only on the invoice path.
     */
    private AccountsReceivable arPo;
    /**
     * Read once in the constructor; execute uses its gaZero value as the threshold for closing an
     * invoice.
     */
    private AccountingSettings settingsPo;
    
    private GeneralLedger gl;
    /**
     * Comes from the invoice's customer address on the invoice path, or from an address lookup by
     * the agent's id otherwise; the payment and ledger fields are filled from it.
     */
    private CustomerVendorAddressInfo addressPo;
    /**
     * Kept so execute can read the invoice and check numbers the constructor saw.
     */
    private PostCheckAgent checkAgent;    
    private ARPaymentRun arPaymentRun;
    private AccountReceivablePayment arPayment;
    
    /**
     * Looked up from the invoice currency or the address currency; every exchange-rate call below
     * uses its currency code.
     */
    private CurrencyVO currencyVo;

    /**
     * Does all lookups and object assembly up front, so a missing setting, account, invoice or
     * address fails here with a BizException before execute can write anything.
     */
    public PostSingleCheckExecuter(PostCheckAgent agent, BB2Account account) throws BizException 
    {
        super(account);
        append(new NotNullChecker("USER_INPUT", agent))
        .append(new NotNullChecker("USER_INPUT", agent.getDebitAccount()))
        .append(new NotEmptyStringChecker("CHECK_NO", agent.getCheckNumber()))
        .append(new NotEmptyStringChecker("DEBIT_ACCOUNT", agent.getDebitAccount()))
        .append(new NotEmptyStringChecker("CREDIT_ACCOUNT", agent.getCreditAccount()))
        .append(new NotEmptyStringChecker("DEBIT_ACCOUNT", agent.getDebitAccount()))
        .append(new AccountNumberExistChecker("DEBIT_ACCOUNT", agent.getDebitAccount()))
        .append(new AccountNumberExistChecker("CRECIT_ACCOUNT", agent.getCreditAccount()));

        // When the make date is null, the filter is given the current date as its fallback. The
        // invoice, memo, sales-order and id fields are passed to uppercase filters through their
        // setter names.
        append(new NullFilter(agent, "PAY_DATE", "setMakeDate", agent.getMakeDate(), new Date()))
        .append(new ToUpcaseTextFilter(agent, "AR_NUMBER", "setInvoiceNumber", agent.getInvoiceNumber()))
        .append(new ToUpcaseTextFilter(agent, "MEMO", "setMemo", agent.getMemo()))
        .append(new ToUpcaseTextFilter(agent, "SALES_ORDER", "setSoNumber", agent.getSoNumber()))
        .append(new ToUpcaseTextFilter(agent, "NAME", "setId", agent.getId()));
        
        // Loaded before any branch because execute needs gaZero whatever path is taken.
        settingsPo = getAccountingSettings();
        
        // Throws ACCOUNT_MUST_BE_CURRENT_ASSET when the debit account's chart type is not "AC", or
        // when the credit account's type is "AC". The error always names the debit account. The
        // comparison ignores case.
        if (!getAccountChartInfo(agent.getDebitAccount()).getAccountType().equalsIgnoreCase("AC") 
          || getAccountChartInfo(agent.getCreditAccount()).getAccountType().equalsIgnoreCase("AC")  )
        {
          throw new BizException("PAYMENT",BIZReason.ACCOUNT_MUST_BE_CURRENT_ASSET,agent.getDebitAccount());
        }
            
            //////////S.公司单位存在校验//////////////////////
            //////////S.科目、公司单位管理校验//////////////////////
            if(BB2Util.isNotEmptyString(agent.getCompanyUnitOfCreditAcc()) && !agent.getCompanyUnitOfCreditAcc().trim().equalsIgnoreCase("0")) //入账单位ID
            {
              // 1. 公司单位是否存在
              append(new CompanyUnitIdExistChecker("COMPANY_UNIT_OF_CREDIT_ACCOUNT",agent.getCompanyUnitOfCreditAcc()));
              // 2. 科目是否属于该公司单位下的科目。如果不属于，则报错。
              append(new CompanyUnitAccountExistChecker("CREDIT_ACCOUNT"
                        ,new CompanyUnitAccountPK(agent.getCompanyUnitOfCreditAcc(),agent.getCreditAccount())));
            }
            if(BB2Util.isNotEmptyString(agent.getCompanyUnitOfDebitAcc()) && !agent.getCompanyUnitOfDebitAcc().trim().equalsIgnoreCase("0")) //入账单位ID
            {
              // 1. 公司单位是否存在
              append(new CompanyUnitIdExistChecker("COMPANY_UNIT_OF_DEBIT_ACCOUNT",agent.getCompanyUnitOfDebitAcc()));
              // 2. 科目是否属于该公司单位下的科目。如果不属于，则报错。
              append(new CompanyUnitAccountExistChecker("DEBIT_ACCOUNT"
                        ,new CompanyUnitAccountPK(agent.getCompanyUnitOfDebitAcc(),agent.getDebitAccount())));
            }
            //////////E.公司单位存在校验//////////////////////
            //////////E.科目、公司单位管理校验//////////////////////

        if (BB2Util.isNotEmptyString(agent.getInvoiceNumber()))
        {
            // The existence checker is only appended here, while getARPo is called directly on the
            // next line, so the invoice is read at once.
            append(new InvoiceExistChecker("INVOICE", agent.getInvoiceNumber()));
            arPo = getARPo(agent.getInvoiceNumber());
            
            // The invoice's currency decides the rate used for every amount built below.
            currencyVo = getCurrencyVo(arPo.getCurrency());
            addressPo = arPo.getCustomerAddressInfo();
        }
        else
        {
            // Without an invoice number, a non-blank customer id is required. A blank or null id
            // throws INPUT_CAN_NOT_BE_EMPTY_STRING, and an id with no address row throws
            // FIND_ADDRESS_ID_ERROR.
            if (agent.getId() != null && !agent.getId().trim().equalsIgnoreCase("")) 
            {
                addressPo = getAddressInfo(agent.getId());
                if (addressPo == null)
                {
                    throw new BizException("ADDRESS", BIZReason.FIND_ADDRESS_ID_ERROR);
                }
                 currencyVo = getCurrencyVo(addressPo.getCurrency());
            }
            else
            {
                throw new BizException("POST_CHECK", BIZReason.INPUT_CAN_NOT_BE_EMPTY_STRING);
            }
        }

        // A fresh run whose number is supplied through the NewAccountARPaymentRunNumberFilter
        // registered on the next line.
        arPaymentRun = new ARPaymentRun();
        append(new NewAccountARPaymentRunNumberFilter(arPaymentRun, "PAYMENT_RUN_NUMBER",
                "setPaymentRunNumber", arPaymentRun.getPaymentRunNumber()));

        // The check number becomes the run's payment number. The same value is reused for the run
        // item and the payment record.
        arPaymentRun.setPaymentNumber(agent.getCheckNumber());
        //入账日期依赖收款日期
        arPaymentRun.setTransactionDate(agent.getMakeDate());
        
        // The credit account is stored as the run's receivable account and the debit account as
        // its checking account, each with its company unit.
        arPaymentRun.setGaAr(agent.getCreditAccount());
        arPaymentRun.setGaChecking(agent.getDebitAccount());
        arPaymentRun.setCompanyUnitOfGaAr(agent.getCompanyUnitOfCreditAcc());
        arPaymentRun.setCompanyUnitOfGaChecking(agent.getCompanyUnitOfDebitAcc());

        //arPaymentRunPk
        ARPaymentRunItemPK arPaymentRunPk = new ARPaymentRunItemPK();
        // The item key copies whatever run number the run holds at this point in the constructor.
        arPaymentRunPk.setPaymentRunNumber(arPaymentRun.getPaymentRunNumber());

        //arPaymentRunItem
        ARPaymentRunItem arPaymentRunItem = new ARPaymentRunItem();
        arPaymentRunItem.setPk(arPaymentRunPk);
        arPaymentRunItem.setPaymentNumber(agent.getCheckNumber());

        // The full check amount is recorded as paid, in the check's own currency.
        arPaymentRunItem.setPaid(agent.getCheckAmount());
        arPaymentRunItem.setMemo(agent.getMemo());
        
        
        // Invoice path: the item mirrors the invoice's order, shipper, customer, PO, dates, totals
        // and language.
        if(agent.getInvoiceNumber() != null && !agent.getInvoiceNumber().trim().equalsIgnoreCase(""))
        {
          arPaymentRunItem.getPk().setArNumber(arPo.getInvoiceNumber());
          
          arPaymentRunItem.setSoNumber(arPo.getSalesOrderNumber());
          arPaymentRunItem.setSn(arPo.getShipperNumber());
          arPaymentRunItem.setCustomerId(arPo.getCustomerId());
          arPaymentRunItem.setPoNumber(arPo.getCustomerPoNumber());
          
          arPaymentRunItem.setDateInvoiced(arPo.getDateInvoiced());
          
          arPaymentRunItem.setArTotal(arPo.getGrandTotal());
          arPaymentRunItem.setPayDate(arPo.getPaydate());
          arPaymentRunItem.setDue(arPo.getAmountDue());
          arPaymentRunItem.setCurrency(arPo.getCurrency());
          // The rate is fetched for the make date and the chosen currency. The same lookup is
          // repeated for the payment and for the ledger below.
          arPaymentRunItem.setExchange(CommonUtil.getCurrencyExchangeRate(agent.getMakeDate(),currencyVo.getCurrency(),this.getAccount()));
          arPaymentRunItem.setLanguage(arPo.getLanguage());
        }
        else if(agent.getId() != null && !agent.getId().trim().equalsIgnoreCase(""))
        {
          arPaymentRunItem.setCustomerId(addressPo.getId());
          arPaymentRunItem.setCurrency(addressPo.getCurrency());
          arPaymentRunItem.setExchange(CommonUtil.getCurrencyExchangeRate(agent.getMakeDate(),currencyVo.getCurrency(),this.getAccount()));
          arPaymentRunItem.setLanguage(addressPo.getLanguage());
        }

        // The run carries exactly one item.
        arPaymentRun.getPaymentRunItems().add(arPaymentRunItem);

        // The payment record takes its name and address fields from addressPo, which is set on
        // both paths above.
        arPayment = new AccountReceivablePayment();

        // The last-change user is set through a filter that maps the login user name to a true
        // name.
        append(new UserNameToTrueNameFilter(arPayment, "LAST_CHANGE_USER", "setLastChangeUser",
                getUserName()));
        arPayment.setCustomerId(addressPo.getId());
        arPayment.setPaymentNumber(agent.getCheckNumber());

        arPayment.setAddr1(addressPo.getAddress());
        arPayment.setAddr2(addressPo.getAddress2());
        arPayment.setCity(addressPo.getCity());
        arPayment.setCountry(addressPo.getCountry());
        arPayment.setCurrency(currencyVo.getCurrency());
        
        arPayment.setDatePaid(agent.getMakeDate());

        arPayment.setExchange(CommonUtil.getCurrencyExchangeRate(agent.getMakeDate(),currencyVo.getCurrency(),this.getAccount()));

        arPayment.setGaChecking(agent.getDebitAccount());
        arPayment.setCompanyUnitOfGaChecking(agent.getCompanyUnitOfDebitAcc());
        arPayment.setLanguage(addressPo.getLanguage());
        arPayment.setMemo(agent.getMemo());

        arPayment.setName(addressPo.getName());
        arPayment.setNnAr((byte) 1);
        arPayment.setPaid(agent.getCheckAmount());
        arPayment.setPaymentNoInt(1);
        arPayment.setPaymentRunNumber(arPaymentRun.getPaymentRunNumber());

        arPayment.setRemitId(addressPo.getRemitId());
        arPayment.setState(addressPo.getState());
        // The payment is stored as already paid; no partial status is set here.
        arPayment.setStatus("PAID");
        arPayment.setZip(addressPo.getZip());

        // Ledger transaction of type "R". Its number and last-change user come from the filters
        // registered below.
        GeneralLedger glPo = new GeneralLedger();

        append(new NewTransactionNumberFilter(glPo, "GL_NUMBER", "setTransactionNumber", glPo
                .getTransactionNumber())).append(
                new UserNameToTrueNameFilter(glPo, "LAST_CHANGE_USER", "setLastChangeUser",
                        getUserName()));

        glPo.setTransactionDate(agent.getMakeDate());
        glPo.setTransactionType("R");

        // The received amount is the original check amount, before any exchange conversion.
        glPo.setReceived(agent.getCheckAmount());
        
        if(agent.getInvoiceNumber() != null && !agent.getInvoiceNumber().trim().equalsIgnoreCase(""))
        {
          glPo.setCustomerId(arPo.getCustomerId());
          glPo.setInvoiceNumber(arPo.getInvoiceNumber());
          glPo.setShipperNumber(arPo.getShipperNumber());
          glPo.setSalesOrderNumber(arPo.getSalesOrderNumber());
          
          glPo.setCurrency(arPo.getCurrency());
          glPo.setExchange(CommonUtil.getCurrencyExchangeRate(agent.getMakeDate(),currencyVo.getCurrency(),this.getAccount()));
          glPo.setCustomerPo(arPo.getCustomerPoNumber());
          
          // Only the invoice path marks the check as printed; the customer-only path leaves the
          // field unset.
          glPo.setCheckPrinted("X");
        }
        else if(agent.getId() != null && !agent.getId().trim().equalsIgnoreCase(""))
        {
          glPo.setCustomerId(addressPo.getId());
          glPo.setCurrency(addressPo.getCurrency());
          glPo.setExchange(CommonUtil.getCurrencyExchangeRate(agent.getMakeDate(),currencyVo.getCurrency(),this.getAccount()));
        }

        // The name filter is keyed by the customer id set in the branch above.
        append(new GlCustomerVendorNameFilter(glPo, "VENDOR_NAME", glPo.getCustomerId()));

        // The debit and credit lines share this single key, item number 1 under the ledger's
        // transaction number.
        AccountCreditDebitPK gdGcPk = new AccountCreditDebitPK();

        gdGcPk.setItemNumber(new Integer(1));
        gdGcPk.setTransactionNumber(glPo.getTransactionNumber());

        AccountDebitVO gd = new AccountDebitVO();

        gd.setPk(gdGcPk);
        gd.setTransactionDate(glPo.getTransactionDate());
        gd.setTransactionType("R");

        gd.setAddressId(glPo.getCustomerId());
        gd.setCompanyUnitId(agent.getCompanyUnitOfDebitAcc());
        gd.setAccountNumber(agent.getDebitAccount());

        // The base-currency amount is the check amount divided by the rate, rounded half-up to 2
        // places. For example, 100.00 at a rate of 6.8 gives 14.70588..., which rounds to 14.71.
        BigDecimal debit = agent.getCheckAmount().divide(glPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);

        gd.setDebit(debit);

        // The unconverted amount is kept alongside the converted debit so the original currency
        // value is not lost.
        gd.setOriginalDebit(agent.getCheckAmount());

        gd.setExchange(glPo.getExchange());

        gd.setCurrency(glPo.getCurrency());

        // The credit line mirrors the debit line with the same converted amount, so the
        // transaction balances at one line each side.
        AccountCreditVO gc = new AccountCreditVO();

        gc.setPk(gdGcPk);
        gc.setTransactionDate(glPo.getTransactionDate());
        gc.setTransactionType("R");

        gc.setAddressId(glPo.getCustomerId());
        gc.setCompanyUnitId(agent.getCompanyUnitOfCreditAcc());
        gc.setAccountNumber(agent.getCreditAccount());

        BigDecimal credit = agent.getCheckAmount().divide(glPo.getExchange(), 2, BigDecimal.ROUND_HALF_UP);

        gc.setCredit(credit);

        gc.setOriginalCredit(agent.getCheckAmount());

        gc.setExchange(glPo.getExchange());

        gc.setCurrency(glPo.getCurrency());

        // Both lists hold exactly one entry. The empty-item checker appended below inspects these
        // lists.
        glPo.getAccountCredit().add(gc);
        glPo.getAccountDebit().add(gd);

        // The approval filter uses the APDM type. The bank-or-cash and empty-item checkers
        // validate the finished ledger object, so they are appended only after its lines exist.
        append(new GeneralLedgerApprovedByFilter(glPo, "APPROVED_BY", Constant.GLApprovedType.APDM)).append(
                new BankOrCashAccountChecker("GENERAL_LEDGER", glPo)).append(
                new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", glPo));

        // Both transaction-number links on the payment point at the same single ledger
        // transaction.
        arPayment.setTn1(glPo.getTransactionNumber());
        arPayment.setTn2(glPo.getTransactionNumber());
        
        gl = glPo;
        checkAgent = agent;
    }
    
    /**
     * Inserts the payment, then the run, then the ledger. Any DBAccessException is wrapped as
     * SAVE_TO_DB_ERROR, keeping the cause. A BizException from the nested executer or the helpers
     * passes through unchanged.
     */
    @Override
    public Object execute() throws BizException
    {
        AccountPayableCheckVO result = null;
        try
        {
            new AccountARPaymentDao(this.getAccount()).addAccountReceivablePayment(arPayment);
            new AccountARPaymentRunDao(this.getAccount()).addARPaymentRun(arPaymentRun);
            new AccountGLDao(this.getAccount()).addGeneralLedgerPo(gl);
            
            //更新总账日期状态
            new UpdateGeneralLedgerValidDateExecuter(gl.getTransactionDate(), this.getAccount()).execute();
            // Only an invoice-backed check updates the receivable; the customer-only path ends
            // after the ledger date update.
            if(checkAgent.getInvoiceNumber() != null && !checkAgent.getInvoiceNumber().trim().equals("") )
            {
              // Both values are read after the inserts above, from the stored data for this
              // invoice number.
              BigDecimal totalPaid = getTotalPaid(checkAgent.getInvoiceNumber());
              Date lastPayDate = getLastPaidDate(checkAgent.getInvoiceNumber());
              String checkNumber = checkAgent.getCheckNumber();
  
              arPo.setLastChangeDate(new Date());
              arPo.setLastChangeUser(gl.getLastChangeUser());
              arPo.setDatePaid(lastPayDate);
              arPo.setCheckNo(checkNumber);
              arPo.setPaid(totalPaid);
              arPo.setPaid(totalPaid);
              // Due is the invoice's grand total minus the total paid. For example, a total of
              // 500.00 with 500.00 paid leaves 0.00 due.
              BigDecimal due = arPo.getGrandTotal().subtract(totalPaid);
              arPo.setAmountDue(due);
              // The invoice closes when due is at or below gaZero. With a gaZero of 0.00, a due of
              // 0.00 closes it and a due of 0.01 keeps it OPEN.
              if (due.compareTo(settingsPo.getGaZero()) <= 0) 
              {
                  arPo.setStatus("CLOSED");
              }
              else
              {
                  arPo.setStatus("OPEN");
              }
              
              //同步更新账款明细的状态
              if ((arPo.getAccountsReceivableItems()) != null && (arPo.getAccountsReceivableItems().size()>0))
              {
                  // Each line item is set to the invoice's new status so header and items agree
                  // when saved.
                  Iterator iter = arPo.getAccountsReceivableItems().iterator();
                  while(iter.hasNext())
                  {
                      AccountsPayableItem item = (AccountsPayableItem)iter.next();
                      item.setStatus(arPo.getStatus());
                  }
              }
              // The invoice is written back only after its items are updated.
              new AccountARDao(this.getAccount()).updateARPo(arPo);
            }
        }
        catch (DBAccessException e)
        {
            throw new BizException(e, "POST_CHECK", BIZReason.SAVE_TO_DB_ERROR);
        }
        
        // The method returns the local result as it stands; no step in the try block assigns it.
        return result; 
    }
    
    /**
     * Each helper below opens its own DAO on the current account. It turns a DBAccessException
     * into a BizException with its own reason code, without passing the original exception along.
     */
    private AccountingSettings getAccountingSettings() throws BizException
    {
      try 
      {
        return new CompanySettingsDao(this.getAccount()).getAccountingSettingsPo();
      } 
      catch (DBAccessException ex) 
      {
        throw new BizException("ACCOUNT_SETTING",  BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
      }
    }

    /**
     * The result is used at once in the constructor to read the account type.
     */
    private AccountsChartVO getAccountChartInfo(String accountNumber) throws BizException
    {
      try 
      {
          return new AccountChartDao(this.getAccount()).getAccountsChartByPk(accountNumber);
        } 
      catch (DBAccessException ex) 
        {
          throw new BizException("ACCOUNT_CHART_NUMBER",  BIZReason.FIND_ACCOUNT_NUMBER_ERROR);
      }
    }

    /**
     * Can return null; the constructor treats null as FIND_ADDRESS_ID_ERROR.
     */
    private CustomerVendorAddressInfo getAddressInfo(String addressId) throws BizException
    {
      try 
      {
          return new AddressDao(this.getAccount()).getCustomerVendorInfoPoById(addressId);
        } 
      catch (DBAccessException ex) 
        {
            throw new BizException("ADDRESS",  BIZReason.FIND_ADDRESS_ID_ERROR);
      }
    }

    /**
     * Reads the general-ledger settings, mapping database errors to FIND_GENERAL_LEDGER_SETTINGS.
     */
    private GeneralLedgerSettings getGSPo() throws BizException
      {
        try 
        {
          return new AccountGLDao(this.getAccount()).getGSPo();
        } 
        catch(DBAccessException ex)
        {
          throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_GENERAL_LEDGER_SETTINGS);
        }
      }
      
      /**
       * Reads the company settings, mapping database errors to FIND_COMPANY_SETTINGS_ERROR.
       */
      private CompanyVO getCompanySettings() throws BizException
      {
        try
        {
          return new CompanySettingsDao(this.getAccount()).getCompanySettings();
        }
        catch(DBAccessException ex)
        {
          throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
        }
      }

      /**
       * Looks up an employee card by id. Errors are reported with the company-settings reason
       * code.
       */
      private EmployeeCard getEmployeeCardInfo(String employeeId) throws BizException
        {
          try 
          {
              return new HumanResourceDao(this.getAccount()).getEmployeeCardPoById(employeeId);
            } 
          catch (DBAccessException ex) 
            {
              throw new BizException("COMPANY_SETTING",  BIZReason.FIND_COMPANY_SETTINGS_ERROR);
          }
        }

      /**
       * Looks up a currency by its code; this is used for both the invoice path and the address
       * path.
       */
      private CurrencyVO getCurrencyVo(String currency)throws BizException
      {
        try
        {
          return new CompanySettingsDao(this.getAccount()).getCurrencyByPk(currency);
        } 
        catch(DBAccessException ex)
        {
          throw new BizException("CURRENCY", BIZReason.FIND_CURRENCY_ERROR);
        }
      }
      
      /**
       * Loads the full invoice by its number. On the invoice path execute later modifies and saves
       * this same object.
       */
      private AccountsReceivable getARPo(String arNumber) throws BizException
        {
          try
          {
            return new AccountARDao(this.getAccount()).getARPoByPk(arNumber);
          }
          catch (DBAccessException ex) 
          {
            throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.FIND_INVOICE_ERROR);
          }
        }

      /**
       * Looks up a sales order by number, mapping errors to FIND_SALES_ORDER_ERROR.
       */
      private SalesOrder getSalesOrderPo(String soNumber) throws BizException
        {
            try 
            {
                return new SalesOrderDao(this.getAccount()).getSalesOrderPoById(soNumber);
            } 
            catch (DBAccessException ex) 
            {
                throw new BizException("SALES_ORDER", BIZReason.FIND_SALES_ORDER_ERROR);
            }
        }

      /**
       * Returns the paid total the DAO holds for the invoice number; execute subtracts it from the
       * grand total.
       */
      private BigDecimal getTotalPaid(String arNumber) throws BizException
      {
          try
          {
              return new AccountARDao(this.getAccount()).getTotalPaid(arNumber);
          }
          catch (DBAccessException ex) 
          {
              throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.FIND_INVOICE_ERROR);
          }
      }

        /**
         * Reads the last paid date through AccountAPDao, keyed by the invoice number. Errors are
         * reported as FIND_INVOICE_ERROR.
         */
        private Date getLastPaidDate(String arNumber) throws BizException
        {
            try
            {
                return new AccountAPDao(this.getAccount()).getLastPaidDate(arNumber);
            }
            catch (DBAccessException ex) 
            {
                throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.FIND_INVOICE_ERROR);
            }
        }
}
