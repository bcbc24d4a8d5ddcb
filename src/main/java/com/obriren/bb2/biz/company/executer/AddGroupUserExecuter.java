/*
 * Adds a user to a user group. The key needs a non-empty user name accepted by
 * BizboxUserExistByUserNameChecker and a non-empty group accepted by UserGroupExistCheck with
 * true. A missing employee id is filled from the user's record during construction. execute
 * inserts the membership through UserGroupDao and returns the DAO result.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.access.dao.UserGroupDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.company.checker.UserGroupExistCheck;
import com.obriren.bb2.biz.sec.checker.BizboxUserExistByUserNameChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.GroupUserVO;
import com.obriren.bb2.common2.BB2Account;

public class AddGroupUserExecuter extends Executer
{
	private GroupUserVO vo = null;
	
	private UserGroupDao dao = null;
	
	public AddGroupUserExecuter(GroupUserVO vo,BB2Account account) throws BizException
	{
		super(account);
		append(new NotNullChecker("PK",vo.getPk()))
			.append(new NotEmptyStringChecker("USERNAME",vo.getPk().getUserName()))
			.append(new BizboxUserExistByUserNameChecker("USERNAME", vo.getPk().getUserName()))
			.append(new NotEmptyStringChecker("USERGROUP",vo.getPk().getUserGroup()))
			.append(new UserGroupExistCheck("USERGROUP",vo.getPk().getUserGroup(),true)); 
		// The lookup happens only when the employee id is null or ""; a non-empty id supplied by
		// the caller is kept as is.
		if(vo.getEmployeeId()==null||"".equals(vo.getEmployeeId()))
		{
			try {
				// The lookup uses the constructor's account argument and the user name from the
				// key. A DBAccessException becomes FIND_DB_ERROR under EMPLOYEE without the cause.
				String employeeId = new UserDao(account).getEmployeeIdByUserName(vo.getPk().getUserName());
				vo.setEmployeeId(employeeId);
			} catch (DBAccessException e) {
				throw new BizException("EMPLOYEE",BIZReason.FIND_DB_ERROR);
			}
		}
		this.vo = vo;
		
		dao = new UserGroupDao(getAccount());
	}
	
	public Object execute() throws BizException
	{
		
		try {
			return dao.addGroupUser(vo);
		} catch (DBAccessException e) {
			// Insert failures are reported as FIND_DB_ERROR under GROUP_USER, and the
			// DBAccessException is not attached.
			throw new BizException("GROUP_USER", BIZReason.FIND_DB_ERROR);
		}
	}

}
