/*
 * Checks an expense account by its type string through AccountExpenseDao.isExpenseAccountExist.
 * The parent non-empty string check runs first. A result that disagrees with existIsMyWish throws
 * EXPENSE_ACCOUNT_NOT_EXIST or EXPENSE_ACCOUNT_ALREADY_EXIST with the type. Both errors and
 * wrapped database failures use the fixed field "EXPENSE_ACCOUNT".
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountExpenseDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class ExpenseAccountExistChecker extends NotEmptyStringChecker{

	private static Logger logger = Logger.getLogger(ExpenseAccountExistChecker.class);
	/**
	 * true requires the account type to exist and false requires it to be absent.
	 */
	private boolean existIsMyWish = true;
	
	public ExpenseAccountExistChecker(String name, String type, boolean existIsMyWish){
		super(name, type);
		this.existIsMyWish = existIsMyWish;
	}
	
	/**
	 * Sets the flag directly rather than delegating, which has the same effect as the
	 * three-argument constructor with true.
	 */
	public ExpenseAccountExistChecker(String name, String type){
		super(name, type);
		this.existIsMyWish = true;
	}
	
	public void execute() throws BizException {
		super.execute();
		// The checked value is the type string passed as the constructor's type argument.
		String accountType = (String)getValue();
		try{
			boolean isExist = new AccountExpenseDao(BB2Account.getInstance(getSystem())).isExpenseAccountExist(accountType);
			// Only a mismatch throws: true with nothing found, or false with a match found.
			if ((existIsMyWish) && (!isExist)){
				logger.debug("##ExpenseAccountExistChecker " + getName() + " " + getValue() + " doesn't exist");
				throw new BizException("EXPENSE_ACCOUNT", BIZReason.EXPENSE_ACCOUNT_NOT_EXIST, accountType);
			}else if ((!existIsMyWish) && (isExist)){
				logger.debug("##ExpenseAccountExistChecker " + getName() + " " + getValue() + " has exist");
				throw new BizException("EXPENSE_ACCOUNT", BIZReason.EXPENSE_ACCOUNT_ALREADY_EXIST, accountType);
			}
		}
		catch(DBAccessException ex){
			throw new BizException(ex, "EXPENSE_ACCOUNT");
		}
	}

}
