/*
 * Returns one picture for a part: the row flagged as main, or else the first row listed for the
 * part. Unlike the other picture executers it extends Executer, and it builds an
 * FTPMiscDocExecuter inside execute only to check for, fetch and log the file. The document
 * setting is loaded in the constructor. execute returns null when either the setting or any
 * picture row is missing.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.PartPictureDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.access.po.MiscDocumentSetting;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.FileSystemUtil;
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

import java.util.List;

public class FTPPartPictureDownloadMainExecuter extends Executer {

	private PartPK pk = null;
	/**
	 * Loaded once in the constructor; execute only tests it for null.
	 */
	MiscDocumentSetting documentSetting = null;
	MiscDocAgent agent = null;
	FTPMiscDocExecuter ftpUtil = null;

	public FTPPartPictureDownloadMainExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		setAccount(account);
		append(new NotEmptyStringChecker("PART_NUMBER", agent.getPartNumber())).append(
				new NotEmptyStringChecker("PART_TYPE", agent.getPartType()));

		pk = new PartPK(agent.getPartNumber(), agent.getPartType());
		append(new PartExistChecker("PART", pk));
		documentSetting = FileSystemUtil.getMiscDocumentSetting("PART_PICTURE", account);
		this.agent = agent;

	}

	@Override
	public Object execute() throws BizException {
		try {

			PartPictureVO vo = new PartPictureDao(getAccount()).getMainPartPicture(pk);
			if (vo == null) {
				// Fallback used when no picture is flagged as main.
				List list = new PartPictureDao(getAccount()).findPartPicturesByPk(pk);
				if (list != null && list.size() > 0) {
					vo = (PartPictureVO) list.get(0);
				}
			}
			if (vo == null || documentSetting == null) {
				return null;
			}

			BB2Picture picture = new BB2Picture();

			if (vo != null) {
				BB2File file = new BB2File();
				String fileName = vo.getPartNumber() + "_" + vo.getIi() + "." + vo.getExtension().trim().toLowerCase();
				try {
					// The agent's control number is set to 1 before the helper is built; the log
					// below gets the picture id instead.
					agent.setControlNumber(1L);
					ftpUtil = new FTPMiscDocExecuter(agent, "PART_PICTURE", getAccount());
					if (ftpUtil.fileExist(fileName)) {
						file = ftpUtil.getFile(fileName);
					}
				} catch (Exception e) {
					// Any exception from building the helper or reading the file is wrapped with
					// PART_PICTURE.
					throw new BizException(e, "PART_PICTURE");
				}

				// ftpUtil is set by this point, since a failure above has already thrown.
				LogMiscDocument log = ftpUtil.getInitLog();
				log.setControlNumber(String.valueOf(vo.getIi()));
				log.setAction("DOWNLOAD_PART_PICTURE");
				ftpUtil.saveLog(log);
				picture.setContext(file.getContext());
				picture.setExt(vo.getExtension().trim().toLowerCase());
				picture.setFilename(fileName);
				picture.setHeight(vo.getHeight());
				picture.setWidth(vo.getWidth());
				// The main-picture flag is not copied onto the result here.
				picture.setId(vo.getIi());
			}

			return picture;
		} catch (DBAccessException e) {
			throw new BizException("PART_PICTURE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
