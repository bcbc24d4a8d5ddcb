/*
 * Recomputes budget totals for a range of months so that each parent account in the chart holds
 * the sum of its child accounts. It then pushes the result up the company-unit hierarchy. A
 * constructor fixes the month range, either from a fiscal year's start and end dates or from two
 * given months, and picks fiscal-year or cash-flow budgets. execute() walks the months one at a
 * time. For each month it loads the stored amounts, zeroes parent entries and adds children into
 * parents from the deepest level up, then writes the totals back. Finally it asks the DAO to
 * update the ancestor company units for every month visited.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.access.dao.AccountFiscalYearSettingsDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.CompanyUnitDao;
import com.obriren.bb2.access.dao.GlBudgetDao;
import com.obriren.bb2.access.po.AccountsChart;
import com.obriren.bb2.access.po.GlCashFlowBudget;
import com.obriren.bb2.access.po.GlFiscalYearBudget;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.AccountMonthPK;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RollUpBudgetExecuter extends Executer {
	private GlBudgetDao dao = null;
	private AccountChartDao chartDao = null;
	private AccountGLDao glDao = null;
	/**
	 * Month strings in the GL DAO's format; execute() moves both forward as it runs, so they no
	 * longer hold the requested range afterwards.
	 */
	private String startMonth = "";
	private String endMonth = "";
	/**
	 * Chooses the store for both reading and writing: fiscal-year budget rows when true, cash-flow
	 * budget rows when false.
	 */
	private boolean isFiscalYear = false;
	private String companyUnitId = "";
	
	/**
	 * Builds the range from a fiscal year's settings and fails with a BizException when that year
	 * has no settings or its start date is after its end date.
	 */
	public RollUpBudgetExecuter(String fiscalYear, String companyUnitId, BB2Account account) throws BizException {
		super(account);
		this.append(new NotNullChecker("FISCAL_YEAR", fiscalYear));
		FiscalYearSettingsVO settingsVO = this.getFiscalYearSettings(fiscalYear);
		if(settingsVO == null) {
			throw new BizException("FISCAL_YEAR", BIZReason.FISCAL_YEAR_SETTINGS_CAN_NOT_BE_NULL);
		}
		Date startDate = settingsVO.getStartDate();
		Date endDate = settingsVO.getEndDate();
		
		if(startDate.after(endDate)) {
			throw new BizException("MONTH_YEAR", BIZReason.END_MONTH_CAN_NOT_BE_EARLIER_THAN_START_MONTH);
		}
		
		this.dao = new GlBudgetDao(this.getAccount());
		this.chartDao = new AccountChartDao(this.getAccount());
		this.glDao = new AccountGLDao(this.getAccount());
		
		// The settings hold dates, but the loop in execute() compares month strings, so both dates
		// are converted to year-month form here.
		this.startMonth = this.getYearMonth(startDate);
		this.endMonth = this.getYearMonth(endDate);
		this.isFiscalYear = true;
		this.companyUnitId = companyUnitId;
	}


	/**
	 * Takes the months as given; they are turned into the first day of the start month and the
	 * last day of the end month only to reject a reversed range.
	 */
	public RollUpBudgetExecuter(String startMonth, String endMonth, String companyUnitId, BB2Account account) throws BizException {
		super(account);
		this.append(new NotNullChecker("START_MONTH", startMonth))
		.append(new NotNullChecker("END_MONTH", endMonth));
				
		Date startDate = this.getMonthFirstDate(startMonth);
		Date endDate = this.getMonthEndDate(endMonth);
		if(startDate.after(endDate)) {
			throw new BizException("MONTH_YEAR", BIZReason.END_MONTH_CAN_NOT_BE_EARLIER_THAN_START_MONTH);
		}
		
		this.glDao = new AccountGLDao(this.getAccount());
		this.dao = new GlBudgetDao(this.getAccount());
		this.chartDao = new AccountChartDao(this.getAccount());
		this.startMonth = startMonth;
		this.endMonth = endMonth;
		this.isFiscalYear = false;
		this.companyUnitId = companyUnitId;
	}

	@Override
	public Object execute() throws BizException {
		try {
			// The loop stops when startMonth equals endMonth, so endMonth is moved one month on to
			// make the range inclusive; a one-month range runs the loop once.
			this.endMonth = this.glDao.getNextMonthYearMonth(this.endMonth);
			List<AccountsChart> allAccount = this.findAllBudgetAccountsChartsPo();
			List result = (List) this.getCompanyUnitAccountList(companyUnitId);
			int i = 0;
			// Collects every month the loop visits, including skipped ones, for
			// updateParentBudget; slots after the last visited month stay null.
			String[] monthYear = new String[100];
			while(startMonth != null && !startMonth.equalsIgnoreCase(endMonth)) 
			{				
				// Fetched again for each month because the do-while below counts maxLevel down to
				// 1.
				int maxLevel = this.getBudgetMaxLevel(companyUnitId);
				Map totalBudget = this.dao.getAllBudgetAmountByMonth(startMonth, companyUnitId, isFiscalYear);
			
				// A month with no accounts or no stored amounts is still recorded in monthYear, so
				// the parent company units are updated for it later.
				if(allAccount == null || allAccount.size() <= 0
				 || totalBudget == null || totalBudget.size() <= 0) 
				{
					monthYear[i] = startMonth;
					i = i + 1;
					startMonth = this.glDao.getNextMonthYearMonth(startMonth);
					continue;				
				}
														
				// ii is never changed, so the check below never skips and every account is
				// handled.
				int ii = maxLevel;
				for (AccountsChart ga : allAccount) {
					if(ii != maxLevel) { 
						continue;
					}
					if(!totalBudget.containsKey(ga.getAccountNumber())) {
						// Ensures each account has an entry, so the rollup and the write-back
						// never read a missing amount for it.
						totalBudget.put(ga.getAccountNumber(), BigDecimal.ZERO); 
					}
					// Any account that is some account's parent starts at zero, so its total comes
					// only from its children and any amount stored on it is dropped.
					if(ga.getUpLevelAccount() != null && !ga.getUpLevelAccount().trim().equalsIgnoreCase("")) {
						totalBudget.put(ga.getUpLevelAccount(), BigDecimal.ZERO); 
					}		 	
				}	
								
				// add each level's amounts into the parent accounts, from the deepest level up
				do {
					Iterator ite = allAccount.iterator();
					while(ite.hasNext()) {
						AccountsChart ga = (AccountsChart) ite.next();
						// Example with maxLevel 3: children of 10 and 5 at level 3 give their
						// level-2 parent 15 in the first pass, and that parent then adds 15 to its
						// level-1 parent in the next pass; level 1 has no parent to feed.
						if(maxLevel != Integer.valueOf(ga.getLevel()) || maxLevel == 1) {
							continue;
						}
						BigDecimal currentLevelAmount = (BigDecimal)totalBudget.get(ga.getAccountNumber());
						BigDecimal upLevelTotalAmount = (BigDecimal)totalBudget.get(ga.getUpLevelAccount());
						currentLevelAmount = currentLevelAmount == null ? BigDecimal.ZERO : currentLevelAmount;
						upLevelTotalAmount = upLevelTotalAmount == null ? BigDecimal.ZERO : upLevelTotalAmount;
						// Because levels run deepest first, a parent's total is complete before it
						// is itself added one level up.
						totalBudget.put(ga.getUpLevelAccount(), upLevelTotalAmount.add(currentLevelAmount));
					}
				}while(--maxLevel > 1);
			
				if(isFiscalYear) {
					for(AccountsChart ga : allAccount) {
						AccountMonthPK pk = new AccountMonthPK(ga.getAccountNumber(), companyUnitId, startMonth);
						// A fiscal-year row is created when none exists for this account, company
						// unit and month, so every account gets a row.
						GlFiscalYearBudget po = this.dao.getGlFiscalYearBudgetPoByPk(pk);
						if (po == null) {
							po = new GlFiscalYearBudget();
						}
						
						po.setPk(pk);
						po.setBudget((BigDecimal)totalBudget.get(ga.getAccountNumber()));
						po.setAccountType(ga.getAccountType());
						dao.updateFiscalYearBudgetPo(po);
					}
				}
				else {
					for(AccountsChart ga : allAccount) {
						AccountMonthPK pk = new AccountMonthPK(ga.getAccountNumber(), companyUnitId, startMonth);
						GlCashFlowBudget po = dao.getGlCashFlowBudgetPoByPk(pk);
						// Cash-flow rows are never created: only existing rows that are checked
						// are overwritten, and their cf field is cleared.
						if (po != null && po.isChecked()) {
							po.setPk(pk);
							po.setBudget((BigDecimal)totalBudget.get(ga.getAccountNumber()));
							po.setCf("");
							po.setAccountType(ga.getAccountType());
							dao.updateCashFlowBudgetPo(po);
						}
					}					
				}
			
				monthYear[i] = startMonth;
				i = i + 1;
				startMonth = this.glDao.getNextMonthYearMonth(startMonth);
			}
			
			if(result == null || result.size() <= 0) {
				return null;
			}
			// The ancestor list runs from the top unit down, so walking it backwards updates the
			// nearest parent first and the top unit last.
			for(int j = result.size() - 1;j>=0; j--) {
				String coUnitId = (String)result.get(j);
				dao.updateParentBudget(coUnitId, this.isFiscalYear, monthYear);
			}
		} catch (DBAccessException e) {
			throw new BizException("BUDGET", BIZReason.FIND_DB_ERROR);
		}
		return null;
	}
	
	/**
	 * Each lookup helper below turns a DBAccessException into a BizException carrying a field key
	 * and reason.
	 */
	private FiscalYearSettingsVO getFiscalYearSettings(String fyNumber) throws BizException {
		try {
			return new AccountFiscalYearSettingsDao(this.getAccount()).findFiscalYearSettingsByPk(fyNumber);
		} catch (DBAccessException e) {
			throw new BizException("BUDGET", BIZReason.FIND_DB_ERROR);
		}
	}
	
	private List<AccountsChart> findAllBudgetAccountsChartsPo() throws BizException {
		try {
			return this.chartDao.findAllBudgetAccountsChartsPo();
		} catch (DBAccessException e) {
			throw new BizException("ACCOUNT_CHART", BIZReason.FIND_DB_ERROR);
		}
	}
	
	private int getBudgetMaxLevel(String companyUnitId) throws BizException {
		try {
			return new AccountChartDao(this.getAccount()).getMaxLevel(companyUnitId);
		} catch (DBAccessException e) {
			throw new BizException("ACCOUNT_CHART", BIZReason.FIND_DB_ERROR);
		}
	}
	
	private boolean isParentCompanyUnit(String id) throws BizException {
		try {
			return new CompanyUnitDao(this.getAccount()).isParentCompanyUnit(id);
		} catch (DBAccessException e) {
			throw new BizException("BUDGET", BIZReason.FIND_DB_ERROR);
		}
	}
	

	/**
	 * Lists the ancestors of a dotted company-unit id. Starting from "0", it adds prefixes built
	 * from the second piece up to, but not including, the last piece; for example, pieces 0, 1, 2
	 * give "0" and "0.1".
	 */
	private Collection<String> getCompanyUnitAccountList(String companyUnitId) throws DBAccessException {
	
		List result = new ArrayList();
		String[] c = BB2Util.splitStrings(companyUnitId, ".");
		
		String j = "0";
		result.add(j);
		for (int i=1; i<(c.length-1);i++) {
			j = j + "." + c[i];
			result.add(j);
		}
		return result;
	}
	
	private Date getMonthFirstDate(String monthYear) throws BizException {
		try {
			return new AccountGLDao(this.getAccount()).getMonthFirstDate(monthYear);
		} catch (DBAccessException ex) {					
			throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_DB_ERROR);
		}
	}
	
	private Date getMonthEndDate(String monthYear) throws BizException {
		try {
			return new AccountGLDao(this.getAccount()).getMonthEndDate(monthYear);
		} catch (DBAccessException ex) {					
			throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_DB_ERROR);
		}
	}
	
	private String getYearMonth(Date date) throws BizException {
		try {
			return new AccountGLDao(this.getAccount()).getYearMonth(date);
		} catch (DBAccessException ex) {					
			throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_DB_ERROR);
		}
	}

}
