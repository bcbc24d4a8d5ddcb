/*
 * Validates a check run number. It first applies the inherited non-empty check, then asks the DAO
 * whether the run exists for the current system. It throws BizException when the answer
 * contradicts existIsMyWish. Database failures are rewrapped under ACCOUNT_CHECK_RUN.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountAPCheckRunDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class APCheckRunExistChecker extends NotEmptyStringChecker {

	private static Logger logger = Logger.getLogger(APCheckRunExistChecker.class);

	/**
	 * true means the run must exist; false means it must not. The two-argument constructor uses
	 * true.
	 */
	private boolean existIsMyWish = true;

	public APCheckRunExistChecker(String name, String checkRunNumber, boolean existIsMyWish) {
		super(name, checkRunNumber);

		this.existIsMyWish = existIsMyWish;
	}

	public APCheckRunExistChecker(String name, String checkRunNumber) {
		super(name, checkRunNumber);

		this.existIsMyWish = true;
	}

	public void execute() throws BizException {
		// The inherited check runs first, so an empty number fails before any database call.
		super.execute();

		String checkRunNumber = (String) getValue();

		boolean isExist;
		try {
			isExist = (new AccountAPCheckRunDao(BB2Account.getInstance(getSystem()))).isCheckRunExist(checkRunNumber);

			// Only a mismatch throws. A run that exists when it should, or is absent when it
			// should be, passes silently.
			if (existIsMyWish && !isExist) {
				logger.debug("##APCheckRun " + getName() + " " + getValue() + " doesn't exist");
				throw new BizException("ACCOUNT_CHECK_RUN", BIZReason.CHECK_RUN_NOT_EXIST, checkRunNumber);
			} else if (!existIsMyWish && isExist) {
				logger.debug("##APCheckRun " + getName() + " " + getValue() + " already exist");
				throw new BizException("ACCOUNT_CHECK_RUN", BIZReason.CHECK_RUN_ALREADY_EXIST, checkRunNumber);
			}
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_CHECK_RUN");
		}
	}
}
