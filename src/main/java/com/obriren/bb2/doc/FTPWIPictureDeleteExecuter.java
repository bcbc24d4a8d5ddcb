/*
 * Deletes a work instruction picture. It builds the stored file name from the agent's fields and
 * refuses to act if that file is absent. Otherwise it removes the database row, then the file, and
 * saves a DELETE log entry.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.WorkInstructionDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

public class FTPWIPictureDeleteExecuter extends FTPMiscDocExecuter{

	public FTPWIPictureDeleteExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent,"WI_PICTURE",account);
		// Each key field must be a non-empty string; the control number is checked through its
		// toString() form.
		append(new NotEmptyStringChecker("SEQUENCENUMBER_NUMBER", agent.getOrderNumber()))
		.append(new NotEmptyStringChecker("WORKINSTRUCTION_CONTROLNUMBER", agent.getControlNumber().toString()))
		.append(new NotEmptyStringChecker("PART_NUMBER", agent.getPartNumber()))
		.append(new NotEmptyStringChecker("WORKINSTRUCTION_SETID", agent.getSetId()))   
		.append(new NotEmptyStringChecker("WORKINSTRUCTION_EXTENSION", agent.getExtension()));
	}

	@Override
	public Object execute() throws BizException {
		  MiscDocAgent agent = this.getAgent();
		  try
		  {
			  WorkInstructionDao dao = new WorkInstructionDao(this.getAccount());
	          // The name is part_setId_order_control plus the trimmed, lower-cased extension. For
	          // example, "A100", "S1", "3", 42 and " JPG " give "A100_S1_3_42.jpg".
	          String fileName = agent.getPartNumber()+ "_" + agent.getSetId() + "_" 
	            + agent.getOrderNumber() + "_" + agent.getControlNumber()+
	            "." + agent.getExtension().trim().toLowerCase();
	          //判断是否存在
	          if(!this.fileExist(fileName))
	       	   throw new BizException(fileName,BIZReason.PICTURE_NOT_FOUND);
	          //删除信息库
	          dao.deleteWorkInstructionPicture(agent.getControlNumber());
	     	  super.deleteFile(fileName);
	     	  // The log is written only after both deletions succeed.
	     	  LogMiscDocument log = getInitLog();
	     	  log.setAction("DELETE");
	     	  saveLog(log);
	     	  return null;
		  }
		  catch(DBAccessException e)
		  {  throw new BizException(e);
		  }
	}
}
