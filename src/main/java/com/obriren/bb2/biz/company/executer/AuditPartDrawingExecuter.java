/*
 * Calls reversePartDWG or reverseToolDWG for each given part's key and returns Boolean.TRUE; a
 * null or empty set also returns TRUE. The first DBAccessException stops the loop and is rethrown
 * as a BizException.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashSet;
import java.util.Iterator;

public class AuditPartDrawingExecuter extends Executer {

	private HashSet<BB2Part> bb2Parts = new HashSet<BB2Part>();

	public AuditPartDrawingExecuter(HashSet<BB2Part> bb2Parts,
			BB2Account account) throws BizException {
		super(account);
		this.bb2Parts = bb2Parts;
	}

	public Object execute() throws BizException {
		if (bb2Parts == null || bb2Parts.isEmpty())
			return Boolean.TRUE;
		try {
			PartDao dao = new PartDao(getAccount());
			ToolDao tlDao = new ToolDao(getAccount());
			Iterator<BB2Part> it = bb2Parts.iterator();
			while (it.hasNext()) {
				BB2Part element = it.next();
				// The source is compared case-insensitively, so "INVENTORY" or "inventory" goes to
				// PartDao and every other value goes to ToolDao.
				if (element.getPartFrom().equalsIgnoreCase("INVENTORY")) {
                    dao.reversePartDWG(element.getPartPk());
                }
				else {
                    tlDao.reverseToolDWG(element.getPartPk());
                }
			}
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
		return Boolean.TRUE;
	}

}
