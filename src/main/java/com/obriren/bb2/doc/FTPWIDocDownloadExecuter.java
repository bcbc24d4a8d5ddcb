/*
 * Returns the stored bytes of a work instruction document after saving a DOWNLOAD_WI_DOC log
 * entry.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

public class FTPWIDocDownloadExecuter extends FTPMiscDocExecuter {
		
	private MiscDocAgent agent = null;
	public FTPWIDocDownloadExecuter(MiscDocAgent agent, BB2Account account) throws BizException
	{
		super(agent,"WI_DOC",account);
		this.agent = agent;
		this.setAccount(account);
		append(new NotNullChecker("WORKINSTRUCTION_DOC", agent));
		append(new NotNullChecker("WORK_INSTRUCTION", agent.getControlNumber())).
		   append(new NotNullChecker("EXTENSION",agent.getExtension()));
	}

	@Override
	public Object execute() throws BizException {
		try
		{   //记录日志
			LogMiscDocument log = getInitLog();
			log.setAction("DOWNLOAD_WI_DOC");
			log.setOrderNumber(agent.getSetId());
			saveLog(log);
			// Uses the same partNumber_controlNumber.extension name as the delete executer, e.g.
			// "A100_7.pdf".
			String originalFileName = 
				agent.getPartNumber()+ "_" + agent.getControlNumber() + "." +agent.getExtension();
			return super.getFile(originalFileName).getContext();
		}
		catch(BizException ex)
		{  throw new BizException(ex);
		}
	}
}
