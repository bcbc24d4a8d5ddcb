/*
 * Registers an employee as a sales order reviewer. The constructor checks that the employee exists
 * and that the current user name is not empty, and puts the employee ID into a SalesOrderReviewVO.
 * It then appends filters for upper case, true name, default currency and the can-review-own-order
 * default, plus an existence checker called with false. execute stores the object through
 * SalesOrderDao, logs the employee ID and wraps a DBAccessException as a BizException with
 * SAVE_TO_DB_ERROR.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultCurrencyFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.EmployeeIdExistChecker;
import com.obriren.bb2.biz.hr.checker.EmployeeIdToTrueNameFilter;
import com.obriren.bb2.biz.sales.checker.CanReviewOwnSalesOrderDefaultFilter;
import com.obriren.bb2.biz.sales.checker.SalesOrderControlExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SalesOrderReviewVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class AddSalesOrderControlExecuter extends Executer {
	private static Logger log = Logger.getLogger(AddSalesOrderControlExecuter.class);
	private SalesOrderReviewVO approval = null;
	
	public AddSalesOrderControlExecuter(String employeeId, BB2Account account) throws BizException {
		this.setAccount(account);
		this.append(new EmployeeIdExistChecker("EMPLOYEE", employeeId))
			.append(new NotEmptyStringChecker("USER_NAME", this.getUserName()));

		this.approval = new SalesOrderReviewVO();
		// The filters below are created with initial values read from this object, so the employee
		// ID must be set first.
		this.approval.setEmployeeId(employeeId);
		this.append(new ToUpcaseTextFilter(this.approval, "EMPLOYEE_ID", "setEmployeeId", this.approval.getEmployeeId()))
			.append(new SalesOrderControlExistChecker("SALES_ORDER_APPROVAL", employeeId, false))
			.append(new EmployeeIdToTrueNameFilter(this.approval, "USER_NAME", "setUserName", this.approval.getEmployeeId()))
			.append(new DefaultCurrencyFilter(this.approval, "CURRENCY", "setCurrency", this.approval.getCurrency()))
			.append(new CanReviewOwnSalesOrderDefaultFilter(this.approval, "CAN_REVIEW_OWN_SALES_ORDER", "setCanReviewOwnSalesOrder", this.approval.getCanReviewOwnSalesOrder()));
	}
	
	public Object execute() throws BizException {
		SalesOrderReviewVO result = null;
		try{
			result = new SalesOrderDao(this.getAccount()).addSalesOrderControl(this.approval);
			
			// Logged only after the DAO call returns without an exception.
			log.info("###AddSalesOrderControlExecuter add employeeId "+ this.approval.getEmployeeId());
			
		} catch(DBAccessException e){
			throw new BizException(e, "SALES_ORDER_REVIEW", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}
	
}
