/*
 * Uploads or replaces a work instruction document. The constructor rejects empty content and loads
 * the existing record. execute() then deletes the old file, inserts or updates the record, uploads
 * the new bytes and logs the change. Finally it returns the document info read back by the part
 * key.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.WorkInstructionDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.access.po.WorkInstructionDocument;
import com.obriren.bb2.biz.FileSystemUtil;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.WorkInstructionPK;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.common2.MiscLogChangeAgent;

import java.util.Date;

public class FTPWIDocUploadExecuter extends FTPMiscDocExecuter {
	
	private MiscDocAgent agent = null;
	private WorkInstructionDao dao = null;
	private WorkInstructionDocument docInfo = null;
	private WorkInstructionPK pk;
	public FTPWIDocUploadExecuter(MiscDocAgent agent, BB2Account account) throws BizException
	{
		super(agent,"WI_DOC",account);
		this.agent = agent;
		this.setAccount(account);
		append(new NotNullChecker("WORKINSTRUCTION_DOC", agent));
		// Empty content is rejected at construction with CAN_NOT_NULL.
		if(agent.getDocument() == null || agent.getDocument().length <= 0)
			throw new BizException("WORK_INSTRUCTION_DOC",BIZReason.CAN_NOT_NULL);
		pk = new WorkInstructionPK(agent.getPartNumber(),
				agent.getPartType(),agent.getPartFrom(),agent.getSetId());
		append(new NotNullChecker("WORK_INSTRUCTION",pk));
		dao = new WorkInstructionDao(account);
		// docInfo stays null when the agent has no control number or no row matches; execute()
		// then takes the insert branch.
		docInfo = this.getWorkInstructionDocPo(agent);
	}

	@Override
	public Object execute() throws BizException {
		try
		{    
			if(agent.getDocument() !=null && agent.getDocument().length>0 )
			{
				//删除原来文件
				if(docInfo!=null){
		    	  // The old name is built before makeWIDoc() runs, so it uses the stored
		    	  // extension. A change from "doc" to "pdf" still deletes the ".doc" file.
		    	  String originalFileName = agent.getPartNumber()+ "_" 
		              + agent.getControlNumber() + "." +docInfo.getExtension();
		    	  super.deleteFile(originalFileName);
				}
				//增加或者修改信息库
				if(docInfo == null)
				{	this.makeWIDoc();
					dao.addWorkOrderocumentPo(docInfo);
				}
				else{
					this.makeWIDoc();
					dao.updateWorkInstructionDocument(docInfo);  
				}
				//上传新的文件
				BB2File file = new BB2File();
				file.setContext(agent.getDocument());
				// The new name combines the record's part number, its getIi() value and its
				// extension.
				String filename = docInfo.getPartNumber()+ "_" 
			             + docInfo.getIi() + "." +docInfo.getExtension();
				file.setFilename(filename);
				file.setExt(docInfo.getExtension());
				super.uploadFile(file);
				//记录日志
				LogMiscDocument log = new LogMiscDocument();
				MiscLogChangeAgent misagent = 
					new MiscLogChangeAgent(agent,"UPLOAD",docInfo,this.getAccount());
				FileSystemUtil.setLog(log,misagent);
				new CompanySettingsDao(this.getAccount()).addMiscLog(log); 
			}
			// The result is read by a key built from the same four agent fields as the
			// constructor's pk.
			return dao.findWorkInstructionDocInfo(
			     new WorkInstructionPK(agent.getPartNumber(),agent.getPartType(),agent.getPartFrom(),agent.getSetId()));
		}
		catch(DBAccessException ex)
		{   throw new BizException(ex);
		}
	}
	/**
	 * Key fields are set only when a new record is created. Every call refreshes the document date
	 * (defaulting to now), comments, description and change user. File name, length and
	 * lower-cased extension change only when the agent gives a non-blank name and a positive
	 * length, so an edit without a new name keeps the stored extension.
	 */
	private WorkInstructionDocument makeWIDoc()
    { if(docInfo == null)
      {	  docInfo = new WorkInstructionDocument();
	      docInfo.setPartNumber(agent.getPartNumber());
	      docInfo.setPartType(agent.getPartType());
	      docInfo.setPartFrom(agent.getPartFrom());
	      docInfo.setSetId(agent.getSetId());
      }
      docInfo.setDocumentDate(agent.getDocumentDate() == null ? new Date() : agent.getDocumentDate());
      docInfo.setComments(agent.getComments());
      docInfo.setDocDescription(agent.getDocDescription());
      docInfo.setLastChangeDate(new Date());
      docInfo.setLastChangeUser(this.getLegalName());      
      if(agent.getDocName()!=null && (! "".equals(agent.getDocName().trim())) && agent.getDocLength() > 0L)
      {	docInfo.setDocFileName(agent.getDocName());
		docInfo.setDocLength(agent.getDocLength());
		docInfo.setExtension(agent.getExtension().toLowerCase());
      }
      return docInfo;
    }
	private WorkInstructionDocument getWorkInstructionDocPo(MiscDocAgent agent) throws BizException
	{   try
		{  
		   // Without a control number there is nothing to look up, so no query is made.
		   if(agent.getControlNumber() == null) return null;
		   return dao.getWorkInstructionDocPo(pk,agent.getControlNumber());
		}
		catch(DBAccessException e)
		{   e.printStackTrace();
			throw new BizException("WORK_INSTRUCTION_DOC",BIZReason.FIND_DB_ERROR);
		}
	}
}
