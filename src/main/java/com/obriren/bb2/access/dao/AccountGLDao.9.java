package com.obriren.bb2.access.dao;
import com.obriren.bb2.access.po.TempAccountsBalance;
import com.obriren.bb2.common.AccountingBalanceSheetResult;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.ClosingStatementTotalResult;
import com.obriren.bb2.common.DBAccessException;

import java.math.BigDecimal;
import java.util.HashMap;

public class AccountGLDao extends BaseDao {

	/**
	 * Builds the balance sheet for one month from separate totals, one query per line item; every
	 * value is read for the given monthYear.
	 */
	public AccountingBalanceSheetResult findBalanceSheet(String monthYear) throws DBAccessException {
		AccountingBalanceSheetResult result = new AccountingBalanceSheetResult();
		// The "0" passed to several getters is handed through as given; this method always passes
		// the same value for every call that takes it.
		result.setCash(this.getCashTotal(monthYear, "0")); 
        result.setTradeAccount(this.getAccountsReceivable(monthYear));
        result.setInventory(this.getInventoryAmount(monthYear));
        result.setOtherCurrentAssets(this.getOtherCurrentAssetsAmount(monthYear));
        result.setTotalCurrentAssets(this.getTotalCurrentAssetsAmount(monthYear, "0"));
        result.setTotalAssets(this.getTotalAssetsAmount(monthYear, "0"));
        result.setLongTermAssets(this.getLongTermsAssetsAmount(monthYear, "0"));
        result.setPropertyEquipments(this.getPropertiesEquipmentAmount(monthYear));
        
        result.setAccountsPayable(this.getAccountsPayableAmount(monthYear));
        result.setTotalCurrentLiabilities(this.getTotalCurrentLiabilityAmount(monthYear, "0"));
        result.setTotalLiabilities(this.getTotalLiabilityAmount(monthYear, "0"));
      
        result.setRetainedEarnings(this.getRetainedEarningAmount(monthYear, "0"));
        result.setTotalShareholdersEquity(this.getTotalShareholderAmount(monthYear, "0"));
        result.setShareholders(this.findShareHoldersEquity(monthYear));
        // Total liabilities plus equity is computed here from the two values already set above, so
        // both setters must run before this line; a null from either getter would throw here.
        result.setTotalLiabilityesEquity(result.getTotalLiabilities().add(result.getTotalShareholdersEquity()));
        return result;
	}


	public void addTempAccountsBalancePo(TempAccountsBalance po)	throws DBAccessException {
		// The second argument is passed as null and handed as is to the inherited add.
		this.add(po, null);
	}
	
	public void deleteTempAccountsBalance(String userName, String monthYear, String companyUnitId)	throws DBAccessException {
		// Deletes only the rows of one user, month and company unit; rows of other users for the
		// same month are kept.
		String hsql = " delete from TempAccountsBalance "
				+ " where user = :USERNAME "
				+ " and monthYear = :MONTTHYEAR "
				+ " and companyUnitId = :COMPANYUNITID ";
		
		HashMap<String, String> param = new HashMap<String, String>();
		// The parameter key must match the placeholder name in the query string exactly, including
		// its spelling.
		param.put("USERNAME", userName);
		param.put("MONTTHYEAR", monthYear);
		param.put("COMPANYUNITID", companyUnitId);
		this.delete(hsql, param);
	}
	/**
	 * Always returns true, whatever the arguments.
	 */
	public boolean isNeedReloadTempAccountTempAccountsBalance(String userName, String monthYear)	throws DBAccessException {
		return true;
	}
	
	
	// ====================================================================
	// find Gross Revenue
	// sums level 1 temp balances of accountType RN as (credit - debit) for the month and the year to date,
	// then the month total of the previous month
	// ====================================================================
	private ClosingStatementTotalResult findGrossRevenue(String userName, String monthYear, String companyUnitId) throws DBAccessException {
		
		// Revenue is taken as credit minus debit so that a normal credit balance shows as a
		// positive amount.
		String hsql = "select sum(temp.credit - temp.debit) as mtd, "
				    + " sum(temp.yearCredit - temp.yearDebit) as ytd "
				    + " from TempAccountsBalance temp "
				    + " where temp.level = 1 "
				    + " and temp.accountType in ('RN') "
				    + " and temp.user = :USERNAME "
				    + " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("USERNAME", userName);
		param.put("MONTTHYEAR", monthYear);
			
		// The company unit filter is appended only when an id is given; with no id the sum covers
		// every company unit for the user and month. The id is trimmed before binding.
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql += " and temp.companyUnitId = :COMPANYUNITID ";
    		param.put("COMPANYUNITID", companyUnitId.trim());
    	}
		
		// Only rows of level 1 are summed, so deeper level rows in the temp table are not counted
		// twice into the total.
		Object tempResult = this.queryObject(hsql, param);
		// The previous month key is derived from the same monthYear string, so monthYear must be
		// in the format getLastMonthYearMonth expects.
		String preMonthYear = this.getLastMonthYearMonth(monthYear);
		
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if(tempResult != null){
			// A two-column select returns one Object[] row; either element is null when no rows
			// match, since SQL SUM over no rows yields null.
			Object[] item = (Object[])tempResult;		
			if(item[0] != null){
				result.setMonthToDate((BigDecimal)item[0]);
			}
			if(item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}			
		}
		
		// get previous month data
	    String hsql2 = "select sum(temp.credit - temp.debit) as mtd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('RN') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param2 = new HashMap<String, String>();
		param2.put("USERNAME", userName);
		param2.put("MONTTHYEAR", preMonthYear);
			
		// The previous-month query must apply the same company unit filter as the current-month
		// query, or the change percent would compare different scopes.
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql2 += " and temp.companyUnitId = :COMPANYUNITID ";
			param2.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		tempResult = this.queryObject(hsql2, param2);				
		if(tempResult != null){			
			// The previous-month query selects a single sum, so the result is one BigDecimal
			// rather than the Object[] returned by the two-column query above.
			result.setPreviousMonthTotal((BigDecimal)tempResult);		
		}		
		return this.calculatChangePercent(result);
	}
	
	// ====================================================================
	// find Cost of Goods Sold 
	// sums level 1 temp balances of accountType EG as (debit - credit) for the month and the year to date,
	// then the month total of the previous month
	// ====================================================================
	private ClosingStatementTotalResult findCostOfGoodsSold(String userName, String monthYear, String companyUnitId) throws DBAccessException {
		
		// Cost of goods sold is taken as debit minus credit so that a normal debit balance shows
		// as a positive amount; this is the opposite sign to the revenue queries.
		String hsql = "select sum(temp.debit - temp.credit) as mtd, "
						+ " sum(temp.yearDebit - temp.yearCredit) as ytd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('EG') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("USERNAME", userName);
		param.put("MONTTHYEAR", monthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql += " and temp.companyUnitId = :COMPANYUNITID ";
    		param.put("COMPANYUNITID", companyUnitId.trim());
    	}
			
		Object tempResult = this.queryObject(hsql, param);
		
		String preMonthYear = this.getLastMonthYearMonth(monthYear);
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if(tempResult != null){
			Object[] item = (Object[])tempResult;		
			if(item[0] != null){
				result.setMonthToDate((BigDecimal)item[0]);
			}
			if(item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}			
		}
		// get previous month data
	    String hsql2 = "select sum(temp.debit - temp.credit) as mtd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('EG') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param2 = new HashMap<String, String>();
		param2.put("USERNAME", userName);
		param2.put("MONTTHYEAR", preMonthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql2 += " and temp.companyUnitId = :COMPANYUNITID ";
			param2.put("COMPANYUNITID", companyUnitId.trim());
		}
				
		tempResult = this.queryObject(hsql2, param2);				
		if(tempResult != null){			
			result.setPreviousMonthTotal((BigDecimal)tempResult);		
		}
		return this.calculatChangePercent(result);
	}
	
	// defaults missing totals to zero and sets the percent change of the month against the previous month
	private ClosingStatementTotalResult calculatChangePercent(ClosingStatementTotalResult result){
		// Totals are defaulted to zero before the comparison below, so a month with no matching
		// rows reports zero instead of null.
		if(result.getMonthToDate() == null){
			result.setMonthToDate(BigDecimal.ZERO);
		}
		if(result.getYearToDate() == null){
			result.setYearToDate(BigDecimal.ZERO);
		}
		if(result.getPreviousMonthTotal() == null){
			result.setPreviousMonthTotal(BigDecimal.ZERO);
		}
		// A zero or missing previous month yields a null change percent rather than a
		// divide-by-zero; callers must handle null.
		if(result.getPreviousMonthTotal().compareTo(BigDecimal.ZERO) == 0){
			result.setChangePercent(null);
		}else{
			// Percent change is (month - previous) / previous, rounded half up to 4 places, then
			// scaled by 100. Example: month 150, previous 120 gives 30 / 120 = 0.2500, shown as
			// 25.00. A negative previous total flips the sign of the result.
			BigDecimal pct = result.getMonthToDate().subtract(result.getPreviousMonthTotal())
					.divide(result.getPreviousMonthTotal(), 4, BigDecimal.ROUND_HALF_UP).movePointRight(2);
			result.setChangePercent(pct);
		}
		
		return result;
	}
	
	// ====================================================================
	// find Gross Net Profit
	// sums level 1 temp balances of accountType in (EG, RN) as (credit - debit) for the month and the year to date,
	// then the month total of the previous month
	// ====================================================================
	private ClosingStatementTotalResult findGorssNetProfit(String userName, String monthYear, String companyUnitId) throws DBAccessException {
		
		// Credit minus debit over both EG and RN nets cost of goods sold against revenue in one
		// sum, so expenses reduce the result.
		String hsql = "select sum(temp.credit - temp.debit) as mtd, "
						+ " sum(temp.yearCredit - temp.yearDebit) as ytd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('EG','RN') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("USERNAME", userName);
		param.put("MONTTHYEAR", monthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql += " and temp.companyUnitId = :COMPANYUNITID ";
    		param.put("COMPANYUNITID", companyUnitId.trim());
    	}
		
		Object tempResult = this.queryObject(hsql, param);
		String preMonthYear = this.getLastMonthYearMonth(monthYear);
		
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if(tempResult != null){
			Object[] item = (Object[])tempResult;		
			if(item[0] != null){
				result.setMonthToDate((BigDecimal)item[0]);
			}
			if(item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}			
		}		
		// get previous month data
		 String hsql2 = "select sum(temp.credit - temp.debit) as mtd "
					    + " from TempAccountsBalance temp "
					    + " where temp.level = 1 "
					    + " and temp.accountType in ('EG','RN') "
					    + " and temp.user = :USERNAME "
					    + " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param2 = new HashMap<String, String>();
		param2.put("USERNAME", userName);
		param2.put("MONTTHYEAR", preMonthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql2 += " and temp.companyUnitId = :COMPANYUNITID ";
			param2.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		tempResult = this.queryObject(hsql2, param2);				
		if(tempResult != null){			
			result.setPreviousMonthTotal((BigDecimal)tempResult);		
		}
		return this.calculatChangePercent(result);
	}
	
	// ====================================================================
	// find cost of labour
	// sums level 1 temp balances of accountType EL as (debit - credit) for the month and the year to date,
	// then the month total of the previous month
	// ====================================================================
	private ClosingStatementTotalResult findCostOfLabor(String userName, String monthYear, String companyUnitId) throws DBAccessException {
		
		// Here the previous month key is computed before the queries; the order does not affect
		// the result since it only reads monthYear.
		String preMonthYear = this.getLastMonthYearMonth(monthYear);
		
		String hsql = "select sum(temp.debit - temp.credit) as mtd, "
						+ " sum(temp.yearDebit - temp.yearCredit) as ytd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('EL') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("USERNAME", userName);
		param.put("MONTTHYEAR", monthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql += " and temp.companyUnitId = :COMPANYUNITID ";
    		param.put("COMPANYUNITID", companyUnitId.trim());
    	}
			
		Object tempResult = this.queryObject(hsql, param);
		
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if(tempResult != null){
			Object[] item = (Object[])tempResult;		
			if(item[0] != null){
				result.setMonthToDate((BigDecimal)item[0]);
			}
			if(item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}			
		}
		// get previous month data
	    String hsql2 = "select sum(temp.debit - temp.credit) as mtd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('EL') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param2 = new HashMap<String, String>();
		param2.put("USERNAME", userName);
		param2.put("MONTTHYEAR", preMonthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql2 += " and temp.companyUnitId = :COMPANYUNITID ";
			param2.put("COMPANYUNITID", companyUnitId.trim());
		}
				
		tempResult = this.queryObject(hsql2, param2);				
		if(tempResult != null){			
			result.setPreviousMonthTotal((BigDecimal)tempResult);		
		}
		return this.calculatChangePercent(result);
	}
	
	// ====================================================================
	// find operation expense
	// sums level 1 temp balances of accountType EN as (debit - credit) for the month and the year to date,
	// then the month total of the previous month
	// ====================================================================
	private ClosingStatementTotalResult findOprationExpense(String userName, String monthYear, String companyUnitId) throws DBAccessException {
		
		String hsql = "select sum(temp.debit - temp.credit) as mtd, "
						+ " sum(temp.yearDebit - temp.yearCredit) as ytd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('EN') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("USERNAME", userName);
		param.put("MONTTHYEAR", monthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql += " and temp.companyUnitId = :COMPANYUNITID ";
    		param.put("COMPANYUNITID", companyUnitId.trim());
    	}
		
		Object tempResult = this.queryObject(hsql, param);
		
		String preMonthYear = this.getLastMonthYearMonth(monthYear);
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if(tempResult != null){
			Object[] item = (Object[])tempResult;		
			if(item[0] != null){
				result.setMonthToDate((BigDecimal)item[0]);
			}
			if(item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}			
		}
		// get previous month data
	    String hsql2 = "select sum(temp.debit - temp.credit) as mtd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('EN') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param2 = new HashMap<String, String>();
		param2.put("USERNAME", userName);
		param2.put("MONTTHYEAR", preMonthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql2 += " and temp.companyUnitId = :COMPANYUNITID ";
			param2.put("COMPANYUNITID", companyUnitId.trim());
		}
				
		tempResult = this.queryObject(hsql2, param2);				
		if(tempResult != null){			
			result.setPreviousMonthTotal((BigDecimal)tempResult);		
		}
		return this.calculatChangePercent(result);
	}
	
	// ====================================================================
	// find Net Profit Before Write Off
	// sums level 1 temp balances of accountType in (RN,EG,EL,EN) as (credit - debit) for the month and the year to date,
	// then the month total of the previous month
	// ====================================================================	
	private ClosingStatementTotalResult findNetProfitBeforeWriteOff(String userName, String monthYear, String companyUnitId) throws DBAccessException {
		
		// Summing RN, EG, EL and EN together with credit minus debit gives revenue less those
		// expenses in a single query.
		String hsql = "select sum(temp.credit - temp.debit) as mtd, "
						+ " sum(temp.yearCredit - temp.yearDebit) as ytd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('RN','EG','EL','EN') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("USERNAME", userName);
		param.put("MONTTHYEAR", monthYear);
		
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql += " and temp.companyUnitId = :COMPANYUNITID ";
    		param.put("COMPANYUNITID", companyUnitId.trim());
    	}
		
		Object tempResult = this.queryObject(hsql, param);
		String preMonthYear = this.getLastMonthYearMonth(monthYear);
				
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if(tempResult != null){
			Object[] item = (Object[])tempResult;		
			if(item[0] != null){
				result.setMonthToDate((BigDecimal)item[0]);
			}
			if(item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}			
		}		
		// get previous month data
	    String hsql2 = "select sum(temp.credit - temp.debit) as mtd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('RN','EG','EL','EN') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param2 = new HashMap<String, String>();
		param2.put("USERNAME", userName);
		param2.put("MONTTHYEAR", preMonthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql2 += " and temp.companyUnitId = :COMPANYUNITID ";
			param2.put("COMPANYUNITID", companyUnitId.trim());
		}
						
		tempResult = this.queryObject(hsql2, param2);				
		if(tempResult != null){			
			result.setPreviousMonthTotal((BigDecimal)tempResult);		
		}
		return this.calculatChangePercent(result);
	}
	
	// ====================================================================
	// find Write Off Expense
	// sums level 1 temp balances of accountType EW as (debit - credit) for the month and the year to date,
	// then the month total of the previous month
	// ====================================================================
	private ClosingStatementTotalResult findWriteOffExpense(String userName, String monthYear, String companyUnitId) throws DBAccessException {
		
		// Write off expense uses debit minus credit like the other expense lines, so it shows as
		// positive for a normal debit balance.
		String hsql = "select sum(temp.debit - temp.credit) as mtd, "
						+ " sum(temp.yearDebit - temp.yearCredit) as ytd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('EW') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("USERNAME", userName);
		param.put("MONTTHYEAR", monthYear);
		
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql += " and temp.companyUnitId = :COMPANYUNITID ";
    		param.put("COMPANYUNITID", companyUnitId.trim());
    	}
		
		Object tempResult = this.queryObject(hsql, param);
		String preMonthYear = this.getLastMonthYearMonth(monthYear);
		
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if(tempResult != null){
			Object[] item = (Object[])tempResult;		
			if(item[0] != null){
				result.setMonthToDate((BigDecimal)item[0]);
			}
			if(item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}			
		}		
		// get previous month data
	    String hsql2 = "select sum(temp.debit - temp.credit) as mtd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('EW') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param2 = new HashMap<String, String>();
		param2.put("USERNAME", userName);
		param2.put("MONTTHYEAR", preMonthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql2 += " and temp.companyUnitId = :COMPANYUNITID ";
			param2.put("COMPANYUNITID", companyUnitId.trim());
		}
						
		tempResult = this.queryObject(hsql2, param2);				
		if(tempResult != null){			
			result.setPreviousMonthTotal((BigDecimal)tempResult);		
		}
		return this.calculatChangePercent(result);
	}
	
	// ====================================================================
	// find Net Profit Before Other
	// sums level 1 temp balances of accountType in (RN,EG,EL,EN,EW) as (credit - debit) for the month and the year to date,
	// then the month total of the previous month
	// ====================================================================
	private ClosingStatementTotalResult findNetProfitBeforeOther(String userName, String monthYear, String companyUnitId) throws DBAccessException {
		
		// Adding EW to the set of the previous method means this total equals that one less the
		// write off expense, using the same credit minus debit sign.
		String hsql = "select sum(temp.credit - temp.debit) as mtd, "
						+ " sum(temp.yearCredit - temp.yearDebit) as ytd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('RN','EG','EL','EN','EW') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("USERNAME", userName);
		param.put("MONTTHYEAR", monthYear);
		
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql += " and temp.companyUnitId = :COMPANYUNITID ";
    		param.put("COMPANYUNITID", companyUnitId.trim());
    	}
		
		Object tempResult = this.queryObject(hsql, param);
		String preMonthYear = this.getLastMonthYearMonth(monthYear);
				
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if(tempResult != null){
			Object[] item = (Object[])tempResult;		
			if(item[0] != null){
				result.setMonthToDate((BigDecimal)item[0]);
			}
			if(item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}			
		}		
		// get previous month data
	    String hsql2 = "select sum(temp.credit - temp.debit) as mtd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('RN','EG','EL','EN','EW') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param2 = new HashMap<String, String>();
		param2.put("USERNAME", userName);
		param2.put("MONTTHYEAR", preMonthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql2 += " and temp.companyUnitId = :COMPANYUNITID ";
			param2.put("COMPANYUNITID", companyUnitId.trim());
		}
						
		tempResult = this.queryObject(hsql2, param2);				
		if(tempResult != null){			
			result.setPreviousMonthTotal((BigDecimal)tempResult);		
		}
		return this.calculatChangePercent(result);
	}
	
	// ====================================================================
	// find Other Income
	// sums level 1 temp balances of accountType RO as (credit - debit) for the month and the year to date,
	// then the month total of the previous month
	// ====================================================================
	private ClosingStatementTotalResult findOtherIncome(String userName, String monthYear, String companyUnitId) throws DBAccessException {
		
		// Other income uses credit minus debit like revenue, and is kept apart from the profit
		// sums above, which do not include RO.
		String hsql = "select sum(temp.credit - temp.debit) as mtd, "
						+ " sum(temp.yearCredit - temp.yearDebit) as ytd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('RO') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("USERNAME", userName);
		param.put("MONTTHYEAR", monthYear);
		
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql += " and temp.companyUnitId = :COMPANYUNITID ";
    		param.put("COMPANYUNITID", companyUnitId.trim());
    	}
		
		Object tempResult = this.queryObject(hsql, param);				
		String preMonthYear = this.getLastMonthYearMonth(monthYear);
				
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if(tempResult != null){
			Object[] item = (Object[])tempResult;		
			if(item[0] != null){
				result.setMonthToDate((BigDecimal)item[0]);
			}
			if(item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}			
		}		
		// get previous month data
	    String hsql2 = "select sum(temp.credit - temp.debit) as mtd "
						+ " from TempAccountsBalance temp "
						+ " where temp.level = 1 "
						+ " and temp.accountType in ('RO') "
						+ " and temp.user = :USERNAME "
						+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> param2 = new HashMap<String, String>();
		param2.put("USERNAME", userName);
		param2.put("MONTTHYEAR", preMonthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hsql2 += " and temp.companyUnitId = :COMPANYUNITID ";
			param2.put("COMPANYUNITID", companyUnitId.trim());
		}
						
		tempResult = this.queryObject(hsql2, param2);				
		if(tempResult != null){			
			result.setPreviousMonthTotal((BigDecimal)tempResult);		
		}
		return this.calculatChangePercent(result);
	}

}
