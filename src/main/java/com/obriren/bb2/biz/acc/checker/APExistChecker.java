/*
 * Requires that the account payable number exists for the current system, after the inherited
 * non-empty check. Unlike the sibling checkers, this one cannot require absence. The error is
 * raised under the checker's own name.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountAPDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class APExistChecker extends NotEmptyStringChecker {

	private static Logger logger = Logger.getLogger(com.obriren.bb2.biz.acc.checker.APExistChecker.class);

	public APExistChecker(String name, String apNumber) {
		super(name, apNumber);
	}

	public void execute() throws BizException {
		super.execute();

		try {
			String apNumber = (String) getValue();

			boolean isExist = false;
			// A false result throws ACCOUNT_PAYABLE_NOT_EXIST with the number attached.
			isExist = new AccountAPDao(BB2Account.getInstance(getSystem())).isAPExist(apNumber);

			if (!isExist) {
				logger.debug("##AP ExistChecker : " + super.getName() + " doesn't exist ");
				throw new BizException(getName(), BIZReason.ACCOUNT_PAYABLE_NOT_EXIST, apNumber);
			}
		} catch (DBAccessException ex) {
			// Only database failures are rewrapped here, under ACCOUNT_PAYABLE.
			throw new BizException(ex, "ACCOUNT_PAYABLE");
		}
	}
}
