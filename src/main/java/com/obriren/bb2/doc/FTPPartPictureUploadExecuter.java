/*
 * Creates or updates a part picture row and, when bytes are supplied, stores the file and logs an
 * UPLOAD. The constructor registers presence checks on part number, type and extension plus a
 * part-exists check. execute first clears the part's other main flags when this picture is main,
 * then saves the row and lets the DAO reassign the main picture. It then marks the part as having
 * pictures and replaces the file.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.PartPictureDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.access.po.PartPicture;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class FTPPartPictureUploadExecuter extends FTPMiscDocExecuter {
	public FTPPartPictureUploadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, "PART_PICTURE", account);
		append(new NotEmptyStringChecker("PART_NUMBER", agent.getPartNumber()))
				.append(new NotEmptyStringChecker("PART_TYPE", agent.getPartType()))
				.append(new NotEmptyStringChecker("FILE_EXTENSION", agent.getExtension()))
				.append(new PartExistChecker("PART", new PartPK(agent.getPartNumber(), agent.getPartType())));
	}

	@Override
	public Object execute() throws BizException {
		MiscDocAgent agent = getAgent();
		PartPictureDao dao = new PartPictureDao(getAccount());
		try {
			PartPK pk = new PartPK(agent.getPartNumber(), agent.getPartType());
			if (agent.isMainPicture()) {
				// The flags are cleared before the save, so the flag written by this row is
				// applied after the reset.
				dao.clearMainPictureFlag(pk);
			}
			// save data to DB
			PartPicture po = null;
			if (agent.getControlNumber() != null) {
				po = dao.getPartPicturePOByPK(agent.getControlNumber());
			}
			String fileName = null;
			po = initPartPicture(agent, po);
			if (po.getIi() != null) {
				dao.updatePartPicture(po);
				// Only an update has an old file to remove; the name is built after
				// initPartPicture, so it uses the extension just set.
				fileName = po.getPartNumber() + "_" + po.getIi() + "." + po.getExtension().trim().toLowerCase();
			} else {
				dao.addPartPicturePO(po);
			}
			dao.autosetMainPicture(pk);
			// The part is marked as having a picture unconditionally, even when no bytes are
			// uploaded.
			new PartDao(getAccount()).setPartPicture(pk, true);
			if (agent.getDocument() != null && agent.getDocument().length > 0) {
				// The date is set on the agent only, after the row has been saved.
				if (agent.getDocumentDate() == null) {
					agent.setDocumentDate(new Date());
				}
				// save data to FTP Server
				if (fileName != null && !"".equals(fileName.trim())) {
					deleteFile(fileName);
				}
				BB2File file = new BB2File();
				// For part "A1", id 4 and extension " PNG " the stored name is "A1_4.png".
				file.setFilename(po.getPartNumber() + "_" + po.getIi() + "." + po.getExtension().trim().toLowerCase());
				file.setContext(agent.getDocument());
				uploadFile(file);
				LogMiscDocument log = getInitLog();
				log.setAction("UPLOAD");
				saveLog(log);
			}
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

	private PartPicture initPartPicture(MiscDocAgent agent, PartPicture po) throws BizException {
		if (po == null)
			po = new PartPicture();
		// Path parts are stripped here but case is kept; lowercasing happens only when file names
		// are built.
		po.setExtension(fileExtension(agent.getExtension()));
		po.setHeight(agent.getHeight());
		po.setLastChangeDate(new Date());
		po.setLastChangeUser(getLegalName());
		po.setMainPicture(agent.isMainPicture());
		po.setPartNumber(agent.getPartNumber());
		po.setPartType(agent.getPartType());
		po.setWidth(agent.getWidth());
		return po;
	}

	private static String fileExtension(String extension) {
		if (extension == null)
			return null;
		int cut = Math.max(extension.lastIndexOf('/'), extension.lastIndexOf('\\'));
		return cut < 0 ? extension : extension.substring(cut + 1);
	}
}
