/*
 * Adds a permanent employee card. The constructor appends checks on the current user and on the
 * card's user name, last name and first name, each checked non-empty and then upper-cased. It also
 * appends a filter that resolves the current user to a display name for the last-change user and,
 * when an id is supplied, a checker requiring that id to be unused. It stamps the change date and
 * clears the temp-worker flag. execute either draws the next id from the DAO or insists on a
 * supplied one, saves the card and returns its id.
 */
package com.obriren.bb2.biz.hr.executer;

import com.obriren.bb2.access.dao.HumanResourceDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.EmployeeIdExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

import org.apache.log4j.Logger;

public class AddEmployeeExecuter extends Executer {
	private Logger logger = Logger.getLogger(AddEmployeeExecuter.class);
	private HumanResourceDao dao = null;
	private EmployeeCardVO employee = null;
	boolean autoEmployeeId = true;

	/**
	 * This form passes false, so the caller must supply the id; the field's initial true is always
	 * overwritten by the main constructor.
	 */
	public AddEmployeeExecuter(EmployeeCardVO vo, BB2Account account)
			throws BizException {
		this(vo, false, account);
	}

	public AddEmployeeExecuter(EmployeeCardVO vo, boolean autoEmployeeId,
			BB2Account account) throws BizException {
		super(account);
		dao = new HumanResourceDao(getAccount());

		append(new NotEmptyStringChecker("CHANGE_USER",getUserName()))
	      .append(new NotNullChecker("EMPLOYEE", vo))
	      .append(new NotEmptyStringChecker("EMPLOYEE_USER_NAME", vo.getUserName()))
	      .append(new ToUpcaseTextFilter(vo,"EMPLOYEE_USER_NAME","setUserName",vo.getUserName()))
	      .append(new NotEmptyStringChecker("EMPLOYEE_LAST_NAME", vo.getLastName()))
	      .append(new ToUpcaseTextFilter(vo,"EMPLOYEE_LAST_NAME","setLastName",vo.getLastName()))
	      .append(new NotEmptyStringChecker("EMPLOYEE_FIRSR_NAME", vo.getFirstName()))
	      .append(new ToUpcaseTextFilter(vo,"EMPLOYEE_FIRSR_NAME","setFirstName",vo.getFirstName()))	      
	      .append(new UserNameToTrueNameFilter(vo,"LAST_CHANGE_NAME","setLastChangeUser",getUserName()));
		// A null or blank id skips the uniqueness check. With autoEmployeeId true, a supplied id
		// is still checked here even though execute replaces it.
		if (vo.getId()!=null&&!vo.getId().trim().equals(""))
			append(new EmployeeIdExistChecker("EMPLOYEE_ID", vo.getId() , false));
		
		employee = vo;
		// The change date is the construction time, not the time the card is saved.
		employee.setLastChangeDate(new Date());
		employee.setTempWorker(false);
		this.autoEmployeeId = autoEmployeeId;
	}

	public Object execute() throws BizException {
		if (employee == null) {
			return null;
		}
		try {
			if (autoEmployeeId) {
				String newEmpId = dao.getNextEmployeeId(false);
				employee.setId(newEmpId);
			} else {
				// Example: with autoEmployeeId false and an id of "  ", this throws CAN_NOT_NULL
				// before anything is written.
				if (employee.getId() == null || employee.getId().trim().equals("")) {
					throw new BizException("EMPLOYEE", BIZReason.CAN_NOT_NULL);					
				}
			}
			dao.addEmployeeCard(employee);
			// The method returns the id, which is either the generated one or the one supplied,
			// rather than anything returned by the DAO.
			return employee.getId();
		} catch (DBAccessException ex) {
			throw new BizException(ex, "EMPLOYEE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

}
