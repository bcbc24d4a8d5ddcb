/*
 * Removes one part picture. The constructor registers checks that the control number, part number,
 * part type and extension are present and that the part exists. execute deletes the database row,
 * reassigns the part's main picture and picture flag, deletes the stored file and writes a DELETE
 * log.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.PartPictureDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.access.po.PartPicture;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

public class FTPPartPictureDeleteExecuter extends FTPMiscDocExecuter {
	public FTPPartPictureDeleteExecuter(MiscDocAgent agent,BB2Account account) throws BizException{
		super(agent,"PART_PICTURE",account);
		append(new NotNullChecker("PART_PICTURE_CONTROLNUMBER",agent.getControlNumber()))
		.append(new NotEmptyStringChecker("PART_NUMBER",agent.getPartNumber()))
		.append(new NotEmptyStringChecker("PART_TYPE",agent.getPartType()))
		.append(new NotEmptyStringChecker("FILE_EXTENSION",agent.getExtension()))
		.append(new PartExistChecker("PART",new PartPK(agent.getPartNumber(),agent.getPartType())));
	}
	
	@Override
	public Object execute() throws BizException {
		MiscDocAgent agent=getAgent();
		try{
			PartPictureDao dao = new PartPictureDao(getAccount());
			// The file name comes from the agent's fields rather than the loaded row; part "A1",
			// control number 9 and extension "JPG" give "A1_9.jpg".
			String fileName=agent.getPartNumber()+"_"+agent.getControlNumber()+"."+fileExtension(agent.getExtension()).trim().toLowerCase();
			PartPK pk=new PartPK(agent.getPartNumber(),agent.getPartType());
			PartPicture po=dao.getPartPicturePOByPK(agent.getControlNumber());
			dao.deletePartPicture(po);
			// autosetMainPicture is called only when the removed row was the main picture, and
			// only after that row is gone.
			if(po.isMainPicture()){
				dao.autosetMainPicture(pk);
			}
			// The part's picture flag is set from whether any pictures remain.
			new PartDao(getAccount()).setPartPicture(pk,dao.doesPartHavePic(pk));
			// The file is removed only after the database steps succeed.
			deleteFile(fileName);
			LogMiscDocument log=getInitLog();
			log.setAction("DELETE");
			saveLog(log);
			return null;
		}catch(DBAccessException e){
			throw new BizException(e);
		}
	}
	
	private static String fileExtension(String extension) {
		if (extension == null) return null;
		int cut = Math.max(extension.lastIndexOf('/'), extension.lastIndexOf('\\'));
		return cut < 0 ? extension : extension.substring(cut + 1);
	}
}
