package com.obriren.bb2.access.dao;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.ProfitAndLossAccountsResult;
import com.obriren.bb2.access.po.MultiLanguageAccountsChart;
import com.obriren.bb2.common.AccountsChartAdvanceCategoryVO;
import com.obriren.bb2.access.po.AccountsChartAdvanceCategory;
import com.obriren.bb2.access.po.AccountsChart;
import com.obriren.bb2.access.po.AccountsChartCategory;
import com.obriren.bb2.access.po.AccountsChartMapping;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.AccountsChartCategoryVO;
import com.obriren.bb2.common.AccountsChartMappingPK;
import com.obriren.bb2.common.AccountsChartMappingVO;
import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;


/**
 * Data access for the chart of accounts, the accounts' descriptions in other languages, the
 * account categories of the reports and the mapping of a subcompany's accounts to ours. An account
 * belongs to a company unit when a CompanyUnitAccount row links them; every account is linked to
 * the default unit "0".
 */
@SuppressWarnings("unchecked")
public class AccountChartDao extends BaseDao {

	public AccountChartDao(BB2Account account) {
		super(account);
	}

	// ------------------------------------------------------------------ accounts

	public void addAccountsChart(AccountsChartVO vo) throws DBAccessException {
		AccountsChart po = (AccountsChart) PVFactory.getInstance().getPO(vo);
		add(po, po.getAccountNumber());
	}

	/**
	 * Saves the new state of the account; the stored one, which the checkers may have loaded into
	 * the session, leaves the session first.
	 */
	public void updateAccountsChart(AccountsChartVO vo) throws DBAccessException {
		final AccountsChart po = (AccountsChart) PVFactory.getInstance().getPO(vo);
		replace(AccountsChart.class, po.getAccountNumber(), po);
	}

	public void updateAccountsChartPo(AccountsChart po) throws DBAccessException {
		update(po);
	}

	public void deleteChartAccountByAccountNumber(String accountNumber) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ACCOUNTNUMBER", accountNumber);
		delete("delete from AccountsChart where accountNumber = :ACCOUNTNUMBER ", map);
	}

	public void deleteMultiLanguageDecriptionByAccountNumber(String accountNumber) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ACCOUNTNUMBER", accountNumber);
		delete("delete from MultiLanguageAccountsChart where pk.accountNumber = :ACCOUNTNUMBER ", map);
	}

	/**
	 * Removes the whole chart of accounts with the accounts' descriptions in other languages.
	 */
	public void deletedAllAccountsChart() throws DBAccessException {
		// The descriptions are removed before the accounts they are keyed by.
		delete("delete from MultiLanguageAccountsChart ");
		delete("delete from AccountsChart ");
	}

	public AccountsChartVO getAccountsChartByPk(String accountNumber) throws DBAccessException {
		return (AccountsChartVO) findByPk(AccountsChart.class, accountNumber);
	}

	public AccountsChart getAccountsChartPoByPk(String accountNumber) throws DBAccessException {
		return (AccountsChart) findPoByPk(AccountsChart.class, accountNumber);
	}

	public boolean isAccountsExist(String accountNumber) throws DBAccessException {
		return isExist(AccountsChart.class, accountNumber);
	}

	/**
	 * The account when it belongs to the company unit; null otherwise.
	 */
	public AccountsChart getAccountsChartPoByCompanyUnit(String accountNumber, String companyUnitId)
			throws DBAccessException {
		String hql = "select ga from AccountsChart ga, CompanyUnitAccount cua "
				+ " where cua.pk.accountNumber = ga.accountNumber and ga.accountNumber = :ACCOUNTNUMBER "
				+ " and cua.pk.companyUnitId = :COMPANYUNITID ";
		HashMap map = new HashMap();
		map.put("ACCOUNTNUMBER", accountNumber);
		map.put("COMPANYUNITID", companyUnitId);
		// Only the first row is read, whatever number of links the join returns.
		List list = queryWithOutOrderBy(hql, map, 0, 1);
		return list.isEmpty() ? null : (AccountsChart) list.get(0);
	}

	public AccountsChartVO getAccountsChartByCompanyUnit(String accountNumber, String companyUnitId)
			throws DBAccessException {
		return (AccountsChartVO) PVFactory.getInstance().getVO(getAccountsChartPoByCompanyUnit(accountNumber, companyUnitId));
	}

	/**
	 * The accounts of the company unit, by account number.
	 */
	public List<AccountsChart> findAccountsChartsPoByCompanyUnit(String companyUnitId) throws DBAccessException {
		String hql = "select ga from AccountsChart ga, CompanyUnitAccount cua "
				+ " where cua.pk.accountNumber = ga.accountNumber and cua.pk.companyUnitId = :COMPANYUNITID "
				+ " order by ga.accountNumber ";
		HashMap map = new HashMap();
		map.put("COMPANYUNITID", companyUnitId);
		return queryWithOutOrderBy(hql, map);
	}

	/**
	 * The accounts, by account number; the inactive ones too when showInactive is true (the chart
	 * tree and the account pickers load them all, the tree hides the inactive ones until asked).
	 */
	public List<AccountsChartVO> findAllAccountsCharts(boolean showInactive, int firstIndex, int maxLength)
			throws DBAccessException {
		// With showInactive false, only active accounts are listed. The ACTIVE parameter is bound
		// only when its clause is in the query, so both must change together, here and in
		// getAllAccountsChartsCount.
		String hql = "from AccountsChart ga " + (showInactive ? "" : " where ga.active = :ACTIVE ") + " order by ga.accountNumber ";
		HashMap map = new HashMap();
		if (!showInactive) {
			map.put("ACTIVE", Boolean.TRUE);
		}
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * The accounts a budget is kept for: those of the profit and loss (revenue and expense types),
	 * by account number.
	 */
	public List<AccountsChart> findAllBudgetAccountsChartsPo() throws DBAccessException {
		String hql = "from AccountsChart ga where ga.accountType not in (:BSTYPES) order by ga.accountNumber ";
		HashMap map = new HashMap();
		// Every type outside the balance sheet types counts as profit and loss. A new type not
		// listed among the balance sheet types will get a budget.
		map.put("BSTYPES", Constant.ChartOfAccountType.getAllBSValues());
		return queryWithOutOrderBy(hql, map);
	}

	/**
	 * The top level accounts (those without an upper account), by account number.
	 */
	public List<AccountsChartVO> getAllFirstLevelAccountCharts() throws DBAccessException {
		// An empty upper account counts as no upper account, the same as null.
		String hql = "from AccountsChart ga where ga.upLevelAccount is null or ga.upLevelAccount = '' order by ga.accountNumber ";
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql));
	}

	/**
	 * Every account below the account, at any depth.
	 */
	public Collection<AccountsChart> findAllSubAccount(String accountNumber) throws DBAccessException {
		// This is a breadth-first walk: each account taken from the queue costs one query for its
		// direct children. The result lists the accounts level by level, and by number within each
		// parent.
		List<AccountsChart> result = new java.util.ArrayList<AccountsChart>();
		List<String> parents = new java.util.ArrayList<String>();
		parents.add(accountNumber);
		String hql = "from AccountsChart ga where ga.upLevelAccount = :UPLEVEL order by ga.accountNumber ";
		while (!parents.isEmpty()) {
			String parent = parents.remove(0);
			HashMap map = new HashMap();
			map.put("UPLEVEL", parent);
			for (Iterator it = queryWithOutOrderBy(hql, map).iterator(); it.hasNext();) {
				AccountsChart child = (AccountsChart) it.next();
				// The start account is never taken as its own sub account, so an up level link
				// leading back to it cannot queue it again. A child already collected is neither
				// added nor queued a second time.
				if (child.getAccountNumber().equals(accountNumber) || result.contains(child)) {
					continue;
				}
				result.add(child);
				parents.add(child.getAccountNumber());
			}
		}
		return result;
	}

	/** The upper account of the account; null when there is no such account. */
	public String getUpLevelAccount(String accountNumber) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ACCOUNTNUMBER", accountNumber);
		return (String) queryObject("select ga.upLevelAccount from AccountsChart ga where ga.accountNumber = :ACCOUNTNUMBER ", map);
	}

	/** The number of accounts directly below the account. */
	public int getSubLevelAccountCount(String accountNumber) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("UPLEVEL", accountNumber);
		// Children in every company unit are counted.
		return getCount("select count(*) from AccountsChart ga where ga.upLevelAccount = :UPLEVEL ", map);
	}

	/** "D" or "C": the normal balance side of the account; null when there is no such account. */
	public String getDCByAccountNumber(String accountNumber) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ACCOUNTNUMBER", accountNumber);
		return (String) queryObject("select ga.debitOrCredit from AccountsChart ga where ga.accountNumber = :ACCOUNTNUMBER ", map);
	}

	/**
	 * The deepest level of the accounts of the company unit (levels are numbers kept as text); 1
	 * when the unit has no account.
	 */
	public int getMaxLevel(String companyUnitId) throws DBAccessException {
		String hql = "select distinct ga.level from AccountsChart ga, CompanyUnitAccount cua "
				+ " where cua.pk.accountNumber = ga.accountNumber and cua.pk.companyUnitId = :COMPANYUNITID ";
		HashMap map = new HashMap();
		map.put("COMPANYUNITID", companyUnitId);
		// Starting at 1 keeps the result at 1 or above, also for a unit with no accounts.
		int max = 1;
		for (Iterator it = queryWithOutOrderBy(hql, map).iterator(); it.hasNext();) {
			// The levels are parsed here, not taken with max() in the query, because max() on text
			// would put "9" above "10". For levels "1", "3", null and "x" the result is 3: the
			// null is skipped, and "x" is logged and skipped.
			Object level = it.next();
			if (level == null) {
				continue;
			}
			try {
				max = Math.max(max, Integer.parseInt(level.toString().trim()));
			} catch (NumberFormatException ex) {
				logger.warn("Account level is no number: " + level);
			}
		}
		return max;
	}

	/**
	 * Whether an account of the company unit lies directly below the account.
	 */
	public boolean isAccountNumberHasChild(String accountNumber, String companyUnitId) throws DBAccessException {
		String hql = "select count(*) from AccountsChart ga, CompanyUnitAccount cua "
				+ " where cua.pk.accountNumber = ga.accountNumber and ga.upLevelAccount = :ACCOUNTNUMBER "
				+ " and cua.pk.companyUnitId = :COMPANYUNITID ";
		HashMap map = new HashMap();
		map.put("ACCOUNTNUMBER", accountNumber);
		map.put("COMPANYUNITID", companyUnitId);
		return isExist(hql, map);
	}

	/** Whether a credit entry of the company unit posts to the account. */
	public boolean isAccountNumberUsingInCredit(String accountNumber, String companyUnitId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ACCOUNTNUMBER", accountNumber);
		map.put("COMPANYUNITID", companyUnitId);
		return isExist("select count(*) from AccountCredit gc where gc.accountNumber = :ACCOUNTNUMBER and gc.companyUnitId = :COMPANYUNITID ", map);
	}

	/** Whether a debit entry of the company unit posts to the account. */
	public boolean isAccountNumberUsingInDebit(String accountNumber, String companyUnitId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ACCOUNTNUMBER", accountNumber);
		map.put("COMPANYUNITID", companyUnitId);
		return isExist("select count(*) from AccountDebit gd where gd.accountNumber = :ACCOUNTNUMBER and gd.companyUnitId = :COMPANYUNITID ", map);
	}

	/**
	 * Whether an asset names the account of the company unit as its asset, accumulated
	 * depreciation or amortization expense account.
	 */
	public boolean isAccountNumberUsingInAsset(String accountNumber, String companyUnitId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ACCOUNTNUMBER", accountNumber);
		map.put("COMPANYUNITID", companyUnitId);
		String hql = "select count(*) from Asset ast where (ast.glAccountNumber = :ACCOUNTNUMBER and ast.companyUnitOfGlAcc = :COMPANYUNITID) "
				+ " or (ast.accumulatedDeprAccount = :ACCOUNTNUMBER and ast.coUnitOfAccumulatedDeprAcc = :COMPANYUNITID) ";
		// The amortization expense accounts are queried only when no asset names the account
		// directly.
		if (isExist(hql, map)) {
			return true;
		}
		return isExist("select count(*) from AssetAmortizationExpenseAccount aea where aea.account = :ACCOUNTNUMBER and aea.companyUnit = :COMPANYUNITID ", map);
	}

	/**
	 * Whether a debit or credit entry posts to the account; of the company unit, or of any unit
	 * when it is null.
	 */
	public boolean isAccountInUse(String accountNumber, String companyUnitId) throws DBAccessException {
		// One map serves both queries. COMPANYUNITID is bound only when the unit clause is added.
		HashMap map = new HashMap();
		map.put("ACCOUNTNUMBER", accountNumber);
		String unit = "";
		if (companyUnitId != null) {
			map.put("COMPANYUNITID", companyUnitId);
			unit = " and g.companyUnitId = :COMPANYUNITID ";
		}
		// Debits are checked first, and credits are queried only when no debit is found.
		return isExist("select count(*) from AccountDebit g where g.accountNumber = :ACCOUNTNUMBER " + unit, map)
				|| isExist("select count(*) from AccountCredit g where g.accountNumber = :ACCOUNTNUMBER " + unit, map);
	}

	/**
	 * Whether the account of the company unit is a cash or bank account.
	 */
	public boolean isAccountNumberCashOrCheck(String accountNumber, String companyUnitId) throws DBAccessException {
		AccountsChart po = getAccountsChartPoByCompanyUnit(accountNumber, companyUnitId);
		// An account not linked to the unit is still looked up by number. So an account of another
		// unit answers true when it is a cash or bank account.
		if (po == null) {
			po = getAccountsChartPoByPk(accountNumber);
		}
		return po != null
				&& (Constant.ChartOfAccountSubType.CASH.equalsIgnoreCase(po.getAccountSubType())
				|| Constant.ChartOfAccountSubType.BANK.equalsIgnoreCase(po.getAccountSubType()));
	}

	/** Whether the account exists and is an expense account (type "E..."). */
	public boolean isExpenseAccountChart(String accountNumber) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ACCOUNTNUMBER", accountNumber);
		map.put("TYPE", "E%");
		// The type is matched by its first letter, so every type starting with "E" counts.
		return isExist("select count(*) from AccountsChart ga where ga.accountNumber = :ACCOUNTNUMBER and ga.accountType like :TYPE ", map);
	}

	// ------------------------------------------------------------------ categories

	public AccountsChartCategoryVO addAccountsChartCategory(AccountsChartCategoryVO vo) throws DBAccessException {
		AccountsChartCategory po = (AccountsChartCategory) add(PVFactory.getInstance().getPO(vo), null);
		return (AccountsChartCategoryVO) PVFactory.getInstance().getVO(po);
	}

	public void deleteAccountsChartCategory(Long ii) throws DBAccessException {
		AccountsChartCategory po = (AccountsChartCategory) findPoByPk(AccountsChartCategory.class, ii);
		// An unknown id leaves nothing to delete and is passed over without error.
		if (po != null) {
			delete(po);
		}
	}

	public AccountsChartCategoryVO getAccountsChartCategoryByPk(Long ii) throws DBAccessException {
		return (AccountsChartCategoryVO) findByPk(AccountsChartCategory.class, ii);
	}

	public boolean isCategoryIdExist(Long ii) throws DBAccessException {
		return isExist(AccountsChartCategory.class, ii);
	}

	public boolean isCategoryNameExist(String categoryName) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("NAME", categoryName);
		return isExist("select count(*) from AccountsChartCategory cat where cat.categoryName = :NAME ", map);
	}

	/**
	 * The index a new category takes among the categories of its parent: one past the highest.
	 */
	public int getMaxIndex(AccountsChartCategoryVO vo) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "select max(cat.index) from AccountsChartCategory cat where ";
		// A null parent needs "is null", because "= :PARENT" bound to null matches no row.
		if (vo.getParentCategory() == null) {
			hql += " cat.parentCategory is null ";
		} else {
			hql += " cat.parentCategory = :PARENT ";
			map.put("PARENT", vo.getParentCategory());
		}
		Object max = queryObject(hql, map);
		// max() gives null when the parent has no category yet, so the first index is 1. Indexes
		// 1, 2 and 5 give 6, so gaps are never filled.
		return max == null ? 1 : ((Number) max).intValue() + 1;
	}

	/** Whether a category of the parent already has the index. */
	public boolean isIndexExistInParentCategory(Integer index, Long parentCategory) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("INDEX", index);
		String hql = "select count(*) from AccountsChartCategory cat where cat.index = :INDEX and ";
		// As in getMaxIndex, the top level categories are matched with "is null".
		if (parentCategory == null) {
			hql += " cat.parentCategory is null ";
		} else {
			hql += " cat.parentCategory = :PARENT ";
			map.put("PARENT", parentCategory);
		}
		return isExist(hql, map);
	}

	/**
	 * The categories of the profit and loss report whose name starts with the text, by parent
	 * and index.
	 */
	public List<AccountsChartCategoryVO> findFrofitLossCategoryByName(String categoryName, int firstIndex, int maxLength)
			throws DBAccessException {
		String hql = "from AccountsChartCategory cat where cat.reportType = :TYPE and cat.categoryName like :NAME "
				+ " order by cat.parentCategory, cat.index ";
		HashMap map = new HashMap();
		map.put("TYPE", "PL");
		// A null name gives "%", which matches every profit and loss category.
		map.put("NAME", (categoryName == null ? "" : categoryName) + "%");
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	// ------------------------------------------------------------------ mappings

	public void addAccountsChartMapping(AccountsChartMappingVO vo) throws DBAccessException {
		AccountsChartMapping po = (AccountsChartMapping) PVFactory.getInstance().getPO(vo);
		add(po, po.getPk());
	}

	public void updateAccountsChartMapping(AccountsChartMappingVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public boolean isAccountsChartMappingExist(AccountsChartMappingPK pk) throws DBAccessException {
		return isExist(AccountsChartMapping.class, pk);
	}

	/** Removes the account mappings of the subcompany. */
	public void deletedAccountsChartMappingByAddressId(String subcompanyId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("SUBCOMPANYID", subcompanyId);
		delete("delete from AccountsChartMapping where pk.subcompanyId = :SUBCOMPANYID ", map);
	}

	public void deleteAccountsChartMapping(AccountsChartMappingPK pk) throws DBAccessException {
		deletePO(AccountsChartMapping.class, pk);
	}

	public int getAccountsChartMappingBySubcompanyIdCount(String subcompanyId) throws DBAccessException {
		String hql = "select count(*) from AccountsChartMapping acm where acm.pk.subcompanyId = :SUBCOMPANYID ";
		HashMap map = new HashMap();
		map.put("SUBCOMPANYID", subcompanyId);
		return getCount(hql, map);
	}

	public List findAccountsChartMappingBySubcompanyId(String subcompanyId, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from AccountsChartMapping acm where acm.pk.subcompanyId = :SUBCOMPANYID "
			+ " order by acm.pk.serverAccountNumber, acm.pk.subAccountNumber ";
		HashMap map = new HashMap();
		map.put("SUBCOMPANYID", subcompanyId);
		return PVFactory.getInstance().getVOList(this.query(hql, map, firstIndex, maxLength));
	}

	// ------------------------------------------------------------------ accounts, by the bean

	/** Counts the accounts as findAllAccountsCharts lists them. */
	public int getAllAccountsChartsCount(boolean showInactive) throws DBAccessException {
		String hql = "select count(*) from AccountsChart ga " + (showInactive ? "" : " where ga.active = :ACTIVE ");
		HashMap map = new HashMap();
		if (!showInactive) {
			map.put("ACTIVE", Boolean.TRUE);
		}
		return getCount(hql, map);
	}

	/** Accounts whose number starts with the text. */
	public int getAccountsChartsByIdCount(String accountNumber) throws DBAccessException {
		String hql = "select count(*) from AccountsChart ga where ga.accountNumber like :ACCOUNTNUMBER ";
		HashMap map = new HashMap();
		// A null number counts every account.
		map.put("ACCOUNTNUMBER", (accountNumber == null ? "" : accountNumber) + "%");
		return getCount(hql, map);
	}

	public List findAccountsChartsById(String accountNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from AccountsChart ga where ga.accountNumber like :ACCOUNTNUMBER order by ga.accountNumber ";
		HashMap map = new HashMap();
		map.put("ACCOUNTNUMBER", (accountNumber == null ? "" : accountNumber) + "%");
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/** Whether the account is kept in a foreign currency; false for an unknown account. */
	public boolean isForeignCurrencyAcc(String accountNumber) throws DBAccessException {
		AccountsChart po = getAccountsChartPoByPk(accountNumber);
		// An unknown account answers false, the same as an account kept in the home currency.
		return po != null && po.isForeignCurrencyAcc();
	}

	// ------------------------------------------------------------------ categories, by the bean

	public void updateAccountsChartCategory(AccountsChartCategoryVO vo) throws DBAccessException {
		AccountsChartCategory po = (AccountsChartCategory) findPoByPk(AccountsChartCategory.class, vo.getIi());
		// An existing category is updated through the instance loaded here, so the session never
		// holds a second object with the same id. An unknown id is saved from the VO alone.
		if (po == null) {
			po = (AccountsChartCategory) PVFactory.getInstance().getPO(vo);
		} else {
			PVFactory.getInstance().copyVOToPO(vo, po);
		}
		update(po);
	}

	public void batchUpdateAccountsChartCategorys(List vos) throws DBAccessException {
		// A null list does nothing. An update that fails ends the batch, and later categories stay
		// unchanged.
		if (vos == null) {
			return;
		}
		for (Iterator it = vos.iterator(); it.hasNext();) {
			updateAccountsChartCategory((AccountsChartCategoryVO) it.next());
		}
	}

	/**
	 * The categories of the report type ("BS", "PL", "TAX") whose name starts with the text, either
	 * the predefined ones or the company's own, by parent and index.
	 */
	public List findAccountsChartCategoryByReportType(String reportType, String categoryName, boolean predefined,
			int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from AccountsChartCategory cat where cat.reportType = :TYPE and cat.categoryName like :NAME "
				+ " and cat.predefined = :PREDEFINED order by cat.parentCategory, cat.index ";
		HashMap map = new HashMap();
		map.put("TYPE", reportType);
		// A null name matches every category of the type.
		map.put("NAME", (categoryName == null ? "" : categoryName) + "%");
		map.put("PREDEFINED", Boolean.valueOf(predefined));
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	public int getAccountsChartCategoryCountByReportType(String reportType, String categoryName, boolean predefined)
			throws DBAccessException {
		String hql = "select count(*) from AccountsChartCategory cat where cat.reportType = :TYPE "
				+ " and cat.categoryName like :NAME and cat.predefined = :PREDEFINED ";
		HashMap map = new HashMap();
		map.put("TYPE", reportType);
		// This count matches findAccountsChartCategoryByReportType row for row.
		map.put("NAME", (categoryName == null ? "" : categoryName) + "%");
		map.put("PREDEFINED", Boolean.valueOf(predefined));
		return getCount(hql, map);
	}

	/** Whether any account is put under the category. */
	public boolean isCategoryUsedInAccountsChart(Long categoryId) throws DBAccessException {
		String hql = "select count(*) from AccountsChart ga where ga.categoryId = :CATEGORYID ";
		HashMap map = new HashMap();
		map.put("CATEGORYID", categoryId);
		return isExist(hql, map);
	}

	/** Takes every account off the category. */
	public void clearCategoryInAccountsChart(Long categoryId) throws DBAccessException {
		String hql = "update AccountsChart ga set ga.categoryId = :NONE where ga.categoryId = :CATEGORYID ";
		HashMap map = new HashMap();
		// 0 is what a new account carries when it is under no category.
		map.put("NONE", new Long(0));
		map.put("CATEGORYID", categoryId);
		updateByHql(hql, map);
	}

	// ------------------------------------------------------------------ advance report layouts

	public void addAccountsChartAdvanceCategory(AccountsChartAdvanceCategoryVO vo) throws DBAccessException {
		AccountsChartAdvanceCategory po = (AccountsChartAdvanceCategory) PVFactory.getInstance().getPO(vo);
		add(po, po.getType());
	}

	public void updateAccountsChartAdvanceCategory(AccountsChartAdvanceCategoryVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	/** The layout kept for the report type ("BS", "PL", "TAX"); null when none is kept. */
	public AccountsChartAdvanceCategoryVO getAccountsChartAdvanceCategoryByPk(String type) throws DBAccessException {
		return (AccountsChartAdvanceCategoryVO) findByPk(AccountsChartAdvanceCategory.class, type);
	}

	/**
	 * Tables and columns that hold a chart of accounts number (column names of the mappings).
	 */
	private static final String[][] ACCOUNT_NUMBER_COLUMNS = { { "ga", "ga" }, { "ga", "upLevelAccount" },
			{ "multi_language_ga", "ga" }, { "CompanyUnitAccount", "accountNumber" },
			{ "AccountsChartOtherInfo", "accountNumber" }, { "gc", "accountNumber" }, { "gd", "accountNumber" },
			{ "AccountPayableCheck", "accountNumber" }, { "AccountsPayableItem", "accountNumber" },
			{ "AccountsReceivableItem", "accountNumber" }, { "ExpenseAccount", "accountNumber" },
			{ "ExpenseItem", "ga" }, { "pt", "ga" }, { "GlCashFlowBudget", "accountNumber" },
			{ "gl_closed", "accountNumber" }, { "GlFiscalYearBudget", "accountNumber" },
			{ "TaxAccount", "accountNumber" } };

	/**
	 * Renames an account of the chart: the account itself, its sub accounts' up level account and
	 * every entry that books on it.
	 */
	public void updateAccountNumber(String oldAccountNumber, String newAccountNumber) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("OLDNUMBER", oldAccountNumber);
		map.put("NEWNUMBER", newAccountNumber);
		// The first row renames the account itself and the second repoints its sub accounts, so
		// the renamed account keeps its children.
		for (int i = 0; i < ACCOUNT_NUMBER_COLUMNS.length; i++) {
			String table = ACCOUNT_NUMBER_COLUMNS[i][0];
			String column = ACCOUNT_NUMBER_COLUMNS[i][1];
			// Table and column names come only from ACCOUNT_NUMBER_COLUMNS and are joined into
			// plain SQL, so they are physical table and column names, not entity names. Both
			// numbers are bound as parameters. A table that holds an account number and is not
			// listed keeps the old number.
			updateBySql("update " + table + " set " + column + " = :NEWNUMBER where " + column + " = :OLDNUMBER ", map);
		}
	}

	/**
	 * The accounts by number prefix, type, company unit ("0" or blank for every unit), sub type
	 * and report kind ("BS" the balance sheet types, "PL" the others); blank filters are left out.
	 * With a language, each account shows its description in that language where it has one.
	 */
	private String getAccountsChartsHql(String select, String accountNumber, String accountType, String companyUnitId,
			String accountSubType, String categoryReportType, HashMap map) {
		// The list and the count build their query here, so a page and its count always apply the
		// same filters. The parameters go into the caller's map, which must be passed with the
		// query that is returned.
		String hql = select + " from AccountsChart ga where ga.accountNumber like :ACCOUNTNUMBER ";
		// A null or blank number gives the pattern "%", which matches every account. The text is
		// trimmed, so " 12" searches for accounts starting with "12".
		map.put("ACCOUNTNUMBER", (accountNumber == null ? "" : accountNumber.trim()) + "%");
		if (accountType != null && !accountType.trim().equals("")) {
			hql += " and ga.accountType = :ACCOUNTTYPE ";
			map.put("ACCOUNTTYPE", accountType.trim());
		}
		if (accountSubType != null && !accountSubType.trim().equals("")) {
			hql += " and ga.accountSubType = :ACCOUNTSUBTYPE ";
			map.put("ACCOUNTSUBTYPE", accountSubType.trim());
		}
		if ("BS".equalsIgnoreCase(categoryReportType)) {
			hql += " and ga.accountType in (:BSTYPES) ";
			map.put("BSTYPES", Constant.ChartOfAccountType.getAllBSValues());
		} else if ("PL".equalsIgnoreCase(categoryReportType)) {
			hql += " and ga.accountType not in (:BSTYPES) ";
			map.put("BSTYPES", Constant.ChartOfAccountType.getAllBSValues());
		}
		// A unit of "0" leaves out the unit filter. Every account is linked to unit "0", so
		// filtering on it would return the same rows.
		if (companyUnitId != null && !companyUnitId.trim().equals("") && !companyUnitId.trim().equals("0")) {
			hql += " and exists (select cua.pk.accountNumber from CompanyUnitAccount cua "
					+ " where cua.pk.accountNumber = ga.accountNumber and cua.pk.companyUnitId = :COMPANYUNITID) ";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		return hql;
	}

	private List<AccountsChartVO> findAccountsCharts(String accountNumber, String language, String accountType,
			String companyUnitId, String accountSubType, String categoryReportType, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		String hql = getAccountsChartsHql("", accountNumber, accountType, companyUnitId, accountSubType, categoryReportType, map)
				+ " order by ga.accountNumber ";
		List<AccountsChartVO> list = PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
		// The descriptions of the whole page in the language are loaded with one query. The step
		// is skipped on an empty page, so the in list never goes empty.
		if (list != null && !list.isEmpty() && language != null && !language.trim().equals("")) {
			HashMap<String, AccountsChartVO> byNumber = new HashMap<String, AccountsChartVO>();
			for (AccountsChartVO vo : list) {
				byNumber.put(vo.getAccountNumber(), vo);
			}
			HashMap langMap = new HashMap();
			langMap.put("LANGUAGE", language.trim());
			langMap.put("ACCOUNTNUMBERS", byNumber.keySet().toArray(new String[0]));
			List descs = queryWithOutOrderBy("from MultiLanguageAccountsChart m where m.pk.language = :LANGUAGE "
					+ " and m.pk.accountNumber in (:ACCOUNTNUMBERS) ", langMap);
			Iterator it = descs.iterator();
			while (it.hasNext()) {
				MultiLanguageAccountsChart desc = (MultiLanguageAccountsChart) it.next();
				AccountsChartVO vo = byNumber.get(desc.getPk().getAccountNumber());
				// A translation that is null or blank leaves the account's own description in
				// place.
				if (vo != null && desc.getDescription() != null && !desc.getDescription().trim().equals("")) {
					vo.setDescription(desc.getDescription());
				}
			}
		}
		return list;
	}

	private int getAccountsChartsCount(String accountNumber, String accountType, String companyUnitId,
			String accountSubType, String categoryReportType) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount(getAccountsChartsHql("select count(*)", accountNumber, accountType, companyUnitId, accountSubType,
				categoryReportType, map), map);
	}

	public List<AccountsChartVO> findAccountsChartsByType(String accountNumber, String language, String accountType,
			String categoryReportType, int firstIndex, int maxLength) throws DBAccessException {
		return findAccountsCharts(accountNumber, language, accountType, null, null, categoryReportType, firstIndex, maxLength);
	}

	public int getAccountsChartsByTypeCount(String accountNumber, String accountType, String categoryReportType)
			throws DBAccessException {
		return getAccountsChartsCount(accountNumber, accountType, null, null, categoryReportType);
	}

	public List<AccountsChartVO> findAccountsChartsByCompanyUnit(String accountNumber, String language, String accountType,
			String companyUnitId, int firstIndex, int maxLength) throws DBAccessException {
		return findAccountsCharts(accountNumber, language, accountType, companyUnitId, null, null, firstIndex, maxLength);
	}

	public int getAccountsChartsCountByCompanyUnit(String accountNumber, String accountType, String companyUnitId)
			throws DBAccessException {
		return getAccountsChartsCount(accountNumber, accountType, companyUnitId, null, null);
	}

	public List<AccountsChartVO> findAccountsChartsBySubType(String accountNumber, String language, String companyUnitId,
			String accountSubType, int firstIndex, int maxLength) throws DBAccessException {
		return findAccountsCharts(accountNumber, language, null, companyUnitId, accountSubType, null, firstIndex, maxLength);
	}

	public int getAccountsChartsBySubTypeCount(String accountNumber, String companyUnitId, String accountSubType)
			throws DBAccessException {
		return getAccountsChartsCount(accountNumber, null, companyUnitId, accountSubType, null);
	}

	/**
	 * The active cash and bank accounts, where receivable payments are put.
	 */
	public List<AccountsChartVO> findArPaymentAccounts() throws DBAccessException {
		String hql = "from AccountsChart ga where ga.active = :ACTIVE and ga.accountSubType in (:SUBTYPES) "
				+ " order by ga.accountNumber ";
		HashMap map = new HashMap();
		map.put("ACTIVE", Boolean.TRUE);
		// Both sub types are bound as one list for the in clause, and only active accounts are
		// taken.
		map.put("SUBTYPES", new String[] { Constant.ChartOfAccountSubType.CASH, Constant.ChartOfAccountSubType.BANK });
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}

	/**
	 * The company's own categories (not the predefined ones) of the report type ("BS", "PL",
	 * "TAX"), or of every report type when it is null, by parent and index.
	 */
	public List<AccountsChartCategoryVO> findAccountsChartCategories(String reportType) throws DBAccessException {
		String hql = "from AccountsChartCategory cat where cat.predefined = :PREDEFINED "
				+ (reportType == null ? "" : " and cat.reportType = :TYPE ")
				+ " order by cat.parentCategory, cat.index ";
		HashMap map = new HashMap();
		map.put("PREDEFINED", Boolean.FALSE);
		if (reportType != null) {
			map.put("TYPE", reportType);
		}
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}

	/**
	 * The profit and loss accounts (revenue and expense types), by account number, each with the
	 * account its result is carried over to: the current year profit account of the accounting
	 * settings.
	 */
	public List<ProfitAndLossAccountsResult> getAllProfitAndLossAccounts() throws DBAccessException {
		// The settings are read once, and every account in the result gets the same carry over
		// account.
		AccountingSettingsVO settings = new CompanySettingsDao(getBB2Account()).getAccountingSettings();
		// Without settings or a profit account, the number is "" and the description "". A number
		// with no account in the chart keeps the number, with description "".
		String plAccountNumber = settings == null || settings.getGaProfitForCurrentYear() == null ? ""
				: settings.getGaProfitForCurrentYear().trim();
		AccountsChart plAccount = plAccountNumber.equals("") ? null : getAccountsChartPoByPk(plAccountNumber);
		List<ProfitAndLossAccountsResult> result = new java.util.ArrayList<ProfitAndLossAccountsResult>();
		for (AccountsChart ga : findAllBudgetAccountsChartsPo()) {
			ProfitAndLossAccountsResult item = new ProfitAndLossAccountsResult();
			item.setAccountNumber(ga.getAccountNumber());
			item.setDescription(ga.getDescription());
			item.setPlAccountNumber(plAccountNumber);
			item.setPlDescription(plAccount == null ? "" : plAccount.getDescription());
			result.add(item);
		}
		return result;
	}
}
