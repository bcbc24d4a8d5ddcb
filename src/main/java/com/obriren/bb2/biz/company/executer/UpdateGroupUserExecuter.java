/*
 * Updates a user's membership in a user group. The constructor registers checks that the key is
 * present, that its user name and group name are non-empty, and that both the user and the group
 * exist. It then fills in a missing employee id from the user record. execute writes the
 * membership through UserGroupDao.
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

public class UpdateGroupUserExecuter extends Executer{
	
	private GroupUserVO vo = null;
	
	private UserGroupDao dao = null;
	
	public UpdateGroupUserExecuter(GroupUserVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("PK", vo.getPk()))
    	.append(new NotEmptyStringChecker("USERNAME", vo.getPk().getUserName()))
        .append(new BizboxUserExistByUserNameChecker("USERNAME", vo.getPk().getUserName()))
        .append(new NotEmptyStringChecker("USERGROUP", vo.getPk().getUserGroup()))
        .append(new UserGroupExistCheck("USERGROUP", vo.getPk().getUserGroup(), true));
		// Null and the empty string both count as missing; only then is the employee id looked up
		// by user name, so a supplied id is kept as given.
		if (vo.getEmployeeId() == null || "".equals(vo.getEmployeeId())) {
			try {
				String employeeId = new UserDao(account).getEmployeeIdByUserName(vo.getPk().getUserName());
				vo.setEmployeeId(employeeId);
			} catch (DBAccessException e) {
				 // The database cause is dropped here; the caller only sees FIND_DB_ERROR under
				 // GROUP_USER.
				 throw new BizException("GROUP_USER", BIZReason.FIND_DB_ERROR);
			}
		}
		this.vo = vo;
		dao = new UserGroupDao(getAccount());
	}

	public Object execute() throws BizException {
		try {
			dao.updateGroupUser(vo);
    		return null;
    	} catch (DBAccessException e) {
    		// A failed write is reported with the same FIND_DB_ERROR reason as the lookup, rather
    		// than by wrapping the DBAccessException.
    		throw new BizException("GROUP_USER", BIZReason.FIND_DB_ERROR);
    	}
	}

}
