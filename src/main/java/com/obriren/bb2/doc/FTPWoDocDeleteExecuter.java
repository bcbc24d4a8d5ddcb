/*
 * Deletes a work-order document. It removes the database row by control number, then deletes the
 * stored file named order number, underscore, control number, dot and extension, and logs a DELETE
 * action. The constructor registers not-null checks on the agent and on each of the three values
 * that form the file name.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.Reason;
import com.obriren.bb2.common2.BB2Account;

public class FTPWoDocDeleteExecuter extends FTPMiscDocExecuter {
	private MiscDocAgent agent = null;
	private WorkOrderDao dao = null;
	private BB2Account account = null;
	public FTPWoDocDeleteExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, "WO_DOC", account);
		this.agent = agent;
		this.account = account;
		append(new NotNullChecker("WORKORDER_DOC",agent)).append(new NotNullChecker("WORKORDERDOCUMENT_PK", agent.getControlNumber()))
		.append(new NotNullChecker("WORKORDER_NUMBER", agent.getOrderNumber())).append(new NotNullChecker("EXTENSION", agent.getExtension()));
	}

	@Override
	public Object execute() throws BizException {
		try {
			dao = new WorkOrderDao(account);
			// The row is deleted before the file. A database failure therefore stops before any
			// file work and is reported as a BizException with a fixed reason.
			dao.deleteWorkOrderDocument(agent.getControlNumber());
			// The extension is used exactly as given here, with no lowercasing.
			String originalFileName  = agent.getOrderNumber() +"_"+ agent.getControlNumber() +"."+agent.getExtension();
			super.deleteFile(originalFileName);
			LogMiscDocument log = this.getInitLog();
			log.setAction("DELETE");
			this.saveLog(log);
			return null;
		} catch (DBAccessException ex) {
			throw new BizException("WORKORDER_DOC", new Reason(
					"DELETE FILE ERROR"));
		}
	}
}
