/*
 * Closes a month's revenue and expense balances into the current-year profit account. The
 * constructor checks its inputs and requires the month to be open and the profit account to be
 * set. It also loads the numbers of the entries still to be carried, and throws if there are none.
 * execute() builds a type "F" entry from per-account totals for company unit "0", first
 * subtracting each child's total from its parent's along the chart. It debits revenue-type
 * accounts and credits expense-type ones, then posts the balancing lines to the profit account. It
 * saves the entry, flags every loaded entry as carried over, and returns the saved entry as a
 * value object.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.AccountsChart;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.access.po.GlMonth;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerApprovedByFilter;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import com.obriren.bb2.biz.acc.checker.GlCustomerVendorNameFilter;
import com.obriren.bb2.biz.acc.checker.NewTransactionNumberFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.AccountCreditDebitPK;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * To over carry the profit and loss for the month
 *
 */
public class OverCarryProfitAndLossExecuter extends Executer
{
	private String monthYear = "";
	
	private AccountGLDao dao = null;
	private AccountChartDao chartDao = null;
	private CompanySettingsDao companyDao = null; 
	
	private GeneralLedger gl = null;
	private String description = "";
	private String glCategory = "";
	private String profitAccount = "";
	private Date glDate = null;
	
	/**
	 * The entry numbers from findAllNeedtoOverCarryGL, filled in the constructor; execute() marks
	 * each one as carried over after the new entry is saved.
	 */
	private Collection<String> list = null;
	
	public OverCarryProfitAndLossExecuter(String monthYear, String description, Date glDate, String glCategory, BB2Account account) throws BizException
	{
		super(account);
		
		// These emptiness checks are only queued, so the month lookup below runs on the raw
		// monthYear.
		this.append(new NotEmptyStringChecker("GL_MONTH", monthYear))
			.append(new NotEmptyStringChecker("GL_CATEGORY", glCategory))
				.append(new NotEmptyStringChecker("DESCRIPTION", description));
		
		this.monthYear = monthYear;
		this.description = description;
		this.glCategory = glCategory;
		
		this.dao = new AccountGLDao(this.getAccount());
		this.chartDao = new AccountChartDao(this.getAccount());
		this.companyDao = new CompanySettingsDao(this.getAccount());
		
		// A null date falls back to the current time; the same date is used both for the entry and
		// for the category sequence lookup.
		this.glDate = glDate == null ? new Date() : glDate;
		
		GlMonth glMonth;
		try
		{
			glMonth = dao.getGlMonthPo(monthYear);
		}
		catch (DBAccessException e) 
		{
			throw new BizException("MONTH_YEAR", BIZReason.FIND_DB_ERROR);
		}
		
		// The status comparison ignores case, so "closed" also blocks the carry-over; the error
		// carries the month value read from the stored record.
		if(glMonth.getStatus().equalsIgnoreCase("CLOSED"))
		{
			throw new BizException("MONTH_YEAR",BIZReason.GL_MONTH_ALREADY_CLOSED,glMonth.getMonthYear());
		}
		
		AccountingSettingsVO accoVo = getAccountingSetting();
		
		if(accoVo.getGaProfitForCurrentYear() == null || accoVo.getGaProfitForCurrentYear().trim().equals(""))
		{
			throw new BizException("ACCOUNT_SETTING", BIZReason.ACCOUNT_SETTINGS_GA_PROFIT_FOR_CURRENT_YEAR_WRONG);
		}
		
		profitAccount =accoVo.getGaProfitForCurrentYear();
		
		try
		{
			// The third argument is false, and the call is scoped to the current user name.
			list = dao.findAllNeedtoOverCarryGL(monthYear, getUserName(), false);		
			
		} catch (DBAccessException e)
		{
			throw new BizException("MONTH_YEAR",BIZReason.FIND_DB_ERROR);
		}
		
		// An empty result stops the executer here, so execute() always has at least one entry to
		// flag.
		if(list == null || list.isEmpty())
		{
			throw new BizException("MONTH_YEAR",BIZReason.IT_HAS_NO_GL_TO_OVER_CARRY);
		}
	}

	@Override
	public Object execute() throws BizException
	{
		try
		{
			CompanySettingsDao companyDao = new CompanySettingsDao(this.getAccount());
			CompanyVO company = companyDao.getCompanySettings();
			
			gl = new GeneralLedger();
			gl.setTransactionDate(glDate);
			gl.setTransactionType("F");
			gl.setLastChangeUser(this.getLegalName());
			gl.setCustomerId(company.getId());
			gl.setCurrency(company.getCurrency());
			gl.setOrigin(this.getLegalName());
			gl.setApprovalStatus("NOT APPROVED");
			// The exchange rate is looked up for the current date in the company's currency, even
			// when glDate is a different day.
			gl.setExchange(CommonUtil.getCurrencyExchangeRate(new Date(), company.getCurrency(), this.getAccount()));
			gl.setDescription(this.description);
			gl.setGlCategory(this.glCategory);
			
	    	// The category sequence comes from the highest sequence stored for this category and
	    	// date.
	    	int sequence=dao.getMaxSeqByCategoryId(this.glCategory, this.glDate);
	    	gl.setCategorySequence(sequence);
			
			// These filters are added once the customer id is known; the transaction number passed
			// is whatever gl holds before the filter runs.
			this.append(new GlCustomerVendorNameFilter(gl,"VENDOR_NAME", gl.getCustomerId()))
				.append(new NewTransactionNumberFilter(gl, "GL_NUMBER", "setTransactionNumber", gl.getTransactionNumber()));
			
			// Maps account numbers to BigDecimal totals for company unit "0"; the roll-up below
			// changes this map before any lines are built.
			Map accountMoney= dao.findAccountNeedtoOverCarry(this.monthYear,"0",this.getUserName());
			List<AccountsChart> allAccount=chartDao.findAccountsChartsPoByCompanyUnit("0");
			
			int maxLevel=chartDao.getMaxLevel("0");

			if(allAccount!=null&&allAccount.size()>0)
			{
				// ii starts at the chart's deepest level and goes down by one for each chart row,
				// whether or not that row matched.
				int ii=maxLevel;
				for(AccountsChart item:allAccount)
				{
					// A row is used only when its level equals ii at that point in the list, and
					// never at level 1. With maxLevel 3, the first row must be level 3, the second
					// level 2, and so on.
					if(ii==Integer.valueOf(item.getLevel())&&ii!=1)
					{
						System.out.println("### item:"+item.getAccountNumber());
						System.out.println("### item level:"+item.getLevel());
						System.out.println("### item uplevel:"+item.getUpLevelAccount());

						
						BigDecimal upLevelTotal=(BigDecimal)accountMoney.get(item.getUpLevelAccount());
						BigDecimal currentLevelTotal=(BigDecimal)accountMoney.get(item.getAccountNumber());
						
				
						if(upLevelTotal==null)
						{
							upLevelTotal=BigDecimal.ZERO;
						}
						if(currentLevelTotal==null)
						{
							currentLevelTotal=BigDecimal.ZERO;
						}
						
						// The parent's total loses the child's total, e.g. a parent of 500 with a
						// child of 200 becomes 300. A missing parent or child counts as zero, so a
						// missing parent becomes -200.
						accountMoney.put(item.getUpLevelAccount(), upLevelTotal.subtract(currentLevelTotal));
					}
					ii--;
				}
				
	
			}
					
			
		    Set<String> accounts = accountMoney.keySet();
		    Iterator it = accounts.iterator();
		   
		    BigDecimal totalCredit=BigDecimal.ZERO;
		    BigDecimal totalDebit=BigDecimal.ZERO;
			while(it.hasNext())
			{  
				String accountNumber = (String) it.next();
				AccountsChart account=chartDao.getAccountsChartPoByPk(accountNumber);
				BigDecimal amount = (BigDecimal)accountMoney.get(accountNumber);

				// Accounts whose total is missing or equal to zero, including 0.00, are skipped,
				// so they produce no line.
				if(amount == null || amount.compareTo(BigDecimal.ZERO)==0)
				{
					continue;
				}
				
				// Pattern.matches must match the whole type. Here that means an "R" followed only
				// by characters in the A-z range, e.g. "REVENUE". Each such total is debited.
				if(Pattern.matches("^[R]{1}[A-z]*", account.getAccountType()))
				{
					AccountDebit gd = new AccountDebit();
					AccountCreditDebitPK pk = new AccountCreditDebitPK();
					pk.setTransactionNumber(gl.getTransactionNumber());
					// Item numbers count up from 1 within each side, taken from that side's
					// current size before the line is added.
					pk.setItemNumber(gl.getAccountDebit().size() + 1);
					gd.setPk(pk);
					gd.setAccountNumber(accountNumber);
					gd.setAddressId(gl.getCustomerId());
					gd.setCompanyUnitId("0");
					gd.setCurrency(gl.getCurrency());
					gd.setTransactionDate(gl.getTransactionDate());
					gd.setTransactionType(gl.getTransactionType());
					gd.setDebit(amount);
					gd.setOriginalDebit(amount);
					gd.setExchange(gl.getExchange());
					gd.setDescription(this.description);
					gl.getAccountDebit().add(gd);
					
					totalDebit=totalDebit.add(amount);
				}
				else if(Pattern.matches("^[E]{1}[A-z&&[^L]]*", account.getAccountType()))
				{
					// Reached for types starting with "E" whose other characters are in A-z but
					// not "L", e.g. "EXPENSE". These totals are credited; a type that fails both
					// patterns gets no line.
					AccountCredit gc = new AccountCredit();
					AccountCreditDebitPK pk = new AccountCreditDebitPK();
					pk.setTransactionNumber(gl.getTransactionNumber());
					pk.setItemNumber(gl.getAccountCredit().size() + 1);
					gc.setPk(pk);
					gc.setAccountNumber(accountNumber);
					gc.setAddressId(gl.getCustomerId());
					gc.setCompanyUnitId("0");
					gc.setCurrency(gl.getCurrency());
					gc.setTransactionDate(gl.getTransactionDate());
					gc.setTransactionType(gl.getTransactionType());
					gc.setCredit(amount);
					gc.setOriginalCredit(amount);
					gc.setExchange(gl.getExchange());
					gc.setDescription(this.description);
					gl.getAccountCredit().add(gc);
					totalCredit=totalCredit.add(amount);
				}
			}
			
			// Balances the expense credits. For example, credits of 600 give a 600 debit to the
			// profit account, and revenue debits of 1000 give a 1000 credit below, so both sides
			// end up equal.
			if(totalCredit.compareTo(BigDecimal.ZERO) != 0)
			{
				AccountDebit gd = new AccountDebit();
				AccountCreditDebitPK pk = new AccountCreditDebitPK();
				pk.setTransactionNumber(gl.getTransactionNumber());
				pk.setItemNumber(gl.getAccountDebit().size() + 1);
				gd.setPk(pk);
				gd.setAccountNumber(this.profitAccount);
				gd.setAddressId(gl.getCustomerId());
				gd.setCompanyUnitId("0");
				gd.setCurrency(gl.getCurrency());
				gd.setTransactionDate(gl.getTransactionDate());
				gd.setTransactionType(gl.getTransactionType());
				gd.setDebit(totalCredit);
				gd.setOriginalDebit(totalCredit);
				gd.setExchange(gl.getExchange());
				gd.setDescription(this.description);
				gl.getAccountDebit().add(gd);
			}
			
			if(totalDebit.compareTo(BigDecimal.ZERO) != 0)
			{
				AccountCredit gc = new AccountCredit();
				AccountCreditDebitPK pk = new AccountCreditDebitPK();
				pk.setTransactionNumber(gl.getTransactionNumber());
				pk.setItemNumber(gl.getAccountCredit().size() + 1);
				gc.setPk(pk);
				gc.setAccountNumber(this.profitAccount);
				gc.setAddressId(gl.getCustomerId());
				gc.setCompanyUnitId("0");
				gc.setCurrency(gl.getCurrency());
				gc.setTransactionDate(gl.getTransactionDate());
				gc.setTransactionType(gl.getTransactionType());
				gc.setCredit(totalDebit);
				gc.setOriginalCredit(totalDebit);
				gc.setExchange(gl.getExchange());
				gc.setDescription(this.description);
				gl.getAccountCredit().add(gc);
			}
			
			// Queued only once every line exists, so the approval and empty-item checks see the
			// complete entry.
			this.append(new GeneralLedgerApprovedByFilter(gl, "APPROVED_BY",Constant.GLApprovedType.OVERCARRY))
				.append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", gl));
			
			// The new entry is saved before the source entries are flagged, so any of those
			// updates that fail come after it is already stored.
			dao.addGeneralLedgerPo(gl);
			
			// Each entry is reloaded by number, flagged as carried over and written back one at a
			// time.
			for( String glNumber : list)
			{
				GeneralLedger po = dao.getGeneralLedger(glNumber);
				po.setOverCarryPL(true);
				dao.updateGeneralLedgerPO(po);
			}
			
		} catch (DBAccessException e)
		{
			throw new BizException("MONTH_YEAR", BIZReason.FIND_DB_ERROR);
		}
		
		// The returned object is the value object built by PVFactory from the saved entry, not the
		// GeneralLedger itself.
		return PVFactory.getInstance().getVO(gl);
	}
	
	/**
	 * Wraps the settings lookup so that a database failure becomes a BizException tagged
	 * ACCOUNT_SETTING.
	 */
	private AccountingSettingsVO getAccountingSetting() throws BizException
	{
		try
		{
			return this.companyDao.getAccountingSettings();
		}
		catch (DBAccessException e)
		{
			throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_DB_ERROR);
		}
	}
}
