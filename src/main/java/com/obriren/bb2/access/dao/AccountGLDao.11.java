package com.obriren.bb2.access.dao;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.ClosingStatementItemResult;
import com.obriren.bb2.common.ClosingStatementTotalResult;
import com.obriren.bb2.common.DBAccessException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Query helpers that build HQL for general ledger, balance sheet, revenue and expense
 * closing statement items and totals.
 */
public class AccountGLDao extends BaseDao {

	/**
	 * Lists long-term liability ("LL") closed balances for the month, ordered by account number.
	 * The result is empty, never null, when nothing matches.
	 */
	private List findLongTermLiabilityes(String monthYear, String companyUnitId, 
			String languageCode) throws DBAccessException{
		String hql = "select ga.accountNumber, " +
							 " ga.description, " +
							 " ga.level, " +
							 " ga.upLevelAccount, " +
							 " gl_closed.accountType, " +
							 " gl_closed.debitOrCredit, " +
							 " gl_closed.amount, " +
							 " ga.items, " +
							 " (case when des.description is null then ga.description else des.description end) " +
							 " from GlClosed gl_closed," +
							 " AccountsChart ga left join ga.multiLanuageDescription des with (des.pk.language = :LANGUAGECODE " +
							 " or des.pk.language is null )" +
							 " where ga.accountNumber = gl_closed.pk.accountNumber " +
							 " and gl_closed.pk.month = :MONTTHYEAR " +
							 " and gl_closed.accountType = 'LL' ";
		Map map = new HashMap();
		// The map keys must match the named parameters exactly, including the spelling MONTTHYEAR
		// used in the HQL.
		map.put("MONTTHYEAR", monthYear);
		map.put("LANGUAGECODE", languageCode);
		
		// A null or empty unit id leaves out the unit filter, so all company units are combined.
		// The id is trimmed before binding.
		if (BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		hql += " order by ga.accountNumber ";	
		
		List poList = this.query(hql, map);
		List result = new ArrayList();
		
		if (poList != null && poList.size() > 0){
			Iterator iter = poList.iterator();
			
			while (iter.hasNext()){
				Object item[] = (Object[])iter.next();
				
				ClosingStatementItemResult resultItem = new ClosingStatementItemResult();
				
				resultItem.setAccountNumber((String)item[0]);
				resultItem.setLevel((String)item[2]);
				resultItem.setUpLevelAccountNumber((String)item[3]);
				resultItem.setAccountType((String)item[4]);
				resultItem.setCreditOrDebit((String)item[5]);
				// A "C" balance is marked ADD and any other flag SUBTRACT. This is what tells
				// consumers how the line enters the total.
				String addOrSubtract = ((String)item[5]).equalsIgnoreCase("C") ? 
									   "ADD" : "SUBTRACT";
				resultItem.setAddOrSubtract(addOrSubtract);
				resultItem.setBalance((BigDecimal)item[6]);
				resultItem.setItems((Byte)item[7]);
				
				// The localized description is used unless it is null or empty, in which case the
				// chart's own description is used. Columns 1 and 8 must stay in this select order
				// for the indexes to hold.
				String des = item[8] == null || ((String)item[8]).equals("") ? 
							 (String)item[1] : (String)item[8];  
				resultItem.setAccountDescription(des);
				
				result.add(resultItem);
			}
		}
		
		return result;
		
	}
	
	private BigDecimal getTotalLongtermLiabilityes(String monthYear, String companyUnitId) 
		throws DBAccessException{
		// Only level 1 accounts are summed, and rows are grouped by the debit/credit flag, so at
		// most one row comes back per flag value.
		String hql = "select gl_closed.debitOrCredit , sum(gl_closed.amount) " +
					 " from GlClosed gl_closed, AccountsChart ga " +
					 " where gl_closed.pk.accountNumber = ga.accountNumber " +
					 " and gl_closed.pk.month = :MONTTHYEAR " +
					 " and ga.level = 1 " +
					 " and gl_closed.accountType in ('LL') ";
		
		Map map = new HashMap();
		map.put("MONTTHYEAR", monthYear);
		
		// A blank unit id sums across all company units.
		if (BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		hql += " group by gl_closed.debitOrCredit";	
		
		List poList = this.query(hql, map);
		
		// With no matching rows the method returns zero, not null.
		BigDecimal result = BigDecimal.ZERO;
		
		if (poList != null && poList.size() > 0){
			Iterator iter = poList.iterator();
			
			while (iter.hasNext()){
				Object item[] = (Object[])iter.next();
			
				String dc = (String)item[0];
				BigDecimal amount = (BigDecimal)item[1];
				
				// Credit sums count as positive and every other flag is negated. For example,
				// credit 500 and debit 120 give 500 - 120 = 380.
				if (!dc.equalsIgnoreCase("C")){
					amount = amount.negate();
				}
				
				result = result.add(amount);
			}
		}
		
		return result;
	}
	
	/**
	 * Lists equity ("QN") closed balances for the month, ordered by account number. The result is
	 * empty, never null, when nothing matches.
	 */
	private List findEquity(String monthYear, String companyUnitId, 
			String languageCode) throws DBAccessException{
		String hql = "select ga.accountNumber, " +
		 " ga.description, " +
		 " ga.level, " +
		 " ga.upLevelAccount, " +
		 " gl_closed.accountType, " +
		 " gl_closed.debitOrCredit, " +
		 " gl_closed.amount, " +
		 " ga.items, " +
		 " (case when des.description is null then ga.description else des.description end) " +
		 " from GlClosed gl_closed," +
		 " AccountsChart ga left join ga.multiLanuageDescription des with (des.pk.language = :LANGUAGECODE " +
		 " or des.pk.language is null )" +
		 " where ga.accountNumber = gl_closed.pk.accountNumber " +
		 " and gl_closed.pk.month = :MONTTHYEAR " +
		 " and gl_closed.accountType = 'QN' ";
		
		Map map = new HashMap();
		map.put("MONTTHYEAR", monthYear);
		map.put("LANGUAGECODE", languageCode);
		
		if (BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		hql += " order by ga.accountNumber ";	
		
		List poList = this.query(hql, map);
		
		List result = new ArrayList();
		
		if (poList != null && poList.size() > 0){
			Iterator iter = poList.iterator();
			
			while (iter.hasNext()){
				Object item[] = (Object[])iter.next();
				
				ClosingStatementItemResult resultItem = new ClosingStatementItemResult();
				
				resultItem.setAccountNumber((String)item[0]);
				resultItem.setLevel((String)item[2]);
				resultItem.setUpLevelAccountNumber((String)item[3]);
				resultItem.setAccountType((String)item[4]);
				resultItem.setCreditOrDebit((String)item[5]);
				// A "C" balance is marked ADD and any other flag SUBTRACT. This is what tells
				// consumers how the line enters the total.
				String addOrSubtract = ((String)item[5]).equalsIgnoreCase("C") ? 
						   "ADD" : "SUBTRACT";
				resultItem.setAddOrSubtract(addOrSubtract);
				resultItem.setBalance((BigDecimal)item[6]);
				resultItem.setItems((Byte)item[7]);
				
				String des = item[8] == null || ((String)item[8]).equals("") ? 
						 (String)item[1] : (String)item[8];  
				resultItem.setAccountDescription(des);
				
				result.add(resultItem);
			}
		}
		
		return result;
	}
	
	/**
	 * Lists revenue items of types "RN" and "RO" from the user's temporary balances, with
	 * month-to-date and year-to-date net amounts.
	 */
	private List findRevenueItems(String userName, String monthYear, String companyUnitId) 
		throws DBAccessException {
		String hql = "select temp_gl.accountNumber as accountNumber, " +
							 " temp_gl.description as accountDescription, " +
							 " temp_gl.level as level, " +
							 " temp_gl.items as items, " +
							 " temp_gl.upLevelAccountNumber as upLevelAccountNumber, " +
							 " temp_gl.accountType as accountType, " +
							 " temp_gl.debitOrCredit as creditOrDebit, " +
							 " (temp_gl.credit - temp_gl.debit) as monthToDate, " +
							 " (temp_gl.yearCredit - temp_gl.yearDebit) as yearToDate " +
					 " from TempAccountsBalance temp_gl" +
					 " where temp_gl.accountType in ('RN','RO')" +
					 " and temp_gl.user = :USERNAME " +
					 " and temp_gl.monthYear = :MONTTHYEAR ";
		
		Map map = new HashMap();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
		
		if (BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and temp_gl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		hql += " order by temp_gl.accountNumber ";	
		
		// Start 0 and limit Integer.MAX_VALUE return every matching row in one page.
		return this.findByHqlTransformer(hql,
				 						 map, 
				 						 ClosingStatementItemResult.class,
				 						 0,
				 						 Integer.MAX_VALUE);
		
	}
	
	/**
	 * Returns level 1 revenue totals for the month and the year. Fields stay unset when no rows
	 * match.
	 */
	private ClosingStatementTotalResult findTotalRevenue(String userName, String monthYear, 
									   String companyUnitId) throws DBAccessException{
		// Revenue is signed credit minus debit, so a normal credit balance is positive. For
		// example, credit 1000 and debit 200 give 800.
		String hql = "select sum(temp.credit - temp.debit) as mtd, " +
					 " sum(temp.yearCredit - temp.yearDebit) as ytd " +
					 " from TempAccountsBalance temp " +
					 " where temp.level = 1 " +
					 " and temp.accountType in ('RN','RO') " +
					 " and temp.user = :USERNAME " +
					 " and temp.monthYear = :MONTTHYEAR ";
		
		Map map = new HashMap();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
	
		if (BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		Object tempResult = this.queryObject(hql, map);
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		
		if (tempResult != null){
			Object item[] = (Object[])tempResult;
			
			// A sum over no rows comes back as null, so that field is left at the result object's
			// default instead of being set.
			if (item[0] != null){
				result.setMonthToDate((BigDecimal)item[0]);
			}
			
			if (item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}
		}
		
		return result;
	}
	
	private List findCostOfGoodsSoldItems(String userName, String monthYear, String companyUnitId) 
		throws DBAccessException {
		String hql = "select temp_gl.accountNumber as accountNumber, " +
							 " temp_gl.description as accountDescription, " +
							 " temp_gl.level as level, " +
							 " temp_gl.items as items, " +
							 " temp_gl.upLevelAccountNumber as upLevelAccountNumber, " +
							 " temp_gl.accountType as accountType, " +
							 " temp_gl.debitOrCredit as creditOrDebit, " +
							 " (temp_gl.debit - temp_gl.credit) as monthToDate, " +
							 " (temp_gl.yearDebit - temp_gl.yearCredit) as yearToDate " +
					 " from TempAccountsBalance temp_gl" +
					 " where temp_gl.accountType in ('EG')" +
					 " and temp_gl.user = :USERNAME " +
					 " and temp_gl.monthYear = :MONTTHYEAR ";
		
		Map map = new HashMap();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
		
		if (BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and temp_gl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		hql += " order by temp_gl.accountNumber ";	
		
		return this.findByHqlTransformer(hql,
				 						 map, 
				 						 ClosingStatementItemResult.class,
				 						 0,
				 						 Integer.MAX_VALUE);
		
	}
	
	private List findCostOfLaborItems(String userName, String monthYear, String companyUnitId) 
		throws DBAccessException {
		String hql = "select temp_gl.accountNumber as accountNumber, " +
							 " temp_gl.description as accountDescription, " +
							 " temp_gl.level as level, " +
							 " temp_gl.items as items, " +
							 " temp_gl.upLevelAccountNumber as upLevelAccountNumber, " +
							 " temp_gl.accountType as accountType, " +
							 " temp_gl.debitOrCredit as creditOrDebit, " +
							 " (temp_gl.debit - temp_gl.credit) as monthToDate, " +
							 " (temp_gl.yearDebit - temp_gl.yearCredit) as yearToDate " +
					 " from TempAccountsBalance temp_gl" +
					 " where temp_gl.accountType in ('EL')" +
					 " and temp_gl.user = :USERNAME " +
					 " and temp_gl.monthYear = :MONTTHYEAR ";
		
		Map map = new HashMap();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);

		if (BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and temp_gl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		hql += " order by temp_gl.accountNumber ";	
		
		return this.findByHqlTransformer(hql,
				 						 map, 
				 						 ClosingStatementItemResult.class,
				 						 0,
				 						 Integer.MAX_VALUE);
		
	}

	private List findWriteOffExpenseItems(String userName, String monthYear, String companyUnitId) 
		throws DBAccessException {
		String hql = "select temp_gl.accountNumber as accountNumber, " +
							 " temp_gl.description as accountDescription, " +
							 " temp_gl.level as level, " +
							 " temp_gl.items as items, " +
							 " temp_gl.upLevelAccountNumber as upLevelAccountNumber, " +
							 " temp_gl.accountType as accountType, " +
							 " temp_gl.debitOrCredit as creditOrDebit, " +
							 " (temp_gl.debit - temp_gl.credit) as monthToDate, " +
							 " (temp_gl.yearDebit - temp_gl.yearCredit) as yearToDate " +
					 " from TempAccountsBalance temp_gl" +
					 " where temp_gl.accountType in ('EW')" +
					 " and temp_gl.user = :USERNAME " +
					 " and temp_gl.monthYear = :MONTTHYEAR ";
		
		Map map = new HashMap();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
		
		if (BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and temp_gl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		hql += " order by temp_gl.accountNumber ";	
		
		return this.findByHqlTransformer(hql,
				 						 map, 
				 						 ClosingStatementItemResult.class,
				 						 0,
				 						 Integer.MAX_VALUE);
		
	}
	
	private List findOperatingExpenseItems(String userName, String monthYear, String companyUnitId) 
		throws DBAccessException {
		String hql = "select temp_gl.accountNumber as accountNumber, " +
							 " temp_gl.description as accountDescription, " +
							 " temp_gl.level as level, " +
							 " temp_gl.items as items, " +
							 " temp_gl.upLevelAccountNumber as upLevelAccountNumber, " +
							 " temp_gl.accountType as accountType, " +
							 " temp_gl.debitOrCredit as creditOrDebit, " +
							 " (temp_gl.debit - temp_gl.credit) as monthToDate, " +
							 " (temp_gl.yearDebit - temp_gl.yearCredit) as yearToDate " +
					 " from TempAccountsBalance temp_gl" +
					 " where temp_gl.accountType in ('EN')" +
					 " and temp_gl.user = :USERNAME " +
					 " and temp_gl.monthYear = :MONTTHYEAR ";
		
		Map map = new HashMap();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
		
		if (BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and temp_gl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		hql += " order by temp_gl.accountNumber ";	
		
		return this.findByHqlTransformer(hql,
				 						 map, 
				 						 ClosingStatementItemResult.class,
				 						 0,
				 						 Integer.MAX_VALUE);
		
	}
	
	private List findOtherExpenseItems(String userName, String monthYear, String companyUnitId) 
		throws DBAccessException {
		String hql = "select temp_gl.accountNumber as accountNumber, " +
							 " temp_gl.description as accountDescription, " +
							 " temp_gl.level as level, " +
							 " temp_gl.items as items, " +
							 " temp_gl.upLevelAccountNumber as upLevelAccountNumber, " +
							 " temp_gl.accountType as accountType, " +
							 " temp_gl.debitOrCredit as creditOrDebit, " +
							 " (temp_gl.debit - temp_gl.credit) as monthToDate, " +
							 " (temp_gl.yearDebit - temp_gl.yearCredit) as yearToDate " +
					 " from TempAccountsBalance temp_gl" +
					 " where temp_gl.accountType in ('EO')" +
					 " and temp_gl.user = :USERNAME " +
					 " and temp_gl.monthYear = :MONTTHYEAR ";
		
		Map map = new HashMap();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
	
		if (BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and temp_gl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		hql += " order by temp_gl.accountNumber ";	
		
		return this.findByHqlTransformer(hql,
				 						 map, 
				 						 ClosingStatementItemResult.class,
				 						 0,
				 						 Integer.MAX_VALUE);
		
	}
	
	private List findIncomeTaxItems(String userName, String monthYear, String companyUnitId) 
		throws DBAccessException {
		String hql = "select temp_gl.accountNumber as accountNumber, " +
							 " temp_gl.description as accountDescription, " +
							 " temp_gl.level as level, " +
							 " temp_gl.items as items, " +
							 " temp_gl.upLevelAccountNumber as upLevelAccountNumber, " +
							 " temp_gl.accountType as accountType, " +
							 " temp_gl.debitOrCredit as creditOrDebit, " +
							 " (temp_gl.debit - temp_gl.credit) as monthToDate, " +
							 " (temp_gl.yearDebit - temp_gl.yearCredit) as yearToDate " +
					 " from TempAccountsBalance temp_gl" +
					 " where temp_gl.accountType in ('ET')" +
					 " and temp_gl.user = :USERNAME " +
					 " and temp_gl.monthYear = :MONTTHYEAR ";
		
		Map map = new HashMap();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);

		if (BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and temp_gl.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		hql += " order by temp_gl.accountNumber ";	
		
		return this.findByHqlTransformer(hql,
				 						 map, 
				 						 ClosingStatementItemResult.class,
				 						 0,
				 						 Integer.MAX_VALUE);
		
	}
	
	/**
	 * Returns level 1 net earnings over all revenue and expense types for the month and the year.
	 */
	private ClosingStatementTotalResult findTotalRetainedEarnings(String userName, String monthYear, 
		   String companyUnitId) throws DBAccessException{
		
		// Net is credit minus debit across all revenue and expense types at level 1. For example,
		// revenue credits of 1000 with debits of 200, plus expense debits of 300, give 1000 - 200
		// - 300 = 500.
		String hql = "select sum(temp.credit - temp.debit) as mtd, " +
					 " sum(temp.yearCredit - temp.yearDebit) as ytd " +
					 " from TempAccountsBalance temp " +
					 " where temp.level = 1 " +
					 " and temp.accountType in ('RN','EG','EL','EN','EW','RO','EO','ET') " +
					 " and temp.user = :USERNAME " +
					 " and temp.monthYear = :MONTTHYEAR ";
		
		Map map = new HashMap();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
		
		if (BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		Object tempResult = this.queryObject(hql, map);
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		
		if (tempResult != null){
			Object item[] = (Object[])tempResult;
			// A sum over no rows comes back as null, so that field is left unset on the result.
			if (item[0] != null){
				result.setMonthToDate((BigDecimal)item[0]);
			}
			
			if (item[1] != null){
				result.setYearToDate((BigDecimal)item[1]);
			}
		}
		
		return result;
	}

	/**
	 * Lists every closed account balance for the month for the trial balance, ordered by account
	 * number.
	 */
	private List findGeneralLedgerTrialBalance(String monthYear, String companyUnitId, 
											   String languageCode) throws DBAccessException{
		String hql = "select ga.accountNumber, " +
							 " ga.description, " +
							 " ga.level, " +
							 " ga.upLevelAccount, " +
							 " gl_closed.accountType, " +
							 " gl_closed.debitOrCredit, " +
							 " gl_closed.amount, " +
							 " ga.items, " +
							 " (case when des.description is null then ga.description else des.description end) " +
							 " from GlClosed gl_closed," +
							 " AccountsChart ga left join ga.multiLanuageDescription des with (des.pk.language = :LANGUAGECODE " +
							 " or des.pk.language is null )" +
							 " where ga.accountNumber = gl_closed.pk.accountNumber " +
							 " and gl_closed.pk.month = :MONTTHYEAR ";
		Map map = new HashMap();
		map.put("MONTTHYEAR", monthYear);
		map.put("LANGUAGECODE", languageCode);
		
		if (BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		hql += " order by ga.accountNumber ";	
		
		List poList = this.query(hql, map);
		List result = new ArrayList();
		
		if (poList != null && poList.size() > 0){
			Iterator iter = poList.iterator();
			
			while (iter.hasNext()){
				Object item[] = (Object[])iter.next();
				
				ClosingStatementItemResult resultItem = new ClosingStatementItemResult();
				
				resultItem.setAccountNumber((String)item[0]);
				resultItem.setLevel((String)item[2]);
				resultItem.setUpLevelAccountNumber((String)item[3]);
				resultItem.setAccountType((String)item[4]);
				resultItem.setCreditOrDebit((String)item[5]);
				resultItem.setBalance((BigDecimal)item[6]);
				resultItem.setItems((Byte)item[7]);
				
				String des = item[8] == null || ((String)item[8]).equals("") ? 
							 (String)item[1] : (String)item[8];  
				resultItem.setAccountDescription(des);
				
				// Only "C" puts the balance in the credit column. Any other flag puts it in the
				// debit column. The unused column is set to null so each row shows its amount on
				// one side only.
				if (resultItem.getCreditOrDebit().equalsIgnoreCase("C")){
					resultItem.setCredit(resultItem.getBalance());
					resultItem.setDebit(null);
				}else{
					resultItem.setDebit(resultItem.getBalance());
					resultItem.setCredit(null);
				}
				
				result.add(resultItem);
			}
		}
		
		return result;
	}
	
	/**
	 * Returns the level 1 debit and credit totals for the month, keyed "1" for debit and "2" for
	 * credit.
	 */
	private TreeMap getGeneralLedgerTotal(String monthYear, String companyUnitId) 
		throws DBAccessException{
		String hql = "select gl_closed.debitOrCredit , sum(gl_closed.amount) " +
				 	 " from GlClosed gl_closed, AccountsChart ga " +
				 	 " where gl_closed.pk.accountNumber = ga.accountNumber " +
				 	 " and gl_closed.pk.month = :MONTTHYEAR " +
				 	 " and ga.level = 1 ";
		Map map = new HashMap();
		map.put("MONTTHYEAR", monthYear);

		if (BB2Util.isNotEmptyString(companyUnitId)){
			hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		
		// Grouping by the flag yields one summed row per flag value among level 1 accounts.
		hql += " group by gl_closed.debitOrCredit order by ga.accountNumber ";
		List poList = this.query(hql, map);
		
		// "1" holds the debit total, "2" the credit total
		TreeMap result = new TreeMap();
		
		if (poList != null && poList.size() > 0){
			Iterator iter = poList.iterator();
			
			while (iter.hasNext()){
				Object item[] = (Object[])iter.next();
				String dc = (String)item[0];
				
				BigDecimal amount = (BigDecimal)item[1];
				// A null sum is stored as zero, so a key that is present never maps to null.
				amount = amount == null ? BigDecimal.ZERO : amount;
				
				// The flag is trimmed before the check. Any value other than "D" is stored under
				// "2", and a later row with the same key replaces the earlier one.
				if (dc.trim().equalsIgnoreCase("D")){
					result.put("1", amount);
					
				}else{
					result.put("2", amount);
				}
			}
		}
		
		return result;
	}
}
