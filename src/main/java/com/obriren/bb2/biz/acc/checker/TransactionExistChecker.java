/*
 * Checks a general ledger transaction order number against the ledger and fails when its existence
 * differs from the caller's expectation. execute() runs the inherited non-empty string check
 * first, then asks the ledger DAO of the checker's system whether the number exists. It logs and
 * throws GENERAL_LEDGER_NOT_EXIST or GENERAL_LEDGER_ALREADY_EXIST with the number attached.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

/**
 * <p>Checker for check the existence of account's general ledger transaction order no.</p>
 *
 */
public class TransactionExistChecker extends NotEmptyStringChecker {
	private Logger logger = Logger.getLogger(TransactionExistChecker.class);

	/**
	 * When true the number must already exist; when false it must be new. The two-argument
	 * constructor passes true.
	 */
	private boolean existIsMyWish = true;

	public TransactionExistChecker(String name, String value, boolean existIsMyWish) {
		super(name, value);
		this.existIsMyWish = existIsMyWish;
	}

	public TransactionExistChecker(String name, String value) {
		this(name, value, true);
	}

	public void execute() throws BizException {
		super.execute();
		String value = (String)getValue();
		AccountGLDao glDao;
		boolean isExist = false;
		try {
			glDao = new AccountGLDao(BB2Account.getInstance(getSystem()));
			// The business exceptions thrown below are not caught by this try, because it only
			// catches DBAccessException; they propagate to the caller unchanged.
			isExist = glDao.isTransactionExist(value);
			if(existIsMyWish && !isExist) {
				logger.info("### GENERAL LEGER " + value + " NOT EXIST");
				throw new BizException("GENERAL_LEDGER",
							BIZReason.GENERAL_LEDGER_NOT_EXIST, value);
			} else if(!existIsMyWish && isExist) {
				logger.info("### GENERAL LEGER " + value + " ALREADY EXIST");
				throw new BizException("GENERAL_LEDGER",
						BIZReason.GENERAL_LEDGER_ALREADY_EXIST, value);
			}
		} catch (DBAccessException ex) {
			// Database errors are wrapped so callers see only BizException.
			throw new BizException(ex);
		}
	}
}
