/*
 * Posts one journal-type general-ledger voucher that moves each balance-sheet account from its
 * closed ledger balance to the opening balance an agent supplies for a month. The constructor does
 * nearly all the work: it looks up the company's address or employee record for name and currency,
 * resets the ledger valid date to mid-month, turns each agent debit and credit balance into its
 * difference from the closed balance, requires the two totals to match, and queues checkers.
 * execute then stores the voucher and runs the month close; when either side came out empty it
 * clears the transaction-number filter and stores nothing.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.HumanResourceDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.AccountsChart;
import com.obriren.bb2.access.po.CustomerVendorAddressInfo;
import com.obriren.bb2.access.po.EmployeeCard;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.BankOrCashAccountChecker;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerApprovedByFilter;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import com.obriren.bb2.biz.acc.checker.NewTransactionNumberFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.AccountBalanceAgent;
import com.obriren.bb2.common.AccountCreditDebitPK;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AddAccountBalanceGLExecuter extends Executer {

	/**
	 * Voucher assembled in the constructor and written by execute; every line copies the
	 * transaction number it holds while the constructor runs.
	 */
	private GeneralLedger po = new GeneralLedger();
	private AccountGLDao dao = null;
	/**
	 * Period string from the agent; it sets the mid-month date, picks the closed balances to
	 * compare against, and is passed to the locked-date executer in execute.
	 */
	private String monthYear = "";
	private CustomerVendorAddressInfo addressInfo = null;
	private EmployeeCard empInfo = null;
    /**
     * Company id, used as the voucher's customer id and as each line's address id.
     */
    private String addressId = "";

	public AddAccountBalanceGLExecuter(AccountBalanceAgent agent,BB2Account account)throws BizException{
		super(account);
		// Non-null checks on the agent and its four balance maps, plus a transaction-number filter
		// aimed at the voucher's setTransactionNumber, are queued before anything else.
		append(new NotNullChecker("AGENT",agent))
		    .append(new NotNullChecker("CREDIT",agent.getCreditAccountBalance()))
		    .append(new NotNullChecker("DEBIT",agent.getDebitAccountBalance()))
		    .append(new NotNullChecker("CREDIT",agent.getOrgCreditAccountBalance()))
		    .append(new NotNullChecker("DEBIT",agent.getOrgDebitAccountBalance()))
		    .append(new NewTransactionNumberFilter(po,"GL_NUMBER","setTransactionNumber",po.getTransactionNumber()));
		dao = new AccountGLDao(getAccount());
		monthYear = agent.getMonthYear();
		CompanyVO company = getCompany();
		// Without company settings there is no address id to post against, so construction stops
		// here.
		if (company==null){
		  throw new BizException("COMPANY_SETTING",BIZReason.FIND_COMPANY_SETTINGS_ERROR);
		}
        addressId = company.getId();
        po.setCustomerId(addressId);
        addressInfo = getAddressInfo(addressId);
        empInfo = getEmployeeInfo(addressId);
        // Name and currency come from the customer/vendor record when one exists, otherwise from
        // the employee record with the company currency; with neither record, both stay unset.
        if (addressInfo!=null){
          po.setCurrency(addressInfo.getCurrency());
          po.setName(addressInfo.getName());
        }else if(empInfo!=null){
          po.setCurrency(company.getCurrency());
          po.setName(empInfo.getUserName());
        }
        // The rate is fetched for today's date in the voucher currency, not for the transaction
        // date.
        po.setExchange(CommonUtil.getCurrencyExchangeRate(new Date(),po.getCurrency(),getAccount()));
        po.setTransactionType("J");
        po.setComments("Initialize Accounts Balance");
        po.setDescription("Initialize Accounts Balance");
        //Reset GL Month Start
        String lastMonthYear = getLastMonthYearMonth(monthYear);
        UpdateGeneralLedgerLockedDateExecuter locked = new UpdateGeneralLedgerLockedDateExecuter(lastMonthYear,getAccount());
        Date validDate = getMiddleDateByMonthYear(monthYear);
        // Moves the ledger valid date to the middle of the target month, the same day the voucher
        // below is dated.
        new UpdateGeneralLedgerValidDateExecuter(validDate,getAccount()).execute();
        //Reset GL Month End
        Date transactionDate = getMiddleDateByMonthYear(monthYear);
        po.setTransactionDate(transactionDate);
        po.setLastChangeTimes(new Integer(0));
        po.setLastChangeUser(getLegalName());
        // Closed ledger balances for the month in local and original currency; both the debit and
        // the credit loop subtract from these same two maps, keyed by company unit and account.
        Map currentBalance = findCurrentGlClosedAccountMoney(monthYear);
        Map currentOrgBalance = findCurrentGlOrgClosedAccountMoney(monthYear);
        //拆分借方
        Set accountDebit = new HashSet();
        Map<CompanyUnitAccountPK,BigDecimal> debitAccount = agent.getDebitAccountBalance();
        Map<CompanyUnitAccountPK,BigDecimal> orgDebitAccount = agent.getOrgDebitAccountBalance();
        Set<CompanyUnitAccountPK> debitAccountNumbers = debitAccount.keySet();
        Iterator debitItr = debitAccountNumbers.iterator();
        BigDecimal totalDebit = BigDecimal.ZERO;
        String localCurrency = "";
        try{
            localCurrency = new CompanySettingsDao(getAccount()).getLocalCurrency();
        }catch(DBAccessException e){}

        // i is the next line number and only advances when a line is kept, so skipped accounts
        // leave no gaps: three kept lines get 1, 2 and 3.
        for (int i=1;debitItr.hasNext();) {
          AccountDebit accountDebitPO = new AccountDebit();
          AccountCreditDebitPK pk = new AccountCreditDebitPK();
          pk.setTransactionNumber(po.getTransactionNumber());
          pk.setItemNumber(i);
          CompanyUnitAccountPK companyUnitAccountPk = (CompanyUnitAccountPK)debitItr.next();
          if (companyUnitAccountPk!=null){
            String accountNumber = companyUnitAccountPk.getAccountNumber();
            // These checks are queued for every non-null key, including keys that are then skipped
            // by type or as unchanged.
            append(new NotEmptyStringChecker("ACCOUNT_NUMBER",accountNumber))
            .append(new AccountNumberExistChecker("ACCOUNT_NUMBER",accountNumber));  
            AccountsChart chartPo = getAccountsChartPoByPk(accountNumber);
            //忽略损益项目
            if (chartPo!=null&&(chartPo.getAccountType().startsWith("E")||chartPo.getAccountType().startsWith("R"))){
               continue;
            }
            //计算此项目与上次总账的变化量，获得此帐户明细的借贷信息
            BigDecimal originalDebit = BigDecimal.ZERO;//原币(本位币)
            BigDecimal originalCurrencyDebit = BigDecimal.ZERO;//外币(原币)
            
            if (currentBalance!=null&&currentBalance.get(companyUnitAccountPk)!=null){
              originalDebit = (BigDecimal)currentBalance.get(companyUnitAccountPk);
            }
            if (currentOrgBalance!=null&&currentOrgBalance.get(companyUnitAccountPk)!=null){
              originalCurrencyDebit = (BigDecimal)currentOrgBalance.get(companyUnitAccountPk);
            }
            // The line carries only the change: an agent balance of 1500 against a closed balance
            // of 1000 gives a debit of 500, and a key with no closed balance is compared against
            // zero.
            BigDecimal debit = ((BigDecimal)debitAccount.get(companyUnitAccountPk)).subtract(originalDebit);
            // An unchanged account adds no line and leaves i where it is.
            if (debit==null||debit.compareTo(BigDecimal.ZERO)==0){
              continue;
            }
            BigDecimal orgCurrencyDebit = BigDecimal.ZERO;
            // When the original-currency map is empty the line records zero; a key missing from a
            // non-empty map throws on the subtraction below.
            if (orgDebitAccount!=null&&!orgDebitAccount.isEmpty()){
              orgCurrencyDebit = ((BigDecimal)orgDebitAccount.get(companyUnitAccountPk));               
              orgCurrencyDebit = orgCurrencyDebit.subtract(originalCurrencyDebit);
            }
            // Only local-currency amounts go into the total that must balance; original-currency
            // amounts are not checked.
            totalDebit = totalDebit.add(debit);
            accountDebitPO.setCompanyUnitId(companyUnitAccountPk.getCompanyUnitId());
            accountDebitPO.setAccountNumber(accountNumber);
            accountDebitPO.setAddressId(addressId);
            accountDebitPO.setDebit(debit);
            accountDebitPO.setOriginalDebit(orgCurrencyDebit);
            // Amounts are in local currency, so the rate is fixed at one and the currency is the
            // company's local one rather than the voucher's.
            accountDebitPO.setExchange(BigDecimal.ONE);
            accountDebitPO.setCurrency(localCurrency);
            accountDebitPO.setTransactionDate(transactionDate);
            accountDebitPO.setPk(pk);
            accountDebitPO.setTransactionType(po.getTransactionType());
            accountDebit.add(accountDebitPO);
            i++;
          }
        }
        //拆分贷方
        Set accountCredit = new HashSet();
        Map<CompanyUnitAccountPK,BigDecimal> creditAccount = agent.getCreditAccountBalance();
        Map<CompanyUnitAccountPK,BigDecimal> orgCreditAccount = agent.getOrgCreditAccountBalance();
        Set<CompanyUnitAccountPK> creditAccountNumbers = creditAccount.keySet();
        Iterator creditItr = creditAccountNumbers.iterator();
        BigDecimal totalCredit = BigDecimal.ZERO;

        // The credit side mirrors the debit loop, with its own line counter j starting again at 1.
        for (int j=1;creditItr.hasNext();) {
           AccountCreditDebitPK pk = new AccountCreditDebitPK();
           pk.setTransactionNumber(po.getTransactionNumber());
           AccountCredit accountCreditPO = new AccountCredit();
           pk.setItemNumber(j);
           CompanyUnitAccountPK companyUnitAccountPk = (CompanyUnitAccountPK)creditItr.next();
           if (companyUnitAccountPk!=null){
             String accountNumber = companyUnitAccountPk.getAccountNumber();
             append(new NotEmptyStringChecker("ACCOUNT_NUMBER",accountNumber))
             .append(new AccountNumberExistChecker("ACCOUNT_NUMBER",accountNumber));  
             AccountsChart chartPo = getAccountsChartPoByPk(accountNumber);
             //忽略损益项目
             if (chartPo!=null&&(chartPo.getAccountType().startsWith("E")||chartPo.getAccountType().startsWith("R"))){
                continue;
             }
             //计算此项目与上次总账的变化量，获得此帐户明细的借贷信息
             BigDecimal originalCredit = BigDecimal.ZERO;//总帐余额
             BigDecimal originalCurrencyCredit = BigDecimal.ZERO;
             if (currentBalance!=null&&currentBalance.get(companyUnitAccountPk)!=null){
               originalCredit = (BigDecimal)currentBalance.get(companyUnitAccountPk);
             }
             if (currentOrgBalance!=null&&currentOrgBalance.get(companyUnitAccountPk)!=null){
               originalCurrencyCredit = (BigDecimal)currentOrgBalance.get(companyUnitAccountPk);
             }
             // Same change rule as debits: an agent credit of 800 with a closed balance of 300
             // gives a credit line of 500.
             BigDecimal credit = ((BigDecimal)creditAccount.get(companyUnitAccountPk)).subtract(originalCredit);
             if (credit==null||credit.compareTo(BigDecimal.ZERO)==0){
               continue;
             }
             BigDecimal orgCredit = BigDecimal.ZERO;
             if (orgCreditAccount!=null&&!orgCreditAccount.isEmpty()){
               // As on the debit side, an empty original-currency map leaves this at zero rather
               // than subtracting the closed balance.
               orgCredit = ((BigDecimal)orgCreditAccount.get(companyUnitAccountPk)).subtract(originalCurrencyCredit);
             }
             totalCredit = totalCredit.add(credit);
             accountCreditPO.setAccountNumber(accountNumber);
             accountCreditPO.setCompanyUnitId(companyUnitAccountPk.getCompanyUnitId());
             accountCreditPO.setAddressId(addressId);
             accountCreditPO.setCredit(credit);
             accountCreditPO.setOriginalCredit(orgCredit);
             accountCreditPO.setExchange(BigDecimal.ONE);
             accountCreditPO.setCurrency(localCurrency);
             accountCreditPO.setTransactionDate(transactionDate);
             accountCreditPO.setPk(pk);
             accountCreditPO.setTransactionType(po.getTransactionType());
             accountCredit.add(accountCreditPO);
             j++;
           }
        }
        //核对借贷金额
        if (totalCredit.compareTo(totalDebit)!=0){
          throw new BizException("GENERAL_LEDGER",BIZReason.DEBITS_NOT_MATCH_CREDITS); 
        }
        po.setAccountDebit(accountDebit);
        po.setAccountCredit(accountCredit);
        // The agent's summary is applied once both line sets are attached to the voucher.
        AccountGLDao.setGeneralLedgerSummary(po,agent.getGlSummary());
        // These last checks work on the completed voucher: an approved-by filter, the bank-or-cash
        // rule and the empty-item rule.
        append(new GeneralLedgerApprovedByFilter(po,"APPROVED_BY",Constant.GLApprovedType.APDM))
        .append(new BankOrCashAccountChecker("GENERAL_LEDGER",po))
        .append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER",po));
	}
	/**
	 * 返回生成好的凭证序号或者空值
	 */
	@Override
	public Object execute() throws BizException {
      if (po==null){
        return null;
      }
      try{
        // An empty side means no account on it changed; the transaction-number filter is cleared
        // and nothing is written.
        if (po.getAccountCredit()==null||po.getAccountDebit()==null||po.getAccountCredit().isEmpty()||po.getAccountDebit().isEmpty()){
          NewTransactionNumberFilter.clear();
          return null;
        }
        // The voucher is stored first, then the month close runs on the ledger that now holds it.
        dao.addGeneralLedgerPo(po);
        CloseGLExecuter close = new CloseGLExecuter(getAccount());
        close.execute();
        UpdateGeneralLedgerLockedDateExecuter locked = new UpdateGeneralLedgerLockedDateExecuter(monthYear,getAccount());
        return po.getTransactionNumber();
      }catch(Exception e){
        throw new BizException(e);
      }
	}
    public CompanyVO getCompany() throws BizException{
      try{
        CompanySettingsDao companyDao =  new CompanySettingsDao(getAccount());
        CompanyVO company = companyDao.getCompanySettings();
        return company;
      }catch(DBAccessException e){
        throw new BizException(e);
      }
    }  	
	/**
	 * Always yields the 15th of the calendar month holding the date the DAO reports: the day is
	 * forced to 1 and 14 days are added.
	 */
	public Date getMiddleDateByMonthYear(String monthYear)throws BizException{
      Date date = getMonthFirstDate(monthYear);
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      calendar.set(Calendar.DAY_OF_MONTH,1);
      calendar.add(Calendar.DAY_OF_MONTH,14);
      return calendar.getTime();
	}
	/**
	 * A database failure surfaces as an account-setting lookup error.
	 */
	private Date getMonthFirstDate(String monthYear)throws BizException{
	  try{
        return new AccountGLDao(getAccount()).getMonthFirstDate(monthYear);
	  }catch(DBAccessException ex){
		throw new BizException("ACCOUNT_SETTING",BIZReason.FIND_DB_ERROR);
	  }		
	}
    /**
     * A database failure is reported as a missing address id; otherwise the DAO result is returned
     * as is, null included.
     */
    private CustomerVendorAddressInfo getAddressInfo(String addressId)throws BizException{
	  CustomerVendorAddressInfo result = null;
	  try{
		result = new AddressDao(getAccount()).getCustomerVendorInfoPoById(addressId);
	  }catch(DBAccessException ex){
	    throw new BizException("ADDRESS",BIZReason.ADDRESS_ID_DOES_NOT_EXIST,addressId);
	  }
	  return result;			
    }  	    
    private EmployeeCard getEmployeeInfo(String addressId)throws BizException{
  	  EmployeeCard result = null;
	  try{
		result = new HumanResourceDao(getAccount()).getEmployeeCardPoById(addressId);
	  }catch(DBAccessException ex){
	    throw new BizException("EMPLOYEE",BIZReason.EMPLOYEE_ID_NOT_EXIST,addressId);
	  }
	  return result;	
    }      

    /**
     * Both closed-balance lookups report failure with the same GL_CLOSED reason.
     */
    private Map findCurrentGlClosedAccountMoney(String monthYear) throws BizException{
      try {
		return dao.findCurrentGlClosedAccountMoney(monthYear);
      } catch (DBAccessException e) {
		throw new BizException("GL_CLOSED",BIZReason.FIND_CURRENCY_ERROR);
      }
    }
    private Map findCurrentGlOrgClosedAccountMoney(String monthYear) throws BizException{
      try {
		 return dao.findCurrentGlOrgClosedAccountMoney(monthYear);
      } catch (DBAccessException e) {
		 throw new BizException("GL_CLOSED",BIZReason.FIND_CURRENCY_ERROR);
      }
    }
    /**
     * 找出指定科目
     */
    private AccountsChart getAccountsChartPoByPk(String accountNumber)throws BizException{
      // Called for each account in both loops to read its type; each call creates a new DAO.
      try{
        return new AccountChartDao(getAccount()).getAccountsChartPoByPk(accountNumber);
      }catch(DBAccessException e){
        throw new BizException("ACCOUNT_CHART",BIZReason.FIND_ACCOUNT_NUMBER_ERROR);
      }  
    }  
    /**
     * Previous period string for monthYear, as the ledger DAO works it out.
     */
    private String getLastMonthYearMonth(String monthYear) throws BizException{
      try{  
        return dao.getLastMonthYearMonth(monthYear);
      }catch(DBAccessException e){
        throw new BizException("GL_MONTH",BIZReason.FIND_DB_ERROR);
      }
    }    
}
