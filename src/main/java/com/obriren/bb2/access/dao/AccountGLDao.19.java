package com.obriren.bb2.access.dao;
import com.obriren.bb2.access.po.AccountsChart;
import com.obriren.bb2.access.po.GLAutoApprove;
import com.obriren.bb2.access.po.GeneralLedgerCategory;
import com.obriren.bb2.access.po.GlMonth;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.BB2DoubleCost;
import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ExchangeAuditItemResult;
import com.obriren.bb2.common.GLAutoApproveVO;
import com.obriren.bb2.common.GeneralLedgerCategoryVO;
import com.obriren.bb2.common.GeneralLedgerEntry;
import com.obriren.bb2.common.Reason;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AccountGLDao extends BaseDao {

	/**
	 * get the entries of a gl from the temporary debit/credit table, with
	 * their account and first level account descriptions
	 * 
	 * @param glNumber the gl transaction number
	 * @param transactionDate the gl transaction date
	 */
	private List<GeneralLedgerEntry> getAllEntryByGLNumber(String glNumber, Date transactionDate) throws DBAccessException {
		// The parameter string must be built from the same arguments as the init calls below,
		// otherwise the reload check would never match the rows they write.
		String mothedParm = getTempAccountDebitCreditMothedParm(null, null,
			transactionDate, transactionDate, "", null, null, null);
		String userName = getBB2Account().getUserName();

		// The temp debit/credit rows are rebuilt only when the stored method parameter for this
		// user differs, so repeated reads for the same date reuse the rows already loaded; credit
		// and debit rows are both inserted after the delete so neither side is doubled.
		if (isNeedReloadTempAccountDebitCrecitDB(userName, mothedParm)) {
			deleteTempAccountDebitCredit(userName);
			initTempAccountDebitCreditByCredit(null, null, transactionDate,
				transactionDate, "", null, null, null, userName);
			initTempAccountDebitCreditByDebit(null, null, transactionDate,
				transactionDate, "", null, null, null, userName);
		}

		List<GeneralLedgerEntry> listResult = new ArrayList<GeneralLedgerEntry>();

		String hql = "select gdc.description as description, " + " gdc.accountNumber as accountNumber, " + " gdc.debit as debit, " + " gdc.credit as credit, " + " gdc.originalCredit as originalCredit, " + " gdc.originalDebit as originalDebit, " + " gdc.exchange as originalDebit " + " from TempAccountDebitCredit gdc where transactionNumber = :GLNUMBER ";
		HashMap map = new HashMap();
		map.put("GLNUMBER", glNumber);
		listResult = findByHqlTransformer(hql, map, GeneralLedgerEntry.class);
		for (GeneralLedgerEntry entry : listResult) {
			setEntrySubAccountNumber(entry);
		}
		return listResult;
	}

	private void setEntrySubAccountNumber(GeneralLedgerEntry entry) throws DBAccessException {
		String accountNumber = entry.getAccountNumber();
		String accountNumberDescription = "";
		String firstLevelAccountNumber = "";

		AccountChartDao chartDao = new AccountChartDao(getBB2Account());

		AccountsChart chart = chartDao.getAccountsChartPoByPk(accountNumber);

		// A level 1 account has no sub account, so the sub account number is blanked and only the
		// first level fields below are filled from this same chart row.
		if (chart.getLevel().equalsIgnoreCase("1")) {
			entry.setAccountNumber("");
		} else {
			entry.setAccountNumber(chart.getAccountNumber());
			entry.setAccountNumberDescription(chart.getDescription());
		}

		// walk up the chart until the first level account is reached
		while (true) {
			// Level "1" ends the walk; each step loads the chart row named by getUpLevelAccount,
			// so the loop stops only once a level 1 account is reached up the chain.
			if (chart.getLevel().equalsIgnoreCase("1")) {
				entry.setFirstLevelAccountNumber(chart.getAccountNumber());
				entry.setFirstLevelAccountNumberDescription(chart.getDescription());
				break;
			} else {
				chart = chartDao.getAccountsChartPoByPk(chart.getUpLevelAccount());
			}
		}
	}

	/**
	 * gc.accountNumber , sum(gc.credit) , sum(gc.originalCredit)
	 * 
	 * Find account credit for accounts Map key=accountNumber value = BB2DoubleCost
	 * 
	 * @throws DBAccessException if fromDate or toDate is null
	 */
	public Map findAccountCrecitForAccounts(String companyUnitId,
			Date fromDate, Date toDate) throws DBAccessException {
		String hql = "select gc.accountNumber " + ", sum(gc.credit) as total " + ", sum(gc.originalCredit) as orgtotal " + "from AccountCredit gc left join gc.accountsChart ga " + " where ga.auditForeignCurrency = '1'";

		// A unit id also matches its child units, e.g. "A1" selects "A1" and "A1.02" but not
		// "A10"; quotes are doubled so the id stays inside the string literal.
		if (com.obriren.bb2.common.BB2Util.isNotEmptyString(companyUnitId)) {
			String unitId = companyUnitId.trim().replace("'", "''");
			hql += " and (gc.companyUnitId = '" + unitId + "' or gc.companyUnitId like '" + unitId + ".%')";
		}

		// Both dates are required; a null date fails with "DATE ARGUMENT WRONG" before any query
		// runs.
		if (fromDate == null || toDate == null) {
			throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
		} else {
			// java.sql.Date prints as yyyy-mm-dd, so the range compares whole days and includes
			// both end dates.
			hql += " and gc.transactionDate between '" + new java.sql.Date(fromDate.getTime()) + "' " + " and '" + new java.sql.Date(toDate.getTime()) + "' ";
		}

		hql += " group by gc.accountNumber ";
		List poList = queryWithOutOrderBy(hql);
		Map result = new TreeMap();
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				// Account numbers are upper-cased as map keys, so numbers differing only in case
				// land on one key and the later row replaces the earlier one.
				String accountNumber = ((String) item[0]).toUpperCase();
				BB2DoubleCost cost = new BB2DoubleCost();
				// The credit total goes to the avg amount and the original currency total to the
				// std amount; a null sum is stored as zero.
				cost.setAvgAmount(item[1] == null ? BigDecimal.ZERO
						: (BigDecimal) item[1]);
				cost.setStdAmount(item[2] == null ? BigDecimal.ZERO
						: (BigDecimal) item[2]);
				result.put(accountNumber, cost);
			}
		}
		return result;
	}

	/**
	 * gd.accountNumber , sum(gd.debit) , sum(gd.originalDebit)
	 * 
	 * Find account debit for accounts Map key=accountNumber value = BB2DoubleCost
	 * 
	 * @throws DBAccessException if fromDate or toDate is null
	 */
	public Map findAccountDebitForAccounts(String companyUnitId,
			Date fromDate, Date toDate) throws DBAccessException {
		String hql = "select gd.accountNumber " + ", sum(gd.debit) as total " + ", sum(gd.originalDebit) as orgtotal " + "from AccountDebit gd left join gd.accountsChart ga " + " where ga.auditForeignCurrency = '1'";

		if (com.obriren.bb2.common.BB2Util.isNotEmptyString(companyUnitId)) {
			String unitId = companyUnitId.trim().replace("'", "''");
			hql += " and (gd.companyUnitId = '" + unitId + "' or gd.companyUnitId like '" + unitId + ".%')";
		}

		if (fromDate == null || toDate == null) {
			throw new DBAccessException(new Reason("DATE ARGUMENT WRONG"));
		} else {
			hql += " and gd.transactionDate between '" + new java.sql.Date(fromDate.getTime()) + "' " + " and '" + new java.sql.Date(toDate.getTime()) + "' ";
		}

		hql += " group by gd.accountNumber ";
		List poList = queryWithOutOrderBy(hql);
		Map result = new TreeMap();
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				// Keys are upper-cased as in the credit lookup so the two maps can be matched by
				// account number.
				String accountNumber = ((String) item[0]).toUpperCase();
				BB2DoubleCost cost = new BB2DoubleCost();
				// The debit total goes to the avg amount and the original currency total to the
				// std amount; a null sum is stored as zero.
				cost.setAvgAmount(item[1] == null ? BigDecimal.ZERO
						: (BigDecimal) item[1]);
				cost.setStdAmount(item[2] == null ? BigDecimal.ZERO
						: (BigDecimal) item[2]);
				result.put(accountNumber, cost);
			}
		}
		return result;
	}

	/**
	 * ar.customerId as customerId, ab.currency, sum(ar.amountDue)
	 * 
	 * key is customerId and currency
	 * 
	 * @param currency
	 *            the currency that is left out
	 */
	public TreeMap findARForeignCurrency(String currency) throws DBAccessException {
		String hql = "SELECT ar.customerId as customerId, "
				+ " ab.currency as currency, "
				+ " sum(ar.amountDue ) as balenceDue "
				+ " FROM AccountsReceivable ar "
				+ " LEFT JOIN ar.customerAddressInfo ab "
				+ " WHERE ar.status like 'OPEN%' and "
				+ " ab.currency != '"
				+ String.valueOf(currency).replace("'", "''")
				+ "' "
				+ " group by ar.customerId "
				+ " order by ar.customerId asc ";
		List list = query(hql);
		TreeMap map = new TreeMap();
		if (list == null || list.isEmpty()) {
			return map;
		} else {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				Object[] resultItem = (Object[]) it.next();
				BB2DoubleString item = new BB2DoubleString(
						(String) resultItem[0], (String) resultItem[1]);
				// The key pairs customer id with currency, so a TreeMap orders entries by
				// BB2DoubleString's own ordering.
				map.put(item, resultItem[2]);
			}
			return map;
		}
	}

	/**
	 * ap.customerId as customerId, ab.currency, sum(ap.due)
	 * 
	 * key is customerId and currency
	 * 
	 * @param currency
	 *            the currency that is left out
	 */
	public TreeMap findAPForeignCurrency(String currency) throws DBAccessException {
		String hql = "SELECT ap.customerId as customerId, "
				+ " ab.currency as currency, "
				+ " sum(ap.due ) as balenceDue "
				+ " FROM AccountsPayable ap "
				+ " LEFT JOIN ap.customerAddressInfo ab "
				+ " WHERE ap.status like 'OPEN%' and "
				+ " ab.currency != '"
				+ String.valueOf(currency).replace("'", "''")
				+ "' "
				+ " group by ap.customerId "
				+ " order by ap.customerId asc ";
		List list = query(hql);
		TreeMap map = new TreeMap();
		if (list == null || list.isEmpty()) {
			return map;
		} else {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				Object[] resultItem = (Object[]) it.next();
				BB2DoubleString item = new BB2DoubleString(
						(String) resultItem[0], (String) resultItem[1]);
				// The key pairs customer id with currency, same as the receivable lookup.
				map.put(item, resultItem[2]);
			}
			return map;
		}
	}

	/**
	 * customerId, gl.amount
	 * 
	 * key is customerId
	 */
	public TreeMap findOtherForeignCurrency(String apNumber, String arNumber) throws DBAccessException {
		String hql = "SELECT ap.customerId as customerId, "
				+ " gl.amount as balenceDue "
				+ " FROM GlClosed gl "
				+ " WHERE ap.status like 'OPEN%' "
				+ " group by ap.customerId "
				+ " order by ap.customerId asc ";
		List list = query(hql);
		TreeMap map = new TreeMap();
		if (list == null || list.isEmpty()) {
			return map;
		} else {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				Object[] resultItem = (Object[]) it.next();
				map.put(resultItem[0], resultItem[1]);
			}
			return map;
		}

	}

	/**
	 *  ga.ga , ga.ga2 , ga.dc , sum(temp_gdc.credit) , sum(temp_gdc.debit), temp_gdc.currency, sum(temp_gdc.org_credit), sum(temp_gdc.org_debit), ga.type , ga.description
	 * grouped by account and foreign currency
	 * 
	 * @return the ExchangeAuditItemResult items, or null when there are none
	 * @throws DBAccessException
	 */
	public Collection<ExchangeAuditItemResult> getCurrentBalanceByForeign(
			String companyUnitId, Date startOfMonth, Date endOfMonth,
			String userName, String language) throws DBAccessException {
		List list = new ArrayList();
		String mothedParm = getTempAccountDebitCreditMothedParm(companyUnitId,
			null, startOfMonth, endOfMonth, "", null, null, null);

		// Same reload rule as for a single gl: the temp rows for this user are replaced only when
		// company unit or month differ from what was loaded last.
		if (isNeedReloadTempAccountDebitCrecitDB(userName, mothedParm)) {
			deleteTempAccountDebitCredit(userName);
			initTempAccountDebitCreditByCredit(companyUnitId, null,
				startOfMonth, endOfMonth, "", null, null, null,
				userName);
			initTempAccountDebitCreditByDebit(companyUnitId, null,
				startOfMonth, endOfMonth, "", null, null, null,
				userName);
		}
		
		String localcurrency = new CompanySettingsDao(getBB2Account()).getLocalCurrency();

		// Only accounts flagged for currency audit and only rows whose currency differs from the
		// company's local currency are summed, one row per account and foreign currency.
		String hql = "select ga.ga, " + "ga.ga2, " + "ga.dc, " + "sum(temp_gdc.credit) as credit, " + " sum(temp_gdc.debit), " + "temp_gdc.currency, " + "sum(temp_gdc.org_credit), " + "sum(temp_gdc.org_debit), " + "ga.type, " + "ga.description, " + "descrip.description " + " from temp_gdc temp_gdc ,ga ga left join multi_language_ga descrip on ga.ga = descrip.ga and language =:LA where temp_gdc.user =:USERNAME and temp_gdc.mothed_parm = :MOTHEDPARM and ga.ga= temp_gdc.ga and ga.audit_currency = '1' and temp_gdc.currency != '"
			+ localcurrency
			+ "' group by ga.ga,temp_gdc.currency";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		map.put("MOTHEDPARM", mothedParm);
		map.put("LA", language);

		List relist = queryWithSqlWithOrderBy(hql, map);

		if (relist != null && !relist.isEmpty()) {
			Iterator iter = relist.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				ExchangeAuditItemResult result = new ExchangeAuditItemResult();
				String acc = (String) item[0];
				String upLevelAccountNumber = (String) item[1];
				String creditOrDebit = (item[2]).toString();
				// Sums come back as whatever numeric type the driver uses, so they go through
				// toString into BigDecimal, and a null sum counts as zero.
				BigDecimal credit = item[3] == null ? BigDecimal.ZERO
						: new BigDecimal(item[3].toString());
				BigDecimal debit = item[4] == null ? BigDecimal.ZERO
						: new BigDecimal(item[4].toString());
				String currency = (String) item[5];
				BigDecimal orgCredit = item[6] == null ? BigDecimal.ZERO
						: new BigDecimal(item[6].toString());
				BigDecimal orgDebit = item[7] == null ? BigDecimal.ZERO
						: new BigDecimal(item[7].toString());
				String accountType = (String) item[8];
				// The description in the requested language wins; an empty or missing translation
				// falls back to the account's own description.
				String desc = (String) item[10];
				String description = (com.obriren.bb2.common.BB2Util
					.isNotEmptyString(desc)) ? desc
						: (String) item[9];
				result.setAccountNumber(acc);
				result.setUpLevelAccountNumber(upLevelAccountNumber);
				result.setCreditOrDebit(creditOrDebit);
				result.setCredit(credit);
				result.setDebit(debit);
				result.setCurrency(currency);
				result.setOrgCredit(orgCredit);
				result.setOrgDebit(orgDebit);
				result.setAccountType(accountType);
				result.setAccountDescription(description);
				list.add(result);
			}
			return list;
		}
		// With no rows this returns null, not an empty collection, so callers must check for null.
		return null;
	}

	/**
	 * get max category sequence in current month (max(gl.categorySequence)) plus one
	 * 
	 * @throws DBAccessException
	 */
	public int getMaxSeqByCategoryId(String categoryId, Date transactionDate) throws DBAccessException {
		String yearMonth = getYearMonth(transactionDate);

		// The month bounds come from the gl month record for the year-month of the date, not from
		// the calendar month.
		GlMonth month = getGlMonthPo(yearMonth);

		String hql = "select max(gl.categorySequence) " + "from GeneralLedger gl where gl.glCategory = :glCategory and gl.transactionDate between :FROMDATE and :TODATE";

		String sql = "select max(cat_seq) " + "from gl where gl_cat = :glCategory and td between :FROMDATE and :TODATE";

		HashMap map = new HashMap();
		map.put("glCategory", categoryId);
		map.put("FROMDATE", month.getStartMonth());
		map.put("TODATE", month.getEndMonth());

		Object obj = queryObjectWithSql(sql, map);

		// No gl yet in this category and month gives a null max, so numbering starts at 1.
		if (obj == null) {
			return 1;
		} else {
			return ((Integer) queryObjectWithSql(sql, map)) + 1;
		}
	}

	/**
	 * check the gl category and sequence using or not.
	 * 
	 * @param glNumber
	 *            default none(EG: new gl), existing glnumber (EG:Update gl)
	 * @throws DBAccessException
	 */
	public boolean isCurrentMonthGLCategorySequenceExist(String categoryId,
			int sequence, Date transactionDate, String glNumber) throws DBAccessException {
		String monthYear = getYearMonth(transactionDate);
		// These are calendar month bounds from the year-month, unlike the gl month record used
		// when picking the next sequence.
		Date fromDate = getMonthFirstDate(monthYear);
		Date endDate = getMonthEndDate(monthYear);

		// The gl being edited is left out of the count, so saving a gl with its own unchanged
		// sequence is not reported as a clash.
		String hql = "select count(*) from GeneralLedger " + "where glCategory = :GLCATEGORY " + " and categorySequence = :CATEGORYSEQUENCE " + " and transactionDate between :FROMDATE and :TODATE and transactionNumber != :TRANSACTIONNUMBER";

		HashMap map = new HashMap();
		map.put("GLCATEGORY", categoryId);
		map.put("CATEGORYSEQUENCE", sequence);
		map.put("FROMDATE", fromDate);
		map.put("TODATE", endDate);
		map.put("TRANSACTIONNUMBER", glNumber);

		return isExist(hql, map);
	}

	public Collection<GeneralLedgerCategoryVO> findAllGlCategories(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from GeneralLedgerCategory ";
		return PVFactory.getInstance().getVOList(query(hql, firstIndex, maxLength));
	}

	public int getAllGlCategories() throws DBAccessException {
		String hql = "select count(*) from GeneralLedgerCategory";
		return getCount(hql, null);
	}

	public GeneralLedgerCategoryVO addGeneralLedgerCategory(GeneralLedgerCategoryVO vo) throws DBAccessException {
		GeneralLedgerCategory po = (GeneralLedgerCategory) PVFactory
			.getInstance().getPO(vo);
		// The stored po is turned back into a vo so the caller gets the values as saved.
		po = (GeneralLedgerCategory) super.add(po, null);
		return (GeneralLedgerCategoryVO) PVFactory.getInstance().getVO(po);
	}

	public GeneralLedgerCategoryVO updateGeneralLedgerCategory(GeneralLedgerCategoryVO vo) throws DBAccessException {
		GeneralLedgerCategory po = (GeneralLedgerCategory) PVFactory
			.getInstance().getPO(vo);
		super.update(po);
		// The category is read again after the update so the returned vo reflects the stored row.
		return getGeneralLedgerCategoryByPk(vo.getId());
	}

	public void deleteGeneralLedgerCategory(String id) throws DBAccessException {
		super.deletePO(GeneralLedgerCategory.class, id);
	}

	public GeneralLedgerCategoryVO getGeneralLedgerCategoryByPk(String id) throws DBAccessException {
		return (GeneralLedgerCategoryVO) super.findByPk(
			GeneralLedgerCategory.class, id);
	}

	public boolean isGeneralLedgerCategoryExist(String id) throws DBAccessException {
		String hql = "select count(*) from GeneralLedgerCategory where id = :ID";
		HashMap map = new HashMap();
		map.put("ID", id);
		return super.isExist(hql, map);
	}

	public boolean isGLCategoryUsed(String id) throws DBAccessException {
		// A category counts as used if any gl or any auto approve rule refers to it; either check
		// alone is enough.
		boolean result = false;
		String hql = "select count(*) from GeneralLedger gl where gl.glCategory = :GLCATEGORY";
		HashMap map = new HashMap();
		map.put("GLCATEGORY", id);
		if (super.isExist(hql, map)) {
			result = true;
		}

		String hql2 = "select count(*) from GLAutoApprove gl where gl.glCat = :GLCAT";
		HashMap map2 = new HashMap();
		map2.put("GLCAT", id);
		if (super.isExist(hql2, map2)) {
			result = true;
		}

		return result;
	}

	// gl auto approve
	public Collection<GLAutoApproveVO> findAllGLAutoApproves(
			int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from GLAutoApprove ";
		return PVFactory.getInstance().getVOList(
			query(hql, firstIndex, maxLength));
	}

	public int getAllGLAutoApproves() throws DBAccessException {
		String hql = "select count(*) from GLAutoApprove";
		return getCount(hql, null);
	}

	public GLAutoApproveVO addGLAutoApprove(GLAutoApproveVO vo) throws DBAccessException {
		GLAutoApprove po = (GLAutoApprove) PVFactory.getInstance().getPO(vo);
		po = (GLAutoApprove) super.add(po, null);
		return (GLAutoApproveVO) PVFactory.getInstance().getVO(po);
	}

	public GLAutoApproveVO updateGLAutoApprove(GLAutoApproveVO vo) throws DBAccessException {
		GLAutoApprove po = (GLAutoApprove) PVFactory.getInstance().getPO(vo);
		super.update(po);
		// The rule is read again after the update so the returned vo reflects the stored row.
		return getGLAutoApproveByPk(vo.getIi());
	}

	public void deleteGLAutoApprove(Long id) throws DBAccessException {
		super.deletePO(GLAutoApprove.class, id);
	}

	public GLAutoApproveVO getGLAutoApproveByPk(Long id) throws DBAccessException {
		return (GLAutoApproveVO) super.findByPk(GLAutoApprove.class, id);
	}

	/**
	 * Existence is checked by gl type, not by key, so there is at most one rule per type when
	 * callers check before adding.
	 */
	public boolean isGLAutoApproveExist(String glType) throws DBAccessException {
		String hql = "select count(*) from GLAutoApprove where glType = :GLTYPE";
		HashMap map = new HashMap();
		map.put("GLTYPE", glType);
		return super.isExist(hql, map);
	}

	public GLAutoApproveVO getGLAutoApproveByGlType(String glType) throws DBAccessException {
		String hql = "from GLAutoApprove where glType = :GLTYPE";
		HashMap map = new HashMap();
		map.put("GLTYPE", glType);
		return (GLAutoApproveVO) PVFactory.getInstance().getVO(
			(GLAutoApprove) queryObject(hql, map));
	}
	
	/**
	 * Minus one unit on the sequence of the gls of the category in the month of date whose sequence is higher than categorySequence.
	 * @param category the gl category
	 * @param categorySequence the gl sequence
	 * @param date a date in the month to update
	 * @throws DBAccessException
	 */
	public void updateGLCategorySequence(String category, int categorySequence, Date date) throws DBAccessException {
		// The bounds run from the first instant to the last instant of the month of date, so gls
		// dated late on the last day are still shifted.
		Date monthFirstDate = BB2Util.getMonthFirstDateMinTime(date);
		Date monthLastDate = BB2Util.getMonthLastDateMaxTime(date);
		// Every gl of the category in the same month whose cat_seq is above the given one moves
		// down by one, so removing sequence 3 from 1..5 leaves 1..4 with no gap; gls in other
		// months or categories keep their numbers.
		String sql = "update gl set cat_seq = cat_seq - 1 where gl_cat = :CATEGORY and cat_seq > :SEQ and td <= :LASTDATE and td >= :FIRSTDATE ";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("CATEGORY", category);
		map.put("SEQ", categorySequence);
		map.put("FIRSTDATE", monthFirstDate);
		map.put("LASTDATE", monthLastDate);
		updateBySql(sql, map);
	}

}
