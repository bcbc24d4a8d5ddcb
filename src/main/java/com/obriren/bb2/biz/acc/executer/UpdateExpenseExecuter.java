/*
 * Validates an expense statement edited by the current user, converts item amounts into a total
 * and saves it. The constructor checks the user and the statement and refuses a statement stored
 * under another employee. For each item it checks fields, looks up the exchange rate for the
 * item's currency on its start date and adds the converted amount. execute updates the statement
 * and returns the re-read record.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountExpenseDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.ExpenseExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.sec.checker.BizBoxUserIsEmployeeChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ExpenseItemVO;
import com.obriren.bb2.common.ExpenseVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Iterator;

public class UpdateExpenseExecuter extends Executer {

	
	private ExpenseVO vo;
	
	public UpdateExpenseExecuter(ExpenseVO expenseVo, BB2Account account)
	throws BizException {
		
		super(account);
		
		append(new NotNullChecker("USER_NAME",getUserName()))
		.append(new NotNullChecker("EXPENSE",expenseVo))
		.append(new NotEmptyStringChecker("EXPENSE_NUMBER",expenseVo.getExpenseStatement()))
		.append(new ToUpcaseTextFilter(expenseVo,"EXPENSE_NUMBER","setExpenseStatement",expenseVo.getExpenseStatement()))
		.append(new ExpenseExistChecker("EXPENSE_CHECKER",expenseVo.getExpenseStatement(), true))
		.append(new BizBoxUserIsEmployeeChecker("USER_NAME",getUserName(), true));
			
		String emp_id = getEmpoyeeId(getUserName());
		ExpenseVO stored;
		try {
			// The key is upper-cased here directly, matching the upcase filter appended for the
			// statement number.
			stored = new AccountExpenseDao(getAccount()).getExpenseByPk(expenseVo.getExpenseStatement().toUpperCase());
		} catch (DBAccessException e) {
			throw new BizException(e, "EXPENSE", BIZReason.SAVE_TO_DB_ERROR);
		}
		// If no stored statement is found, the ownership check is skipped.
		if(stored!=null && !emp_id.equalsIgnoreCase(stored.getEmployeeId())) {
			throw new BizException("EXPENSE",BIZReason.YOU_CAN_NOT_CHANGE_THE_OTHERS_EXPENSE);
		}
		
		if(expenseVo.getExpensesItems()!=null && expenseVo.getExpensesItems().size()>0) {
			
			BigDecimal total = BigDecimal.ZERO;
			
			Iterator iter = expenseVo.getExpensesItems().iterator();
			while(iter.hasNext()) {
				ExpenseItemVO item = (ExpenseItemVO)iter.next();
				
				append(new NotNullChecker("PK",item.getPk()))
			 	.append(new NotNullChecker("ITEM_NUMBER",item.getPk().getIi()))
			 	.append(new NotNullChecker("ITEM_DATE_FROM",item.getDateFrom()))
			 	.append(new NotNullChecker("ITEM_DATE_TO",item.getDateTo()))
			 	.append(new NotEmptyStringChecker("CURRENCY",item.getCurrency()))
			 	.append(new ToUpcaseTextFilter(item,"CURRENCY","setCurrency",item.getCurrency()))
			 	.append(new ToUpcaseTextFilter(item,"DESCRIPTION","setDescription",item.getDescription()))
			 	.append(new ToUpcaseTextFilter(item,"COMMENT","setComment",item.getComment()));
				
				//------get currency exchange rate
				BigDecimal exchangeRate = CommonUtil.getCurrencyExchangeRate(item.getDateFrom(), item.getCurrency(), getAccount());
				
				// A missing rate, or one that is zero or negative, aborts the whole update; a zero
				// rate would otherwise make the division below fail.
				if(exchangeRate==null) {
					throw new BizException("CURRENCY_EXCHANGE",BIZReason.CURRENCY_EXCHANGE_NOT_EXIST,
							item.getCurrency());
				}
				
				if(exchangeRate.compareTo(BigDecimal.ZERO)<=0) {
					throw new BizException("CURRENCY_EXCHANGE",BIZReason.CURRENCY_EXCHANGE_SHOULD_BE_POSITIVE,
							exchangeRate+"");
				}
				
				// Each amount is divided by the rate and rounded to 2 places half-up before it is
				// added, so rounding happens per item: 100 at rate 1.25 adds 80.00, and three
				// items of 10 at rate 3 add 3.33 each, totalling 9.99.
				total = total.add(item.getAmount().divide(exchangeRate,2,BigDecimal.ROUND_HALF_UP));
				
				// Each item key gets the parent statement number, which links the items to it.
				item.getPk().setExpenseStatement(expenseVo.getExpenseStatement());
				
			}
			
			// The total is replaced only when items are present; otherwise the submitted total
			// stays.
			expenseVo.setTotal(total);
		}
		
		this.vo = expenseVo;
	}
	
	public Object execute() throws BizException {
		
		ExpenseVO result = null;
		try {
			
			AccountExpenseDao dao = new AccountExpenseDao(getAccount());
			dao.updateExpense(vo);
			// Re-reads the saved statement so the caller gets stored values; this key is not
			// upper-cased again.
			result = dao.getExpenseByPk(vo.getExpenseStatement());
			
			return result;

		} catch (DBAccessException e) {
			throw new BizException(e, "EXPENSE", 
					BIZReason.SAVE_TO_DB_ERROR);
		}
		
	}
	
	/**
	 * get employee ID by user name
	 * @param userName
	 * @return
	 * @throws BizException
	 */
	private String getEmpoyeeId(String userName) throws BizException {
		try {
			String employeeId = (new UserDao(getAccount())).getUserIdByUserName(userName);
			return employeeId;
		}catch(DBAccessException ex) {
			// The DB cause is not kept; any lookup failure becomes FIND_EMPLOYEE_ID_ERROR.
			throw new BizException("EMPLOYEE",BIZReason.FIND_EMPLOYEE_ID_ERROR);
		}
	}
}
