package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.po.AccountsChart;
import com.obriren.bb2.access.po.GeneralLedgerSettings;
import com.obriren.bb2.access.po.GlClosed;
import com.obriren.bb2.access.po.GlMonth;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.AccountMonthPK;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Works out the closed balances (GlClosed) of the general ledger again, from the GL month holding
 * the valid transaction date up to the month holding today. For each account and company unit and
 * month: the debits and credits posted, the balance at the start and at the end of the month (in
 * total and split on the debit and the credit side), the debits and credits accumulated in the
 * fiscal year and, for the profit and loss accounts, the result of the month and of the fiscal
 * year. A company unit's figures include those of its sub-units (unit "0.3" holds "0.3.7"). The
 * valid transaction date is then moved to today.
 */
public class CloseGLExecuter extends Executer {

	/** The company unit all units are part of. */
	private static final String TOP_UNIT = "0";

	private AccountGLDao dao = null;
	private Map<String, AccountsChart> charts = new HashMap<String, AccountsChart>();

	public CloseGLExecuter(BB2Account account) throws BizException {
		super(account);
		dao = new AccountGLDao(account);
	}

	@Override
	public Object execute() throws BizException {
		try {
			GeneralLedgerSettings settings = dao.getGSPo();
			Date today = BB2TimeFactory.getBB2Time();
			// Without settings or a valid transaction date, closing starts at the epoch, so every
			// GL month up to today is worked out again.
			Date from = settings == null || settings.getValidTransactionDate() == null ? new Date(0)
					: settings.getValidTransactionDate();
			List<GlMonth> months = dao.findGlMonthPoBetween(from, today);
			if (months.isEmpty()) {
				return null;
			}
			// Opening balances come from the GL month just before the first one closed; if there
			// is none, every account starts from zero.
			GlMonth previous = dao.getGlMonthPoBefore(months.get(0).getStartMonth());
			Map<String, GlClosed> before = new HashMap<String, GlClosed>();
			if (previous != null) {
				for (GlClosed po : dao.findGlClosedPoByMonth(previous.getMonthYear())) {
					before.put(key(po.getPk().getCompanyUnitId(), po.getPk().getAccountNumber()), po);
				}
			}
			for (GlMonth month : months) {
				// Year-to-date totals restart when the fiscal year differs from the previous
				// month's, or when there is no previous month or fiscal year.
				boolean newYear = previous == null || previous.getFy() == null || !previous.getFy().equals(month.getFy());
				// Each month's result becomes the next month's opening balances, so the months
				// must run from earliest to latest.
				before = closeMonth(month, before, newYear);
				previous = month;
			}
			// The valid transaction date moves only when settings exist; otherwise the next run
			// starts at the epoch again.
			if (settings != null) {
				settings.setValidTransactionDate(today);
				dao.updateGSByPo(settings);
			}
			return null;
		} catch (DBAccessException ex) {
			throw new BizException(ex, "GENERAL_LEDGER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Writes the closed balances of the month from those of the month before; returns them, by
	 * company unit and account.
	 */
	private Map<String, GlClosed> closeMonth(GlMonth month, Map<String, GlClosed> before, boolean newYear)
			throws DBAccessException {
		// debit, credit, original debit, original credit of the month, summed up the unit tree
		Map<String, BigDecimal[]> moves = new HashMap<String, BigDecimal[]>();
		// Each row holds account, company unit, then debit, credit, original debit and original
		// credit.
		for (Iterator it = dao.findDebitCreditTotalsByPeriod(month.getStartMonth(), month.getEndMonth()).iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			String account = (String) row[0];
			// A null or blank company unit counts as the top unit.
			String unit = row[1] == null || ((String) row[1]).trim().length() == 0 ? TOP_UNIT : ((String) row[1]).trim();
			// A row is added to its unit and to each parent unit: "0.3.7" adds to "0.3.7", "0.3"
			// and "0".
			for (String u = unit; u != null; u = parentUnit(u)) {
				String key = key(u, account);
				BigDecimal[] sums = moves.get(key);
				if (sums == null) {
					sums = new BigDecimal[] { BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO };
					moves.put(key, sums);
				}
				for (int i = 0; i < 4; i++) {
					sums[i] = sums[i].add((BigDecimal) row[2 + i]);
				}
			}
		}
		Map<String, GlClosed> existing = new HashMap<String, GlClosed>();
		for (GlClosed po : dao.findGlClosedPoByMonth(month.getMonthYear())) {
			existing.put(key(po.getPk().getCompanyUnitId(), po.getPk().getAccountNumber()), po);
		}
		// Some keys have a carried balance but no moves, or an existing row but no moves now; they
		// still get a row, so balances carry forward and stale rows are rewritten.
		java.util.Set<String> keys = new java.util.HashSet<String>(before.keySet());
		keys.addAll(moves.keySet());
		keys.addAll(existing.keySet());
		Map<String, GlClosed> result = new HashMap<String, GlClosed>();
		for (String key : keys) {
			// The key splits at the first '#', so a company unit must not contain '#'.
			String unit = key.substring(0, key.indexOf('#'));
			String account = key.substring(key.indexOf('#') + 1);
			AccountsChart chart = getChart(account);
			// An account missing from the chart is neither written nor passed on, so its balance
			// drops out of later months.
			if (chart == null) {
				continue;
			}
			GlClosed last = before.get(key);
			BigDecimal[] sums = moves.get(key);
			if (sums == null) {
				sums = new BigDecimal[] { BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO };
			}
			// Anything not marked credit, null included, is treated as a debit account.
			boolean debitSide = !Constant.DebitOrCredit.CREDIT.equalsIgnoreCase(chart.getDebitOrCredit());
			BigDecimal begin = last == null ? BigDecimal.ZERO : nz(last.getAmount());
			BigDecimal originalBegin = last == null ? BigDecimal.ZERO : nz(last.getOriginalAmount());
			// The move is on the account's normal side: debits 100 and credits 30 move a debit
			// account by +70 and a credit account by -70.
			BigDecimal move = debitSide ? sums[0].subtract(sums[1]) : sums[1].subtract(sums[0]);
			BigDecimal originalMove = debitSide ? sums[2].subtract(sums[3]) : sums[3].subtract(sums[2]);
			BigDecimal end = begin.add(move);

			GlClosed po = existing.get(key);
			boolean isNew = po == null;
			if (isNew) {
				po = new GlClosed();
				po.setPk(new AccountMonthPK(account, unit, month.getMonthYear()));
			}
			po.setAccountType(chart.getAccountType());
			po.setDebitOrCredit(chart.getDebitOrCredit());
			po.setBeginPeriodBalance(begin);
			po.setDebitBeginPeriodBalance(onSide(begin, debitSide, true));
			po.setCreditBeginPeriodBalance(onSide(begin, debitSide, false));
			po.setDebitAmount(sums[0]);
			po.setCreditAmount(sums[1]);
			po.setAmount(end);
			po.setOriginalAmount(originalBegin.add(originalMove));
			po.setDebitPeriodBalance(onSide(end, debitSide, true));
			po.setCreditPeriodBalance(onSide(end, debitSide, false));
			BigDecimal debitAll = newYear || last == null ? BigDecimal.ZERO : nz(last.getDebitAllAmount());
			BigDecimal creditAll = newYear || last == null ? BigDecimal.ZERO : nz(last.getCreditAllAmount());
			po.setDebitAllAmount(debitAll.add(sums[0]));
			po.setCreditAllAmount(creditAll.add(sums[1]));
			if (isProfitLoss(chart)) {
				BigDecimal plAll = newYear || last == null ? BigDecimal.ZERO : nz(last.getPlActualAllAmount());
				po.setPlActualAmount(move);
				po.setPlActualAllAmount(plAll.add(move));
			} else {
				po.setPlActualAmount(BigDecimal.ZERO);
				po.setPlActualAllAmount(BigDecimal.ZERO);
			}
			if (isNew) {
				dao.addGlClosedPo(po);
			} else {
				dao.updateClosedPo(po);
			}
			result.put(key, po);
		}
		return result;
	}

	/**
	 * The part of a balance on the debit (or the credit) side: a balance on the account's normal
	 * side counts there, a negative one on the other side.
	 */
	private static BigDecimal onSide(BigDecimal balance, boolean debitAccount, boolean debitPart) {
		// A debit account at -50 has 0 on the debit side and 50 on the credit side.
		boolean normal = balance.signum() >= 0;
		if (debitAccount == debitPart) {
			return normal ? balance : BigDecimal.ZERO;
		}
		return normal ? BigDecimal.ZERO : balance.negate();
	}

	private static boolean isProfitLoss(AccountsChart chart) {
		String type = chart.getAccountType() == null ? "" : chart.getAccountType().trim().toUpperCase();
		// Only account types starting with E or R, after trimming and ignoring case, count as
		// profit and loss.
		return type.startsWith("E") || type.startsWith("R");
	}

	private AccountsChart getChart(String accountNumber) throws DBAccessException {
		if (!charts.containsKey(accountNumber)) {
			// Null results are cached too, so a missing account is looked up only once per run.
			charts.put(accountNumber, new AccountChartDao(getAccount()).getAccountsChartPoByPk(accountNumber));
		}
		return charts.get(accountNumber);
	}

	/** "0.3" for "0.3.7"; null for the top unit. */
	private static String parentUnit(String unit) {
		int dot = unit.lastIndexOf('.');
		return dot < 0 ? null : unit.substring(0, dot);
	}

	private static String key(String unit, String account) {
		return unit + "#" + account;
	}

	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
