/*
 * Requires that an account number be in the account chart as an expense account. A single DAO
 * call, isExpenseAccountChart, answers both conditions, so a missing number and a non-expense
 * number give the same error. There is no flag to invert the test.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class ExpenseAccountChartExistChecker extends NotEmptyStringChecker{

	private static Logger logger = Logger.getLogger(ExpenseAccountChartExistChecker.class);
		
	public ExpenseAccountChartExistChecker(String name, String accountNumber){
		super(name, accountNumber);
	}
	
	public void execute() throws BizException {
		super.execute();
		String accountNumber = (String)getValue();
		try{
			AccountChartDao dao = new AccountChartDao(BB2Account.getInstance(getSystem()));
			boolean isExist = dao.isExpenseAccountChart(accountNumber);
			if (!isExist){
				logger.debug("##isExpenseAccountChartChecker " 
								+ getName() + " " + getValue() 
								+ " doesn't exist or not is expense account number");
				// The error always uses the field "EXPENSE_ACCOUNT"; the name passed to the
				// constructor appears only in the debug line above.
				throw new BizException("EXPENSE_ACCOUNT", BIZReason.ACCOUNT_NUMBER_IS_NOT_EXPENSE_ACCOUNT, accountNumber);
			}
		}
		catch(DBAccessException ex){
			// Database failures are wrapped under the same fixed field as the business error.
			throw new BizException(ex, "EXPENSE_ACCOUNT");
		}
	}

}
