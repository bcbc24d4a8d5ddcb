package com.obriren.bb2.access.dao;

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
				types.put(account, (String) row[3]);
			}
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
		map.put("TODAY", new Date());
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
		List list = queryWithOutOrderBy(hql, map, 10, 1);
		return list.isEmpty() ? null : (GlMonthBudgetVO) PVFactory.getInstance().getVO((GlMonthBudget) list.get(0));
	}

	/**
	 * The budget months from the month holding today on, fifteen at most, by start date.
	 */
	public List<GlMonthBudgetVO> get15MonthYear() throws DBAccessException {
		String hql = "from GlMonthBudget mb where mb.endMonth >= :TODAY order by mb.startMonth ";
		HashMap map = new HashMap();
		map.put("TODAY", new Date());
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, 0, 15));
	}

	/**
	 * The budget months from the first month to the last one, both included, by start date.
	 */
	public List<GlMonthBudgetVO> findMonthList(String fromMonthYear, String toMonthYear) throws DBAccessException {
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
					cashFlowRows.put(pk.getAccountNumber(), (GlCashFlowBudget) row);
				}
				Hashtable byMonth = budgets.get(pk.getAccountNumber());
				if (byMonth == null) {
					byMonth = new Hashtable();
					budgets.put(pk.getAccountNumber(), byMonth);
				}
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
		if (months.isEmpty()) {
			return;
		}
		HashMap map = new HashMap();
		map.put("MONTHS", months.toArray(new String[0]));
		for (Iterator it = queryWithOutOrderBy("from GlFiscalYearBudget b where b.pk.month in (:MONTHS) ", map).iterator(); it.hasNext();) {
			GlFiscalYearBudget fy = (GlFiscalYearBudget) it.next();
			AccountMonthPK pk = new AccountMonthPK(fy.getPk().getAccountNumber(), fy.getPk().getCompanyUnitId(), fy.getPk().getMonth());
			GlCashFlowBudget po = getGlCashFlowBudgetPoByPk(pk);
			if (po == null) {
				po = new GlCashFlowBudget();
				po.setPk(pk);
				po.setAccountType(fy.getAccountType());
			}
			po.setBudget(fy.getBudget());
			update(po);
		}
	}
}
