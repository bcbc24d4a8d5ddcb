/*
 * Decides whether a general ledger transaction date falls in a locked period and fails when that
 * result differs from what the caller asked for. execute() first runs the inherited null check,
 * then evaluates the date against three sources: the ledger's locked date, the company's allowed
 * number of days back, and the fiscal year status. It reports either "not been locked" or "been
 * locked" as a business exception.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountFiscalYearSettingsDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.GeneralLedgerSettings;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Calendar;
import java.util.Date;

/**
 * <p>Checker for check whether a general ledger transaction date has been locked.</p>
 *
 */
public class TransactionBeenLockedChecker extends NotNullChecker {

	/**
	 * Every constructor sets this flag, so the initial true is always replaced; the two-argument
	 * constructor passes false, meaning by default the date must be unlocked.
	 */
	private boolean lockedIsMyWish = true;

	/**
	 * Holds the outcome of the most recent execute() call.
	 */
	private boolean locked = false;

	public TransactionBeenLockedChecker(String name, Date transactionDate, boolean lockedIsMyWish) {
		super(name, transactionDate);
		this.lockedIsMyWish = lockedIsMyWish;
	}

	public TransactionBeenLockedChecker(String name, Date transactionDate) {
		this(name, transactionDate, false);
	}

	public void execute() throws BizException {
		super.execute();
		Date transactionDate = (Date)getValue();
		locked = isLocked(transactionDate);
		// A mismatch in either direction fails. Wanting locked but getting unlocked gives
		// GENERAL_LEDGER_NOT_BEEN_LOCKED, and the reverse gives GENERAL_LEDGER_BEEN_LOCKED; a
		// match returns normally.
		if(lockedIsMyWish && !locked) {
			throw new BizException("GENERAL_LEDGER",
					BIZReason.GENERAL_LEDGER_NOT_BEEN_LOCKED);
		} else if(!lockedIsMyWish && locked) {
			throw new BizException("GENERAL_LEDGER",
					BIZReason.GENERAL_LEDGER_BEEN_LOCKED);
		}
	}

	/**
	 * A date is locked when it is on or before the ledger's locked date, when it is
	 * more than the allowed number of days in the past, or when its fiscal year is not open.
	 */
	private boolean isLocked(Date date) throws BizException {
		boolean result = false;
		try {
			AccountGLDao glDao = new AccountGLDao(BB2Account.getInstance(getSystem()));

			GeneralLedgerSettings gsPo = glDao.getGSPo();

			CompanySettingsDao coSettingsDao = new CompanySettingsDao(BB2Account.getInstance(getSystem()));

			AccountingSettings accPo = coSettingsDao.getAccountingSettingsPo();

			// today is captured before the same Calendar is moved to the transaction date, so one
			// instance serves both values.
			Calendar rightNow = Calendar.getInstance();
			Date today = rightNow.getTime();
			rightNow.setTime(date);
			// The grace window is the transaction date plus the allowed days. With 30 allowed
			// days, a date 40 days ago gives a window end 10 days ago, which is before today and
			// so locks the date.
			rightNow.add(Calendar.DATE, accPo.getGlNdaysOk());
			Date delayDate = rightNow.getTime();

			// The ledger's locked date is rebuilt as a java.util.Date from its millisecond time
			// before comparing. Equal or later than the transaction date means locked.
			if(new Date(gsPo.getLockedTransactionDate().getTime()).compareTo(date) >= 0) {
				result = true;
			}

			// The three tests are independent and none returns early, so any one of them alone is
			// enough to set the result.
			if(delayDate.compareTo(today) < 0) {
				result = true;
			}

			AccountFiscalYearSettingsDao fsYeasrSetDao = new AccountFiscalYearSettingsDao(BB2Account.getInstance(getSystem()));
			String status = fsYeasrSetDao.getFiscalYearSettingsStatusByDate(date);
			// Any status other than OPEN, compared ignoring case, counts as locked.
			if (!status.equalsIgnoreCase("OPEN")) {
				result = true;
			}

		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
		return result;
	}
}
