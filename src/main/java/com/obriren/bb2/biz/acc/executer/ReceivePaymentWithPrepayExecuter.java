/*
 * Records a customer receipt against an accounts-receivable invoice by drawing down the prepayment
 * already collected on that invoice's sales order. The constructor does all the lookups and
 * validation, registers checkers and filters with append, and builds one general ledger entry that
 * credits the AR account and debits the sales-order prepay account. execute then saves the higher
 * applied-prepay amount on the sales order and the prepay record, stores the ledger entry, and
 * recomputes the invoice's paid amount, amount due and status. execute depends on the gl and
 * paymentAgent fields, which the constructor assigns only when the remaining prepay balance covers
 * the payment.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountARDao;
import com.obriren.bb2.access.dao.AccountARPrepayDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.BB2CommonDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.AccountsReceivable;
import com.obriren.bb2.access.po.AccountsReceivableItem;
import com.obriren.bb2.access.po.ArPrepay;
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
 * 领预收帐款收款
 */
public class ReceivePaymentWithPrepayExecuter extends Executer
{

   private static Logger logger = Logger.getLogger(ReceivePaymentWithPrepayExecuter.class);

   /**
    * The AR invoice loaded by the agent's AR number; its currency and company unit drive the
    * checks, and execute rewrites its paid figures and status.
    */
   private AccountsReceivable po;
   private AccountingSettings settingsPo;
   private GeneralLedgerSettings gsSettingsPo;
   /**
    * Assigned only at the end of the constructor's success path, from a local variable of the same
    * name.
    */
   private GeneralLedger gl;
   private SalesOrder salesPo;
   private SalesOrderDao salesDao;
   private ArPrepay prepayPo;
   private AccountARPrepayDao prepayDao;
   /**
    * The rate the paid amount is divided by to get the booked credit and debit; the constructor
    * always replaces this zero default.
    */
   private BigDecimal exchange = BigDecimal.ZERO;


   private Date resetValid = null;
   /**
    * Kept so execute can reread the AR number and check number after construction.
    */
   private PaymentAgent paymentAgent;


   /**
    * Constructor
    * @throws BizException
    * 1. check the incoming parameters for payment
    * 2. identify the AR account
    * 3. can apply prepay
    */
   public ReceivePaymentWithPrepayExecuter(PaymentAgent agent, BB2Account account) throws BizException
   {
      super(account);
      // The two NullFilter entries pass a setter name and a default, the current date for the pay
      // date and an empty string for the batch run number.
      append(new NotNullChecker("USER_INPUT", agent)).append(new NotNullChecker("USER_INPUT", agent.getTotalPaid())).append(new NotEmptyStringChecker("CHECK_NO", agent.getCheckNumber())).append(new NotEmptyStringChecker("AR_NUMBER", agent.getArApNumber())).append(new NotEmptyStringChecker("VENDOR_ID", agent.getAddressId())).append(new AddressIdIsVendorChecker("VENDOR_ID", agent.getAddressId())).append(new NullFilter(agent, "PAY_DATE", "setDatePaid", agent.getDatePaid(), new Date())).append(new NullFilter(agent, "BATCH_RUN_NUMBER", "setBatchRunNumber", agent.getBatchRunNumber(), ""));
      // An empty company unit or "0" means no unit, so the unit and unit-account checks are
      // registered only for a real unit.
      if (BB2Util.isNotEmptyString(agent.getCompanyUnitId()) && !agent.getCompanyUnitId().equalsIgnoreCase("0"))
      {
         append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", agent.getCompanyUnitId())).append(new NotEmptyStringChecker("ACCOUNT_NUMBER", agent.getAccountNumber())).append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(agent.getCompanyUnitId(), agent.getAccountNumber())));
      }

      ////// check pre-conditions
      settingsPo = getAccountingSettings();
      gsSettingsPo = getGSPo();
      salesDao = new SalesOrderDao(getAccount());
      salesPo = new SalesOrder();
      prepayDao = new AccountARPrepayDao(getAccount());
      prepayPo = new ArPrepay();
      po = getARPo(agent.getArApNumber());
      append(new CurrencyExistChecker("CURRENCY", po.getCurrency()));

      String aracc = "";
      try
      {
         // The AR account depends on the invoice currency; if that lookup fails, the general AR
         // account from the accounting settings is used instead.
         aracc = new CompanySettingsDao(getAccount()).getAccountsByCurrency(po.getCurrency(), true);
      }
      catch (DBAccessException e)
      {
         aracc = settingsPo.getGaAr();
      }
      append(new NotNullChecker("ACCOUNTING_SETTINGS", settingsPo)).append(new NotNullChecker("GS", gsSettingsPo)).append(new NotNullChecker("TD_LOCKED", gsSettingsPo.getLockedTransactionDate())).append(new NotNullChecker("TD_VALID", gsSettingsPo.getValidTransactionDate())).append(new AccountNumberExistChecker("GA_AR", aracc)).append(new AccountNumberExistChecker("SALES_ORDER_PREPAY", settingsPo.getSalesOrderPrepay()));

      // pay date must lie after the locked date (plus grace days) and not in the future
      Calendar rightNow = Calendar.getInstance();
      // Adds the grace days to the pay date before comparing with the locked date. Example: with 3
      // grace days and a lock on day 10, a payment on day 7 gives day 10, which compares as not
      // after the lock and is rejected, while day 8 gives day 11 and passes.
      rightNow.setTime(agent.getDatePaid());
      rightNow.add(Calendar.DAY_OF_MONTH, settingsPo.getGlNdaysOk());
      Date newValideDate = rightNow.getTime();
      if (BB2Util.compareDateWithoutTime(newValideDate, gsSettingsPo.getLockedTransactionDate()) <= 0)
      {
         throw new BizException("ACCOUNT_RECEIVABLE_PAYMENT", BIZReason.INVALID_PAY_DATE);
      }
      else if (BB2Util.compareDateWithoutTime(agent.getDatePaid(), new Date()) > 0)
      {
         throw new BizException("ACCOUNT_RECEIVABLE_PAYMENT", BIZReason.INVALID_PAY_DATE);
      }

      try
      {
         // The prepay record is reached through the invoice's sales order, using the prepay number
         // stored on that order; any database failure aborts construction.
         salesPo = salesDao.getSalesOrderPoById(po.getSalesOrderNumber());
         prepayPo = prepayDao.getArPrepayPoByPK(salesPo.getArpNumber());
      }
      catch (DBAccessException e)
      {
         throw new BizException(e);
      }

      // A given non-zero rate wins. Zero is excluded because the amounts are later divided by this
      // rate, and otherwise today's rate for the prepay currency is looked up.
      if (agent.getExchangeRate() != null && BigDecimal.ZERO.compareTo(agent.getExchangeRate()) != 0)
      {
         exchange = agent.getExchangeRate();
      }
      else
      {
         exchange = CommonUtil.getCurrencyExchangeRate(new Date(), prepayPo.getCurrency(), getAccount());
      }

      // The invoice's unit is trimmed but the prepay's is not, and the comparison ignores case; a
      // mismatch stops the payment, since the prepay cannot be applied across units.
      if (!po.getCompanyUnitId().trim().equalsIgnoreCase(prepayPo.getCompanyUnitId()))
      {
         throw new BizException("PREPAY AND AR", BIZReason.COMPANY_UNIT_DOES_NOT_MATCH, new String[]{po.getCompanyUnitId(), prepayPo.getCompanyUnitId()});
      }

      // When the prepay belongs to a real unit, both the prepay account and the AR account must
      // exist for that unit.
      if (BB2Util.isNotEmptyString(prepayPo.getCompanyUnitId()) && !prepayPo.getCompanyUnitId().equalsIgnoreCase("0"))
      {
         append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", prepayPo.getCompanyUnitId())).
                 append(new CompanyUnitAccountExistChecker("SALES_ORDER_PREPAY",
                         new CompanyUnitAccountPK(prepayPo.getCompanyUnitId(), settingsPo.getSalesOrderPrepay()))).
                 append(new CompanyUnitAccountExistChecker("GA_AR",
                         new CompanyUnitAccountPK(prepayPo.getCompanyUnitId(), aracc)));
      }

      GeneralLedger gl = new GeneralLedger();
      // The transaction number and the last change user are filled by these filters, not set here.
      append(new NewTransactionNumberFilter(gl, "GL_NUMBER", "setTransactionNumber", gl.getTransactionNumber()))
              .append(new UserNameToTrueNameFilter(gl, "LAST_CHANGE_USER", "setLastChangeUser", getUserName()));


      gl.setTransactionDate(agent.getDatePaid());
      gl.setTransactionType("R");
      gl.setCheckNumber(agent.getCheckNumber());

      gl.setLastChangeDate(new Date());
      gl.setComments(agent.getComments());

      gl.setSalesOrderNumber(po.getSalesOrderNumber());
      gl.setCustomerId(po.getCustomerId());
      // Currency and rate come from the prepay record, not the invoice, so the ledger is booked in
      // the currency of the money received earlier.
      gl.setCurrency(prepayPo.getCurrency());
      gl.setExchange(exchange);
      gl.setInvoiceNumber(po.getInvoiceNumber());
      gl.setShipperNumber(po.getShipperNumber());
      gl.setCheckRunNumber(agent.getBatchRunNumber());
      gl.setReceived(agent.getTotalPaid());
      gl.setCustomerPo(po.getCustomerPoNumber());
      append(new GlCustomerVendorNameFilter(gl, "VENDOR_NAME", gl.getCustomerId()));

      if (po.getAccountsReceivableItems() != null && po.getAccountsReceivableItems().size() > 0)
      {
         // Only the first invoice item feeds the description, and the prepay number is set on the
         // ledger only when the invoice has items.
         AccountsReceivableItem poi = (AccountsReceivableItem) po.getAccountsReceivableItems().iterator().next();
         gl.setDescription(poi.getPartNumber() + ", " + poi.getDescription() + " for AR Write Off");
         gl.setArpNumber(prepayPo.getArPrepayNumber());
      }

      BigDecimal arpGl = salesPo.getArPrepayGl();
      BigDecimal arpApply = salesPo.getArPrepayApply();

      // Remaining prepay is the recorded prepay total minus what has already been applied, and it
      // must cover the payment. Example: 1000 recorded and 400 applied leaves 600, so a payment of
      // 600 passes and 600.01 throws AR_PREPAY_GL_IS_NOT_ENOUGH.
      if (arpGl.subtract(arpApply).compareTo(agent.getTotalPaid()) >= 0)
      {
         AccountCreditDebitPK gdGcPk = new AccountCreditDebitPK();
         // The credit and debit lines share this key, item 1 of the new transaction.
         gdGcPk.setItemNumber(new Integer(1));
         gdGcPk.setTransactionNumber(gl.getTransactionNumber());
         AccountCredit gc = new AccountCredit();
         gc.setPk(gdGcPk);
         gc.setTransactionDate(gl.getTransactionDate());
         gc.setCompanyUnitId(prepayPo.getCompanyUnitId());
         gc.setTransactionType("R");
         gc.setAddressId(gl.getCustomerId());
         gc.setAccountNumber(aracc);
         // Converts at two decimals, rounding half up. Example: 100 at a rate of 6.5 gives
         // 15.3846, booked as 15.38, while the original credit keeps the unconverted 100.
         BigDecimal credit = agent.getTotalPaid().divide(exchange, 2, BigDecimal.ROUND_HALF_UP);
         gc.setCredit(credit);
         gc.setOriginalCredit(agent.getTotalPaid());
         gc.setExchange(exchange);
         gc.setCurrency(prepayPo.getCurrency());
         gc.setDescription(agent.getGlSummary());
         AccountDebit gd = new AccountDebit();
         gd.setPk(gdGcPk);
         gd.setTransactionDate(gl.getTransactionDate());
         gd.setCompanyUnitId(prepayPo.getCompanyUnitId());
         gd.setTransactionType("R");
         gd.setAddressId(gl.getCustomerId());
         gd.setAccountNumber(settingsPo.getSalesOrderPrepay());
         // Computed the same way as the credit, so the entry balances on the prepay account.
         BigDecimal debit = agent.getTotalPaid().divide(exchange, 2, BigDecimal.ROUND_HALF_UP);
         gd.setDebit(debit);
         gd.setOriginalDebit(agent.getTotalPaid());
         gd.setExchange(exchange);
         gd.setCurrency(prepayPo.getCurrency());
         gd.setDescription(agent.getGlSummary());

         // The applied amount grows by the payment and the same total is copied to the prepay
         // record; neither change is saved until execute runs.
         salesPo.setArPrepayApply(arpApply.add(agent.getTotalPaid()));
         prepayPo.setArPrepayApply(salesPo.getArPrepayApply());

         gl.getAccountCredit().add(gc);
         gl.getAccountDebit().add(gd);
         AccountGLDao.setGeneralLedgerSummary(gl, agent.getGlSummary());
         // These run against the finished entry, after both lines have been added.
         append(new GeneralLedgerApprovedByFilter(gl, "APPROVED_BY", Constant.GLApprovedType.ARCM)).append(new BankOrCashAccountChecker("GENERAL_LEDGER", gl)).append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", gl));
         this.gl = gl;
         this.paymentAgent = agent;
      }
      else
      {
         throw new BizException("ACCOUNT_RECEIVABLE_PREPAY", BIZReason.AR_PREPAY_GL_IS_NOT_ENOUGH);
      }
   }

   /**
    * Execute transaction and save to database
    * @return the transaction number of the new general ledger
    * @throws BizException
    */
   @Override
   public Object execute() throws BizException
   {
      // Order matters: the sales order and prepay record are saved first, then the valid-date
      // executer runs, then the ledger is added, and the session is flushed so the pending writes
      // reach the database before the invoice totals are queried.
      try
      {
         salesDao.updateSalesOrder(salesPo);
         prepayDao.updateArpByPo(prepayPo);

         new UpdateGeneralLedgerValidDateExecuter(gl.getTransactionDate(), getAccount()).execute();
         new AccountGLDao(getAccount()).addGeneralLedgerPo(gl);
         new BB2CommonDao(getAccount()).flushCurrentHibernateSession();

         // set status of AR invoice
         BigDecimal totalPaid = getTotalPaid(paymentAgent.getArApNumber());
         java.util.Date lastPayDate = getLastPaidDate(paymentAgent.getArApNumber());
         String checkNumber = paymentAgent.getCheckNumber();

         po.setLastChangeDate(new Date());
         po.setLastChangeUser(gl.getLastChangeUser());
         po.setDatePaid(lastPayDate);
         po.setCheckNo(checkNumber);
         po.setPaid(totalPaid);
         po.setArPaidInvoice(totalPaid);

         // Due is the grand total minus everything paid so far. Example: a total of 500 with 500
         // paid gives 0 and CLOSED, while 300 paid gives 200 and OPEN; an overpayment gives a
         // negative due, whose absolute value is not zero, so it also stays OPEN.
         BigDecimal due = po.getGrandTotal().subtract(totalPaid);
         po.setAmountDue(due);

         if (due.abs().compareTo(BigDecimal.ZERO) == 0)
         {
            po.setStatus("CLOSED");
         }
         else
         {
            po.setStatus("OPEN");
         }

         // change item status
         if (po.getAccountsReceivableItems() != null && po.getAccountsReceivableItems().size() > 0)
         {
            // Every invoice item takes the invoice's new status.
            Iterator iter = po.getAccountsReceivableItems().iterator();
            while (iter.hasNext())
            {
               AccountsReceivableItem item = (AccountsReceivableItem) iter.next();
               item.setStatus(po.getStatus());
            }
         }

         new AccountARDao(getAccount()).updateARPo(po);
      }
      catch (DBAccessException e)
      {
         // Any database error in the saving steps becomes SAVE_TO_DB_ERROR; the writes that
         // finished before it are not undone here.
         throw new BizException(e, "ACCOUNT_RECEIVABLE", BIZReason.SAVE_TO_DB_ERROR);
      }
      return gl.getTransactionNumber();
   }

   /**
    * Each private lookup below opens a new DAO on the current account and turns a database error
    * into a BizException whose reason names the lookup; the original exception is not passed on.
    */
   private AccountingSettings getAccountingSettings() throws BizException
   {
      try
      {
         return new CompanySettingsDao(getAccount()).getAccountingSettingsPo();
      }
      catch (DBAccessException ex)
      {
         throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
      }
   }

   private GeneralLedgerSettings getGSPo() throws BizException
   {
      try
      {
         return new AccountGLDao(getAccount()).getGSPo();
      }
      catch (DBAccessException ex)
      {
         throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_GENERAL_LEDGER_SETTINGS);
      }
   }

   private AccountsReceivable getARPo(String arNumber) throws BizException
   {
      try
      {
         return new AccountARDao(getAccount()).getARPoByPk(arNumber);
      }
      catch (DBAccessException ex)
      {
         throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.FIND_INVOICE_ERROR);
      }
   }

   /**
    * Read after the flush in execute, so the total includes the receipt saved there.
    */
   private BigDecimal getTotalPaid(String arNumber) throws BizException
   {
      try
      {
         return new AccountARDao(getAccount()).getTotalPaid(arNumber);
      }
      catch (DBAccessException ex)
      {
         throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.FIND_INVOICE_ERROR);
      }
   }

   /**
    * Becomes the invoice's paid date, instead of the agent's pay date.
    */
   private Date getLastPaidDate(String arNumber) throws BizException
   {
      try
      {
         return new AccountARDao(getAccount()).getLastPaidDate(arNumber);
      }
      catch (DBAccessException ex)
      {
         throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.FIND_INVOICE_ERROR);
      }
   }
}
