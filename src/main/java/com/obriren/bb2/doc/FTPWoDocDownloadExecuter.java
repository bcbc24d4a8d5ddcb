/*
 * Returns the bytes of a stored work-order document after writing a DOWNLOAD_WO_DOC log entry. The
 * file name is the order number, underscore, control number, dot and extension, so all three are
 * registered as not-null checks in the constructor.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

public class FTPWoDocDownloadExecuter extends FTPMiscDocExecuter {
	private MiscDocAgent agent = null;
	private WorkOrderDao dao = null;
	private BB2Account account = null;
	public FTPWoDocDownloadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, "WO_DOC", account);
		this.agent = agent;
		this.account = account;
		append(new NotNullChecker("WORKORDER_DOC",agent)).append(new NotNullChecker("WORKORDERDOCUMENT_PK", agent.getControlNumber()))
		.append(new NotNullChecker("WORKORDER_NUMBER", agent.getOrderNumber())).append(new NotNullChecker("EXTENSION", agent.getExtension()));
	}

	@Override
	public Object execute() throws BizException {
		try {
			// The log entry is saved before the file is fetched, so it is written even when
			// retrieval then fails.
			LogMiscDocument log = this.getInitLog();
			log.setAction("DOWNLOAD_WO_DOC");
			this.saveLog(log);
			String originalFileName  = agent.getOrderNumber() +"_"+ agent.getControlNumber() +"."+agent.getExtension();
			return super.getFile(originalFileName).getContext();
		} catch (BizException ex) {
			throw new BizException(ex);
		}
	}
}
