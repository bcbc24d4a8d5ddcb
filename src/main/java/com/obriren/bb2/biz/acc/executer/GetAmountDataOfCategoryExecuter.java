package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.po.GlClosed;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.AccountMonthPK;
import com.obriren.bb2.common.AccountsChartCategoryListResult;
import com.obriren.bb2.common.AccountsChartCategoryVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Works out the amounts of the report categories for a GL month from the closed balances of the
 * general ledger. A category's formula (and its year balance formula) adds and subtracts terms:
 * "(12)" is the amount of category 12, "DB.&lt;1001&gt;" an amount of account 1001 in the month and
 * "DB.&lt;1001&gt;.JAN24" in another month. The amount types (Constant.AmountType) name the figures of
 * the closed balance: B the balance, BB, BDB and BCB the balance at the start of the month (in
 * total, on the debit and on the credit side), DA and CA the debits and credits of the month, ADA
 * and ACA those of the fiscal year so far, DB and CB the balance at the end of the month on the
 * debit and on the credit side, PLA and PLB the result of the month and of the fiscal year so far.
 * The subclasses choose the categories.
 */
public abstract class GetAmountDataOfCategoryExecuter extends Executer {

	/** The company unit holding the whole company. */
	private static final String TOP_UNIT = "0";

	protected AccountChartDao dao = null;
	protected AccountGLDao glDao = null;
	protected String monthYear = "";

	/**
	 * These caches live as long as the executer, so each category is worked out once for each of
	 * the two figures.
	 */
	private Map<Long, AccountsChartCategoryVO> categories = new HashMap<Long, AccountsChartCategoryVO>();
	private Map<Long, BigDecimal> balances = new HashMap<Long, BigDecimal>();
	private Map<Long, BigDecimal> yearBalances = new HashMap<Long, BigDecimal>();
	/**
	 * Also holds null for a month with no closed row, so that missing row is queried only once.
	 */
	private Map<AccountMonthPK, GlClosed> closed = new HashMap<AccountMonthPK, GlClosed>();

	public GetAmountDataOfCategoryExecuter(String monthYear, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("MONTH_YEAR", monthYear));
		this.monthYear = monthYear;
		dao = new AccountChartDao(getAccount());
		glDao = new AccountGLDao(getAccount());
	}

	/** The categories to work out. */
	public abstract Collection<AccountsChartCategoryVO> findAmountDateCategoryByName() throws DBAccessException;

	/**
	 * The amount and the year balance of each category, as AccountsChartCategoryListResult.
	 */
	@Override
	public Object execute() throws BizException {
		try {
			Collection<AccountsChartCategoryVO> list = findAmountDateCategoryByName();
			List<AccountsChartCategoryListResult> result = new ArrayList<AccountsChartCategoryListResult>();
			// A null category list gives an empty result.
			if (list == null) {
				return result;
			}
			// Every category is registered before any is worked out, so a formula can refer to a
			// category that comes later in the list.
			for (AccountsChartCategoryVO vo : list) {
				categories.put(vo.getIi(), vo);
			}
			for (AccountsChartCategoryVO vo : list) {
				AccountsChartCategoryListResult item = new AccountsChartCategoryListResult();
				item.setIi(vo.getIi());
				// Separate pending sets for the two figures, which use different formulas.
				item.setBalance(getBalance(vo.getIi(), false, new HashSet<Long>()));
				item.setYearBalance(getBalance(vo.getIi(), true, new HashSet<Long>()));
				result.add(item);
			}
			return result;
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_CHART_CATEGORY", BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * The amount (or the year balance) of the category; zero for an unknown category or one that
	 * refers back to itself.
	 */
	private BigDecimal getBalance(Long ii, boolean year, Set<Long> pending) throws DBAccessException {
		Map<Long, BigDecimal> done = year ? yearBalances : balances;
		if (done.containsKey(ii)) {
			return done.get(ii);
		}
		AccountsChartCategoryVO vo = categories.get(ii);
		// An unknown category counts as zero. A category already being worked out further up the
		// same chain also counts as zero, which ends a loop of formulas.
		if (vo == null || !pending.add(ii)) {
			return BigDecimal.ZERO;
		}
		BigDecimal value = evaluate(year ? vo.getYearBalanceFormula() : vo.getFormula(), year, pending);
		// Taken off again once done, so a category used twice in one formula is not mistaken for a
		// loop.
		pending.remove(ii);
		done.put(ii, value);
		return value;
	}

	/**
	 * The value of a formula: terms joined by "+" and "-".
	 */
	protected BigDecimal evaluate(String formula, boolean year, Set<Long> pending) throws DBAccessException {
		BigDecimal total = BigDecimal.ZERO;
		if (formula == null) {
			return total;
		}
		String text = formula.trim();
		// A sign applies only to the next term and then resets to plus; when several signs stand
		// in a row, the last one wins. Example: "(1)-(2)+DB.<1001>" is category 1 less category 2
		// plus the account amount.
		int sign = 1;
		int i = 0;
		while (i < text.length()) {
			char c = text.charAt(i);
			if (c == '+' || c == '-') {
				sign = c == '-' ? -1 : 1;
				i++;
				continue;
			}
			if (Character.isWhitespace(c)) {
				i++;
				continue;
			}
			int end;
			BigDecimal term;
			if (c == '(') {
				end = text.indexOf(')', i);
				// A "(" without a closing ")" ends the formula; the terms before it are kept.
				if (end < 0) {
					break;
				}
				// The text between the brackets must be a whole number. Anything else throws
				// NumberFormatException.
				term = getBalance(Long.valueOf(text.substring(i + 1, end).trim()), year, pending);
				end++;
			} else {
				end = termEnd(text, i);
				term = getAccountAmount(text.substring(i, end));
			}
			total = sign < 0 ? total.subtract(term) : total.add(term);
			sign = 1;
			i = end;
		}
		return total;
	}

	/** The end of an account term "TYPE.<account>[.MONTH]" starting at the index. */
	private static int termEnd(String text, int start) {
		// The term is scanned from its ">", so a "-" inside the account number does not end it. A
		// term with no ">" takes the rest of the formula.
		int close = text.indexOf('>', start);
		if (close < 0) {
			return text.length();
		}
		int i = close + 1;
		// The month part runs up to the next "+", "-" or "(", so a month name cannot contain those
		// characters.
		while (i < text.length() && text.charAt(i) != '+' && text.charAt(i) != '-' && text.charAt(i) != '(') {
			i++;
		}
		return i;
	}

	/**
	 * The amount an account term names in the closed balance of the whole company.
	 */
	private BigDecimal getAccountAmount(String term) throws DBAccessException {
		int open = term.indexOf('<');
		int close = term.indexOf('>');
		// There must be at least one character before "<" and a ">" after it; otherwise the term
		// is zero.
		if (open < 1 || close < open) {
			return BigDecimal.ZERO;
		}
		// The character just before "<" (the ".") is dropped. "DB.<1001>.JAN24" gives type DB,
		// account 1001 and month JAN24.
		String type = term.substring(0, open - 1).trim().toUpperCase();
		String account = term.substring(open + 1, close).trim();
		String month = monthYear;
		if (close + 1 < term.length() && term.charAt(close + 1) == '.') {
			month = term.substring(close + 2).trim();
		}
		// Always the closed balance of the top unit, whatever unit the report is for.
		AccountMonthPK pk = new AccountMonthPK(account, TOP_UNIT, month);
		if (!closed.containsKey(pk)) {
			closed.put(pk, glDao.getGlClosedPoByPk(pk));
		}
		GlClosed po = closed.get(pk);
		if (po == null) {
			return BigDecimal.ZERO;
		}
		BigDecimal value = null;
		if ("B".equals(type)) {
			value = po.getAmount();
		} else if ("BB".equals(type)) {
			value = po.getBeginPeriodBalance();
		} else if ("BDB".equals(type)) {
			value = po.getDebitBeginPeriodBalance();
		} else if ("BCB".equals(type)) {
			value = po.getCreditBeginPeriodBalance();
		} else if ("DA".equals(type)) {
			value = po.getDebitAmount();
		} else if ("CA".equals(type)) {
			value = po.getCreditAmount();
		} else if ("ADA".equals(type)) {
			value = po.getDebitAllAmount();
		} else if ("ACA".equals(type)) {
			value = po.getCreditAllAmount();
		} else if ("DB".equals(type)) {
			value = po.getDebitPeriodBalance();
		} else if ("CB".equals(type)) {
			value = po.getCreditPeriodBalance();
		} else if ("PLA".equals(type)) {
			value = po.getPlActualAmount();
		} else if ("PLB".equals(type)) {
			value = po.getPlActualAllAmount();
		}
		// An unknown type, or a figure that is null, counts as zero.
		return value == null ? BigDecimal.ZERO : value;
	}
}
