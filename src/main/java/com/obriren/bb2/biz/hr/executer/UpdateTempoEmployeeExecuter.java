/*
 * Updates an existing temporary employee's card in the database. The constructor builds a chain of
 * checks and text filters on the inherited Executer. The card must be non-null, its id must pass
 * TempoEmployeeIdExistChecker, and the last and first names must be non-empty. The last name,
 * middle name, manager, position, mobile, fax and ID card are each handed to a ToUpcaseTextFilter
 * with their setter names. The constructor also stamps the change date, and execute then writes
 * the card through HumanResourceDao and returns its id.
 */
package com.obriren.bb2.biz.hr.executer;

import com.obriren.bb2.access.dao.HumanResourceDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.TempoEmployeeIdExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

import org.apache.log4j.Logger;

public class UpdateTempoEmployeeExecuter extends Executer {
	private Logger logger = Logger.getLogger(UpdateTempoEmployeeExecuter.class);

	private HumanResourceDao dao = null;

	/**
	 * Set only at the end of the constructor, after the chain and change date are in place, so
	 * execute works on the same object the filters were given.
	 */
	private EmployeeCardVO employee = null;

	public UpdateTempoEmployeeExecuter(EmployeeCardVO employee, BB2Account account)
			throws BizException {
		super(account);
		dao = new HumanResourceDao(getAccount());

		// The non-empty check on the last name is appended before the upcase filter for that
		// field; the first name gets a check but no filter, so it keeps its case.
		append(new NotNullChecker("EMPLOYEE", employee))
				.append(new TempoEmployeeIdExistChecker("EMPLOYEE", employee.getId()))
				.append(new NotEmptyStringChecker("EMPLOYEE_LAST_NAME", employee.getLastName()))
				.append(
						new ToUpcaseTextFilter(employee, "EMPLOYEE_LAST_NAME", "setLastName",
								employee.getLastName()))
				.append(
						new NotEmptyStringChecker("EMPLOYEE_FIRSR_NAME", employee.getFirstName()))
				.append(
						new ToUpcaseTextFilter(employee, "MIDDLE_NAME", "setMiddleName",
								employee.getMiddleName())).append(
						new ToUpcaseTextFilter(employee, "MANAGER", "setManager",
								employee.getManager())).append(
						new ToUpcaseTextFilter(employee, "POSITION", "setPosition",
								employee.getPosition())).append(
						new ToUpcaseTextFilter(employee, "MOBILE", "setMobile", employee
								.getMobile())).append(
						new ToUpcaseTextFilter(employee, "FAX", "setFax", employee.getFax()))
				.append(
						new ToUpcaseTextFilter(employee, "ID_CARD", "setIdCard", employee
								.getIdCard()));

		// The change date is stamped on every construction, whether or not any field differs from
		// what is stored.
		employee.setLastChangeDate(new Date());
		this.employee = employee;
	}

	public Object execute() throws BizException {
		if (employee == null) {
			return null;
		}

		try {
			dao.updateEmployeeCard(employee);
			return employee.getId();
		} catch (DBAccessException e) {
			// Database failures are rewrapped with the TEMPORARYEMPLOYEE label and
			// SAVE_TO_DB_ERROR, so callers only ever see a BizException.
			throw new BizException(e, "TEMPORARYEMPLOYEE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
