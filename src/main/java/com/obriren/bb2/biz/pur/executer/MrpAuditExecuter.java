/*
 * Runs the on-demand MRP audit in one of two modes: fetching the stored audit results, or auditing
 * each given entry and returning the updated entries. A static flag, set when an executer is built
 * and cleared when execute() finishes, allows only one audit at a time in the JVM. A second
 * construction in the meantime fails with a business exception.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.MrpDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.AuditOnDemandResult;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class MrpAuditExecuter extends Executer {
	private static Logger logger = Logger.getLogger(MrpAuditExecuter.class);
	private static final int GET_MODE = 1;
	private static final int AUDIT_MODE = 2;
	/**
	 * Static, so it is shared by every instance of the executer.
	 */
	private static boolean isRunning = false; //false means not running, true means running

	private ArrayList list = null;
	private MrpDao dao = null;
	private int mode = 0;

	public MrpAuditExecuter(BB2Account account) throws BizException {
		// fails if someone else is already running the audit
		super.setAccount(account);
		running();
		mode = GET_MODE;
		dao = new MrpDao(getAccount());
	}
	/**
	 * Audit mode: each entry in the list is sent to the DAO in order.
	 */
	public MrpAuditExecuter(ArrayList list, BB2Account account) throws BizException {
		// fails if someone else is already running the audit
		super.setAccount(account);
		running();
		mode = AUDIT_MODE;
		dao = new MrpDao(getAccount());
		this.list = list;

	}

	@Override
	public Object execute() throws BizException {
		ArrayList results = new ArrayList();
		try {
			if (mode == GET_MODE) {
				results = dao.getAuditResults();
			} else if (mode == AUDIT_MODE) {
				// A null or empty list in audit mode gives an empty result list rather than an
				// error.
				if (list != null && !list.isEmpty()) {
					Iterator it = list.iterator();
					while (it.hasNext()) {
						AuditOnDemandResult result = dao.auditingOnDemand((AuditOnDemandResult) it.next());
						results.add(result);
					}
				}
			}
		} catch (DBAccessException ex) {
			throw new BizException(ex, "AUDIT");
		} finally {
			// clear the running flag, free the executer
			isRunning = false;
		}
		return results;
	}
	public void running() throws BizException {
		if (isRunning) {
			throw new BizException("AUDIT_ONDEMAND", BIZReason.OTHER_PEOPLE_IS_RUNNING_AUDIT_ONDEMAND_PLEASE_TRY_AGAIN_LATER);
		}
		isRunning = true;
	}
}
