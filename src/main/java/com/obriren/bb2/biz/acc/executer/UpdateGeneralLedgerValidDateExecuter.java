package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.po.GeneralLedgerSettings;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

/**
 * Moves the valid transaction date of the general ledger back to the date of a new entry: the
 * valid date is the earliest date whose closed balances have to be worked out again, so an entry
 * dated before it (or a ledger without one) makes its date the valid date.
 */
public class UpdateGeneralLedgerValidDateExecuter extends Executer {

	private Date transactionDate = null;

	public UpdateGeneralLedgerValidDateExecuter(Date transactionDate, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("TRANSACTION_DATE", transactionDate));
		this.transactionDate = transactionDate;
	}

	@Override
	public Object execute() throws BizException {
		// With a null date, null is returned and the ledger is left untouched.
		if (transactionDate == null) {
			return null;
		}
		try {
			AccountGLDao dao = new AccountGLDao(getAccount());
			GeneralLedgerSettings settings = dao.getGSPo();
			// Without a settings row there is nothing to move, so nothing is written.
			if (settings == null) {
				return null;
			}
			Date validDate = settings.getValidTransactionDate();
			// The date is compared by day only, and it only ever moves earlier. An entry one day
			// before the valid date moves it; an entry on the same day at a later time does not.
			if (validDate == null || BB2Util.compareDateWithoutTime(transactionDate, validDate) < 0) {
				settings.setValidTransactionDate(transactionDate);
				dao.updateGSByPo(settings);
			}
			// The valid date in effect is returned, whether or not it changed.
			return settings.getValidTransactionDate();
		} catch (DBAccessException ex) {
			throw new BizException(ex, "GENERAL_LEDGER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
