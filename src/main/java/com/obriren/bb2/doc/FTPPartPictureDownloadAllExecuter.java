/*
 * Returns every picture of a part as BB2Picture objects carrying the stored bytes and size
 * metadata. The constructor registers non-empty checks on part number and type plus a part-exists
 * check, and keeps the key in pk for execute. Each picture row is turned into a file name, its
 * file is fetched when present, and the results are copied into the returned list.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.PartPictureDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BB2Picture;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartPictureVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.List;

public class FTPPartPictureDownloadAllExecuter extends FTPMiscDocExecuter {
	private PartPK pk=null;
	public FTPPartPictureDownloadAllExecuter(MiscDocAgent agent,BB2Account account) throws BizException {
		super(agent,"PART_PICTURE",account);
		append(new NotEmptyStringChecker("PART_NUMBER",agent.getPartNumber()))
		.append(new NotEmptyStringChecker("PART_TYPE",agent.getPartType()));
		pk=new PartPK(agent.getPartNumber(),agent.getPartType());
		append(new PartExistChecker("PART",pk));
	}
	@Override
	public Object execute() throws BizException {
		try{
			List<BB2Picture> bb2Pictures= new ArrayList<BB2Picture>();
			PartPictureDao dao = new PartPictureDao(getAccount());
			List<PartPictureVO> list=dao.findPartPicturesByPk(pk);
			int num=0;
			String fileName="";
			for(PartPictureVO vo:list){
				BB2Picture picture = new BB2Picture();
				fileName = vo.getPartNumber()+"_"+vo.getIi()+"."+ vo.getExtension().trim().toLowerCase();
				BB2File file = new BB2File();
				// A missing file leaves the new, empty BB2File, so the picture is still returned
				// with its metadata.
				if (fileExist(fileName)) {
					file=getFile(fileName);
				}
				// num makes only the first picture write a log, with that picture's id as control
				// number; an empty list writes no log and returns an empty list.
				if(num == 0){
					LogMiscDocument log=getInitLog();
					log.setControlNumber(String.valueOf(vo.getIi()));
					log.setAction("DOWNLOAD_PART_PICTURE");
					saveLog(log);
					num=num+1;
				}
				picture.setContext(file.getContext());
				picture.setExt(vo.getExtension().trim().toLowerCase());
				picture.setFilename(fileName);
				picture.setHeight(vo.getHeight());
				picture.setWidth(vo.getWidth());
				picture.setId(vo.getIi());
				picture.setMainPicture(vo.isMainPicture());
				bb2Pictures.add(picture);
			}
			return bb2Pictures;
		}catch(DBAccessException e){
			// Any DBAccessException here is reported as SAVE_TO_DB_ERROR.
			throw new BizException("PART_PICTURE", BIZReason.SAVE_TO_DB_ERROR);
		}
		
	}
	
	
	
	
}
