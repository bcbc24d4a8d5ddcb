/*
 * Deletes a part security level by id. The constructor queues a non-null check and a check on
 * whether parts use the level. execute calls PartDao and returns null.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.eng.checker.PartSecurityLevelUsedInPartCheck;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

/**
 * Executer command for Part Security Level changes.
 */
public class DeletePartSecurityLevelExecuter extends Executer {

	private PartDao dao = null;

	private String levelId = "";

	/**
	 * Constructor.
	 * 
	 * @param levelId
	 *            String
	 * @param account
	 *            BB2Account
	 * @throws BizException
	 */
	public DeletePartSecurityLevelExecuter(String levelId, BB2Account account) throws BizException {
		super(account);
		// Both checks report under LEVEL_ID.
		append(new NotNullChecker("LEVEL_ID", levelId)).append(new PartSecurityLevelUsedInPartCheck("LEVEL_ID", levelId));
		this.levelId = levelId;
		dao = new PartDao(getAccount());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obriren.bb2.biz.Executer#execute()
	 */
	public Object execute() throws BizException {
		try {
			dao.deletePartSecurityLevel(levelId);
		} catch (DBAccessException e) {
			// Any database failure becomes FIND_DB_ERROR under PART_SECURITY_LEVEL, and the cause
			// is dropped.
			throw new BizException("PART_SECURITY_LEVEL", BIZReason.FIND_DB_ERROR);
		}
		return null;
	}

}
