package com.obriren.bb2.access.dao;
import com.obriren.bb2.access.po.AccountsChart;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BalanceSheetSideBySideItemResult;
import com.obriren.bb2.common.BalanceSheetSideBySideResult;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2TransactionMap;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AccountGLDao extends BaseDao{

	/**
	 * Returns one row per equity ("QN") account for the month, with the percentage signed by side.
	 * The list may be null or empty.
	 */
	private List findOwnersEquitySBS(final String monthYear, BigDecimal totalAssets ,String languageCode) throws DBAccessException  {
		String hql = "select ga.accountNumber as accountNumber, "
			+ " ga.level as level, "
			+ " ga.items as items, "
			+ " ga.upLevelAccount as upLevelAccountNumber, "
			+ " gl_closed.accountType as accountType, "
			+ " gl_closed.debitOrCredit as creditOrDebit, "
			+ " (gl_closed.amount) as balance, "
			+ " ((gl_closed.amount/"+totalAssets+")* 100) as percentage, "
			+ " (case when des.description is null then ga.description else des.description end) as accountDescription "
			+ " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des"
			+ " with (des.pk.language = :LANGUAGECODE "
			+ " or des.pk.language is null )" 
			+ " where ga.accountNumber = gl_closed.pk.accountNumber "
			+ " and gl_closed.accountType = 'QN' "
			+ " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
			+ " and gl_closed.pk.month = :MONTHYEAR ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", monthYear);
		map.put("LANGUAGECODE", languageCode);
		map.put("COMPANYUNITID", "0");
		List list = findByHqlTransformer(hql, map, BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);
		if(list != null && list.size() > 0){
			//Make the percentage negative for non-credit items
			Iterator iter = list.iterator();
			BalanceSheetSideBySideItemResult item;
			while(iter.hasNext()){
				item = (BalanceSheetSideBySideItemResult)(iter.next());
				// Only rows whose side is present and is not "C" are flipped. A null side keeps
				// its sign, so 12.5 for a debit row becomes -12.5000.
				if(item.getCreditOrDebit()!=null && !item.getCreditOrDebit().equalsIgnoreCase("C")){
					item.setPercentage(new BigDecimal(-1.0*item.getPercentage().doubleValue()).setScale(4,4).doubleValue());
				}
				// Balances are rounded half-up to 2 places on every row, whatever the side.
				item.setBalance(item.getBalance().setScale(2,4));
			}
		}
		return list;
	}

	/**
	 * Builds the synthetic "RETAINED EARNINGS" line at level 1, netted across debit and credit
	 * groups.
	 */
	private BalanceSheetSideBySideItemResult findRetainedEarningSBS(final String monthYear, BigDecimal totalAssets) throws DBAccessException  {
		String hql = "select "
			+ " gl_closed.debitOrCredit as creditOrDebit, "
			+ " sum(gl_closed.amount) as balance, "
			+ " sum((gl_closed.amount/"+totalAssets+")* 100) as percentage "
			+ " from AccountsChart ga, GlClosed gl_closed "
			+ " where ga.accountNumber = gl_closed.pk.accountNumber "
			//Equity, asset and liability - Retained Earnings
			+ " and (gl_closed.accountType = 'QN' "
			+ " or gl_closed.accountType like 'A%' "
			+ " or gl_closed.accountType like 'L%') "
			+ " and gl_closed.pk.month = :MONTHYEAR "
			+ " and ga.level = '1' "
			+ " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
			+ " group by gl_closed.debitOrCredit ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", monthYear);
		map.put("COMPANYUNITID", "0");
		List list = findByHqlTransformer(hql, map, BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);
		//Calculate the total for Debit or Credit
		BalanceSheetSideBySideItemResult result = new BalanceSheetSideBySideItemResult();
		double totalBalance = 0;
		double totalPercent = 0;
		BalanceSheetSideBySideItemResult item;
		if(list != null && list.size() > 0){
			//Non-debit amounts are subtracted
			Iterator iter = list.iterator();
			while(iter.hasNext()){
				item = (BalanceSheetSideBySideItemResult)(iter.next());
				// Rows whose side is not "D" are subtracted, and a null side falls into the add
				// branch. For example, D rows of 1500.00 and C rows of 400.00 net to 1100.00.
				if(item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("D")){
					totalBalance += -1 * item.getBalance().doubleValue();
					totalPercent += -1 * item.getPercentage();
				}else{
					totalBalance += item.getBalance().doubleValue();
					totalPercent += item.getPercentage();
				}
			}
		}
		// Both totals are accumulated as doubles and rounded only at the end, half-up, to 2 places
		// for balance and 4 for percentage. With no rows, both stay 0.00.
		result.setBalance(new BigDecimal(totalBalance).setScale(2,4));
		result.setPercentage(new BigDecimal(totalPercent).setScale(4,4).doubleValue());
		result.setAccountDescription("RETAINED EARNINGS");
		result.setLevel("1");
		result.setItems((byte) 0);
		return result;
	}
	
	private BalanceSheetSideBySideItemResult findTotalOwnerEquitySBS(final String monthYear, BigDecimal totalAssets) throws DBAccessException  {
		String hql = "select "
			+ " gl_closed.debitOrCredit as creditOrDebit, "
			+ " sum(gl_closed.amount) as balance, "
			+ " sum((gl_closed.amount/"+totalAssets+")* 100) as percentage "
			+ " from AccountsChart ga, GlClosed gl_closed "
			+ " where ga.accountNumber = gl_closed.pk.accountNumber "
			+ " and gl_closed.accountType = 'QN' "
			+ " and gl_closed.pk.month = :MONTHYEAR "
			+ " and ga.level = '1' "
			+ " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
			+ " group by gl_closed.debitOrCredit ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", monthYear);
		map.put("COMPANYUNITID", "0");
		List list = findByHqlTransformer(hql, map, BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);
		//Calculate the total for Debit or Credit
		BalanceSheetSideBySideItemResult result = new BalanceSheetSideBySideItemResult();
		double totalBalance = 0;
		double totalPercent = 0;
		BalanceSheetSideBySideItemResult item;
		if(list != null && list.size() > 0){
			//Non-credit amounts are subtracted
			Iterator iter = list.iterator();
			while(iter.hasNext()){
				item = (BalanceSheetSideBySideItemResult)(iter.next());
				// On this equity total the sign rule is reversed from retained earnings: anything
				// not "C" is subtracted, and a null side is added. For example, C 900.00 and D
				// 100.00 give 800.00.
				if(item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("C")){
					totalBalance += -1 * item.getBalance().doubleValue();
					totalPercent += -1 * item.getPercentage();
				}else{
					totalBalance += item.getBalance().doubleValue();
					totalPercent += item.getPercentage();
				}
			}
		}
		result.setBalance(new BigDecimal(totalBalance).setScale(2,4));
		result.setPercentage(new BigDecimal(totalPercent).setScale(4,4).doubleValue());
		result.setLevel("1");
		result.setItems((byte) 0);
		return result;
	}

	private BalanceSheetSideBySideItemResult findTotalAssetsSBS(final String monthYear, BigDecimal totalAssets) throws DBAccessException  {
		String hql = "select "
			+ " gl_closed.debitOrCredit as creditOrDebit, "
			+ " sum(gl_closed.amount) as balance, "
			+ " sum((gl_closed.amount/"+totalAssets+")* 100) as percentage "
			+ " from AccountsChart ga, GlClosed gl_closed "
			+ " where ga.accountNumber = gl_closed.pk.accountNumber "
			+ " and gl_closed.accountType like 'A%' "
			+ " and gl_closed.pk.month = :MONTHYEAR "
			+ " and ga.level = '1' "
			+ " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
			+ " group by gl_closed.debitOrCredit ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", monthYear);
		map.put("COMPANYUNITID", "0");
		List list = findByHqlTransformer(hql, map, BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);
		//Calculate the total for Debit or Credit
		BalanceSheetSideBySideItemResult result = new BalanceSheetSideBySideItemResult();
		double totalBalance = 0;
		double totalPercent = 0;
		BalanceSheetSideBySideItemResult item;
		if(list != null && list.size() > 0){
			//Non-debit amounts are subtracted
			Iterator iter = list.iterator();
			while(iter.hasNext()){
				item = (BalanceSheetSideBySideItemResult)(iter.next());
				// Assets use debit as the positive side: non-"D" rows are subtracted, and a null
				// side is added.
				if(item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("D")){
					totalBalance += -1 * item.getBalance().doubleValue();
					totalPercent += -1 * item.getPercentage();
				}else{
					totalBalance += item.getBalance().doubleValue();
					totalPercent += item.getPercentage();
				}
			}
		}
		result.setBalance(new BigDecimal(totalBalance).setScale(2,4));
		result.setPercentage(new BigDecimal(totalPercent).setScale(4,4).doubleValue());
		return result;
	}
	
	private BalanceSheetSideBySideItemResult findTotalLiabilityEquitySBS(final String monthYear, BigDecimal totalAssets) throws DBAccessException  {
		String hql = "select "
			+ " gl_closed.debitOrCredit as creditOrDebit, "
			+ " sum(gl_closed.amount) as balance, "
			+ " sum((gl_closed.amount/"+totalAssets+")* 100) as percentage "
			+ " from AccountsChart ga, GlClosed gl_closed "
			+ " where ga.accountNumber = gl_closed.pk.accountNumber "
			+ " and ((gl_closed.accountType like 'L%') or (gl_closed.accountType like 'Q%')) "
			+ " and gl_closed.pk.month = :MONTHYEAR "
			+ " and ga.level = '1' "
			+ " and gl_closed.pk.companyUnitId = :COMPANYUNITID "
			+ " group by gl_closed.debitOrCredit ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", monthYear);
		map.put("COMPANYUNITID", "0");
		List list = findByHqlTransformer(hql, map, BalanceSheetSideBySideItemResult.class, 0, Integer.MAX_VALUE);
		//Calculate the total for Debit or Credit
		BalanceSheetSideBySideItemResult result = new BalanceSheetSideBySideItemResult();
		double totalBalance = 0;
		double totalPercent = 0;
		BalanceSheetSideBySideItemResult item;
		if(list != null && list.size() > 0){
			//Non-credit amounts are subtracted
			Iterator iter = list.iterator();
			while(iter.hasNext()){
				item = (BalanceSheetSideBySideItemResult)(iter.next());
				// Liabilities and all "Q" types are netted with credit as the positive side,
				// matching findTotalOwnerEquitySBS.
				if(item.getCreditOrDebit() != null && !item.getCreditOrDebit().equalsIgnoreCase("C")){
					totalBalance += -1 * item.getBalance().doubleValue();
					totalPercent += -1 * item.getPercentage();
				}else{
					totalBalance += item.getBalance().doubleValue();
					totalPercent += item.getPercentage();
				}
			}
		}
		result.setBalance(new BigDecimal(totalBalance).setScale(2,4));
		result.setPercentage(new BigDecimal(totalPercent).setScale(4,4).doubleValue());
		return result;
	}
	
	public BalanceSheetSideBySideResult findBalanceSheetSBS(final String monthYear ,String languageCode) throws DBAccessException  {
		BalanceSheetSideBySideResult result = new BalanceSheetSideBySideResult();
		// Company unit "0" is the same unit every query below uses, so the percentages share one
		// denominator.
		BigDecimal totalAssets = getTotalAssetsAmount(monthYear, "0");
		// Every percentage divides by totalAssets, so a null or zero total returns null for the
		// whole sheet rather than a division by zero in the queries.
		if(totalAssets == null || totalAssets.compareTo(BigDecimal.ZERO)==0){
			return null;
		}
		result.setMonthYear(monthYear);
		result.setCurrentAssets(findCurrentAssetsSBS(monthYear,totalAssets,languageCode));
		result.setTotalCurrentAssets(findTotalCurrentAssetsSBS(monthYear,totalAssets));
		result.setCurrentLiability(findCurrentLiabilitySBS(monthYear,totalAssets,languageCode));
		result.setTotalCurrentLiability(findTotalCurrentLiabilitySBS(monthYear,totalAssets));
		result.setFixedAssets(findFixedAssetsSBS(monthYear,totalAssets,languageCode));
		result.setTotalFixedAssets(findTotalFixedAssetsSBS(monthYear,totalAssets));
		result.setOtherLiability(findOtherLiabilitySBS(monthYear,totalAssets,languageCode));
		result.setTotalOtherLiability(findTotalOtherLiabilitySBS(monthYear,totalAssets));
		BalanceSheetSideBySideItemResult totalLiability = findTotalLiabilitySBS(monthYear,totalAssets);
		result.setTotalLiability(totalLiability);
		result.setOtherAssets(findOtherAssetsSBS(monthYear,totalAssets,languageCode));
		result.setTotalOtherAssets(findTotalOtherAssetsSBS(monthYear,totalAssets));
		result.setOwnersEquity(findOwnersEquitySBS(monthYear, totalAssets,languageCode));
		//Account for the net result...
		BalanceSheetSideBySideItemResult returainedEarnings = findRetainedEarningSBS(monthYear, totalAssets);
		result.setTotalReturainedEarnings(returainedEarnings);
		BalanceSheetSideBySideItemResult totalOwnerEquity = findTotalOwnerEquitySBS(monthYear,totalAssets);
		// Retained earnings are added onto the equity total after both are computed, so this call
		// must come after findRetainedEarningSBS and before the liability-and-equity total reads
		// totalOwnerEquity.
		totalOwnerEquity.setBalance(totalOwnerEquity.getBalance().add(returainedEarnings.getBalance()));
		totalOwnerEquity.setPercentage(new Double(totalOwnerEquity.getPercentage()+returainedEarnings.getPercentage()));
		result.setTotalOwnersEquity(totalOwnerEquity);
		result.setTotalAssets(findTotalAssetsSBS(monthYear,totalAssets));
		BalanceSheetSideBySideItemResult totalLiabilityEquity = findTotalLiabilityEquitySBS(monthYear,totalAssets);
		// The balance and percentage from the liability-and-equity query are replaced here by
		// total owners' equity, which already includes retained earnings, plus total liability, so
		// the two sides of the sheet are built from the same figures.
		totalLiabilityEquity.setBalance(totalOwnerEquity.getBalance().add(totalLiability.getBalance()));
		totalLiabilityEquity.setPercentage(new Double(totalOwnerEquity.getPercentage()+totalLiability.getPercentage()));
		result.setTotalLiabilityEquity(totalLiabilityEquity);
		return result;
	}

	private String getCustVendorEmployeeName(String id) throws DBAccessException{
		// A null id gives an empty name without any query.
		if(id == null){
			return "";
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("ID", id.trim().toUpperCase());
		String hql = "select name from CustomerVendorAddress where id=:ID";
		String name = (String)this.queryObject(hql, map);
		// The employee lookup is used only when the customer, vendor or address name is missing or
		// blank. It reuses the same upper-cased id.
		if(name == null || name.trim().equals("")){
			hql = "select userName from EmployeeCard where id=:ID";
			name = (String)this.queryObject(hql, map);
			// A blank employee name is returned as it is. Only null is turned into "".
			if(name == null){
				name = "";
			}
		}
		return name;
	}
	
	@SuppressWarnings("unchecked")
	public BigDecimal getDebitOrCreditTotalByDate(Date fromDate,
			Date toDate, String accountNumber, String companyUnitId, boolean isDebit,
			String customerId) throws DBAccessException {
		String table = "AccountCredit";
		String amount = "sum(credit)";
		if(isDebit){
			table = "AccountDebit";
			amount = "sum(debit)";
		}
		// Both the account and the unit are prefix matches, so "10" also matches "1001", and a
		// null argument becomes the literal prefix "null".
		String hql = "select "+amount+" as total from "+table+" as gc where accountNumber like :ACCOUNTNUMBER and companyUnitId like :COMPANYUNITID";
		HashMap map = new HashMap();
		map.put("ACCOUNTNUMBER", accountNumber+"%");
		map.put("COMPANYUNITID",companyUnitId+"%");
		// Each bound is applied only when it is given. With neither date set, all dates are
		// included.
		if (fromDate != null && toDate != null) {
			hql += " and gc.transactionDate between :FROMDATE and :TODATE ";
			map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TODATE", new java.sql.Date(toDate.getTime()));
		}else if(fromDate != null && toDate == null){
			hql += " and gc.transactionDate >= :FROMDATE ";
			map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
		}else if(fromDate == null && toDate != null){
			hql += " and gc.transactionDate <= :TODATE ";
			map.put("TODATE", new java.sql.Date(toDate.getTime()));
		}
		// An empty customer id is treated the same as null, with no filter applied.
		if(customerId != null && !customerId.isEmpty()){
			hql += " and gc.addressId = :CUSTOMERID ";
			map.put("CUSTOMERID", customerId);
		}
		// A sum over no rows comes back null, not zero.
		return (BigDecimal) this.queryObject(hql, map);
	}

	/**
	 * It calculates the accounts balance for a specified date. For balance sheet it 
	 * calculates as overall, for income statement it calculates as monthly. 
	 * It's performed by following steps:
	 * 1) if it's for income statement, get the month's first date, otherwise, first date is null
	 * 2) get the last date of the month for the specified date 
	 * 3) if set as credit debit or debit credit it simply calculated by 
	 * 	sum(debit) - sum(credit) or sum(credit) - sum(debit) between startDate and endDate
	 * @param date which month's data will be include?
	 * @param accountNumber for which account to be retrieved?
	 * @return calculated balance
	 * @throws DBAccessException
	 */
	public BigDecimal getDebitCreditTotal(Date date, String accountNumber) throws DBAccessException {
		BigDecimal res = BigDecimal.ZERO;
		// A null date, a null account or a blank account gives zero instead of querying.
		if(date == null || accountNumber == null || "".equals(accountNumber.trim())){
			return res;
		}
		AccountChartDao dao = new AccountChartDao(getBB2Account());
		AccountsChart acc = dao.getAccountsChartPoByPk(accountNumber);
		if(acc == null){
			return res;
		}
		//Get the first day of the month and the last day of the month
		Date fDate = null; //only be used if it's income statement
		Date tDate = BB2Util.getMonthLastDateMaxTime(date);
		// Only account types starting with R or E, such as revenue and expense, are limited to the
		// month's first day. All others total everything up to the month end.
		if(acc.getAccountType().matches("^[RE]{1}[A-Z]*")){
			//Revenue and Expense "^(R|E)[A-Z]*"
			fDate = BB2Util.getMonthFirstDateMinTime(date);
		}
		String hql;
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The account number is trimmed and upper-cased here but not before the chart lookup
		// above, so both must resolve to the same key.
		map.put("ACC", accountNumber.trim().toUpperCase());
		map.put("TDATE", new Timestamp(tDate.getTime()));
		
		hql = "select sum(credit) as total from AccountCredit where accountNumber=:ACC and transactionDate<=:TDATE";
		if(fDate != null){
			// FDATE was put into the map with the credit query, so the debit query reuses it
			// without adding it again.
			hql += " and transactionDate>=:FDATE ";
			map.put("FDATE", new Timestamp(fDate.getTime()));
		}
		BigDecimal total = (BigDecimal)queryObject(hql, map);
		if(total != null){
			res = res.subtract(total);
		}
		//Debit Amount
		hql = "select sum(debit) as total from AccountDebit where accountNumber=:ACC and transactionDate<=:TDATE";
		if(fDate != null){
			hql += " and transactionDate>=:FDATE ";
		}
		total = (BigDecimal)queryObject(hql, map);
		if(total != null){
			res = res.add(total);
		}
		
		// The balance is computed as debit minus credit and is negated for credit-normal accounts.
		// For example, debits of 100 and credits of 300 give -200, which becomes 200 for a "C"
		// account.
		if("C".equals(acc.getDebitOrCredit().trim().toUpperCase())){
			res = res.negate();
		}
		return res;
		
	}
	

	
	/**
	 * Returns the closed amount for the account in the month of the given date, or zero when there
	 * is none. queryObject is expected to yield one value.
	 */
	public BigDecimal getClosedTotal(Date date, String accountNumber)
			throws DBAccessException {
		BigDecimal res = BigDecimal.ZERO;
		if(date == null || accountNumber == null || "".equals(accountNumber.trim())){
			return res;
		}
		String yearMonth = getYearMonth(date);
		String hql = "select gl_closed.amount from GlClosed gl_closed, AccountsChart ga where gl_closed.pk.accountNumber = ga.accountNumber "
				+" and gl_closed.pk.month = :MONTHYEAR "
				+" and ga.accountNumber = :ACC "
				;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTHYEAR", yearMonth);
		map.put("ACC", accountNumber.trim().toUpperCase());
		BigDecimal result = (BigDecimal)this.queryObject(hql, map);
		if(result != null){
			res = res.add(result);
		}
		return res;
	}
	
	/**
	 * Collects, per AP number, the total and earliest date of "I" credits, then the total and
	 * latest date of "E" debits, on one account.
	 */
	public BB2TransactionMap getTransMapForAP(Date startDate, String accountNumber, Object[] apNumberList) throws DBAccessException {
		BB2TransactionMap transMap = new BB2TransactionMap();
		HashMap<String, Object> map = new HashMap<String, Object>();
		//get all AP which has value in I-O
		String hql = "select gl.accountsPayableNumber as apNumber, "
				+ "sum(gc.credit) as totalI, "
				+ "min(gc.transactionDate) as transactionIDate "
				+ "from GeneralLedger gl, AccountCredit gc "
				+ "where gl.transactionNumber=gc.pk.transactionNumber "
				+ "and gc.accountNumber=:AC "
				+ "and gc.transactionType=:TT";
		map.put("AC", accountNumber);
		map.put("TT", "I");
		if(startDate != null){
			hql +=" and gc.transactionDate>=:START";
			map.put("START", new java.sql.Date(startDate.getTime()));
		}
		// A null or empty AP list means no AP filter at all, not "match none".
		if(apNumberList != null && apNumberList.length !=0){
			hql += " and gl.accountsPayableNumber in (:APLIST)";
			map.put("APLIST", apNumberList);
		}
		hql += " group by gl.accountsPayableNumber order by gl.accountsPayableNumber";
		List list = query(hql, map);
		if(list != null && !list.isEmpty()){
			Iterator<Object[]> it = list.iterator();
			while(it.hasNext()){
				Object[] items = it.next();
				// The column order of the select fixes the indexes: 0 is the AP number, 1 is the
				// sum, and 2 is the date.
				String apNumber = new String(items[0].toString());
				BigDecimal totalI = new BigDecimal(items[1].toString());
				Date transIDate = (Date) items[2];
				transMap.addTotalIO(apNumber, totalI);
				transMap.addTransIODate(apNumber, transIDate);
			}
		}
		hql = "select gl.accountsPayableNumber as apNumber, "
				+ "sum(gd.debit) as totalE, "
				+ "max(gd.transactionDate) as transactionEDate "
				+ "from GeneralLedger gl, AccountDebit gd "
				+ "where gl.transactionNumber=gd.pk.transactionNumber "
				+ "and gd.accountNumber=:AC "
				+ "and gd.transactionType=:TT";
		// A new map is made because the first one holds TT "I" and possibly other bindings the
		// second query must not inherit.
		map = new HashMap<String, Object>();
		map.put("AC", accountNumber);
		map.put("TT", "E");
		if(startDate != null){
			hql +=" and gd.transactionDate>=:START";
			map.put("START", new java.sql.Date(startDate.getTime()));
		}
		if(apNumberList != null && apNumberList.length !=0){
			hql += " and gl.accountsPayableNumber in (:APLIST)";
			map.put("APLIST", apNumberList);
		}
		hql += " group by gl.accountsPayableNumber order by gl.accountsPayableNumber";
		list = query(hql, map);
		if(list != null && !list.isEmpty()){
			Iterator<Object[]> it = list.iterator();
			while(it.hasNext()){
				Object[] items = it.next();
				String apNumber = new String(items[0].toString());
				BigDecimal totalE = new BigDecimal(items[1].toString());
				Date transEDate = (Date) items[2];
				transMap.addTotalER(apNumber, totalE);
				transMap.addTransERDate(apNumber, transEDate);
			}
		}
		return transMap;
	}
}
