/*
 * Deletes a work instruction document, removing its database row by control number and then its
 * stored file, and saves a DELETE log entry.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.WorkInstructionDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.Reason;
import com.obriren.bb2.common2.BB2Account;

public class FTPWIDocDeleteExecuter extends FTPMiscDocExecuter{
	
	private MiscDocAgent agent = null;
	private WorkInstructionDao dao = null;
	public FTPWIDocDeleteExecuter(MiscDocAgent agent, BB2Account account) throws BizException
	{
		super(agent,"WI_DOC",account);
		this.agent = agent;
		this.setAccount(account);
		// Registers not-null checks for the agent, its control number and its extension.
		append(new NotNullChecker("WORKINSTRUCTION_DOC", agent));
		append(new NotNullChecker("WORK_INSTRUCTION", agent.getControlNumber())).
		   append(new NotNullChecker("EXTENSION",agent.getExtension()));
		
	}

	@Override
	public Object execute() throws BizException {
		try
		{	dao = new WorkInstructionDao(this.getAccount());
			// The database row is removed before the file; only DBAccessException is mapped to the
			// "DELETE FILE ERROR" reason.
			dao.deleteWorkInstructionDocument(agent.getControlNumber());
			//删除文件
			String originalFileName = agent.getPartNumber()+ "_" 
	           + agent.getControlNumber() + "." +agent.getExtension();
			super.deleteFile(originalFileName);
			//记录日志
			LogMiscDocument log = getInitLog();
			log.setAction("DELETE");
			// The set id is stored in the log's order number field.
			log.setOrderNumber(agent.getSetId());
			saveLog(log);
		}
		catch(DBAccessException ex)
		{  BizException e = new BizException("WORK_INSTRUCTION_DOC",new Reason("DELETE FILE ERROR"));
		   throw e;			
		}
		return null;
	}
}
