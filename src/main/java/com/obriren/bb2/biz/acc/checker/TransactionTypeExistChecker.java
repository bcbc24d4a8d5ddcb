/*
 * Checks an account transaction type code against stored types and fails when its existence
 * differs from the caller's expectation. After the inherited non-empty string check, it queries
 * the transaction type DAO of the checker's system and throws ACCOUNT_TRANSACTION_TYPE_NOT_EXIST
 * or ACCOUNT_TRANSACTION_TYPE_ALREADY_EXIST with the code attached.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountTransactionTypeDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class TransactionTypeExistChecker extends NotEmptyStringChecker {

	private Logger logger = Logger.getLogger(TransactionTypeExistChecker.class);
	/**
	 * True requires the type to exist and false requires it to be absent. The two-argument
	 * constructor passes true.
	 */
	private boolean existIsMyWish = true;

	public TransactionTypeExistChecker(String name, String value) {
		this(name, value, true);
	}

	public TransactionTypeExistChecker(String name, String value, boolean existIsMyWish) {
		super(name, value);
		this.existIsMyWish = existIsMyWish;
	}


	public void execute() throws BizException {
		super.execute();
		String value = (String)getValue();
		try {
			AccountTransactionTypeDao ttDao = new AccountTransactionTypeDao(BB2Account.getInstance(getSystem()));
			boolean isExist = ttDao.isTransactionTypeExist(value);
			
			// Only a mismatch with the wanted outcome throws; a match returns normally.
			if(existIsMyWish && !isExist) {
				throw new BizException("ACCOUNT_TRANSACTION_TYPE",
							BIZReason.ACCOUNT_TRANSACTION_TYPE_NOT_EXIST, value);
			} else if(!existIsMyWish && isExist) {
				throw new BizException("ACCOUNT_TRANSACTION_TYPE",
						BIZReason.ACCOUNT_TRANSACTION_TYPE_ALREADY_EXIST, value);
			}
		} catch (DBAccessException ex) {
			// Only DBAccessException is caught and wrapped; the business exceptions above pass
			// through unchanged.
			throw new BizException(ex);
		}
	}
}
