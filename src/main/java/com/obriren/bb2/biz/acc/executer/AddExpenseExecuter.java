/*
 * Creates an expense statement record for the logged-in user. The constructor registers a
 * user-name checker and an employee checker. It then looks up the user's employee card at once and
 * fills a new Expense with its department, id and user name plus the current dates. Last, it
 * appends a filter that assigns the statement number. execute saves that Expense through
 * AccountExpenseDao and returns the resulting ExpenseVO.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountExpenseDao;
import com.obriren.bb2.access.dao.HumanResourceDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.access.po.EmployeeCard;
import com.obriren.bb2.access.po.Expense;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.NewExpenseStatementNumberFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.sec.checker.BizBoxUserIsEmployeeChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ExpenseVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

/**
 * Execute add expense.
 */
@SuppressWarnings("unused")
public class AddExpenseExecuter extends Executer {
	
	/**
	 * Expense info
	 */
	private Expense po;
	private EmployeeCard employeeInfo;
	
	/**
	 * Constructor.
	 * 
	 * @param account
	 * @throws BizException
	 */
	public AddExpenseExecuter (BB2Account account) throws BizException {
		super (account);
		
		//Check input data
		append(new NotEmptyStringChecker ("USER_NAME", getUserName ()))
		.append(new BizBoxUserIsEmployeeChecker ("USER_NAME", getUserName (), true));
		
		po = new Expense();
		// The lookup runs during construction, so a failed lookup makes the constructor throw
		// FIND_EMPLOYEE_ID_ERROR.
		employeeInfo = getEmployeeByUserName (getUserName ());
		po.setDate2 (new Date ());
		po.setDepartment (employeeInfo.getDepartment ());
		po.setEmployeeId (employeeInfo.getId ());
		po.setLastChangeDate (new Date ());
		po.setLastChangeUser (employeeInfo.getUserName ());
		po.setUserName (employeeInfo.getUserName ());
		
        append(new NewExpenseStatementNumberFilter (po, "EXPENSE_NUMBER", "setExpenseStatement", po.getExpenseStatement ()));
	}
	
	public Object execute () throws BizException {
		if (po == null) return null;
		
		ExpenseVO result = null;
		try {
			result = new AccountExpenseDao(getAccount()).addExpense (po);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "EXPENSE", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}
	
	private EmployeeCard getEmployeeByUserName (String userName) throws BizException {
		//Get employee card information
		try {
			// The id returned for the user name is used as the employee id for the employee card
			// lookup.
			String employeeId = new UserDao (getAccount ()).getUserIdByUserName  (userName);
			return new HumanResourceDao (getAccount ()).getEmployeeCardPoById (employeeId);
		} catch (DBAccessException ex) {
			// The original database exception is not attached to this BizException.
			throw new BizException ("EMPLOYEE", BIZReason.FIND_EMPLOYEE_ID_ERROR);
		}
	}
}
