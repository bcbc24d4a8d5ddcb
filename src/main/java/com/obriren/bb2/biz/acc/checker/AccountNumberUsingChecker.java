/*
 * Rejects an account number that the DAO reports as in use, after the inherited non-empty check.
 * Database failures are rewrapped as BizException under ACCOUNT_CHART_NUMBER.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class AccountNumberUsingChecker extends NotEmptyStringChecker {

	private static Logger logger = Logger.getLogger(AccountNumberUsingChecker.class);

	public AccountNumberUsingChecker(String name, String accountNumber) {
		super(name, accountNumber);
	}

	public void execute() throws BizException {
		super.execute();

		String accountNumber = (String) getValue();

		boolean isExist;
		try {
			// The second argument is passed as null, and its meaning is decided inside the DAO.
			isExist = (new AccountChartDao(BB2Account.getInstance(getSystem()))).isAccountInUse(accountNumber, null);

			// Only a positive in-use result throws. An unused account passes with no further
			// checks.
			if (isExist) {
				logger.debug("##AccountNumberExistChecker " + getName() + " " + getValue() + " has exist");
				throw new BizException("ACCOUNT_CHART_NUMBER",
				    BIZReason.ACCOUNT_NUMBER_IN_USE, accountNumber);
			}
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_CHART_NUMBER");
		}
	}

}
