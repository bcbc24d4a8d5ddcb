package com.obriren.bb2.access.dao;

import java.util.TreeMap;
import java.util.Set;
import java.util.LinkedHashSet;
import com.obriren.bb2.common.TwelveMonthCashFlowReportResult;
import com.obriren.bb2.common.CashFlowByMonthReportResult;
import java.util.Calendar;
import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.CashFlowMonthTotalResult;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.common.AccountsChartResult;
import java.util.Hashtable;
import com.obriren.bb2.access.po.AccountsChart;
import com.obriren.bb2.common.GlMonthVO;
import com.obriren.bb2.common.BudgetListResult;
import com.obriren.bb2.common.AllBudgetResult;
import java.util.Date;
import com.obriren.bb2.common.GlMonthBudgetVO;
import com.obriren.bb2.access.po.GlCashFlowBudget;
import com.obriren.bb2.access.po.GlFiscalYearBudget;
import com.obriren.bb2.access.po.GlMonthBudget;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.AccountMonthPK;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.GlCashFlowBudgetVO;
import com.obriren.bb2.common.GlFiscalYearBudgetVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Data access for the budgets: the fiscal year budget and the cash flow budget of each account,
 * company unit and month (keyed by AccountMonthPK), and the budget months.
 */
@SuppressWarnings("unchecked")
public class GlBudgetDao extends BaseDao {

	public GlBudgetDao(BB2Account account) {
		super(account);
	}

	public void addGlMonthBudget(GlMonthBudget po) throws DBAccessException {
		add(po, po.getMonthYear());
	}

	/**
	 * The budget month starting last; null when there is none.
	 */
	public GlMonthBudget getMaxGLMonthBudget() throws DBAccessException {
		List list = queryWithOutOrderBy("from GlMonthBudget mb order by mb.startMonth desc", 0, 1);
		return list.isEmpty() ? null : (GlMonthBudget) list.get(0);
	}

	public GlFiscalYearBudget getGlFiscalYearBudgetPoByPk(AccountMonthPK pk) throws DBAccessException {
		return (GlFiscalYearBudget) findPoByPk(GlFiscalYearBudget.class, pk);
	}

	public GlCashFlowBudget getGlCashFlowBudgetPoByPk(AccountMonthPK pk) throws DBAccessException {
		return (GlCashFlowBudget) findPoByPk(GlCashFlowBudget.class, pk);
	}

	public void updateFiscalYearBudgetPo(GlFiscalYearBudget po) throws DBAccessException {
		update(po);
	}

	public void updateCashFlowBudgetPo(GlCashFlowBudget po) throws DBAccessException {
		update(po);
	}

	/**
	 * Saves each cash flow budget row of the list (GlCashFlowBudgetVO), new or changed.
	 */
	public void updateGlCashFlowBudget(ArrayList voSet) throws DBAccessException {
		for (Iterator it = voSet.iterator(); it.hasNext();) {
			GlCashFlowBudgetVO vo = (GlCashFlowBudgetVO) it.next();
			GlCashFlowBudget po = getGlCashFlowBudgetPoByPk(vo.getPk());
			if (po == null) {
				po = (GlCashFlowBudget) PVFactory.getInstance().getPO(vo);
			} else {
				PVFactory.getInstance().copyVOToPO(vo, po);
			}
			update(po);
		}
	}

	/**
	 * Saves each fiscal year budget row of the list (GlFiscalYearBudgetVO), new or changed.
	 */
	public void updateGlfiscalYearBudget(ArrayList voSet) throws DBAccessException {
		for (Iterator it = voSet.iterator(); it.hasNext();) {
			GlFiscalYearBudgetVO vo = (GlFiscalYearBudgetVO) it.next();
			GlFiscalYearBudget po = getGlFiscalYearBudgetPoByPk(vo.getPk());
			if (po == null) {
				po = (GlFiscalYearBudget) PVFactory.getInstance().getPO(vo);
			} else {
				PVFactory.getInstance().copyVOToPO(vo, po);
			}
			update(po);
		}
	}

	/**
	 * The budget of each account of the company unit in the month, by account number: from the
	 * fiscal year budget or from the cash flow budget.
	 */
	public Map getAllBudgetAmountByMonth(String monthYear, String companyUnitId, boolean isFiscalYear)
			throws DBAccessException {
		String hql = "select b.pk.accountNumber, b.budget from " + (isFiscalYear ? "GlFiscalYearBudget" : "GlCashFlowBudget")
				+ " b where b.pk.month = :MONTH and b.pk.companyUnitId = :COMPANYUNITID ";
		HashMap map = new HashMap();
		map.put("MONTH", monthYear);
		map.put("COMPANYUNITID", companyUnitId);
		Map<String, BigDecimal> result = new HashMap<String, BigDecimal>();
		for (Iterator it = queryWithOutOrderBy(hql, map).iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			result.put((String) row[0], row[1] == null ? BigDecimal.ZERO : (BigDecimal) row[1]);
		}
		return result;
	}

	/**
	 * Sets the budget of the company unit, for each account and each of the months, to the sum of
	 * the budgets of its direct sub-units (ids one level below it, e.g. "0.3" and "0.4" under
	 * "0"). Fiscal year budget rows are created when missing; cash flow budget rows are changed
	 * only where they exist and are checked. Null months are skipped.
	 */
	public void updateParentBudget(String companyUnitId, boolean isFiscalYear, String[] monthYear)
			throws DBAccessException {
		if (monthYear == null) {
			return;
		}
		// The dot keeps "0" from taking "01" as a sub-unit; "0.%" matches sub-units at every
		// depth.
		String prefix = companyUnitId + ".";
		String hql = "select b.pk.companyUnitId, b.pk.accountNumber, b.budget, b.accountType from "
				+ (isFiscalYear ? "GlFiscalYearBudget" : "GlCashFlowBudget")
				+ " b where b.pk.month = :MONTH and b.pk.companyUnitId like :PREFIX ";
		for (int i = 0; i < monthYear.length; i++) {
			String month = monthYear[i];
			if (month == null) {
				continue;
			}
			HashMap map = new HashMap();
			map.put("MONTH", month);
			map.put("PREFIX", prefix + "%");
			Map<String, BigDecimal> totals = new HashMap<String, BigDecimal>();
			Map<String, String> types = new HashMap<String, String>();
			for (Iterator it = queryWithOutOrderBy(hql, map).iterator(); it.hasNext();) {
				Object[] row = (Object[]) it.next();
				String unit = (String) row[0];
				// only the direct sub-units; deeper ones are already summed into those
				if (unit == null || unit.substring(prefix.length()).indexOf('.') >= 0) {
					continue;
				}
				String account = (String) row[1];
				BigDecimal budget = row[2] == null ? BigDecimal.ZERO : (BigDecimal) row[2];
				BigDecimal total = totals.get(account);
				totals.put(account, total == null ? budget : total.add(budget));
				// The account type comes from whichever sub-unit row is read last. It is used only
				// when a parent fiscal year row has to be made.
				types.put(account, (String) row[3]);
			}
			// Only accounts that have at least one direct sub-unit row are written. A parent row
			// with nothing under it keeps its budget and is not zeroed.
			for (Iterator<String> it = totals.keySet().iterator(); it.hasNext();) {
				String account = it.next();
				AccountMonthPK pk = new AccountMonthPK(account, companyUnitId, month);
				if (isFiscalYear) {
					GlFiscalYearBudget po = getGlFiscalYearBudgetPoByPk(pk);
					if (po == null) {
						po = new GlFiscalYearBudget();
						po.setPk(pk);
						po.setAccountType(types.get(account));
					}
					po.setBudget(totals.get(account));
					update(po);
				} else {
					GlCashFlowBudget po = getGlCashFlowBudgetPoByPk(pk);
					// An unchecked or missing parent cash flow row is left as it is; no new cash
					// flow row is made here.
					if (po != null && po.isChecked()) {
						po.setBudget(totals.get(account));
						update(po);
					}
				}
			}
		}
	}

	/** The budget month that today falls in; null when there is none. */
	public GlMonthBudgetVO getCurrentMonthYear() throws DBAccessException {
		String hql = "from GlMonthBudget mb where mb.startMonth <= :TODAY and mb.endMonth >= :TODAY ";
		HashMap map = new HashMap();
		// Comparing with the start of today keeps a month whose end is stored as today's midnight.
		map.put("TODAY", BB2Util.getDateWithMinTime(new Date()));
		return (GlMonthBudgetVO) getVo(hql, map);
	}

	/**
	 * The last budget month of the twelve that start with the current one (the current month and
	 * the eleven after it); null when fewer are kept.
	 */
	public GlMonthBudgetVO getMonthYearAfter12Month() throws DBAccessException {
		GlMonthBudgetVO current = getCurrentMonthYear();
		if (current == null) {
			return null;
		}
		String hql = "from GlMonthBudget mb where mb.startMonth > :START order by mb.startMonth ";
		HashMap map = new HashMap();
		map.put("START", current.getStartMonth());
		// Offset 10 of the months after the current one is the eleventh of them. For example, with
		// June current it is the following May, which makes twelve months counting June.
		List list = queryWithOutOrderBy(hql, map, 10, 1);
		return list.isEmpty() ? null : (GlMonthBudgetVO) PVFactory.getInstance().getVO((GlMonthBudget) list.get(0));
	}

	/**
	 * The budget months from the month holding today on, fifteen at most, by start date.
	 */
	public List<GlMonthBudgetVO> get15MonthYear() throws DBAccessException {
		String hql = "from GlMonthBudget mb where mb.endMonth >= :TODAY order by mb.startMonth ";
		HashMap map = new HashMap();
		map.put("TODAY", BB2Util.getDateWithMinTime(new Date()));
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, 0, 15));
	}

	/**
	 * The budget months from the first month to the last one, both included, by start date; none
	 * when a month is not given (the cash flow search of dates that no accounting period holds).
	 */
	public List<GlMonthBudgetVO> findMonthList(String fromMonthYear, String toMonthYear) throws DBAccessException {
		if (fromMonthYear == null || toMonthYear == null) {
			return new ArrayList<GlMonthBudgetVO>();
		}
		// Joining on the two bounds compares start dates, not month-year strings. If either
		// month-year is unknown the join finds nothing and the list is empty, and it is also empty
		// when the first month starts after the last.
		String hql = "select mb from GlMonthBudget mb, GlMonthBudget f, GlMonthBudget t "
				+ " where f.monthYear = :FROMMONTH and t.monthYear = :TOMONTH "
				+ " and mb.startMonth >= f.startMonth and mb.startMonth <= t.startMonth "
				+ " order by mb.startMonth ";
		HashMap map = new HashMap();
		map.put("FROMMONTH", fromMonthYear);
		map.put("TOMONTH", toMonthYear);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}

	/**
	 * The budget of the company unit over the months, one BudgetListResult per budget account (the
	 * profit and loss accounts, by account number), the expense accounts (types "E...") apart from
	 * the revenue ones: the budget of each month by month, with the cash flow budget's check and
	 * cash flow item. Months without a budget row are left out, or hold zero when zeroInclude is set.
	 */
	private AllBudgetResult findBudget(String companyUnitId, List<String> months, boolean isFiscalYear,
			boolean zeroInclude) throws DBAccessException {
		AllBudgetResult result = new AllBudgetResult();
		List<BudgetListResult> expenses = new ArrayList<BudgetListResult>();
		List<BudgetListResult> revenues = new ArrayList<BudgetListResult>();
		Map<String, Hashtable> budgets = new HashMap<String, Hashtable>();
		Map<String, GlCashFlowBudget> cashFlowRows = new HashMap<String, GlCashFlowBudget>();
		// The query is skipped when there are no months, so the in-list is never empty.
		if (months != null && !months.isEmpty()) {
			String hql = "from " + (isFiscalYear ? "GlFiscalYearBudget" : "GlCashFlowBudget")
					+ " b where b.pk.companyUnitId = :COMPANYUNITID and b.pk.month in (:MONTHS) ";
			HashMap map = new HashMap();
			map.put("COMPANYUNITID", companyUnitId);
			map.put("MONTHS", months.toArray(new String[0]));
			for (Iterator it = queryWithOutOrderBy(hql, map).iterator(); it.hasNext();) {
				Object row = it.next();
				AccountMonthPK pk;
				BigDecimal budget;
				if (isFiscalYear) {
					pk = ((GlFiscalYearBudget) row).getPk();
					budget = ((GlFiscalYearBudget) row).getBudget();
				} else {
					pk = ((GlCashFlowBudget) row).getPk();
					budget = ((GlCashFlowBudget) row).getBudget();
					// An account keeps one cash flow row, whichever of its months the query
					// returns last, and its check and item are the ones shown.
					cashFlowRows.put(pk.getAccountNumber(), (GlCashFlowBudget) row);
				}
				Hashtable byMonth = budgets.get(pk.getAccountNumber());
				if (byMonth == null) {
					byMonth = new Hashtable();
					budgets.put(pk.getAccountNumber(), byMonth);
				}
				// Null budgets become zero; Hashtable would throw on a null value.
				byMonth.put(pk.getMonth(), budget == null ? BigDecimal.ZERO : budget);
			}
		}
		List<AccountsChart> accounts = new AccountChartDao(getBB2Account()).findAllBudgetAccountsChartsPo();
		for (AccountsChart account : accounts) {
			BudgetListResult item = new BudgetListResult();
			item.setAccountNumber(account.getAccountNumber());
			item.setDescription(account.getDescription());
			item.setItems(account.getItems());
			item.setLevel(account.getLevel());
			item.setUpLevelAccount(account.getUpLevelAccount());
			item.setActive(account.isActive());
			item.setAccountType(account.getAccountType());
			Hashtable byMonth = budgets.get(account.getAccountNumber());
			if (byMonth == null) {
				byMonth = new Hashtable();
			}
			if (zeroInclude && months != null) {
				for (String month : months) {
					if (!byMonth.containsKey(month)) {
						byMonth.put(month, BigDecimal.ZERO);
					}
				}
			}
			item.setBudget(byMonth);
			GlCashFlowBudget cashFlow = cashFlowRows.get(account.getAccountNumber());
			if (cashFlow != null) {
				item.setChecked(cashFlow.isChecked());
				item.setCheckedItem(cashFlow.getCf());
			}
			// Types starting with "E", in any case, are expenses. Every other type, including
			// null, goes with the revenues.
			if (account.getAccountType() != null && account.getAccountType().toUpperCase().startsWith("E")) {
				expenses.add(item);
			} else {
				revenues.add(item);
			}
		}
		result.setBudgetForExpenseListResult(expenses);
		result.setBudgetForRevenueListResult(revenues);
		return result;
	}

	/** The fiscal year budget of the company unit over the GL months of the fiscal year. */
	public AllBudgetResult findFiscalYearBudget(String fiscalYear, String companyUnitId) throws DBAccessException {
		List<String> months = new ArrayList<String>();
		for (Iterator it = new AccountGLDao(getBB2Account()).findGlMonthsByFyNumber(fiscalYear).iterator(); it.hasNext();) {
			months.add(((GlMonthVO) it.next()).getMonthYear());
		}
		// The fiscal year view always shows every month, with zero where there is no row.
		return findBudget(companyUnitId, months, true, true);
	}

	/** The cash flow budget of the company unit over the budget months from the first to the last. */
	public AllBudgetResult findCashFlowBudget(String companyUnitId, String fromMonthYear, String toMonthYear,
			boolean zeroInclude) throws DBAccessException {
		List<String> months = new ArrayList<String>();
		for (GlMonthBudgetVO vo : findMonthList(fromMonthYear, toMonthYear)) {
			months.add(vo.getMonthYear());
		}
		return findBudget(companyUnitId, months, false, zeroInclude);
	}

	/**
	 * Copies the fiscal year budget of every company unit and account, over the GL months of the
	 * fiscal year, into the cash flow budget, making the cash flow rows that are missing.
	 */
	public void updateCashFlowFromFiscalYearBudget(String fiscalYear) throws DBAccessException {
		List<String> months = new ArrayList<String>();
		for (Iterator it = new AccountGLDao(getBB2Account()).findGlMonthsByFyNumber(fiscalYear).iterator(); it.hasNext();) {
			months.add(((GlMonthVO) it.next()).getMonthYear());
		}
		// With no GL months there is nothing to copy, and the in-list would be empty.
		if (months.isEmpty()) {
			return;
		}
		HashMap map = new HashMap();
		map.put("MONTHS", months.toArray(new String[0]));
		for (Iterator it = queryWithOutOrderBy("from GlFiscalYearBudget b where b.pk.month in (:MONTHS) ", map).iterator(); it.hasNext();) {
			GlFiscalYearBudget fy = (GlFiscalYearBudget) it.next();
			// The cash flow row gets a key object of its own rather than the fiscal year row's.
			AccountMonthPK pk = new AccountMonthPK(fy.getPk().getAccountNumber(), fy.getPk().getCompanyUnitId(), fy.getPk().getMonth());
			GlCashFlowBudget po = getGlCashFlowBudgetPoByPk(pk);
			if (po == null) {
				po = new GlCashFlowBudget();
				po.setPk(pk);
				po.setAccountType(fy.getAccountType());
			}
			// An existing cash flow row keeps its check; only its budget is overwritten. A new row
			// gets no check set here.
			po.setBudget(fy.getBudget());
			update(po);
		}
	}

	/**
	 * For each GL month of the fiscal year holding today, by the month's first day: the actual
	 * amount of the accounts in the company unit (the debits less the credits of the month, or the
	 * credits less the debits for an account kept on the credit side), and their fiscal year budget.
	 */
	public AccountsChartResult findFiscalYearBudgetAndActualAmountByCharts(String[] accounts, String companyUnitId)
			throws DBAccessException {
		AccountsChartResult result = new AccountsChartResult();
		if (accounts == null || accounts.length == 0) {
			return result;
		}
		FiscalYearSettingsVO fy = new AccountFiscalYearSettingsDao(getBB2Account()).findFiscalYearSettingsByDate(new Date());
		// Without a fiscal year holding today, both maps are left unset.
		if (fy == null) {
			return result;
		}
		AccountGLDao glDao = new AccountGLDao(getBB2Account());
		AccountChartDao chartDao = new AccountChartDao(getBB2Account());
		Map<Date, BigDecimal> actual = new HashMap<Date, BigDecimal>();
		Map<Date, BigDecimal> budget = new HashMap<Date, BigDecimal>();
		for (Iterator it = glDao.getYearMonths(fy.getStartDate(), fy.getEndDate()).iterator(); it.hasNext();) {
			String month = (String) it.next();
			Date start = glDao.getMonthDate(month, false);
			Date end = glDao.getMonthDate(month, true);
			// The month's budgets are loaded once; accounts without a row add zero.
			Map monthBudget = getAllBudgetAmountByMonth(month, companyUnitId, true);
			BigDecimal actualTotal = BigDecimal.ZERO;
			BigDecimal budgetTotal = BigDecimal.ZERO;
			for (int i = 0; i < accounts.length; i++) {
				BigDecimal debit = glDao.getDebitOrCreditTotalByDate(start, end, accounts[i], companyUnitId, true, null);
				BigDecimal credit = glDao.getDebitOrCreditTotalByDate(start, end, accounts[i], companyUnitId, false, null);
				BigDecimal net = (debit == null ? BigDecimal.ZERO : debit).subtract(credit == null ? BigDecimal.ZERO : credit);
				// Example: debits 100 and credits 250 give -150, or 150 for an account kept on the
				// credit side.
				if (Constant.DebitOrCredit.CREDIT.equalsIgnoreCase(chartDao.getDCByAccountNumber(accounts[i]))) {
					net = net.negate();
				}
				actualTotal = actualTotal.add(net);
				BigDecimal accountBudget = (BigDecimal) monthBudget.get(accounts[i]);
				budgetTotal = budgetTotal.add(accountBudget == null ? BigDecimal.ZERO : accountBudget);
			}
			// Both maps are keyed by the month's first day, so a month is one point in each
			// series.
			actual.put(start, actualTotal);
			budget.put(start, budgetTotal);
		}
		result.setActualAccountsChart(actual);
		result.setBudgetAccountsChart(budget);
		return result;
	}

	/**
	 * The cash at the start and at the end of each budget month from the first month to the last:
	 * the first month starts with the balance of the active cash and bank accounts of the company
	 * unit on the day before it, and each month ends with its start plus the checked cash flow
	 * budget of the revenue accounts (types "R...") less that of the expense accounts ("E..."),
	 * accounts without sub accounts only; the next month starts with that end.
	 */
	public List<CashFlowMonthTotalResult> findCashFlowMonthTotalBudget(String companyUnitId, String fromMonthYear,
			String toMonthYear) throws DBAccessException {
		List<CashFlowMonthTotalResult> result = new ArrayList<CashFlowMonthTotalResult>();
		List<GlMonthBudgetVO> months = findMonthList(fromMonthYear, toMonthYear);
		if (months == null || months.isEmpty()) {
			return result;
		}
		AccountGLDao glDao = new AccountGLDao(getBB2Account());
		Calendar dayBefore = Calendar.getInstance();
		dayBefore.setTime(months.get(0).getStartMonth());
		dayBefore.add(Calendar.DATE, -1);
		// The totals go up to the day before the first month, so that month's own entries are not
		// counted twice.
		Map debits = glDao.findAccountTotalDebitByDate(companyUnitId, null, dayBefore.getTime(), false);
		Map credits = glDao.findAccountTotalCrecitByDate(companyUnitId, null, dayBefore.getTime(), false);
		BigDecimal balance = BigDecimal.ZERO;
		for (AccountsChartVO cash : new AccountChartDao(getBB2Account()).findArPaymentAccounts()) {
			String number = cash.getAccountNumber().toUpperCase();
			BigDecimal debit = (BigDecimal) debits.get(number);
			BigDecimal credit = (BigDecimal) credits.get(number);
			// A cash account that is missing from a totals map counts as zero.
			balance = balance.add(debit == null ? BigDecimal.ZERO : debit).subtract(credit == null ? BigDecimal.ZERO : credit);
		}
		String hql = "select b.accountType, sum(b.budget) from GlCashFlowBudget b "
				+ " where b.pk.month = :MONTH and b.pk.companyUnitId = :COMPANYUNITID and b.checked = :CHECKED "
				+ " and not exists (select sub.accountNumber from AccountsChart sub where sub.upLevelAccount = b.pk.accountNumber) "
				+ " group by b.accountType ";
		for (GlMonthBudgetVO month : months) {
			HashMap map = new HashMap();
			map.put("MONTH", month.getMonthYear());
			map.put("COMPANYUNITID", companyUnitId);
			map.put("CHECKED", Boolean.TRUE);
			BigDecimal net = BigDecimal.ZERO;
			for (Iterator it = queryWithOutOrderBy(hql, map).iterator(); it.hasNext();) {
				Object[] row = (Object[]) it.next();
				// Types that start with neither "R" nor "E" leave the month's net as it is.
				String type = row[0] == null ? "" : ((String) row[0]).toUpperCase();
				BigDecimal amount = row[1] == null ? BigDecimal.ZERO : (BigDecimal) row[1];
				if (type.startsWith("R")) {
					net = net.add(amount);
				} else if (type.startsWith("E")) {
					net = net.subtract(amount);
				}
			}
			CashFlowMonthTotalResult item = new CashFlowMonthTotalResult();
			item.setMonth(month.getMonthYear());
			// Example: it starts at 1000, with revenue 500 and expense 300 it ends at 1200, and
			// the next month starts at 1200.
			item.setStartMonthBudget(balance);
			balance = balance.add(net);
			item.setEndMonthBudget(balance);
			result.add(item);
		}
		return result;
	}

	/**
	 * The sum the query selects (its where clause already begun), of the rows dated from the first
	 * date to the last (either may be null for no bound) and, where a company unit column is given,
	 * of the company unit with its sub-units ("0" or blank for every unit); zero for none.
	 */
	private BigDecimal getSumBetween(String hql, HashMap baseMap, String dateColumn, String companyUnitColumn,
			String companyUnitId, Date fromDate, Date toDate) throws DBAccessException {
		// The base map is copied because callers pass the same map for every call, and the date
		// and unit parameters must not carry over.
		HashMap map = new HashMap(baseMap);
		if (fromDate != null) {
			hql += " and " + dateColumn + " >= :FDATE ";
			// The from date is taken at its first moment and the to date at its last, so both
			// whole days are included.
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and " + dateColumn + " <= :TDATE ";
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}
		// Example: "0.3" matches "0.3" and "0.3.1" but not "0.31". A null unit column, as for
		// order items, means no unit filter at all.
		if (companyUnitColumn != null && companyUnitId != null && !companyUnitId.trim().equals("")
				&& !companyUnitId.trim().equals("0")) {
			hql += " and (" + companyUnitColumn + " = :COMPANYUNITID or " + companyUnitColumn + " like :COMPANYUNITPREFIX) ";
			map.put("COMPANYUNITID", companyUnitId.trim());
			map.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
		}
		BigDecimal sum = (BigDecimal) queryObject(hql, map);
		return sum == null ? BigDecimal.ZERO : sum;
	}

	/** The sum for each budget month, by month, and (as the last entry of the array) the sum past due before the first month. */
	private Object[] getSumByMonth(String hql, HashMap baseMap, String dateColumn, String companyUnitColumn,
			String companyUnitId, List<GlMonthBudgetVO> months) throws DBAccessException {
		Hashtable byMonth = new Hashtable();
		for (GlMonthBudgetVO month : months) {
			byMonth.put(month.getMonthYear(), getSumBetween(hql, baseMap, dateColumn, companyUnitColumn, companyUnitId,
					month.getStartMonth(), month.getEndMonth()));
		}
		BigDecimal pastDue = BigDecimal.ZERO;
		if (!months.isEmpty()) {
			Calendar dayBefore = Calendar.getInstance();
			dayBefore.setTime(months.get(0).getStartMonth());
			dayBefore.add(Calendar.DATE, -1);
			// The past due sum has no lower bound: everything up to the day before the first
			// month.
			pastDue = getSumBetween(hql, baseMap, dateColumn, companyUnitColumn, companyUnitId, null, dayBefore.getTime());
		}
		// Callers read [0] as the Hashtable by month and [1] as the BigDecimal past due sum.
		return new Object[] { byMonth, pastDue };
	}

	/**
	 * What falls due in each budget month from the first to the last, by month, and what fell due
	 * before the first month: the open invoices (by pay date), the open payables (by pay date),
	 * the open prepay items of customers and of vendors (by date required), and the open amounts
	 * of the open sales and purchase order items not yet invoiced (by desired and required date).
	 * The invoices, payables and prepays are those of the company unit with its sub-units.
	 */
	public CashFlowByMonthReportResult findCashFlowByMonthReport(String companyUnitId, String fromMonthYear,
			String toMonthYear) throws DBAccessException {
		List<GlMonthBudgetVO> months = findMonthList(fromMonthYear, toMonthYear);
		// LIKE "OPEN%" takes every status that begins with OPEN.
		HashMap open = new HashMap();
		open.put("STATUS", "OPEN%");
		CashFlowByMonthReportResult result = new CashFlowByMonthReportResult();
		Object[] sums = getSumByMonth("select sum(ar.amountDue) from AccountsReceivable ar where ar.status like :STATUS ",
				open, "ar.paydate", "ar.companyUnitId", companyUnitId, months);
		result.setAr((Hashtable) sums[0]);
		result.setArPastDue((BigDecimal) sums[1]);
		sums = getSumByMonth("select sum(ap.due) from AccountsPayable ap where ap.status like :STATUS ",
				open, "ap.payDate", "ap.companyUnitId", companyUnitId, months);
		result.setAp((Hashtable) sums[0]);
		result.setApPastDue((BigDecimal) sums[1]);
		sums = getSumByMonth("select sum(arpi.arpiPrepayDue) from ArPrepay arp, ArPrepayItem arpi "
				+ " where arpi.pk.arPrepayNumber = arp.arPrepayNumber and arpi.status like :STATUS ",
				open, "arpi.dateRequired", "arp.companyUnitId", companyUnitId, months);
		result.setArPrepay((Hashtable) sums[0]);
		result.setArPrepayPastDue((BigDecimal) sums[1]);
		sums = getSumByMonth("select sum(appi.appiPrepayDue) from ApPrepay app, ApPrepayItem appi "
				+ " where appi.pk.apPrepayNumber = app.apPrepayNumber and appi.status like :STATUS ",
				open, "appi.dateRequired", "app.companyUnitId", companyUnitId, months);
		result.setApPrepay((Hashtable) sums[0]);
		result.setApPrepayPastDue((BigDecimal) sums[1]);
		sums = getSumByMonth("select sum(soi.accountReceivableOpen) from SalesOrderItem soi where soi.status like :STATUS ",
				open, "soi.desiredDate", null, companyUnitId, months);
		result.setOpenSo((Hashtable) sums[0]);
		result.setSoPastDue((BigDecimal) sums[1]);
		sums = getSumByMonth("select sum(poi.apOpen) from PurchaseOrderItem poi where poi.status like :STATUS ",
				open, "poi.dateRequired", null, companyUnitId, months);
		result.setOpenPo((Hashtable) sums[0]);
		return result;
	}

	/**
	 * The cash flow forecast of the company unit for the twelve budget months from the month (the
	 * one holding today when blank), by month: the cash at the start (the first month starts with
	 * the balance of the active cash and bank accounts on the day before it), the receipts (the
	 * open invoices and the open sales order items falling due in the month, the days of grace
	 * after their due dates, and the checked cash flow budget of each revenue account), the
	 * payments (the open payables and purchase order items likewise, and the checked cash flow
	 * budget of each expense account) and the cash at the end, which the next month starts with.
	 * The first month also takes what fell due before it. Budgets are those of the accounts without
	 * sub accounts, each account a row named by its number and description.
	 */
	public TwelveMonthCashFlowReportResult findTwelveMonthCashFlowReport(String monthYear, String companyUnitId, int grace)
			throws DBAccessException {
		GlMonthBudgetVO first = null;
		if (monthYear == null || monthYear.trim().equals("")) {
			first = getCurrentMonthYear();
		} else {
			first = (GlMonthBudgetVO) findByPk(GlMonthBudget.class, monthYear.trim());
		}
		if (first == null) {
			return null;
		}
		HashMap monthMap = new HashMap();
		monthMap.put("START", first.getStartMonth());
		// Up to twelve months from the first, fewer when fewer are kept.
		List<GlMonthBudgetVO> months = PVFactory.getInstance().getVOList(queryWithOutOrderBy(
				"from GlMonthBudget mb where mb.startMonth >= :START order by mb.startMonth ", monthMap, 0, 12));

		TwelveMonthCashFlowReportResult result = new TwelveMonthCashFlowReportResult();
		Set<String> columns = new LinkedHashSet<String>();
		TreeMap cashPosition = new TreeMap(), ar = new TreeMap(), openSo = new TreeMap(), totalReceipts = new TreeMap(),
				totalCashAvailiable = new TreeMap(), ap = new TreeMap(), openPos = new TreeMap(), totalPayOut = new TreeMap(),
				cashEndPosition = new TreeMap(), rAccounts = new TreeMap(), eAccounts = new TreeMap();

		// the cash on the day before the first month
		AccountGLDao glDao = new AccountGLDao(getBB2Account());
		Calendar dayBefore = Calendar.getInstance();
		dayBefore.setTime(first.getStartMonth());
		dayBefore.add(Calendar.DATE, -1);
		Map debits = glDao.findAccountTotalDebitByDate(companyUnitId, null, dayBefore.getTime(), false);
		Map credits = glDao.findAccountTotalCrecitByDate(companyUnitId, null, dayBefore.getTime(), false);
		BigDecimal cash = BigDecimal.ZERO;
		for (AccountsChartVO account : new AccountChartDao(getBB2Account()).findArPaymentAccounts()) {
			String number = account.getAccountNumber().toUpperCase();
			BigDecimal debit = (BigDecimal) debits.get(number);
			BigDecimal credit = (BigDecimal) credits.get(number);
			cash = cash.add(debit == null ? BigDecimal.ZERO : debit).subtract(credit == null ? BigDecimal.ZERO : credit);
		}

		HashMap open = new HashMap();
		open.put("STATUS", "OPEN%");
		String budgetHql = "select b.pk.accountNumber, ga.description, b.accountType, b.budget "
				+ " from GlCashFlowBudget b, AccountsChart ga "
				+ " where ga.accountNumber = b.pk.accountNumber and b.pk.month = :MONTH "
				+ " and b.pk.companyUnitId = :COMPANYUNITID and b.checked = :CHECKED "
				+ " and not exists (select sub.accountNumber from AccountsChart sub where sub.upLevelAccount = b.pk.accountNumber) ";
		for (int i = 0; i < months.size(); i++) {
			GlMonthBudgetVO month = months.get(i);
			String key = month.getMonthYear();
			columns.add(key);
			// due dates the days of grace before the month's dates fall in the month
			Date from = i == 0 ? null : shiftDays(month.getStartMonth(), -grace);
			// A grace of 0 uses the months' own dates.
			Date to = shiftDays(month.getEndMonth(), -grace);
			BigDecimal monthAr = getSumBetween("select sum(ar.amountDue) from AccountsReceivable ar where ar.status like :STATUS ",
					open, "ar.paydate", "ar.companyUnitId", companyUnitId, from, to);
			BigDecimal monthSo = getSumBetween("select sum(soi.accountReceivableOpen) from SalesOrderItem soi where soi.status like :STATUS ",
					open, "soi.desiredDate", null, companyUnitId, from, to);
			BigDecimal monthAp = getSumBetween("select sum(ap.due) from AccountsPayable ap where ap.status like :STATUS ",
					open, "ap.payDate", "ap.companyUnitId", companyUnitId, from, to);
			BigDecimal monthPo = getSumBetween("select sum(poi.apOpen) from PurchaseOrderItem poi where poi.status like :STATUS ",
					open, "poi.dateRequired", null, companyUnitId, from, to);
			BigDecimal receipts = monthAr.add(monthSo);
			BigDecimal payments = monthAp.add(monthPo);
			HashMap map = new HashMap();
			map.put("MONTH", key);
			map.put("COMPANYUNITID", companyUnitId);
			map.put("CHECKED", Boolean.TRUE);
			for (Iterator it = queryWithOutOrderBy(budgetHql, map).iterator(); it.hasNext();) {
				Object[] row = (Object[]) it.next();
				String type = row[2] == null ? "" : ((String) row[2]).toUpperCase();
				BigDecimal amount = row[3] == null ? BigDecimal.ZERO : (BigDecimal) row[3];
				// Budget rows whose type starts with neither "R" nor "E" are left out of the rows
				// and the totals.
				TreeMap accounts = type.startsWith("R") ? rAccounts : (type.startsWith("E") ? eAccounts : null);
				if (accounts == null) {
					continue;
				}
				// The row name is the account number and its description; the TreeMap sorts the
				// rows by that text.
				String rowName = row[0] + (row[1] == null ? "" : " " + row[1]);
				TreeMap byMonth = (TreeMap) accounts.get(rowName);
				if (byMonth == null) {
					byMonth = new TreeMap();
					accounts.put(rowName, byMonth);
				}
				byMonth.put(key, amount);
				if (accounts == rAccounts) {
					receipts = receipts.add(amount);
				} else {
					payments = payments.add(amount);
				}
			}
			cashPosition.put(key, cash);
			ar.put(key, monthAr);
			openSo.put(key, monthSo);
			totalReceipts.put(key, receipts);
			BigDecimal available = cash.add(receipts);
			totalCashAvailiable.put(key, available);
			ap.put(key, monthAp);
			openPos.put(key, monthPo);
			totalPayOut.put(key, payments);
			// Example: cash 1000, receipts 400 and payments 700 give 1400 available and an end of
			// 700, which the next month starts with.
			cash = available.subtract(payments);
			cashEndPosition.put(key, cash);
		}
		result.setColumns(columns);
		result.setRAccounts(rAccounts);
		result.setEAccounts(eAccounts);
		result.setCashPosition(cashPosition);
		result.setAr(ar);
		result.setOpenSo(openSo);
		result.setTotalReceipts(totalReceipts);
		result.setTotalCashAvailiable(totalCashAvailiable);
		result.setAp(ap);
		result.setOpenPos(openPos);
		result.setTotalPayOut(totalPayOut);
		result.setCashEndPosition(cashEndPosition);
		return result;
	}

	/**
	 * A negative count moves the date back; Calendar rolls the month and year over as needed.
	 */
	private Date shiftDays(Date date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DATE, days);
		return calendar.getTime();
	}
}
