/*
 * Validates an AR payment run number. After the inherited non-empty check, it asks the DAO whether
 * the run exists for the current system. It throws BizException when the answer contradicts
 * existIsMyWish. Database failures are rewrapped under ACCOUNT_PAYMENT_RUN.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountARPaymentRunDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class ARPaymentRunExistChecker extends NotEmptyStringChecker {

	private static Logger logger = Logger.getLogger(ARPaymentRunExistChecker.class);

	/**
	 * true requires the run to exist and false requires it to be absent. The two-argument
	 * constructor picks true.
	 */
	private boolean existIsMyWish = true;

	public ARPaymentRunExistChecker(String name, String paymentRunNumber, boolean existIsMyWish) {
		super(name, paymentRunNumber);

		this.existIsMyWish = existIsMyWish;
	}

	public ARPaymentRunExistChecker(String name, String paymentRunNumber) {
		super(name, paymentRunNumber);

		this.existIsMyWish = true;
	}

	public void execute() throws BizException {
		// The non-empty check must pass before the value is cast and sent to the DAO.
		super.execute();

		String paymentRunNumber = (String) getValue();

		boolean isExist;
		try {
			isExist = (new AccountARPaymentRunDao(BB2Account.getInstance(getSystem()))).isARPaymentRunExist(paymentRunNumber);

			// Matching cases fall through without error. Both failures attach the run number to
			// the exception.
			if (existIsMyWish && !isExist) {
				logger.debug("##ARPaymentRun " + getName() + " " + getValue() + " doesn't exist");
				throw new BizException("ACCOUNT_PAYMENT_RUN", BIZReason.PAYMENT_RUN_NOT_EXIST, paymentRunNumber);
			} else if (!existIsMyWish && isExist) {
				logger.debug("##ARPaymentRun " + getName() + " " + getValue() + " already exist");
				throw new BizException("ACCOUNT_PAYMENT_RUN", BIZReason.PAYMENT_RUN_ALREADY_EXIST, paymentRunNumber);
			}
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_PAYMENT_RUN");
		}
	}

}
