/*
 * Rejects an engineering group id that still has engineering-group-user records, as reported by
 * PartDao.isEngGroupInEngGroupUserExist. A hit throws BizException with
 * ENG_GROUP_USED_IN_ENG_GROUP_USER. The value is cast to String, and a DAO failure is rethrown as
 * FIND_DB_ERROR without the original exception.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

public class EngGroupUsedInEngGroupUserChecker extends NotNullChecker {

	/**
	 * Holds the result of the latest lookup made by execute.
	 */
	private boolean isUsedInEngGroupUser= false;
	
	public EngGroupUsedInEngGroupUserChecker(String name, Object value) {
		super(name, value);
	}
	
	
	@Override
	public void execute() throws BizException {
		isUsedInEngGroupUser= isUsedInEngGroup((String)getValue());
		if (isUsedInEngGroupUser) {
			throw new BizException("ENG_GROUP",BIZReason.ENG_GROUP_USED_IN_ENG_GROUP_USER);
	
		}
	}

	private boolean isUsedInEngGroup(String id) throws BizException {
		try {
			return new PartDao(getAccount()).isEngGroupInEngGroupUserExist(id);
		} catch (DBAccessException e) {
			throw new BizException("ENG_GROUP", BIZReason.FIND_DB_ERROR );
		}
	}
	
}
