/*
 * Updates a user group. The constructor registers checks that the group and its id are present,
 * that the group exists, and that the owner is a non-empty user name of an existing user. execute
 * then writes the group through UserGroupDao. It returns null on success and wraps any
 * DBAccessException in a BizException.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.UserGroupDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.company.checker.UserGroupExistCheck;
import com.obriren.bb2.biz.sec.checker.BizboxUserExistByUserNameChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.UserGroupVO;
import com.obriren.bb2.common2.BB2Account;

public class UpdateUserGroupExecuter extends Executer{
	
	private UserGroupDao dao = null;
	
	private UserGroupVO vo = null;
	
	public UpdateUserGroupExecuter(UserGroupVO vo, BB2Account account) throws BizException{
		super(account);
        append(new NotNullChecker("USERGROUP", vo)).append(new NotNullChecker("ID", vo.getId()))
        .append(new UserGroupExistCheck("ID", vo.getId(), true))
        .append(new NotEmptyStringChecker("OWNER", vo.getOwner()))
        .append(new BizboxUserExistByUserNameChecker("USERNAME", vo.getOwner()));
        // The DAO is built from getAccount() after super(account) has run, so it works with the
        // account given to this constructor.
        dao = new UserGroupDao(getAccount());
        this.vo = vo;
	}
	
	public Object execute() throws BizException {
		try{
			dao.updateUserGroup(vo);
			return null;
		}catch(DBAccessException e){
			throw new BizException(e);
		}
	}
}
