/*
 * Rejects an engineering group id that parts still refer to, as reported by
 * PartDao.isEngGroupInPartExistent, by throwing BizException with ENG_GROUP_USED_IN_PART. execute
 * casts the value to String, and a DAO failure is rethrown as FIND_DB_ERROR with the cause
 * dropped.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

/**
 * Engineering group check before it delete
 * if it associated with a part
 *
 */

public class EngGroupUsedInPartCheck extends NotNullChecker {

	private boolean isUsedInPart= false;
	
	public EngGroupUsedInPartCheck(String name, Object value) {
		super(name, value);
	}
	
	
	@Override
	public void execute() throws BizException {
		// The field and the private method share a name; Java resolves the call to the method and
		// the assignment to the field.
		isUsedInPart= isUsedInPart((String)getValue());
		if (isUsedInPart) {
			throw new BizException("ENG_GROUP",BIZReason.ENG_GROUP_USED_IN_PART);
	
		}
	}

	private boolean isUsedInPart(String id) throws BizException {
		try {
			return new PartDao(getAccount()).isEngGroupInPartExistent(id);
		} catch (DBAccessException e) {
			throw new BizException("ENG_GROUP", BIZReason.FIND_DB_ERROR );
		}
	}
	
}
