/*
 * Adds an ECR approval record for one employee, saved through ECRequestDao. The constructor queues
 * checks that the employee id exists and that the session user name is not empty. It then queues
 * filters that upper-case the id in a new approval VO, check for an existing ECR approval for that
 * id, and fill in the employee's true name. execute saves the VO, returns whatever addECRControl
 * returns, and maps database errors to SAVE_TO_DB_ERROR.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.ECRequestDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.EcrApproveExistChecker;
import com.obriren.bb2.biz.hr.checker.EmployeeIdExistChecker;
import com.obriren.bb2.biz.hr.checker.EmployeeIdToTrueNameFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ECRReviewVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class AddEcrApproveExecuter extends Executer{
	private static Logger log = Logger.getLogger(AddEcrApproveExecuter.class);
	private ECRReviewVO approval;

	public AddEcrApproveExecuter(String userId, BB2Account account)throws BizException{
		super();
		// The account is set before getUserName is read below, because the no-argument super
		// constructor is used.
		setAccount(account);
		this.append(new EmployeeIdExistChecker("EMPLOYEE", userId))
		    .append(new NotEmptyStringChecker("USER_NAME",this.getUserName()));

		approval = new ECRReviewVO();
		approval.setEmployeeId(userId);
		// Each item is handed the id value read right now, the raw userId, because arguments are
		// evaluated when appended.
		this.append(new ToUpcaseTextFilter(approval, "EMPLOYEE_ID", "setEmployeeId", approval.getEmployeeId()))
		    .append(new EcrApproveExistChecker("ECR_APPROVAL", userId, false))
	        .append(new EmployeeIdToTrueNameFilter(approval, "USER_NAME", "setUserName", approval.getEmployeeId()));
	}
	
	@Override
	public Object execute() throws BizException {
		ECRReviewVO result = null;
		try{
			result = new ECRequestDao(getAccount()).addECRControl(approval);
			return result;
		}catch(DBAccessException e){
			throw new BizException(e, "ECR_APPROVAL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

}
