/*
 * Removes an engineering-sharing entry and its items by share id, after a non-empty id check;
 * execute returns null.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.EngineeringSharingDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

public class DeleteEngineeringSharingExecuter extends Executer {
	private EngineeringSharingDao dao = null;
	private String shareId = "";

	public DeleteEngineeringSharingExecuter(String shareId, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("PART_SHARE_COMPANY_ID", shareId));
		dao = new EngineeringSharingDao(getAccount());
		this.shareId = shareId;
	}

	public Object execute() throws BizException {
		try {
			// The same id is used first for the sharing entry and then as the company id for its
			// items. If the first call throws, the items are left in place, and either failure
			// becomes FIND_DB_ERROR under ENGINEERING_SHARING.
			dao.deleteEngineeringSharing(shareId);
			dao.deleteEngineeringSharingItemByCompanyId(shareId);
		} catch (DBAccessException e) {
			throw new BizException("ENGINEERING_SHARING", BIZReason.FIND_DB_ERROR);
		}
		return null;
	}
}
