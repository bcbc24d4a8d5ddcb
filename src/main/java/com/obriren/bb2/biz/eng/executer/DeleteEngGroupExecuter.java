/*
 * Deletes an engineering group by id. The constructor queues a non-empty id check and three usage
 * checks, covering parts, group items and group-user links, and keeps the id. execute deletes the
 * group through PartDao and returns null.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.eng.checker.EngGroupHasItemCheck;
import com.obriren.bb2.biz.eng.checker.EngGroupUsedInEngGroupUserChecker;
import com.obriren.bb2.biz.eng.checker.EngGroupUsedInPartCheck;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

/**
 * Executer command for deleting engineering group.
 */
public class DeleteEngGroupExecuter extends Executer{

	private PartDao dao = null;
	private String id = "";
	/**
	 * Constructor
	 * @param id engineering group id
	 * @param account BB2Account
	 * @throws BizException 
	 */
	public DeleteEngGroupExecuter(String id, BB2Account account) throws BizException {
		super(account);
		// Each check reports under ENG_GROUP_ID except the group-user check, which uses ENG_GROUP.
		append(new NotEmptyStringChecker("ENG_GROUP_ID", id))
		.append(new EngGroupUsedInPartCheck("ENG_GROUP_ID", id))
		.append(new EngGroupHasItemCheck("ENG_GROUP_ID", id))
		.append(new EngGroupUsedInEngGroupUserChecker("ENG_GROUP", id));
		this.id = id;
		dao = new PartDao(getAccount());		
	}






	public Object execute() throws BizException {
		try {
			dao.deleteEngGroup(id);
		} catch (DBAccessException e) {
			// Every database failure maps to PART_SECURITY_LEVEL with FIND_DB_ERROR, and the
			// original exception is not attached.
			throw new BizException("PART_SECURITY_LEVEL",BIZReason.FIND_DB_ERROR);
		}
		return null;
	}

}
