package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.OperationLog;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

/**
 * DAO for the users' operation log.
 */
public class LogDao extends BaseDao {

	public LogDao(BB2Account account) {
		super(account);
	}

	/**
	 * Stores one log entry; an entry without a time is stamped with the current time.
	 */
	public void addLogPo(OperationLog po) throws DBAccessException {
		if (po.getActionTime() == null)
			po.setActionTime(new Date());
		add(po, null);
	}
}
