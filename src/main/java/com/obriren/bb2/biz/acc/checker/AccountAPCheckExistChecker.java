/*
 * Validates an account payable check number. After the inherited non-empty check, it asks the DAO
 * whether the check exists for the current system. It throws BizException under MAKE_CHECK when
 * the result contradicts existIsMyWish.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountAPCheckDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class AccountAPCheckExistChecker extends NotEmptyStringChecker {

	private static Logger logger = Logger.getLogger(AccountNumberExistChecker.class);

	/**
	 * true means the check number must already exist; false means it must be unused. The
	 * two-argument constructor chooses true.
	 */
	private boolean existIsMyWish = true;

	public AccountAPCheckExistChecker(String name, String checkNumber, boolean existIsMyWish) {
		super(name, checkNumber);

		this.existIsMyWish = existIsMyWish;
	}

	public AccountAPCheckExistChecker(String name, String checkNumber) {
		super(name, checkNumber);

		this.existIsMyWish = true;
	}

	public void execute() throws BizException {
		// Running the inherited check first stops an empty value before the database is queried.
		super.execute();

		String checkNumber = (String) getValue();


		boolean isExist;
		try {
			isExist = (new AccountAPCheckDao(BB2Account.getInstance(getSystem()))).isAccountPayableCheckExist(checkNumber);

			// Exactly one of the two branches can throw, and both attach the check number as the
			// message argument.
			if (existIsMyWish && !isExist) {
				logger.debug("##APExistChecker " + getName() + " " + getValue() + " doesn't exist");
				throw new BizException("MAKE_CHECK", BIZReason.CHECK_NUMBER_NOT_EXIST, checkNumber);
			} else if (!existIsMyWish && isExist) {
				logger.debug("##AccountNumberExistChecker " + getName() + " " + getValue() + " has exist");
				throw new BizException("MAKE_CHECK", BIZReason.CHECK_NUMBER_ALREADY_EXIST, checkNumber);
			}
		} catch (DBAccessException ex) {
			throw new BizException(ex, "MAKE_CHECK");
		}
	}

}
