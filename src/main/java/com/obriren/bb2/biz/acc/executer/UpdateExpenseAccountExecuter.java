/*
 * Validates a change to an expense account and saves it, returning the stored record. The
 * constructor appends checks for a present VO, non-empty and existing type and account number, and
 * upper-case filters on type, account number and description, then keeps the VO. execute updates
 * the row and reads it back.
 */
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

public class UpdateExpenseAccountExecuter extends Executer {

	
	private ExpenseAccountVO vo;
	
	public UpdateExpenseAccountExecuter(ExpenseAccountVO expAccountVo, BB2Account account)
	throws BizException {
		
		super(account);
		
		append(new NotNullChecker("EXPENSE_ACCOUNT_VO",expAccountVo))
		.append(new NotEmptyStringChecker("EXPENSE_ACCOUNT_TYPE",expAccountVo.getType()))
		.append(new NotEmptyStringChecker("ACCOUNT_NUMBER",expAccountVo.getAccountNumber()))
		.append(new ToUpcaseTextFilter(expAccountVo,"EXPENSE_ACCOUNT_TYPE","setType",expAccountVo.getType()))
		.append(new ToUpcaseTextFilter(expAccountVo,"ACCOUNT_NUMBER","setAccountNumber",expAccountVo.getAccountNumber()))
		.append(new ToUpcaseTextFilter(expAccountVo,"ACCOUNT_DESCRIPTION","setDescription",expAccountVo.getDescription()))
		.append(new AccountNumberExistChecker("ACCOUNT_NUMBER",expAccountVo.getAccountNumber()))
		.append(new ExpenseAccountChartExistChecker("ACCOUNT_NUMBER",expAccountVo.getAccountNumber()))
		.append(new ExpenseAccountExistChecker("ACCOUNT_TYPE",expAccountVo.getType(), true));
		
		this.vo = expAccountVo;
	}
	
	public Object execute() throws BizException {
		
		ExpenseAccountVO result = null;
		try {
			
			AccountExpenseDao dao = new AccountExpenseDao(getAccount());
			dao.updateExpenseAccount(vo);
			// The record is re-read by its type, the key getExpenseAccountByPk takes, so the
			// caller gets stored values rather than the input VO.
			result = (new AccountExpenseDao(getAccount()).getExpenseAccountByPk(vo.getType()));
			
			return result;

		} catch (DBAccessException e) {
			// Any DB failure in the update or the re-read maps to SAVE_TO_DB_ERROR with the cause
			// attached.
			throw new BizException(e, "EXPENSE_ACCOUNT", 
					BIZReason.SAVE_TO_DB_ERROR);
		}
		
	}
}
