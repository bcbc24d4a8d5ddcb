package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

/**
 * Locks the general ledger up to the end of a GL month: no entry may be dated on or before the
 * locked transaction date.
 */
public class UpdateGeneralLedgerLockedDateExecuter extends Executer {

	private String monthYear = "";

	public UpdateGeneralLedgerLockedDateExecuter(String monthYear, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("MONTH_YEAR", monthYear));
		this.monthYear = monthYear;
	}

	@Override
	public Object execute() throws BizException {
		try {
			AccountGLDao dao = new AccountGLDao(getAccount());
			// The DAO turns the month into its last GL date. An unknown month gives null, and then
			// nothing is locked and null is returned.
			Date endDate = dao.getMonthEndDate(monthYear);
			if (endDate == null) {
				return null;
			}
			// The lock date is always the month end date, never the given text.
			return dao.updateTransactionLockDate(endDate);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "GENERAL_LEDGER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
