/*
 * Checks a user group against the database in the direction given by existIsMyWish. With true, a
 * missing group fails with USER_GROUP_NOT_EXIST; with false, an existing group fails with
 * USER_GROUP_EXIST. CheckD runs the inherited not-null check, then queries using the value's
 * toString and stores the answer in isExist, which execute reads. Each error carries that string
 * as its argument.
 */
package com.obriren.bb2.biz.company.checker;

import com.obriren.bb2.access.dao.UserGroupDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class UserGroupExistCheck extends NotNullChecker {

	private static Logger logger = Logger.getLogger(UserGroupExistCheck.class);
	/**
	 * Only constructor sets this, so the caller always chooses the direction explicitly.
	 */
	private boolean existIsMyWish = false;
	private boolean isExist = false;
	public UserGroupExistCheck(String name, Object value,boolean existIsMyWish) {
		super(name, value);
		this.existIsMyWish = existIsMyWish;
	}
	
	@Override
	public void execute() throws BizException {
		
		CheckD();
		// The two conditions exclude each other, so at most one exception is thrown; a matching
		// answer passes.
		if(!isExist && existIsMyWish){
			logger.debug("## UserGroupExistCheck" + super.getCheckedValue() + " is not exist");
			throw new BizException(getName(), BIZReason.USER_GROUP_NOT_EXIST,getValue().toString());
		}
		if(isExist && !existIsMyWish){
			
			logger.debug("## UserGroupExistCheck" 
					+ super.getCheckedValue() 
					+ " is exist");
			throw new BizException(getName(), BIZReason.USER_GROUP_EXIST, getValue().toString());
		}
	}

	private void CheckD() throws BizException{
		super.execute();
		UserGroupDao userGroup;
		try
		{	
			userGroup = new UserGroupDao(this.getAccount());
			this.isExist = userGroup.isUserGroupExist(getValue().toString());
		}
		catch (DBAccessException exc)
		{
			// Database failures are wrapped under USER_GROUP with FIND_USER_GROUP_ERROR and the
			// group value as argument.
			throw new BizException(exc, "USER_GROUP", 
					BIZReason.FIND_USER_GROUP_ERROR, 
					getValue().toString());
		}
		
	}

}
