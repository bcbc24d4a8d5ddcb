/*
 * Adds an ECN approval record for one employee. The constructor queues checks that the employee id
 * exists and that the session user name is not empty. It then queues filters that upper-case the
 * id inside a new approval VO, check for an existing ECN approval for that id, and fill in the
 * employee's true name. execute saves the VO through EngineeringChangeDao and returns whatever
 * addECNControl returns.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.EngineeringChangeDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.EcnApproveExistChecker;
import com.obriren.bb2.biz.hr.checker.EmployeeIdExistChecker;
import com.obriren.bb2.biz.hr.checker.EmployeeIdToTrueNameFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ECNReviewVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class AddEcnApproveExecuter extends Executer {
	private static Logger log = Logger.getLogger(AddEcnApproveExecuter.class);
	private ECNReviewVO approval;

	public AddEcnApproveExecuter(String userId, BB2Account account)throws BizException{
		super();
		// The account is set here, before getUserName is read below, because this constructor
		// calls the no-argument super constructor instead of passing the account.
		setAccount(account);
		this.append(new EmployeeIdExistChecker("EMPLOYEE", userId))
		    .append(new NotEmptyStringChecker("USER_NAME",getUserName()));

		approval = new ECNReviewVO();
		approval.setEmployeeId(userId);
		// Arguments are evaluated when each item is appended, so all three receive the raw userId
		// as it stands now.
		this.append(new ToUpcaseTextFilter(approval, "EMPLOYEE_ID", "setEmployeeId", approval.getEmployeeId()))
		    .append(new EcnApproveExistChecker("ECN_APPROVAL", userId, false))
	        .append(new EmployeeIdToTrueNameFilter(approval, "USER_NAME", "setUserName", approval.getEmployeeId()));
	}
	
	@Override
	public Object execute() throws BizException {
		ECNReviewVO result = null;
		try{
			result = new EngineeringChangeDao(getAccount()).addECNControl(approval);
			return result;
		}catch(DBAccessException e){
			// Database failures are rethrown as a BizException with SAVE_TO_DB_ERROR, and the
			// DBAccessException is passed along with it.
			throw new BizException(e, "ECN_REVIEW", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

}
