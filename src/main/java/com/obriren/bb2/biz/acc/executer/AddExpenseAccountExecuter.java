package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountExpenseDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.ExpenseAccountChartExistChecker;
import com.obriren.bb2.biz.acc.checker.ExpenseAccountExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ExpenseAccountVO;
import com.obriren.bb2.common2.BB2Account;

/**
 * Add an expense Account
 */

public class AddExpenseAccountExecuter extends Executer {

    /*
     * Expense account
     */
    private ExpenseAccountVO vo;

    /**
     * Constructor initializing the Executer and add <code>Checker</code>s and
     * <code>Filter</code>s to the Executer. This executer will add a new expense
     * account, check
     * <code>AccountNumberExistChecker</code>,
     * <code>ExpenseAccountChartExistChecker</code>,
     * <code>ExpenseAccountExistChecker</code> before add an expense account.
     * 
     * @param expAccountVo
     * @param account
     * @see ExpenseAccountChartExistChecker
     *      ExpenseAccountChartExistChecker
     * @see AccountNumberExistChecker
     *      AccountNumberExistChecker
     * @see ExpenseAccountExistChecker
     *      ExpenseAccountExistChecker
     * @throws BizException
     */
    public AddExpenseAccountExecuter(ExpenseAccountVO expAccountVo, BB2Account account)
        throws BizException {
        // The checkers and filters are appended in order, so the account number is upper-cased
        // before it is looked up.
        super(account);

        //Check of input data
        append(new NotNullChecker("EXPENSE_ACCOUNT_VO", expAccountVo)).append(
            new NotEmptyStringChecker("EXPENSE_ACCOUNT_TYPE", expAccountVo.getType())).append(
            new NotEmptyStringChecker("ACCOUNT_NUMBER", expAccountVo.getAccountNumber()))

        //Transformation to the uppercase
        .append(
            new ToUpcaseTextFilter(expAccountVo, "EXPENSE_ACCOUNT_TYPE", "setType",
                expAccountVo.getType())).append(
            new ToUpcaseTextFilter(expAccountVo, "ACCOUNT_NUMBER", "setAccountNumber",
                expAccountVo.getAccountNumber())).append(
            new ToUpcaseTextFilter(expAccountVo, "ACCOUNT_DESCRIPTION", "setDescription",
                expAccountVo.getDescription())).append(
            new AccountNumberExistChecker("ACCOUNT_NUMBER", expAccountVo.getAccountNumber()))
        //Check the account number against the expense account chart.
        .append(
            new ExpenseAccountChartExistChecker("ACCOUNT_NUMBER", expAccountVo
                .getAccountNumber()))
        //The expense account type should not exist yet.
        .append(
            new ExpenseAccountExistChecker("ACCOUNT_TYPE", expAccountVo.getType(), false));
        // The VO is kept by reference, so execute saves the upper-cased fields that the filters
        // set on it.
        vo = expAccountVo;

    }

    /**
     * Add a new expense account
     * 
     * @return An expense account
     * @throws BizException
     */
	public Object execute() throws BizException {
		ExpenseAccountVO result=null;
		try {
			// Only DBAccessException is wrapped here; other exceptions from the DAO pass through
			// unchanged.
			result= new AccountExpenseDao(this.getAccount()).addExpenseAccount(vo);
			return result;
		} catch (DBAccessException ex) {
			throw new BizException(ex, "EXPENSE_ACCOUNT", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

}
