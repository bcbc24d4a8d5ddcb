/*
 * Creates a work order approval entry for one employee. The constructor queues checks that the
 * employee id is non-empty and exists, that the current user name is non-empty and that no
 * approval exists yet. It then builds the VO with the company currency and queues filters that
 * upper-case the id, fill the user name and default the can-approve-own flag. execute runs the
 * base execution before inserting the VO through WorkOrderDao.
 */
package com.obriren.bb2.biz.wo.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.EmployeeIdExistChecker;
import com.obriren.bb2.biz.hr.checker.EmployeeIdToTrueNameFilter;
import com.obriren.bb2.biz.wo.checker.CanApproveOwnWorkOrderDefaultFilter;
import com.obriren.bb2.biz.wo.checker.WorkOrderApprovalExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkOrderApprovalVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class AddWorkOrderApprovalExecuter extends Executer {
	private static Logger logger = Logger.getLogger(AddWorkOrderApprovalExecuter.class);
	private WorkOrderApprovalVO approval=null;
	private WorkOrderDao dao =null;
	public AddWorkOrderApprovalExecuter(String employeeId, BB2Account account) throws BizException{
		this.setAccount(account);
		dao=new WorkOrderDao(this.getAccount());
		append(new NotEmptyStringChecker("EMPLOYEE", employeeId))
		.append(new EmployeeIdExistChecker("EMPLOYEE",employeeId))
		.append(new NotEmptyStringChecker("USER_NAME", this.getUserName()));	
		try {
			// Company settings supply the currency; when none are stored, the currency stays
			// unset.
			CompanyVO coVo=(new CompanySettingsDao(this.getAccount())).getCompanySettings();
			// The false flag requires that no approval exists yet for this employee; otherwise
			// the checker fails with WORK_ORDER_APPROVAL_ALREADY_EXIST.
			append(new WorkOrderApprovalExistChecker("WORK_ORDER_APPROVAL", employeeId,false));
			approval=new WorkOrderApprovalVO();
			approval.setEmployeeId(employeeId);
			if (coVo!=null)
				approval.setCurrency(coVo.getCurrency());	
			// Each filter gets the value read at append time, so the name filter receives the id
			// as passed in, not the upper-cased form.
			append(new ToUpcaseTextFilter(approval, "EMPLOYEE_ID", "setEmployeeId", approval.getEmployeeId()))
			.append(new EmployeeIdToTrueNameFilter(approval, "USER_NAME", "setUserName", approval.getEmployeeId()))
			.append(new CanApproveOwnWorkOrderDefaultFilter(approval, "CAN_APPROVE_OWN_WORK_ORDER", "setCanApproveOwnWorkOrder", approval.getCanApproveOwnWorkOrder()));
		} catch (DBAccessException ex) {
			// Errors while loading company settings are reported against BIZBOX_USER.
			throw new BizException(ex, "BIZBOX_USER");
		} 
	}

	@Override
	public Object execute() throws BizException {
		// Base execution comes first, so if it throws, no approval is inserted.
		super.execute();
		if (approval==null)
			return null;
		try {
			WorkOrderApprovalVO result=null;
			result=dao.addWorkOrderApproval(this.approval);
			return result;
		} catch (DBAccessException ex) {
			throw new BizException(ex, "WORK_ORDER_APPROVAL");
		} 
	}
}
