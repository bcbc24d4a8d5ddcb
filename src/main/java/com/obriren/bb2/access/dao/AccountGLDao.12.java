package com.obriren.bb2.access.dao;
import com.obriren.bb2.access.po.TempAccountsProfitLoss;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.ClosingStatementItemResult;
import com.obriren.bb2.common.ClosingStatementResult;
import com.obriren.bb2.common.ClosingStatementTotalResult;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ProfitLossStatementItemResult;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class AccountGLDao extends BaseDao {
	public ClosingStatementResult findClosingStatements(String monthYear, String userName, String companyUnitId, String languageCode) throws DBAccessException {		
		// A blank or missing language code falls back to English, so the item lookups below always
		// get a usable code.
		if(languageCode == null || languageCode.trim().equals("")) {
			languageCode = "en";
		}
		
		ClosingStatementResult result = new ClosingStatementResult();
		
		result.setMonthYear(monthYear);
		result.setPreviousMonthYear(this.getLastMonthYearMonth(monthYear));
		result.setCompanyUnitId(companyUnitId);
		
		result.setCostOfGoodsSold(this.findCostOfGoodsSold(userName, monthYear, companyUnitId));
		result.setCostOfLabor(this.findCostOfLabor(userName, monthYear, companyUnitId));
		result.setGrossNetProfit(this.findGorssNetProfit(userName, monthYear, companyUnitId));
		result.setGrossRevenue(this.findGrossRevenue(userName, monthYear, companyUnitId));
		result.setIncomeTax(this.findInComeTax(userName, monthYear, companyUnitId));
		result.setNetProfit(this.findNetProfit(userName, monthYear, companyUnitId));
		result.setNetProfitBeforeOtherIncome(this.findNetProfitBeforeOther(userName, monthYear, companyUnitId));
		result.setNetProfitBeforeWriteOffs(this.findNetProfitBeforeWriteOff(userName, monthYear, companyUnitId));
		result.setNetProfiteBeforeIncomeTax(this.findNetProfitBeforTax(userName, monthYear, companyUnitId));
		result.setOperatingExpenses(this.findOprationExpense(userName, monthYear, companyUnitId));
		result.setOtherExpenses(this.findOtherExpense(userName, monthYear, companyUnitId));
		result.setOtherIncome(this.findOtherIncome(userName, monthYear, companyUnitId));
		result.setWriteOffExpenses(this.findWriteOffExpense(userName, monthYear, companyUnitId));
		
		result.setCurrentAssets(this.findCurrentAssetsItems(monthYear, companyUnitId, languageCode));
		result.setTotalCurrentAssets(this.getTotalCurrentAssetsAmount(monthYear, companyUnitId));
		result.setOtherAssets(this.findOtherAssets(monthYear, companyUnitId, languageCode));
		result.setTotalOtherAssets(this.getLongTermsAssetsAmount(monthYear, companyUnitId));
		result.setFixedAssets(this.findFixedAssets(monthYear, companyUnitId, languageCode));
		result.setTotalFixedAssets(this.getFixedAssetsAmount(monthYear, companyUnitId));
		result.setLessDepreciation(this.findLessDepreciation(monthYear, companyUnitId, languageCode));
		result.setTotalDepreciation(this.getTotalDepreciation(monthYear, companyUnitId));
		result.setTotalAssets(this.getTotalAssetsAmount(monthYear, companyUnitId));
		
		result.setCurrentLiabilities(this.findCurrentLiabilityes(monthYear, companyUnitId, languageCode));
		result.setTotalCurrentLiabilities(this.getTotalCurrentLiabilityAmount(monthYear, companyUnitId));
		result.setLongTermLiabilities(this.findLongTermLiabilityes(monthYear, companyUnitId, languageCode));
		result.setTotalLongTermLiabilities(this.getTotalLongtermLiabilityes(monthYear, companyUnitId));
		
		result.setEquity(this.findEquity(monthYear, companyUnitId, languageCode));
		BigDecimal retainedEqrning = this.getRetainedEarningAmount(monthYear, companyUnitId);		
		result.setRetainedEqrning(retainedEqrning);
		result.setTotalEquity(this.getTotalShareholderAmount(monthYear, companyUnitId));		
		// Total liabilities plus equity is built from the equity total already stored on the
		// result. The equity total must therefore be set before this line.
		result.setTotalLiabilityesEquity(this.getTotalLiabilityAmount(monthYear, companyUnitId).add(result.getTotalEquity()));
				
		result.setRevenueItems(this.findRevenueItems(userName,monthYear,companyUnitId));
		result.setRevenueTotal(this.findTotalRevenue(userName,monthYear,companyUnitId));
		result.setCostOfGoodsSoldItems(this.findCostOfGoodsSoldItems(userName,monthYear,companyUnitId));
		result.setCostOfLaborItems(this.findCostOfLaborItems(userName,monthYear,companyUnitId));
		result.setOperatingExpenseItems(this.findOperatingExpenseItems(userName,monthYear,companyUnitId));
		result.setWriteOffExpenseItems(this.findWriteOffExpenseItems(userName,monthYear,companyUnitId));
		result.setOtherExpenseItemsItems(this.findOtherExpenseItems(userName,monthYear,companyUnitId));
		result.setIncomeTaxItems(this.findIncomeTaxItems(userName, monthYear, companyUnitId));
		
		ClosingStatementTotalResult retained = this.findTotalRetainedEarnings( userName, monthYear, companyUnitId);
		result.setRetainedEarningTotal(retained);
		
		List glTrialBalance = this.findGeneralLedgerTrialBalance(monthYear, companyUnitId, languageCode);
		if (glTrialBalance != null && glTrialBalance.size() > 0) {
			Iterator iter = glTrialBalance.iterator();
			while(iter.hasNext()) {
				ClosingStatementItemResult tempItem = (ClosingStatementItemResult)iter.next();
				// Retained-earnings rows (type QR) are matched after trimming and ignoring case.
				// Their debit is replaced with the retained month-to-date amount instead of the
				// stored ledger value.
				if (tempItem.getAccountType().toUpperCase().trim().equalsIgnoreCase("QR")) {
					// With no retained-earnings total, QR rows keep the debit the trial balance
					// query returned.
					if (retained != null) {
						tempItem.setDebit(retained.getMonthToDate());
					}
				}
			}
		}
		result.setGeneralLedgerBalance(glTrialBalance);
		
		TreeMap totalCreditDebit = this.getGeneralLedgerTotal(monthYear, companyUnitId);
		// The grand total under key "1" gets the same retained month-to-date amount added. This
		// keeps the total in step with the QR debits overwritten above. If key "1" is absent, or
		// there is no retained total, the map is passed through unchanged.
		if (retained != null && totalCreditDebit != null && totalCreditDebit.size() > 0 &&
			totalCreditDebit.get("1") != null) {
			BigDecimal debit = ((BigDecimal)totalCreditDebit.get("1")).add(retained.getMonthToDate());
			totalCreditDebit.put("1", debit);
		}
		result.setTotalGeneralLedgerBalance(totalCreditDebit);
		return result;
	}
	

	public void addTempAccountsProfitLossPo(TempAccountsProfitLoss po) throws DBAccessException {
		add(po,null);
	}
	
	public void deleteTempAccountsProfitLoss(String userName) throws DBAccessException {
		String hql = " delete from TempAccountsProfitLoss "
			+ " where user = :USERNAME ";
		HashMap <String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
		delete(hql, map);
	}
	
	/**
	 * Tells the caller whether the per-user temporary profit and loss rows are stale and should be
	 * rebuilt.
	 */
	public boolean isNeedReloadTempAccountProfitLossData(String companyUnitId, String userName) throws DBAccessException {
		String hql = " select max(temp_pl.lastChangeDate) as date "
			+ " from TempAccountsProfitLoss temp_pl "
			+ " where temp_pl.user = :USERNAME "
			+ " and temp_pl.companyUnitId = :COMPANYUNITID ";
		HashMap <String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
		// companyUnitId is trimmed here, so a null value throws before the query runs.
		map.put("COMPANYUNITID", companyUnitId.trim());
		List poList = query(hql, map);
		long lastTime = 0;
		
		// If the user has no temporary rows, or the max date is null, lastTime stays 0. The age
		// check then always reports a reload.
		if (poList != null && poList.size() > 0) {
			Date maxDate = (Date)poList.get(0);
			if(maxDate != null) {
				lastTime = maxDate.getTime();
			}
		}
		long now = new Date().getTime();
		// reload when the temporary data is older than three seconds
		if (now - lastTime > 3000) {
			return true;
		}
		return false;
	}
	
	
	// returns {gross margin, return on sales in percent, sales total}, or null when there are no sales
	private BigDecimal[] findProfitLossSales(String companyUnitId, String userName) throws DBAccessException  {
		String hql = "select sum(temp_pl.credit - temp_pl.debit) as sales, "
			+ " sum(temp_pl.priorCredit - temp_pl.priorDebit) as pSales "
			+ " from TempAccountsProfitLoss temp_pl "
			+ " where temp_pl.level = '1' "
			+ " and temp_pl.user = :USERNAME "
			+ " and temp_pl.accountType = 'RN' ";
		HashMap <String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
		
		// An empty company unit id, or "0", means no unit filter, so rows from every unit are
		// summed. The other profit and loss queries below use the same rule.
		if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and temp_pl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID",companyUnitId.trim());
		}
		// Grouping by the single account type gives at most one row, so the loop keeps that row's
		// current-period sum. The prior-period column is read but not used.
		hql += " group by temp_pl.accountType ";
		List poList = query(hql,map);
		BigDecimal salesTotal = BigDecimal.ZERO;
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] sales = (Object[])iter.next();
				salesTotal = (BigDecimal)sales[0];
			}
		}
		
		// A zero or null sales total returns null. The return-on-sales division below never runs
		// with a zero divisor.
		if (salesTotal != null && salesTotal.compareTo(BigDecimal.ZERO) != 0) {
			String cogsHql = "select sum(temp_pl.debit - temp_pl.credit) as cogs, "
				+ " sum(temp_pl.priorDebit - temp_pl.priorCredit) as pcogs "
				+ " from TempAccountsProfitLoss temp_pl "
				+ " where temp_pl.level = '1' "
				+ " and temp_pl.user = :USERNAME "
				+ " and temp_pl.accountType = 'EG' "
				+ " group by temp_pl.accountType ";
			map = new HashMap<String,String>();
			map.put("USERNAME", userName);
			List cosgsList = query(cogsHql, map);
			// Cost of goods sold defaults to zero when there are no EG rows, so the gross margin
			// then equals sales.
			BigDecimal cogsTotal= BigDecimal.ZERO;
			if (cosgsList != null && cosgsList.size() > 0) {
				Iterator iter = cosgsList.iterator();
				while(iter.hasNext()) {
					Object[] cogsItem = (Object[])iter.next();
					cogsTotal = (BigDecimal)cogsItem[0];
				}
			}
			//Gross Margin = sales revenue - cost of goods sold
			BigDecimal grossMargin = salesTotal.subtract(cogsTotal);
			//Return on sales = gross profit / sales revenue	
			BigDecimal returnOnSalesRate = grossMargin.divide(salesTotal, 4, BigDecimal.ROUND_HALF_UP).movePointRight(2);
			BigDecimal[] result = new BigDecimal[3];
			result[0] = grossMargin;
			result[1] = returnOnSalesRate;
			result[2] = salesTotal;
			return result;
		} else {
			return null;
		}
	}
	
	
	/**
	 * Lists each revenue account with prior and current amounts and percentages. totalSales is
	 * written into the query text as a literal, and every percentage column divides by it.
	 */
	private List findSalesRevenue(String companyUnitId, String userName, float totalSales) throws DBAccessException {
		String hql = "select gl_pl.accountNumber as accountNumber, "
			+ " gl_pl.items as items, "
			+ " gl_pl.level as level, "
			+ " gl_pl.upLevelAccountNumber as upLevelAccountNumber, "
			+ " gl_pl.accountType as accountType, "
			+ " gl_pl.type as type, "
			+ " gl_pl.description as description, "
			+ " (gl_pl.priorCredit - gl_pl.priorDebit) as priorPeriod, "
			+ " (gl_pl.credit - gl_pl.debit) as currentPeriod, "
			+ " (100*(gl_pl.credit - gl_pl.debit))/" + totalSales + " as salesPercent, "
			+ " gl_pl.budget as budget, "
			+ " (100*(gl_pl.credit-gl_pl.debit-gl_pl.priorCredit+gl_pl.priorDebit))/" + totalSales + " as changePercent, "
			+ " (100*(gl_pl.credit-gl_pl.debit-gl_pl.budget)/gl_pl.budget) as changePercentOfBudget "
			+ " from TempAccountsProfitLoss gl_pl "
			+ " where gl_pl.user = :USERNAME "
			+ " and gl_pl.accountType = 'RN' ";
		HashMap <String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
		
		if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		List result = findByHqlTransformer(hql,map, ProfitLossStatementItemResult.class);
		if(result !=null && result.size() > 0) {
			Iterator iter = result.iterator();
			while(iter.hasNext()) {
				ProfitLossStatementItemResult element = (ProfitLossStatementItemResult) iter.next();
				// Missing percentages become 0. Present ones are rounded half up to 4 places, so
				// 12.34567 becomes 12.3457. They are routed through a string so the double's text
				// form is rounded, not its binary expansion.
				BigDecimal salesPercent = element.getSalesPercent()==null ? BigDecimal.ZERO :
					new BigDecimal(element.getSalesPercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
				element.setSalesPercent(salesPercent.doubleValue());
				
				BigDecimal changePercent = element.getChangePercent()==null ? BigDecimal.ZERO :
					new BigDecimal(element.getChangePercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
				element.setChangePercent(changePercent.doubleValue());

				BigDecimal changePercentOfBudget = element.getChangePercentOfBudget();
				if(changePercentOfBudget != null) {
					element.setChangePercentOfBudget(changePercentOfBudget.setScale(4, BigDecimal.ROUND_HALF_UP));				
				}
			}
		}
		
    	return result;
	}
	
	/**
	 * Returns one summary row for all revenue accounts, or null when the query finds no rows.
	 */
	private ProfitLossStatementItemResult findTotalRevenueOfProfitLoss(String companyUnitId, String userName, float totalSales) throws DBAccessException {
		String hql = "select sum(gl_pl.priorCredit - gl_pl.priorDebit) as priorPeriod, "
			+ " (sum(gl_pl.credit - gl_pl.debit)) as currentPeriod, "
			+ " (sum((100*(gl_pl.credit - gl_pl.debit))/" + totalSales + ")) as salesPercent, "
			+ " (sum(100*(gl_pl.credit-gl_pl.debit-gl_pl.priorCredit+gl_pl.priorDebit)/" + totalSales + ")) as changePercent  "
			+ " from TempAccountsProfitLoss gl_pl "
			+ " where gl_pl.user = :USERNAME "
			+ " and gl_pl.accountType = 'RN' ";
		HashMap <String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
				
		if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql += " group by gl_pl.accountType ";
		Object[] item = (Object[])queryObject(hql, map);
		
		if (item == null)  {
			return null;
		} else {
			BigDecimal priorPeriod = (BigDecimal)item[0];
			BigDecimal currentPeriod = (BigDecimal)item[1];
			// The two percentage columns come back as Double from the float arithmetic in the
			// query and are converted for rounding.
			BigDecimal salesPercent = new BigDecimal(((Double)item[2]).doubleValue());
			BigDecimal changePercent = new BigDecimal(((Double)item[3]).doubleValue());
			ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
			result.setPriorPeriod(priorPeriod);
			result.setCurrentPeriod(currentPeriod);
			result.setSalesPercent(salesPercent.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue());
			result.setChangePercent(changePercent.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue());
			return result;
		}
	}
	
	/**
	 * Works like the revenue listing but for cost accounts (EG). Amounts are debit minus credit,
	 * so a cost shows as a positive number and as a positive share of sales.
	 */
	private List findCostOfSales(String companyUnitId, String userName, float totalSales) throws DBAccessException  {
		String hql = "select gl_pl.accountNumber as accountNumber, "
			+ " gl_pl.items as items, "
			+ " gl_pl.level as level, "
			+ " gl_pl.upLevelAccountNumber as upLevelAccountNumber, "
			+ " gl_pl.accountType as accountType, "
			+ " gl_pl.type as type, "
			+ " gl_pl.description as description, "
			+ " (gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, "
			+ " (gl_pl.debit - gl_pl.credit) as currentPeriod, "
			+ " gl_pl.budget as budget, "
			+ " (100*(gl_pl.debit - gl_pl.credit))/" + totalSales + " as salesPercent, "
			+ " (100*(gl_pl.debit - gl_pl.credit + gl_pl.priorCredit - gl_pl.priorDebit))/" + totalSales + " as changePercent, "
			+ " (100*(gl_pl.debit - gl_pl.credit-gl_pl.budget)/gl_pl.budget) as changePercentOfBudget "
			+ " from TempAccountsProfitLoss gl_pl "
			+ " where gl_pl.user = :USERNAME "
			+ " and gl_pl.accountType = 'EG' ";
		HashMap <String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
		
		if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		// Rows start at 0 with Integer.MAX_VALUE as the limit, so every matching row is returned.
		List result = findByHqlTransformer(hql,map, ProfitLossStatementItemResult.class,0,Integer.MAX_VALUE);
		
		if (result != null && result.size() > 0) {
			Iterator iter = result.iterator();
			while(iter.hasNext()) {
				ProfitLossStatementItemResult element = (ProfitLossStatementItemResult)iter.next();
				BigDecimal salesPercent = element.getSalesPercent()==null ? BigDecimal.ZERO :
					new BigDecimal(element.getSalesPercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
				element.setSalesPercent(salesPercent.doubleValue());
				
				BigDecimal changePercent = element.getChangePercent()==null ? BigDecimal.ZERO :
					new BigDecimal(element.getChangePercent().toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
				element.setChangePercent(changePercent.doubleValue());

				BigDecimal changePercentOfBudget = element.getChangePercentOfBudget();
				// A missing budget percentage stays null on the element. The local zero is not
				// written back.
				if (changePercentOfBudget == null) {
					changePercentOfBudget = BigDecimal.ZERO;
				} else {
					element.setChangePercentOfBudget(changePercentOfBudget.setScale(4, BigDecimal.ROUND_HALF_UP));
				}
			}
		}
    	return result;
	}
	
	/**
	 * Returns the summary row for all cost accounts, or null when no rows match. Null percentages
	 * become 0 here instead of failing.
	 */
	private ProfitLossStatementItemResult findTotalCostOfSalesOfProfitLoss(String companyUnitId, String userName , float totalSales) throws DBAccessException  {
		String hql = "select sum(gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, "
			+ " (sum(gl_pl.debit - gl_pl.credit)) as currentPeriod, "
			+ " (sum((100*(gl_pl.debit - gl_pl.credit))/" + totalSales + ")) as salesPercent, "
			+ " (sum(100*(gl_pl.debit-gl_pl.credit+gl_pl.priorCredit-gl_pl.priorDebit)/" + totalSales + ")) as changePercent  "
			+ " from TempAccountsProfitLoss gl_pl "
			+ " where gl_pl.user = :USERNAME "
			+ " and gl_pl.accountType = 'EG' ";
		HashMap <String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
				
		if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql += " group by gl_pl.accountType ";
		Object[] item = (Object[])queryObject(hql, map);
		
		if (item == null) {
			return null;
		} else {
			BigDecimal priorPeriod = (BigDecimal)item[0];
			BigDecimal currentPeriod = (BigDecimal)item[1];
			BigDecimal salesPercent = item[2]==null ? BigDecimal.ZERO : new BigDecimal(item[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
			BigDecimal changePercent = item[3]==null ? BigDecimal.ZERO : new BigDecimal(item[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
			ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
			result.setPriorPeriod(priorPeriod);
			result.setCurrentPeriod(currentPeriod);
			result.setSalesPercent(salesPercent.doubleValue());
			result.setChangePercent(changePercent.doubleValue());
			return result;
		}
	}
	
	
	/**
	 * RN and EG rows are summed together with the revenue sign (credit minus debit). Costs are
	 * normally debits, so they subtract from revenue and the sum is gross profit. For example,
	 * revenue credits of 500 and cost debits of 300 give 500 - 300 = 200.
	 */
	private ProfitLossStatementItemResult findGrossProfitOfProfitLoss(String companyUnitId, String userName , float totalSales) throws DBAccessException {
		String hql = "select sum(gl_pl.priorCredit - gl_pl.priorDebit) as priorPeriod, "
			+ " (sum(gl_pl.credit - gl_pl.debit)) as currentPeriod, "
			+ " (sum((100*(gl_pl.credit - gl_pl.debit))/" + totalSales + ")) as salesPercent, "
			+ " (sum(100*(gl_pl.credit-gl_pl.debit-gl_pl.priorCredit+gl_pl.priorDebit)/" + totalSales + ")) as changePercent  "
			+ " from TempAccountsProfitLoss gl_pl "
			+ " where gl_pl.user = :USERNAME "
			+ " and gl_pl.accountType in ('RN','EG') ";
		HashMap <String,String> map = new HashMap<String,String>();
		map.put("USERNAME", userName);
				
		if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		// This query is not grouped by account type, because both types must fall into one
		// aggregate row.
		Object[] item = (Object[])queryObject(hql, map);
		
		if(item == null)  {
			return null;
		} else {
			BigDecimal priorPeriod = (BigDecimal)item[0];
			BigDecimal currentPeriod = (BigDecimal)item[1];
			BigDecimal salesPercent = item[2]==null?BigDecimal.ZERO :new BigDecimal(item[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
			BigDecimal changePercent = item[3]==null?BigDecimal.ZERO :new BigDecimal(item[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
			ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
			result.setPriorPeriod(priorPeriod);
			result.setCurrentPeriod(currentPeriod);
			result.setSalesPercent(salesPercent.doubleValue());
			result.setChangePercent(changePercent.doubleValue());
			return result;
		}
	}
	
}
