package com.obriren.bb2.access.dao;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BalanceSheetSideBySideItemResult;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ProfitLossStatementItemResult;
import com.obriren.bb2.common.ProfitLossStatementResult;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

@SuppressWarnings({"unchecked", "rawtypes"})
public class AccountGLDao extends BaseDao {

	@SuppressWarnings("unused")
	private List findIncomeFromOperating(String companyUnitId, 
            						     String userName,
            						     float totalSales) throws DBAccessException {
		// The sales total is pasted into the query as a float literal, not bound as a parameter,
		// so its string form decides the divisor. With credit 500, debit 100 and totalSales 2000,
		// salesPercent is 100*400/2000 = 20.
		String hql = "select gl_pl.accountNumber as accountNumber, " +
		             " gl_pl.items as items, " +
		             " gl_pl.level as level, " +
		             " gl_pl.upLevelAccountNumber as upLevelAccountNumber, " +
		             " gl_pl.accountType as accountType, " +
		             " gl_pl.type as type, " +
		             " gl_pl.description as description, " +
		             " (gl_pl.priorCredit - gl_pl.priorDebit) as priorPeriod, " +
		             " (gl_pl.credit - gl_pl.debit) as currentPeriod, " +
		             " (100*(gl_pl.credit - gl_pl.debit))/" + totalSales + " as salesPercent, " +
		             " gl_pl.budget as budget, " +
		             " (100*(gl_pl.credit-gl_pl.debit-gl_pl.priorCredit+gl_pl.priorDebit))/" + totalSales + " as changePercent, " +
		             " (100*(gl_pl.credit-gl_pl.debit-gl_pl.budget)/gl_pl.budget) as changePercentOfBudget " +
		             " from TempAccountsProfitLoss gl_pl " +
		             " where gl_pl.user = :USERNAME " +
		             " and gl_pl.accountType = 'RN' ";
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		// A blank unit id or "0" means all company units, so the unit filter and its parameter are
		// added only for a real unit id.
		if (BB2Util.isNotEmptyString(companyUnitId) && 
			!companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		List poList = findByHqlTransformer(hql, map, ProfitLossStatementItemResult.class);
		if (poList != null && poList.size() > 0) { 
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				ProfitLossStatementItemResult element = 
									(ProfitLossStatementItemResult) iter.next();
				// setScale(4, 4) is scale 4 with rounding mode 4, ROUND_HALF_UP, so 12.34565
				// becomes 12.3457. Going through toString builds the BigDecimal from the printed
				// value rather than the binary double.
				BigDecimal salesPercent = 
				   (element.getSalesPercent() == null) ? BigDecimal.ZERO :
					new BigDecimal(element.getSalesPercent().toString()).setScale(4, 4);
				element.setSalesPercent(salesPercent.doubleValue());
				BigDecimal changePercent = 
					 (element.getChangePercent() == null) ? BigDecimal.ZERO :
					new BigDecimal(element.getChangePercent().toString()).setScale(4, 4);
				element.setChangePercent(changePercent.doubleValue());
				// The continue skips only the budget scaling; both percentages above have already
				// been set for this row.
				BigDecimal changePercentOfBudget = element.getChangePercentOfBudget();
				if (changePercentOfBudget == null) {
					continue;
				} else {
					element.setChangePercentOfBudget(changePercentOfBudget.setScale(4, 4));
				}
			}
		}
		return poList;
	}
	private ProfitLossStatementItemResult findTotalIncomeOfProfitLoss(String companyUnitId, 
            														  String userName,
            														  float totalSales) throws DBAccessException {
		// Only level 1 rows are summed, so child accounts are not counted twice on top of their
		// parents.
		String hql = "select sum(gl_pl.priorCredit - gl_pl.priorDebit) as priorPeriod, " +
		             " (sum(gl_pl.credit - gl_pl.debit)) as currentPeriod, " +
				     " (sum((100*(gl_pl.credit - gl_pl.debit))/" +totalSales+")) as salesPercent, " +
				     " (sum(100*(gl_pl.credit-gl_pl.debit-gl_pl.priorCredit+gl_pl.priorDebit)/" +totalSales+")) as changePercent  " +
				     " from TempAccountsProfitLoss gl_pl " +
				     " where gl_pl.user = :USERNAME " +
				     " and gl_pl.level = 1 " +
				     " and gl_pl.accountType = 'RN' ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		if (BB2Util.isNotEmptyString(companyUnitId) && 
			!companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql += " group by gl_pl.accountType ";
		// queryObject is cast to Object[], so the query must yield exactly one row of several
		// columns; the group by on accountType (fixed to one value by the where clause) keeps it
		// to a single row, and no matching rows gives null.
		Object[] item = (Object[]) queryObject(hql, map);
		if (item == null) return null;
		// The sums are stored without scaling; a sum over no non-null values stays null here.
		BigDecimal priorPeriod = (BigDecimal) item[0];
		BigDecimal currentPeriod= (BigDecimal) item[1];
		BigDecimal salesPercent = 
			   (item[2] == null) ? BigDecimal.ZERO :
			new BigDecimal(item[2].toString()).setScale(4, 4);
		BigDecimal changePercent = 		
			 (item[3] == null) ? BigDecimal.ZERO :
			new BigDecimal(item[3].toString()).setScale(4, 4);
		ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
		result.setPriorPeriod(priorPeriod);
		result.setCurrentPeriod(currentPeriod);
		result.setSalesPercent(salesPercent.doubleValue());
		result.setChangePercent(changePercent.doubleValue());
		return result;
	}
	@SuppressWarnings("unused")
	private List findOtherIncome(String companyUnitId, 
							     String userName,
							     float totalSales) throws DBAccessException {
		String hql = "select gl_pl.accountNumber as accountNumber, " +
		             " gl_pl.items as items, " +
		             " gl_pl.level as level, " +
		             " gl_pl.upLevelAccountNumber as upLevelAccountNumber, " +
		             " gl_pl.accountType as accountType, " +
		             " gl_pl.type as type, " +
		             " gl_pl.description as description, " +
		             " (gl_pl.priorCredit - gl_pl.priorDebit) as priorPeriod, " +
		             " (gl_pl.credit - gl_pl.debit) as currentPeriod, " +
		             " (100*(gl_pl.credit - gl_pl.debit))/" + totalSales + " as salesPercent, " +
		             " gl_pl.budget as budget, " +
		             " (100*(gl_pl.credit-gl_pl.debit-gl_pl.priorCredit+gl_pl.priorDebit))/" + totalSales + " as changePercent, " +
		             " (100*(gl_pl.credit-gl_pl.debit-gl_pl.budget)/gl_pl.budget) as changePercentOfBudget " +
		             " from TempAccountsProfitLoss gl_pl " +
		             " where gl_pl.user = :USERNAME " +
		             " and gl_pl.accountType = 'RO' ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		if (BB2Util.isNotEmptyString(companyUnitId) && 
			!companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		List poList = findByHqlTransformer(hql, map, ProfitLossStatementItemResult.class);
		if (poList != null && poList.size() > 0) { 
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				ProfitLossStatementItemResult element = 
									(ProfitLossStatementItemResult) iter.next();
				BigDecimal salesPercent = 
				   (element.getSalesPercent() == null) ? BigDecimal.ZERO :
					new BigDecimal(element.getSalesPercent().toString()).setScale(4, 4);
				element.setSalesPercent(salesPercent.doubleValue());
				BigDecimal changePercent = 
					 (element.getChangePercent() == null) ? BigDecimal.ZERO :
					new BigDecimal(element.getChangePercent().toString()).setScale(4, 4);
				element.setChangePercent(changePercent.doubleValue());
				BigDecimal changePercentOfBudget = element.getChangePercentOfBudget();
				if (changePercentOfBudget == null) {
					continue;
				} else {
					element.setChangePercentOfBudget(changePercentOfBudget.setScale(4, 4));
				}
			}
		}
		return poList;
	}
	private ProfitLossStatementItemResult findTotalOtherIncomeOfProfitLoss(String companyUnitId, 
															               String userName,
															               float totalSales) throws DBAccessException {
		String hql = "select sum(gl_pl.priorCredit - gl_pl.priorDebit) as priorPeriod, " +
				     " (sum(gl_pl.credit - gl_pl.debit)) as currentPeriod, " +
				 	 " (sum((100*(gl_pl.credit - gl_pl.debit))/" +totalSales+")) as salesPercent, " +
				 	 " (sum(100*(gl_pl.credit-gl_pl.debit-gl_pl.priorCredit+gl_pl.priorDebit)/" +totalSales+")) as changePercent  " +
				     " from TempAccountsProfitLoss gl_pl " +
				     " where gl_pl.user = :USERNAME " +
				     " and gl_pl.level = 1 " +
				     " and gl_pl.accountType = 'RO' ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		if (BB2Util.isNotEmptyString(companyUnitId) && 
			!companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql += " group by gl_pl.accountType ";
		Object[] item = (Object[]) queryObject(hql, map);
		if (item == null) return null;
		BigDecimal priorPeriod = (BigDecimal) item[0];
		BigDecimal currentPeriod= (BigDecimal) item[1];
		BigDecimal salesPercent = 
			   (item[2] == null) ? BigDecimal.ZERO :
			new BigDecimal(item[2].toString()).setScale(4, 4);
		BigDecimal changePercent = 		
			 (item[3] == null) ? BigDecimal.ZERO :
			new BigDecimal(item[3].toString()).setScale(4, 4);
		ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
		result.setPriorPeriod(priorPeriod);
		result.setCurrentPeriod(currentPeriod);
		result.setSalesPercent(salesPercent.doubleValue());
		result.setChangePercent(changePercent.doubleValue());
		return result;
	}
	@SuppressWarnings("unused")
	private List findTaxOfProfitLoss(String companyUnitId, 
									 String userName,
									 float totalSales) throws DBAccessException {
	    String hql = "select gl_pl.accountNumber as accountNumber, " +
	                 " gl_pl.items as items, " +
	                 " gl_pl.level as level, " +
	                 " gl_pl.upLevelAccountNumber as upLevelAccountNumber, " +
	                 " gl_pl.accountType as accountType, " +
	                 " gl_pl.type as type, " +
	                 " gl_pl.description as description, " +
	                 " (gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, " +
	                 " (gl_pl.debit - gl_pl.credit) as currentPeriod, " +
	                 " gl_pl.budget as budget, " +
	                 " (100*(gl_pl.debit - gl_pl.credit))/" + totalSales + " as salesPercent, " +
	                 " (100*(gl_pl.debit - gl_pl.credit + gl_pl.priorCredit - gl_pl.priorDebit))/" + totalSales + " as changePercent, " +
	                 " (100*(gl_pl.debit - gl_pl.credit - gl_pl.budget)/gl_pl.budget) as changePercentOfBudget " +
	                 " from TempAccountsProfitLoss gl_pl " +
	                 " where gl_pl.user = :USERNAME " +
	                 " and gl_pl.accountType = 'ET' ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		if (BB2Util.isNotEmptyString(companyUnitId) && 
			!companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		List poList = findByHqlTransformer(hql, map, ProfitLossStatementItemResult.class);
		if (poList != null && poList.size() > 0) { 
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				ProfitLossStatementItemResult element = 
									(ProfitLossStatementItemResult) iter.next();
				BigDecimal salesPercent = 
				   (element.getSalesPercent() == null) ? BigDecimal.ZERO :
					new BigDecimal(element.getSalesPercent().toString()).setScale(4, 4);
				element.setSalesPercent(salesPercent.doubleValue());
				BigDecimal changePercent = 
					 (element.getChangePercent() == null) ? BigDecimal.ZERO :
					new BigDecimal(element.getChangePercent().toString()).setScale(4, 4);
				element.setChangePercent(changePercent.doubleValue());
				BigDecimal changePercentOfBudget = element.getChangePercentOfBudget();
				if (changePercentOfBudget == null) {
					continue;
				} else {
					element.setChangePercentOfBudget(changePercentOfBudget.setScale(4, 4));
				}
			}
		}
		return poList;
	}
	private ProfitLossStatementItemResult findTotalTaxOfProfitLoss(String companyUnitId, 
														 	        String userName,
														 	        float totalSales) throws DBAccessException {
		// Signs follow the tax detail query, debit minus credit, so this total matches the sum of
		// its level 1 rows.
		String hql = "select sum(gl_pl.priorDebit - gl_pl.priorCredit) as priorPeriod, " +
				     " (sum(gl_pl.debit - gl_pl.credit)) as currentPeriod, " +
				     " (sum((100*(gl_pl.debit - gl_pl.credit))/" +totalSales+")) as salesPercent, " +
				     " (sum(100*(gl_pl.debit-gl_pl.credit+gl_pl.priorCredit-gl_pl.priorDebit)/" +totalSales+")) as changePercent  " +
				     " from TempAccountsProfitLoss gl_pl " +
				     " where gl_pl.user = :USERNAME " +
				     " and gl_pl.level = 1 " +
				     " and gl_pl.accountType = 'ET' ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		if (BB2Util.isNotEmptyString(companyUnitId) && 
			!companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql += " group by gl_pl.accountType ";
		Object[] item = (Object[]) queryObject(hql, map);
		if (item == null) return null;
		BigDecimal priorPeriod = (BigDecimal) item[0];
		BigDecimal currentPeriod= (BigDecimal) item[1];
		BigDecimal salesPercent = 
			   (item[2] == null) ? BigDecimal.ZERO :
			new BigDecimal(item[2].toString()).setScale(4, 4);
		BigDecimal changePercent = 		
			 (item[3] == null) ? BigDecimal.ZERO :
			new BigDecimal(item[3].toString()).setScale(4, 4);
		ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
		result.setPriorPeriod(priorPeriod);
		result.setCurrentPeriod(currentPeriod);
		result.setSalesPercent(salesPercent.doubleValue());
		result.setChangePercent(changePercent.doubleValue());
		return result;
	}
	@SuppressWarnings("unused")
	private ProfitLossStatementItemResult findNetProfitOfProfitLoss(String companyUnitId, 
										    						String userName,
										    						float totalSales) throws DBAccessException {
		String hql = "select sum(gl_pl.priorCredit - gl_pl.priorDebit) as priorPeriod, " +
					 " (sum(gl_pl.credit - gl_pl.debit)) as currentPeriod, " +
					 " (sum((100*(gl_pl.credit - gl_pl.debit))/" +totalSales+")) as salesPercent, " +
					 " (sum(100*(gl_pl.credit-gl_pl.debit-gl_pl.priorCredit+gl_pl.priorDebit)/" +totalSales+")) as changePercent  " +
					 " from TempAccountsProfitLoss gl_pl " +
					 " where gl_pl.user = :USERNAME " +
					 " and gl_pl.level = 1 " +
					 " and ((gl_pl.accountType like 'R%') " +
					 " or (gl_pl.accountType like 'E%')) ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		if (BB2Util.isNotEmptyString(companyUnitId) && 
			!companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and gl_pl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		// Unlike the other totals there is no group by here, so revenue (R...) and expense (E...)
		// rows fold into one row; with credit minus debit, revenue counts positive and expenses
		// negative, giving a net figure.
		Object[] item = (Object[]) queryObject(hql, map);
		if (item == null) return null;
		BigDecimal priorPeriod = (BigDecimal) item[0];
		BigDecimal currentPeriod= (BigDecimal) item[1];
		BigDecimal salesPercent = 
			   (item[2] == null) ? BigDecimal.ZERO :
			new BigDecimal(item[2].toString()).setScale(4, 4);
		BigDecimal changePercent = 		
			 (item[3] == null) ? BigDecimal.ZERO :
			new BigDecimal(item[3].toString()).setScale(4, 4);
		ProfitLossStatementItemResult result = new ProfitLossStatementItemResult();
		result.setPriorPeriod(priorPeriod);
		result.setCurrentPeriod(currentPeriod);
		result.setSalesPercent(salesPercent.doubleValue());
		result.setChangePercent(changePercent.doubleValue());
		return result;
	}
	// Builds the full statement. Every section shares the same company filter, user name and sales
	// divisor, and a section with no rows is set to null or an empty list, as the finder returns.
	public ProfitLossStatementResult findProfitLossStatement(String companyUnitId, 
                                                             String userName) 
                                                             throws DBAccessException {
		ProfitLossStatementResult result = 
							new ProfitLossStatementResult();
		// The first three entries are used in order as gross margin, return on sales and total
		// sales; the array must hold at least three.
		BigDecimal[] temp =
			findProfitLossSales(companyUnitId, userName);
		// With no sales figures the result comes back empty, without a company unit id or any
		// sections, rather than null.
		if (temp == null) return result;
		
		result.setCompanyUnitId(companyUnitId);
		result.setGrossMargin(temp[0]);
		result.setReturnOnSales(temp[1]);
		// All percentage columns below divide by this value, which is concatenated into the query
		// text; a total of zero makes every salesPercent and changePercent a division by zero in
		// the database.
		float totalSales = temp[2].floatValue();
		
		result.setSalesRevenue(
			findSalesRevenue(companyUnitId, userName, totalSales));
		result.setTotalSalesRevenue(
			findTotalRevenueOfProfitLoss(companyUnitId, userName, totalSales));
		result.setCostOfSales(
			findCostOfSales(companyUnitId, userName, totalSales));
		result.setTotalCostOfSales(
			findTotalCostOfSalesOfProfitLoss(companyUnitId, userName, totalSales));
		result.setGrossProfit(
			findGrossProfitOfProfitLoss(companyUnitId, userName, totalSales));
		result.setSalesMarketing(
			findSalesAndMarketing(companyUnitId, userName, totalSales));
		result.setTotalSalesMarketing(
			findTotalSalesAndMarketingOfProfitLoss(companyUnitId, userName, totalSales));
		result.setResearchDevelopment(
			findRAndD(companyUnitId, userName, totalSales));
		result.setTotalResearchDevelopment(
			findTotalRAndDOfProfitLoss(companyUnitId, userName, totalSales));
		result.setWageLabor(
			findWageAndLabor(companyUnitId, userName, totalSales));
		result.setTotalWageLabor(
			findTotalWageLaborOfProfitLoss(companyUnitId, userName, totalSales));
		result.setGeneralAdmin(
			findGeneralAdminExpenses(companyUnitId, userName, totalSales));
		result.setTotalGeneralAdmin(
			findTotalGeneralAdminOfProfitLoss(companyUnitId, userName, totalSales));
		result.setTotalOperatingExpense(
			findTotalOperatingExpenseOfProfitLoss(companyUnitId, userName, totalSales));
		result.setIncomeFromOperating(
			findIncomeFromOperating(companyUnitId, userName, totalSales));
		result.setTotalIncomeFromOperating(
			findTotalIncomeOfProfitLoss(companyUnitId, userName, totalSales));
		result.setOtherIncome(
			findOtherIncome(companyUnitId, userName, totalSales));
		result.setTotalOtherIncome(
			findTotalOtherIncomeOfProfitLoss(companyUnitId, userName, totalSales));
		result.setTax(
			findTaxOfProfitLoss(companyUnitId, userName, totalSales));
		result.setTotalTax(
			findTotalTaxOfProfitLoss(companyUnitId, userName, totalSales));
		result.setNetProfit(
			findNetProfitOfProfitLoss(companyUnitId, userName, totalSales));			
		return result;
	}
	// Maps each account number to its gtt value, sorted by account number. A repeated account
	// number keeps the last row read.
	public TreeMap findAccountOtherTypeInfo() throws DBAccessException {
		// return <accountNumber, gtt>
		String hql = "select gaxx.accountNumber, " +
		             " gaxx.gtt " +
				     " from AccountsChartOtherInfo gaxx ";
		List poList = query(hql);
		TreeMap result = new TreeMap();
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				String accountNumber = (String) item[0];
				String accountType 	 = (String) item[1];
				result.put(accountNumber, accountType);
			}
		}
		return result;
	}
	// Current assets ('AC') of the closed ledger for one month, with each balance shown as a
	// percentage of total assets and the description in the requested language when one exists.
	private List findCurrentAssetsSBS(String monthYear, 
									  BigDecimal totalAssets, 
									  String languageCode) throws DBAccessException {
		String hql = "select ga.accountNumber as accountNumber, " +
		             " ga.level as level, " +
		             " ga.items as items, " +
		             " ga.upLevelAccount as upLevelAccountNumber, " +
		             " gl_closed.accountType as accountType, " +
		             " gl_closed.debitOrCredit as creditOrDebit, " +
		             " gl_closed.amount as balance, " +
		             " ((gl_closed.amount/" + totalAssets + ")* 100) as percentage, " +
		             " (case when des.description is null then ga.description else des.description end) as accountDescription " +
				     " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des" +
				     " with (des.pk.language = :LANGUAGECODE  or des.pk.language is null )" +
				     " where ga.accountNumber = gl_closed.pk.accountNumber " +
				     " and gl_closed.accountType = 'AC' " +
				     " and gl_closed.pk.month = :MONTHYEAR " +
				     " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", monthYear);
		map.put("LANGUAGECODE", languageCode);
		// The company unit is always "0" here, so only rows stored under unit "0" are read.
		map.put("COMPANYUNITID", "0");
		List list = findByHqlTransformer(hql, map, 
							BalanceSheetSideBySideItemResult.class, 
							0, 
							Integer.MAX_VALUE);
		if (list != null && list.size() > 0) {
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				BalanceSheetSideBySideItemResult item = 
						(BalanceSheetSideBySideItemResult) iter.next(); 
				// Balances that are not debit ('D') have their percentage negated, so a credit of
				// 25 percent becomes -25.0000; a null side keeps its sign.
				if ((item.getCreditOrDebit() != null) && 
					!(item.getCreditOrDebit().equalsIgnoreCase("D"))) {
					item.setPercentage(
							new BigDecimal(
									item.getPercentage().doubleValue() * -1.0).
									setScale(4, 4).doubleValue());
				}
				// Balance is rounded half up to two places; a null balance would throw here.
				item.setBalance(item.getBalance().setScale(2, 4));
			}
		}
		return list;
	}
}
