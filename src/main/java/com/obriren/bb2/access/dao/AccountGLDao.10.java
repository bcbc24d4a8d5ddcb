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

/**
 * Dao for Account GL
 */
public class AccountGLDao extends BaseDao {

	/**
	 * Returns month-to-date and year-to-date totals of level-1 EO balances for one user and month,
	 * plus the previous month's total and the change percent. Expense sums use debit minus credit
	 * so a net expense is positive.
	 */
	private ClosingStatementTotalResult findOtherExpense(String userName,
			String monthYear, String companyUnitId)
			throws DBAccessException {
		// find EO (sum)
		String hql = "select sum(temp.debit - temp.credit) as mtd, "
				+ " sum(temp.yearDebit - temp.yearCredit) as ytd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 " + " and temp.accountType in ('EO') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
		// An empty or blank companyUnitId leaves the filter off, so all company units are summed
		// together; when present it is trimmed before binding.
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		// With an aggregate select the query yields one row of two sums; each sum is null when no
		// rows match, and such a field is left unset on the result.
		Object tempResult = this.queryObject(hql, map);
		// The previous month is derived from the same monthYear string, so it follows whatever
		// format getLastMonthYearMonth expects.
		String preMonthYear = this.getLastMonthYearMonth(monthYear);
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if (tempResult != null) {
			Object[] item = tempResult != null ? (Object[]) tempResult : null;
			if (item[0] != null) {
				result.setMonthToDate((BigDecimal) item[0]);
			}
			if (item[1] != null) {
				result.setYearToDate((BigDecimal) item[1]);
			}

		}
		// set pre month total.
		hql = "select sum(temp.debit - temp.credit) as mtd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 " + " and temp.accountType in ('EO') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", preMonthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		// A single-column aggregate comes back as a bare value, not an Object[], so it is cast
		// straight to BigDecimal.
		tempResult = this.queryObject(hql, map);
		if (tempResult != null) {
			result.setPreviousMonthTotal((BigDecimal) tempResult);
		}
		// The change percent is computed last, after both the current and previous-month totals
		// are set.
		return calculatChangePercent(result);
	}

	/**
	 * Net profit before tax over revenue and expense types except ET. Uses credit minus debit so a
	 * profit is positive: credits of 1000 and debits of 700 give 300.
	 */
	private ClosingStatementTotalResult findNetProfitBeforTax(
			String userName, String monthYear, String companyUnitId)
			throws DBAccessException {
		// find RN, EG, EL, EN, EW, RO, EO (sum)
		String hql = "select sum(temp.credit - temp.debit) as mtd, "
				+ " sum(temp.yearCredit - temp.yearDebit) as ytd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 "
				+ " and temp.accountType in ('RN','EG','EL','EN','EW','RO','EO') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		Object tempResult = this.queryObject(hql, map);
		String preMonthYear = this.getLastMonthYearMonth(monthYear);
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();
		if (tempResult != null) {
			Object[] item = tempResult != null ? (Object[]) tempResult : null;
			if (item[0] != null) {
				result.setMonthToDate((BigDecimal) item[0]);
			}
			if (item[1] != null) {
				result.setYearToDate((BigDecimal) item[1]);
			}

		}
		// set pre month total.
		hql = "select sum(temp.credit - temp.debit) as mtd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 "
				+ " and temp.accountType in ('RN','EG','EL','EN','EW','RO','EO') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", preMonthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		tempResult = this.queryObject(hql, map);
		if (tempResult != null) {
			result.setPreviousMonthTotal((BigDecimal) tempResult);
		}
		return calculatChangePercent(result);

	}

	/**
	 * Income tax totals over level-1 ET accounts only, signed like the expense finder as debit
	 * minus credit.
	 */
	private ClosingStatementTotalResult findInComeTax(String userName,
			String monthYear, String companyUnitId)
			throws DBAccessException {
		// find ET (sum)
		String hql = "select sum(temp.debit - temp.credit) as mtd, "
				+ " sum(temp.yearDebit - temp.yearCredit) as ytd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 " + " and temp.accountType in ('ET') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		Object tempResult = this.queryObject(hql, map);
		String preMonthYear = this.getLastMonthYearMonth(monthYear);
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();

		if (tempResult != null) {
			Object[] item = tempResult != null ? (Object[]) tempResult : null;
			if (item[0] != null) {
				result.setMonthToDate((BigDecimal) item[0]);
			}
			if (item[1] != null) {
				result.setYearToDate((BigDecimal) item[1]);
			}

		}
		// set pre month total.
		hql = "select sum(temp.debit - temp.credit) as mtd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 " + " and temp.accountType in ('ET') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", preMonthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		tempResult = this.queryObject(hql, map);
		if (tempResult != null) {
			result.setPreviousMonthTotal((BigDecimal) tempResult);
		}
		return calculatChangePercent(result);
	}

	/**
	 * Net profit after tax: same as findNetProfitBeforTax with ET added to the type list, summed
	 * as credit minus debit.
	 */
	private ClosingStatementTotalResult findNetProfit(String userName,
			String monthYear, String companyUnitId)
			throws DBAccessException {
		// find RN, EG, EL, EN, EW, RO, EO, ET (sum)
		String hql = "select sum(temp.credit - temp.debit) as mtd, "
				+ " sum(temp.yearCredit - temp.yearDebit) as ytd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 "
				+ " and temp.accountType in ('RN','EG','EL','EN','EW','RO','EO','ET') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", monthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		Object tempResult = this.queryObject(hql, map);
		String preMonthYear = this.getLastMonthYearMonth(monthYear);
		ClosingStatementTotalResult result = new ClosingStatementTotalResult();

		if (tempResult != null) {
			Object[] item = tempResult != null ? (Object[]) tempResult : null;
			if (item[0] != null) {
				result.setMonthToDate((BigDecimal) item[0]);
			}
			if (item[1] != null) {
				result.setYearToDate((BigDecimal) item[1]);
			}

		}

		// set pre month total.
		hql = "select sum(temp.credit - temp.debit) as mtd "
				+ " from TempAccountsBalance temp "
				+ " where temp.level = 1 "
				+ " and temp.accountType in ('RN','EG','EL','EN','EW','RO','EO','ET') "
				+ " and temp.user = :USERNAME "
				+ " and temp.monthYear = :MONTTHYEAR ";
		map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		map.put("MONTTHYEAR", preMonthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and temp.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		tempResult = this.queryObject(hql, map);
		if (tempResult != null) {
			result.setPreviousMonthTotal((BigDecimal) tempResult);
		}
		return calculatChangePercent(result);
	}

	/**
	 * Lists every closed GL row for current-asset accounts in the month, ordered by account
	 * number, as statement items. Returns an empty list, never null, when nothing matches.
	 */
	@SuppressWarnings("unchecked")
	private List findCurrentAssetsItems(String monthYear, String companyUnitId,
			String languageCode) throws DBAccessException {
		String hql = "select ga.accountNumber, "
				+ " ga.description, "
				+ " ga.level, "
				+ " ga.upLevelAccount, "
				+ " gl_closed.accountType, "
				+ " gl_closed.debitOrCredit, "
				+ " gl_closed.amount, "
				+ " ga.items, "
				+ " (case when des.description is null then ga.description else des.description end) "
				+ " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des with (des.pk.language = :LANGUAGECODE  or des.pk.language is null ) "
				+ " where ga.accountNumber = gl_closed.pk.accountNumber "
				+ " and gl_closed.pk.month = :MONTTHYEAR "
				+ " and ga.accountType = 'AC' ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTTHYEAR", monthYear);
		map.put("LANGUAGECODE", languageCode);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		// The order clause must be appended after the optional company filter so it stays the last
		// clause of the query.
		hql += " order by ga.accountNumber ";
		List<Object> poList = this.query(hql, map);
		List<ClosingStatementItemResult> result = new ArrayList<ClosingStatementItemResult>();
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				ClosingStatementItemResult resultItem = new ClosingStatementItemResult();
				resultItem.setAccountNumber((String) item[0]);
				resultItem.setLevel((String) item[2]);
				resultItem.setUpLevelAccountNumber((String) item[3]);
				resultItem.setAccountType((String) item[4]);
				resultItem.setCreditOrDebit((String) item[5]);
				// A "D" (any case) balance is marked ADD and anything else, including lowercase
				// "c" or other codes, SUBTRACT; a null debitOrCredit throws NullPointerException
				// here.
				String addOrSubtract = ((String) item[5])
						.equalsIgnoreCase("D") ? "ADD" : "SUBTRACT";
				resultItem.setAddOrSubtract(addOrSubtract);
				resultItem.setBalance((BigDecimal) item[6]);
				// The items column is read as a Byte; the mapped type of ga.items must match or
				// the cast fails.
				resultItem.setItems((Byte) item[7]);
				// Falls back to the chart's own description when the localized one is null or
				// empty; the HQL case expression already covers null, so this check only adds the
				// empty-string case.
				String des = item[8] != null && !((String) item[8]).equals("") ? (String) item[8]
						: (String) item[1];
				resultItem.setAccountDescription(des);
				result.add(resultItem);
			}
		}
		return result;

	}

	/**
	 * Same item mapping as findCurrentAssetsItems for AL rows; an empty result yields an empty
	 * list.
	 */
	@SuppressWarnings("unchecked")
	private List findOtherAssets(String monthYear, String companyUnitId, String languageCode) throws DBAccessException {
		String hql = "select ga.accountNumber, "
				+ " ga.description, "
				+ " ga.level, "
				+ " ga.upLevelAccount, "
				+ " gl_closed.accountType, "
				+ " gl_closed.debitOrCredit, "
				+ " gl_closed.amount, "
				+ " ga.items, "
				+ " (case when des.description is null then ga.description else des.description end) "
				+ " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des with (des.pk.language = :LANGUAGECODE  or des.pk.language is null ) "
				+ " where ga.accountNumber = gl_closed.pk.accountNumber "
				+ " and gl_closed.pk.month = :MONTTHYEAR "
				+ " and gl_closed.accountType = 'AL' ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTTHYEAR", monthYear);
		map.put("LANGUAGECODE", languageCode);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql += " order by ga.accountNumber ";
		List<Object> poList = this.query(hql, map);
		List<ClosingStatementItemResult> result = new ArrayList<ClosingStatementItemResult>();
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				ClosingStatementItemResult resultItem = new ClosingStatementItemResult();
				resultItem.setAccountNumber((String) item[0]);
				resultItem.setLevel((String) item[2]);
				resultItem.setUpLevelAccountNumber((String) item[3]);
				resultItem.setAccountType((String) item[4]);
				resultItem.setCreditOrDebit((String) item[5]);
				String addOrSubtract = ((String) item[5]).equalsIgnoreCase("D") ? "ADD" : "SUBTRACT";
				resultItem.setAddOrSubtract(addOrSubtract);
				resultItem.setBalance((BigDecimal) item[6]);
				resultItem.setItems((Byte) item[7]);
				String des = item[8] != null && !((String) item[8]).equals("") ? (String) item[8] : (String) item[1];
				resultItem.setAccountDescription(des);
				result.add(resultItem);
			}
		}
		return result;
	}

	/**
	 * Same item mapping for fixed-asset AF rows.
	 */
	@SuppressWarnings("unchecked")
	private List findFixedAssets(String monthYear, String companyUnitId,
			String languageCode) throws DBAccessException {
		String hql = "select ga.accountNumber, "
				+ " ga.description, "
				+ " ga.level, "
				+ " ga.upLevelAccount, "
				+ " gl_closed.accountType, "
				+ " gl_closed.debitOrCredit, "
				+ " gl_closed.amount, "
				+ " ga.items, "
				+ " (case when des.description is null then ga.description else des.description end) "
				+ " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des with (des.pk.language = :LANGUAGECODE  or des.pk.language is null ) "
				+ " where ga.accountNumber = gl_closed.pk.accountNumber "
				+ " and gl_closed.pk.month = :MONTTHYEAR "
				+ " and gl_closed.accountType = 'AF' ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTTHYEAR", monthYear);
		map.put("LANGUAGECODE", languageCode);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql += " order by ga.accountNumber ";
		List<Object> poList = this.query(hql, map);
		List<ClosingStatementItemResult> result = new ArrayList<ClosingStatementItemResult>();
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				ClosingStatementItemResult resultItem = new ClosingStatementItemResult();
				resultItem.setAccountNumber((String) item[0]);
				resultItem.setLevel((String) item[2]);
				resultItem.setUpLevelAccountNumber((String) item[3]);
				resultItem.setAccountType((String) item[4]);
				resultItem.setCreditOrDebit((String) item[5]);
				String addOrSubtract = ((String) item[5])
						.equalsIgnoreCase("D") ? "ADD" : "SUBTRACT";
				resultItem.setAddOrSubtract(addOrSubtract);
				resultItem.setBalance((BigDecimal) item[6]);
				resultItem.setItems((Byte) item[7]);
				String des = item[8] != null && !((String) item[8]).equals("") ? (String) item[8]
						: (String) item[1];
				resultItem.setAccountDescription(des);
				result.add(resultItem);
			}
		}
		return result;

	}

	/**
	 * Net level-1 fixed-asset balance for the month: sums are grouped by debit/credit flag and
	 * combined as debits minus credits, ZERO when no rows match.
	 */
	@SuppressWarnings("unchecked")
	private BigDecimal getFixedAssetsAmount(String monthYear,
			String companyUnitId) throws DBAccessException {
		String hql = "select gl_closed.debitOrCredit , sum(gl_closed.amount) "
				+ " from GlClosed gl_closed, AccountsChart ga "
				+ " where gl_closed.pk.accountNumber = ga.accountNumber "
				+ " and gl_closed.pk.month = :MONTTHYEAR "
				+ " and ga.level = 1 "
				+ " and gl_closed.accountType in ('AF') ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTTHYEAR", monthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		// Grouping by the flag yields at most one sum per flag value, so each row's sign can be
		// applied separately.
		hql += " group by gl_closed.debitOrCredit";
		List<Object> poList = this.query(hql, map);
		BigDecimal result = BigDecimal.ZERO;
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				String dc = (String) item[0];
				BigDecimal amount = (BigDecimal) item[1];
				// A null debitOrCredit group would throw here; every group not exactly "D" (any
				// case) is treated as credit and negated. Example: D 500 and C 120 give 380.
				if (!dc.equalsIgnoreCase("D")) {
					amount = amount.negate();
				}
				result = result.add(amount);
			}
		}
		return result;
	}

	/**
	 * Net level-1 accumulated depreciation (AD) for the month, combined the same way as
	 * getFixedAssetsAmount; a credit-balanced depreciation total comes back negative.
	 */
	@SuppressWarnings("unchecked")
	private BigDecimal getTotalDepreciation(String monthYear, String companyUnitId) throws DBAccessException {
		String hql = "select gl_closed.debitOrCredit , sum(gl_closed.amount) "
				+ " from GlClosed gl_closed, AccountsChart ga "
				+ " where gl_closed.pk.accountNumber = ga.accountNumber "
				+ " and gl_closed.pk.month = :MONTTHYEAR "
				+ " and ga.level = 1 " 
				+ " and gl_closed.accountType in ('AD') ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTTHYEAR", monthYear);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql += " group by gl_closed.debitOrCredit";
		List<Object> poList = this.query(hql, map);
		BigDecimal result = BigDecimal.ZERO;
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				String dc = (String) item[0];
				BigDecimal amount = (BigDecimal) item[1];
				if (!dc.equalsIgnoreCase("D")) {
					amount = amount.negate();
				}
				result = result.add(amount);
			}
		}
		return result;
	}

	/**
	 * Lists AD depreciation rows as statement items, using the asset sign rule where "D" means
	 * ADD.
	 */
	@SuppressWarnings("unchecked")
	private List findLessDepreciation(String monthYear, String companyUnitId,
			String languageCode) throws DBAccessException {
		String hql = "select ga.accountNumber, "
				+ " ga.description, "
				+ " ga.level, "
				+ " ga.upLevelAccount, "
				+ " gl_closed.accountType, "
				+ " gl_closed.debitOrCredit, "
				+ " gl_closed.amount, "
				+ " ga.items, "
				+ " (case when des.description is null then ga.description else des.description end) "
				+ " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des with (des.pk.language = :LANGUAGECODE  or des.pk.language is null ) "
				+ " where ga.accountNumber = gl_closed.pk.accountNumber "
				+ " and gl_closed.pk.month = :MONTTHYEAR "
				+ " and gl_closed.accountType = 'AD' ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTTHYEAR", monthYear);
		map.put("LANGUAGECODE", languageCode);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql += " order by ga.accountNumber ";
		List<Object> poList = this.query(hql, map);
		List<ClosingStatementItemResult> result = new ArrayList<ClosingStatementItemResult>();
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				ClosingStatementItemResult resultItem = new ClosingStatementItemResult();
				resultItem.setAccountNumber((String) item[0]);
				resultItem.setLevel((String) item[2]);
				resultItem.setUpLevelAccountNumber((String) item[3]);
				resultItem.setAccountType((String) item[4]);
				resultItem.setCreditOrDebit((String) item[5]);
				String addOrSubtract = ((String) item[5])
						.equalsIgnoreCase("D") ? "ADD" : "SUBTRACT";
				resultItem.setAddOrSubtract(addOrSubtract);
				resultItem.setBalance((BigDecimal) item[6]);
				resultItem.setItems((Byte) item[7]);
				String des = item[8] != null && !((String) item[8]).equals("") ? (String) item[8]
						: (String) item[1];
				resultItem.setAccountDescription(des);
				result.add(resultItem);
			}
		}
		return result;
	}

	/**
	 * Lists current-liability LC rows as statement items; an empty result yields an empty list.
	 */
	@SuppressWarnings("unchecked")
	private List findCurrentLiabilityes(String monthYear, String companyUnitId,
			String languageCode) throws DBAccessException {
		String hql = "select ga.accountNumber, "
				+ " ga.description, "
				+ " ga.level, "
				+ " ga.upLevelAccount, "
				+ " gl_closed.accountType, "
				+ " gl_closed.debitOrCredit, "
				+ " gl_closed.amount, "
				+ " ga.items, "
				+ " (case when des.description is null then ga.description else des.description end) "
				+ " from GlClosed gl_closed, AccountsChart ga left join ga.multiLanuageDescription des with (des.pk.language = :LANGUAGECODE  or des.pk.language is null ) "
				+ " where ga.accountNumber = gl_closed.pk.accountNumber "
				+ " and gl_closed.pk.month = :MONTTHYEAR "
				+ " and gl_closed.accountType = 'LC' ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MONTTHYEAR", monthYear);
		map.put("LANGUAGECODE", languageCode);
		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql += " and gl_closed.pk.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql += " order by ga.accountNumber ";
		List<Object> poList = this.query(hql, map);
		List<ClosingStatementItemResult> result = new ArrayList<ClosingStatementItemResult>();
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				ClosingStatementItemResult resultItem = new ClosingStatementItemResult();
				resultItem.setAccountNumber((String) item[0]);
				resultItem.setLevel((String) item[2]);
				resultItem.setUpLevelAccountNumber((String) item[3]);
				resultItem.setAccountType((String) item[4]);
				resultItem.setCreditOrDebit((String) item[5]);
				// Liabilities invert the asset rule: a "C" balance adds and anything else
				// subtracts, the opposite of the asset finders above.
				String addOrSubtract = ((String) item[5])
						.equalsIgnoreCase("C") ? "ADD" : "SUBTRACT";
				resultItem.setAddOrSubtract(addOrSubtract);
				resultItem.setBalance((BigDecimal) item[6]);
				resultItem.setItems((Byte) item[7]);
				String des = item[8] != null && !((String) item[8]).equals("") ? (String) item[8]
						: (String) item[1];
				resultItem.setAccountDescription(des);
				result.add(resultItem);
			}
		}
		return result;
	}
}
