/*
 * Returns a work instruction picture's bytes, extension and file name, with its height and width
 * taken from the database row when one exists. It checks that the file exists and saves a
 * DOWNLOAD_WI_PICTURE log entry before building the result.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.WorkInstructionDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.access.po.WorkInstructionPicture;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BB2Picture;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

public class FTPWIPictureDownloadExecuter extends FTPMiscDocExecuter{

	public FTPWIPictureDownloadExecuter(MiscDocAgent agent, BB2Account account)  throws BizException{
	    super(agent,"WI_PICTURE",account);
		append(new NotEmptyStringChecker("SEQUENCENUMBER_NUMBER", agent.getOrderNumber()))
	    .append(new NotEmptyStringChecker("WORKINSTRUCTION_CONTROLNUMBER", agent.getControlNumber().toString()))
	    .append(new NotEmptyStringChecker("PART_NUMBER", agent.getPartNumber()))
	    .append(new NotEmptyStringChecker("WORKINSTRUCTION_SETID", agent.getSetId()))   
	    .append(new NotEmptyStringChecker("WORKINSTRUCTION_EXTENSION", agent.getExtension()));
	}

	@Override
	public Object execute() throws BizException {
		MiscDocAgent agent = this.getAgent();
		BB2Picture picture = new BB2Picture();
		try
		{    
			// The row may be null; the picture is still returned, only without size data.
			WorkInstructionPicture po = 
				new WorkInstructionDao(this.getAccount()).getWorkInstructionPicturePoByPk(agent.getControlNumber());
		    // Same naming as the picture delete executer, e.g. "A100_S1_3_42.jpg".
		    String fileName = agent.getPartNumber()+ "_" + agent.getSetId() + "_" 
		          + agent.getOrderNumber() + "_" + agent.getControlNumber()+
		          "." + agent.getExtension().trim().toLowerCase();
		    // A missing file raises PICTURE_NOT_FOUND before anything is logged.
		    if(!this.fileExist(fileName))
	    	  throw new BizException(fileName,BIZReason.PICTURE_NOT_FOUND);
		    BB2File file = this.getFile(fileName);
		    //记录日志
		    LogMiscDocument log = this.getInitLog();
		    log.setAction("DOWNLOAD_WI_PICTURE");
		    this.saveLog(log);
		    picture.setContext(file.getContext());
		    picture.setExt(file.getExt());
		    picture.setFilename(file.getFilename());
		    // Height and width are copied only from an existing row; otherwise they keep whatever
		    // BB2Picture holds by default.
		    if(po!=null)
		    {
		      picture.setHeight(po.getHeight());
		      picture.setWidth(po.getWidth());
		    }
		    return picture;
		}
		catch(DBAccessException e)
		{  throw new BizException("WORK_INSTRUCTION",BIZReason.SAVE_TO_DB_ERROR);
		   
		}
	}
}
