/*
 * Calls PartDao.reversePartPicture once per part key in the given set and returns Boolean.TRUE. A
 * null or empty set returns TRUE at once, with no DAO created. The first DBAccessException ends
 * the loop and is rethrown as a BizException.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashSet;
import java.util.Iterator;

public class AuditPartPictureExecuter extends Executer {

	private HashSet<PartPK> partPKs = new HashSet<PartPK>();

	public AuditPartPictureExecuter(HashSet<PartPK> partPKs, BB2Account account)
			throws BizException {
		super(account);
		this.partPKs = partPKs;
	}

	public Object execute() throws BizException {
		if (partPKs == null || partPKs.isEmpty())
			return Boolean.TRUE;
		try {
			PartDao dao = new PartDao(getAccount());
			Iterator<PartPK> it = partPKs.iterator();

			while (it.hasNext()) {
                dao.reversePartPicture(it.next());
			}
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
		return Boolean.TRUE;
	}
}
