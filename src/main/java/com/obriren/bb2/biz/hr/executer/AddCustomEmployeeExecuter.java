/*
 * Adds a custom employee. The constructor appends non-empty checks on the id and name, and filters
 * that write both back upper-cased through setId and setName. execute saves the object via
 * CustomEmployeeDao and returns the DAO's result.
 */
package com.obriren.bb2.biz.hr.executer;

import com.obriren.bb2.access.dao.CustomEmployeeDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CustomEmployeeVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

public class AddCustomEmployeeExecuter extends Executer {
	private CustomEmployeeVO vo;
	public AddCustomEmployeeExecuter(CustomEmployeeVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("EMPLOYEE_ID", vo.getId()))
		.append(new NotEmptyStringChecker("EMPLOYEE_NAME", vo.getName()))
		.append(new ToUpcaseTextFilter(vo, "EMPLOYEE_ID", "setId", vo.getId()))
		.append(new ToUpcaseTextFilter(vo, "EMPLOYEE_ID", "setName", vo.getName()));
		this.vo=vo;
	}
	@Override
	public Object execute() throws BizException {
		try {
			CustomEmployeeVO result = new CustomEmployeeDao(getAccount()).addCustomEmployee(vo);
			return result;
		} catch (DBAccessException e) {
			 // The DBAccessException is replaced, not wrapped, so its cause is lost.
			 throw new BizException("EMPLOYEE", BIZReason.FIND_DB_ERROR);
		}
	}
	
	

}
