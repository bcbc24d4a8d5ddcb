/*
 * Adds a BOM approval entry for an employee. The constructor appends checks that the id is
 * non-empty, exists as an employee, and passes BomApprovalExistChecker with false. It then builds
 * a BomApproval holding the id and appends filters that write into it. execute saves it through
 * BillDao and returns the resulting BomApprovalVO.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.BillDao;
import com.obriren.bb2.access.po.BomApproval;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.BomApprovalExistChecker;
import com.obriren.bb2.biz.hr.checker.EmployeeIdExistChecker;
import com.obriren.bb2.biz.hr.checker.EmployeeIdToTrueNameFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.BomApprovalVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

/**
 * 添加BOM审批的执行者，提供添加BOM审批的执行者，
 * 检查项如下 <br>
 * 1，员工号的空判断 <br>
 * 2，员工号的存在判断 <br>
 * 3，BOM审批的存在，如果存在则不允许再添加。 <br>
 *
 */
public class AddBomApprovalExecuter extends Executer {

	private BomApproval po = null;
	private BillDao billDao = null;

	public AddBomApprovalExecuter(String employeeId,BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("EMPLOYEE_ID",employeeId))
			.append(new EmployeeIdExistChecker("EMPLOYEE_ID",employeeId))
			.append(new BomApprovalExistChecker("BOM_APPROVAL",employeeId,false));
		
		billDao = new BillDao(getAccount());
		po = new BomApproval();
		po.setEmployeeId(employeeId);
		// po.getEmployeeId() here is the employeeId argument just set. The two filters write back
		// into po through setEmployeeId and setUserName; the second receives the employee id as
		// its value.
		append(new ToUpcaseTextFilter(po,"EMPLOYEE_ID","setEmployeeId",po.getEmployeeId()))
			.append(new EmployeeIdToTrueNameFilter(po,"USER_NAME","setUserName",po.getEmployeeId()));
	}

	@Override
	public Object execute() throws BizException {
		BomApprovalVO vo = null;
		try {
			vo = billDao.addBomApproval(po);
		}catch (DBAccessException e) {
			// A database failure is reported as FIND_DB_ERROR under GENERAL_LEDGER_APPROVAL,
			// without the cause.
			throw new BizException("GENERAL_LEDGER_APPROVAL",BIZReason.FIND_DB_ERROR);
		}
		return vo;
	}

}
