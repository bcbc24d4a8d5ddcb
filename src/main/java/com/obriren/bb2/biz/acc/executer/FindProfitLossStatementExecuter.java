/*
 * Builds the profit and loss statement in three steps. First it sums debits, credits and budgets
 * per account, rolling each amount up to the account's ancestors. Then it replaces the user's
 * temporary profit and loss rows with one row per budget account. Finally it reads the statement
 * back from those rows. The account chart, keyed by upper-cased number, is shared by every
 * roll-up. The statement can only be read after the delete and the inserts, because AccountGLDao
 * builds it from the rows stored for this user name.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.GlBudgetDao;
import com.obriren.bb2.access.po.AccountsChart;
import com.obriren.bb2.access.po.TempAccountsProfitLoss;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ProfitLossStatementResult;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The profit and loss statement of a company unit (with its sub-units) for a period against a
 * prior period. The user's temporary profit and loss rows are built again first: one per profit
 * and loss account, with the debits and credits of both periods and the fiscal year budget of
 * the period's months, each account including its sub accounts. The statement is then read from
 * those rows (AccountGLDao.findProfitLossStatement).
 */
public class FindProfitLossStatementExecuter extends Executer {

	private AccountGLDao glDao = null;

	private String companyUnitId = "";
	private Date fromCurrentPeriod = null;
	private Date toCurrentPeriod = null;
	private Date fromPeriod = null;
	private Date toPeriod = null;

	public FindProfitLossStatementExecuter(String companyUnitId, Date fromCurrentPeriod, Date toCurrentPeriod,
			Date fromPeriod, Date toPeriod, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("CURRENT_PERIOD_FROM", fromCurrentPeriod))
			.append(new NotNullChecker("CURRENT_PERIOD_TO", toCurrentPeriod))
			.append(new NotNullChecker("PRIOR_PERIOD_FROM", fromPeriod))
			.append(new NotNullChecker("PRIOR_PERIOD_TO", toPeriod));
		this.companyUnitId = companyUnitId;
		this.fromCurrentPeriod = fromCurrentPeriod;
		this.toCurrentPeriod = toCurrentPeriod;
		this.fromPeriod = fromPeriod;
		this.toPeriod = toPeriod;
		glDao = new AccountGLDao(getAccount());
	}

	@Override
	public Object execute() throws BizException {
		try {
			List<AccountsChart> accounts = new AccountChartDao(getAccount()).findAllBudgetAccountsChartsPo();
			Map<String, AccountsChart> byNumber = new HashMap<String, AccountsChart>();
			for (AccountsChart ga : accounts) {
				// Keys are upper-cased here and in every lookup, so account numbers match whatever
				// their case; two numbers differing only by case keep the last chart entry.
				byNumber.put(ga.getAccountNumber().toUpperCase(), ga);
			}
			// Each of the four GL totals is rolled up on its own, so a parent's debit includes its
			// children's debits.
			Map<String, BigDecimal> debit = rollUp(glDao.findAccountTotalDebitByDate(companyUnitId, fromCurrentPeriod, toCurrentPeriod, false), byNumber);
			Map<String, BigDecimal> credit = rollUp(glDao.findAccountTotalCrecitByDate(companyUnitId, fromCurrentPeriod, toCurrentPeriod, false), byNumber);
			Map<String, BigDecimal> priorDebit = rollUp(glDao.findAccountTotalDebitByDate(companyUnitId, fromPeriod, toPeriod, false), byNumber);
			Map<String, BigDecimal> priorCredit = rollUp(glDao.findAccountTotalCrecitByDate(companyUnitId, fromPeriod, toPeriod, false), byNumber);
			// Budgets are first summed per account over the current period's months and then
			// rolled up once, e.g. 100 in one month and 150 in the next give 250 for that account.
			Map budgets = new HashMap();
			GlBudgetDao budgetDao = new GlBudgetDao(getAccount());
			// A null or blank company unit asks for the budgets of unit "0".
			String budgetUnit = companyUnitId == null || companyUnitId.trim().equals("") ? "0" : companyUnitId.trim();
			for (Iterator it = glDao.getYearMonths(fromCurrentPeriod, toCurrentPeriod).iterator(); it.hasNext();) {
				Map monthBudget = budgetDao.getAllBudgetAmountByMonth((String) it.next(), budgetUnit, true);
				for (Iterator entries = monthBudget.entrySet().iterator(); entries.hasNext();) {
					Map.Entry entry = (Map.Entry) entries.next();
					String number = ((String) entry.getKey()).toUpperCase();
					BigDecimal total = (BigDecimal) budgets.get(number);
					budgets.put(number, total == null ? entry.getValue() : total.add((BigDecimal) entry.getValue()));
				}
			}
			Map<String, BigDecimal> budget = rollUp(budgets, byNumber);

			String userName = getUserName();
			// The user's old rows are deleted before inserting, so the statement reads only this
			// run's rows.
			glDao.deleteTempAccountsProfitLoss(userName);
			Date now = new Date();
			for (AccountsChart ga : accounts) {
				String number = ga.getAccountNumber().toUpperCase();
				TempAccountsProfitLoss po = new TempAccountsProfitLoss();
				po.setUser(userName);
				// A null unit is stored as an empty string on each row.
				po.setCompanyUnitId(companyUnitId == null ? "" : companyUnitId.trim());
				po.setAccountNumber(ga.getAccountNumber());
				po.setDescription(ga.getDescription());
				po.setLevel(ga.getLevel());
				po.setItems(Byte.valueOf(ga.getItems()));
				po.setUpLevelAccountNumber(ga.getUpLevelAccount());
				po.setAccountType(ga.getAccountType());
				po.setType(ga.getType());
				// An account with no amount in a map gets zero rather than null.
				po.setDebit(amount(debit, number));
				po.setCredit(amount(credit, number));
				po.setPriorDebit(amount(priorDebit, number));
				po.setPriorCredit(amount(priorCredit, number));
				po.setBudget(amount(budget, number));
				po.setLastChangeDate(now);
				glDao.addTempAccountsProfitLossPo(po);
			}
			// The statement is read from the rows just inserted under this user name.
			ProfitLossStatementResult result = glDao.findProfitLossStatement(companyUnitId, userName);
			// the statement carries its periods: its window shows them and finds its document by them
			result.setCurrentPeriodFrom(fromCurrentPeriod);
			result.setCurrentPeriodTo(toCurrentPeriod);
			result.setPriorPeriodFrom(fromPeriod);
			result.setPriorPeriodTo(toPeriod);
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "PROFIT_LOSS", BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * Missing accounts count as zero, so every row has four amounts and a budget.
	 */
	private BigDecimal amount(Map<String, BigDecimal> amounts, String number) {
		BigDecimal value = amounts.get(number);
		return value == null ? BigDecimal.ZERO : value;
	}

	/**
	 * The amounts by account number, each account's amount also added to every account above it.
	 */
	private Map<String, BigDecimal> rollUp(Map amounts, Map<String, AccountsChart> byNumber) {
		// For example, with 4110 under 4100 under 4000, an amount of 50 on 4110 adds 50 to each of
		// 4110, 4100 and 4000.
		Map<String, BigDecimal> result = new HashMap<String, BigDecimal>();
		for (Iterator it = amounts.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			// A null amount is carried up as zero.
			BigDecimal value = entry.getValue() == null ? BigDecimal.ZERO : (BigDecimal) entry.getValue();
			String number = ((String) entry.getKey()).toUpperCase();
			Set<String> seen = new HashSet<String>();
			// The seen set stops the climb if the chart's parent links form a loop. A null or
			// blank number also stops it, and an account missing from the chart still gets its own
			// entry but adds nothing to any parent.
			while (number != null && !number.trim().equals("") && seen.add(number)) {
				BigDecimal total = result.get(number);
				result.put(number, total == null ? value : total.add(value));
				AccountsChart ga = byNumber.get(number);
				number = ga == null || ga.getUpLevelAccount() == null ? null : ga.getUpLevelAccount().toUpperCase();
			}
		}
		return result;
	}
}
