/*
 * Records a check-up for a custom employee. The employee id is checked for being non-empty and
 * written back upper-cased. execute loads that employee, copies its name onto the check-up object
 * and, when a birth date is known, also copies an age computed by CustomEmployeeVO.getAge. It then
 * saves the object and returns the DAO's result.
 */
package com.obriren.bb2.biz.hr.executer;

import com.obriren.bb2.access.dao.CustomEmployeeDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CustomCheckUpEmployeeVO;
import com.obriren.bb2.common.CustomEmployeeVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

public class AddCustomCheckUpExecuter extends Executer {
	private CustomCheckUpEmployeeVO vo;
	private CustomEmployeeDao customDao;
	public AddCustomCheckUpExecuter(CustomCheckUpEmployeeVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("EMPLOYEE_ID", vo.getEmpId()))
		.append(new ToUpcaseTextFilter(vo, "EMPLOYEE_ID", "setEmpId", vo.getEmpId()));
		this.vo = vo;
		// One DAO instance, built from the account, serves both the employee load and the check-up
		// insert in execute.
		customDao = new CustomEmployeeDao(getAccount());
	}
	@Override
	public Object execute() throws BizException {
		try {
			CustomEmployeeVO empVO = customDao.getCustomEmployeeByPk(vo.getEmpId());
			String userName = empVO.getName();
			// Without a birth date the age already on vo is left as it is.
			if (empVO.getBirthDate()!=null){
				vo.setAge(CustomEmployeeVO.getAge(empVO.getBirthDate()));
			}
			vo.setName(userName);
			CustomCheckUpEmployeeVO result = customDao.addCustomCheckUpEmployee(vo);
			return result;
		} catch (DBAccessException e) {
			 // The database cause is dropped; only FIND_DB_ERROR under EMPLOYEE reaches the
			 // caller.
			 throw new BizException("EMPLOYEE", BIZReason.FIND_DB_ERROR);
		}
	}

}
