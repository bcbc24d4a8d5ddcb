/*
 * Checks an expense through AccountExpenseDao.isExpenseExist. The parent non-empty string check
 * runs first. A result that disagrees with existIsMyWish throws EXPENSE_NOT_EXIST or
 * EXPENSE_ALREADY_EXIST with the checked value. Errors and wrapped database failures use the fixed
 * field "EXPENSE", and the constructor's name appears only in the debug logs.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountExpenseDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class ExpenseExistChecker extends NotEmptyStringChecker{

	private static Logger logger = Logger.getLogger(ExpenseExistChecker.class);
	/**
	 * true requires the expense to exist and false requires it to be absent; the two-argument
	 * constructor sets true.
	 */
	private boolean existIsMyWish = true;
	
	public ExpenseExistChecker(String name, String expense_statement, boolean existIsMyWish){
		super(name, expense_statement);
		this.existIsMyWish = existIsMyWish;
	}
	
	public ExpenseExistChecker(String name, String expense_statement){
		super(name, expense_statement);
		this.existIsMyWish = true;
	}
	
	public void execute() throws BizException {
		super.execute();
		// Although named accountType, this holds the expense_statement value given to the
		// constructor, and it is what isExpenseExist receives and both errors carry.
		String accountType = (String)getValue();
		try{
			boolean isExist = new AccountExpenseDao(BB2Account.getInstance(getSystem())).isExpenseExist(accountType);
			// The other two combinations of flag and result pass without throwing.
			if ((existIsMyWish) && (!isExist)){
				logger.debug("##ExpenseExistChecker " + getName() + " " + getValue() + " doesn't exist");
				throw new BizException("EXPENSE", BIZReason.EXPENSE_NOT_EXIST, accountType);
			}else if ((!existIsMyWish) && (isExist)){
				logger.debug("##ExpenseExistChecker " + getName() + " " + getValue() + " has exist");
				throw new BizException("EXPENSE", BIZReason.EXPENSE_ALREADY_EXIST, accountType);
			}
		}
		catch(DBAccessException ex){
			throw new BizException(ex, "EXPENSE");
		}
	}

}
