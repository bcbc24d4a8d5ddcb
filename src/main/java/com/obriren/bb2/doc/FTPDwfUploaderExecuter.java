/*
 * Stores an uploaded part drawing and records it. The constructor checks that drawing bytes are
 * present, normalises the extension, loads the storage settings for the part's origin, looks up
 * any existing drawing record and, when the settings select FTP, connects and logs in. execute
 * then deletes the file named after the previous record, writes the new bytes under the agent's
 * file name to FTP or to a local folder, adds an upload log, creates or updates the drawing record
 * and flags the part as having a drawing. The FTP session is closed when execute ends, whatever
 * the outcome.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.EngineeringDrawingDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.po.BlobParser;
import com.obriren.bb2.access.po.DwfUploadSettings;
import com.obriren.bb2.access.po.LogPartDwf;
import com.obriren.bb2.access.po.PartDwf;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.FTPUtil;
import com.obriren.bb2.biz.FileSystemUtil;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartDwfAgent;
import com.obriren.bb2.common2.BB2Account;

import java.io.IOException;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.regex.Pattern;

import oldjdk.net.ftp.FtpClient;

public class FTPDwfUploaderExecuter extends Executer {

	private PartDwfAgent agent = null;
	private PartDwf partDrawingInfo = null;
	private FtpClient ftp = null;
	private String ftpPath = null;
	private boolean saveToFTP = false;
	private String localPath = "";

	public FTPDwfUploaderExecuter(PartDwfAgent agent, BB2Account account) throws BizException {
		super(account);
		this.agent = agent;
		// An empty byte array is refused as well as a missing one.
		if (agent == null || agent.getDrawing() == null || agent.getDrawing().length <= 0) {
			throw new BizException("DWF_DRAWING", BIZReason.PARTDWF_NOT_FOUND, agent.getPartNumber() + "." + agent.getPartType() + "." + agent.getPartFrom());
		}
		// A blank extension becomes "dwf"; any other is trimmed and lower-cased, and this value is
		// what the log and record store.
		agent.setExtension((agent.getExtension() == null || "".equals(agent.getExtension().trim())) ? "dwf" : agent.getExtension().trim().toLowerCase());
		DwfUploadSettings dwfSettings = getDwfUploadSettingsInfo(agent.getPartFrom());
		if (dwfSettings == null) {
			throw new BizException("DWF_DRAWING", BIZReason.CAN_NOT_FIND_DWF_SETTINGS, agent.getPartFrom());
		}
		// May be null, which marks a first upload; execute then creates the record instead of
		// failing.
		partDrawingInfo = getPartDwfPo(agent);
		String ftpUsername = dwfSettings.getUserName();
		String ftpIp = dwfSettings.getServerIp();
		String ftpPort = dwfSettings.getServerPort();
		String ftpPassword = dwfSettings.getUserPassword();
		localPath = dwfSettings.getLocalPath();
		ftpPath = dwfSettings.getFtpPath();
		saveToFTP = dwfSettings.isSaveToFtp();
		// The port falls back to 21 unless it is 1 to 5 digits, so "8021" is kept and "abc" or
		// "123456" become 21.
		if (ftpPort == null || ftpPort.trim().equalsIgnoreCase("") || !Pattern.matches("[0-9]{1,5}", ftpPort.trim())) {
			ftpPort = "21";
		}
		try {
			if (saveToFTP) {
				ftp = new FtpClient(ftpIp, Integer.valueOf(ftpPort));
				// Login, folder change and binary mode run in this order, so bytes are sent
				// untranslated into the settings folder; an IOException from any of them closes
				// the client and reports FAIL_LOGIN.
				ftp.login(ftpUsername, ftpPassword);
				ftp.cd(ftpPath);
				ftp.binary();
			}
		} catch (IOException e) {
			closeFtp();
			throw new BizException("DWF_DRAWING", BIZReason.FAIL_LOGIN);
		}

	}

	@Override
	public Object execute() throws BizException {
		try {
			// Done inside the try, so this rejection is rewrapped by the catch below with the same
			// reason and the session is still closed.
			if (!isInsideBaseFolder(agent.getFileName())) {
				throw new BizException("DWF_DRAWING", BIZReason.PARTDWF_NOT_FOUND, agent.getPartNumber() + "." + agent.getPartType() + "." + agent.getPartFrom());
			}
			// The old name is rebuilt from the stored record as NUMBER_REVISION_language.ext, e.g.
			// number " ab12", revision "b", language "EN" and extension "DWF" give
			// "AB12_B_en.dwf". It is removed before the new file is written, and the new file may
			// have a different name.
			if (partDrawingInfo != null) {
				//remove the previously stored drawing file
				String oldFileName = partDrawingInfo.getPk().getPartNumber().trim().toUpperCase() + "_" + partDrawingInfo.getRevision().trim().toUpperCase() + "_" + partDrawingInfo.getPk().getLanguage().trim().toLowerCase() + "."
						+ partDrawingInfo.getDwfExtension().trim().toLowerCase();
				if (saveToFTP) {
					FTPUtil.deleteFileFromFTP(ftp, oldFileName);
				} else {
					FileSystemUtil.deleteFile(localPath, oldFileName);
				}
			}
			if (saveToFTP) {
				// Writes under the agent's own file name, not the pattern rebuilt above.
				FTPUtil.uploadFileToFTP(ftp, agent.getFileName(), agent.getDrawing());
			} else {
				FileSystemUtil.saveFile(localPath, agent.getFileName(), agent.getDrawing());
			}
			String legalName = this.getLegalName();
			LogPartDwf log = new LogPartDwf();
			log.setAction("UPLOAD");
			log.setRevision(agent.getDrawingRevision());
			log.setPartNumber(agent.getPartNumber());
			log.setPartType(agent.getPartType());
			log.setPartFrom(agent.getPartFrom());
			log.setLanguage(agent.getLanguage());
			log.setLanIp(agent.getLanIp());
			log.setMacAddress(agent.getMacAdd());
			log.setWanIp(getAccount().getRemoteAddress());
			log.setLastChangeDate(new Date());
			log.setLastChangeUser(legalName);
			// The log takes revision, extension and length from the request, because the stored
			// record is only updated further down.
			log.setDwfExtension(agent.getExtension().trim().toLowerCase());
			log.setDwfLength((long) agent.getDrawing().length);
			log.setDescription(getPartDescription(agent));
			new EngineeringDrawingDao(getAccount()).addPartDwfLog(log);
			BB2Part partPk = new BB2Part(agent.getPartNumber(), agent.getPartType(), agent.getPartFrom());
			if (partDrawingInfo == null) {
				//new upload
				partDrawingInfo = new PartDwf();
				partDrawingInfo.setPk(agent.getPartDwfPk());
			}
			partDrawingInfo.setLastChangeDate(new Date());
			partDrawingInfo.setLastChangeUser(legalName);
			partDrawingInfo.setDwfLength((long) agent.getDrawing().length);
			partDrawingInfo.setDwfExtension(agent.getExtension().trim().toLowerCase());
			partDrawingInfo.setRevision(agent.getDrawingRevision());
			// With no picture sent, an existing record keeps its earlier picture.
			if (agent.getPicture() != null) {
				partDrawingInfo.setPicture(BlobParser.writeBlob(agent.getPicture()));
			}
			new EngineeringDrawingDao(getAccount()).addPartDwfPo(partDrawingInfo);
			// The part itself is marked as having a drawing only after the drawing record is
			// saved.
			new PartDao(getAccount()).setPartDWG(partPk, true);
		} catch (Exception ex) {
			// Any storage or database failure is reported as PARTDWF_NOT_FOUND with the cause
			// attached and the part named as number.type.origin.
			throw new BizException(ex, "DWF_DRAWING", BIZReason.PARTDWF_NOT_FOUND, agent.getPartNumber() + "." + agent.getPartType() + "." + agent.getPartFrom());
		} finally {
			closeFtp();
		}
		// Returns the saved record, carrying this upload's revision, length and extension.
		return partDrawingInfo;
	}

	/**
	 * get DwfUploadSettings Info
	 * 
	 * @param drawingType
	 * @throws BizException
	 */
	private DwfUploadSettings getDwfUploadSettingsInfo(String drawingType) throws BizException {
		try {
			return new CompanySettingsDao(getAccount()).getDwfUploadSettings(drawingType);
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * Trims and upper-cases part number and type, keeps the origin as given, and fetches the
	 * description in the company's default language.
	 */
	private String getPartDescription(PartDwfAgent agent) throws BizException {
		try {
			String desc = "";
			BB2Part part = new BB2Part(agent.getPartNumber().trim().toUpperCase(), agent.getPartType().trim().toUpperCase(), agent.getPartFrom());
			String systemDefaultLanguageCode = new CompanySettingsDao(getAccount()).getCompanySettings().getSystemLanguage();
			desc = CommonUtil.getPartDescription(part, systemDefaultLanguageCode, getAccount().getSystem());
			return desc;
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("DWF_DRAWING", BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * A null result is allowed here and is treated as a first upload.
	 */
	private PartDwf getPartDwfPo(PartDwfAgent agent) throws BizException {
		try {
			return new EngineeringDrawingDao(getAccount()).getPartDwfPo(agent.getPartDwfPk());
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
		}
	}

	private void closeFtp() {
		if (ftp != null) {
			try {
				ftp.closeServer();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Clearing the field makes any later call do nothing.
			ftp = null;
		}
	}

	/**
	 * A name passes only when, after backslashes become slashes and "." and ".." are folded, it
	 * has no root and does not start with "..". For example, "a/../../x.dwf" fails, and null
	 * passes.
	 */
	private static boolean isInsideBaseFolder(String fileName) {
		if (fileName == null) {
			return true;
		}
		try {
			Path path = Paths.get(fileName.replace('\\', '/')).normalize();
			return path.getRoot() == null && !path.startsWith("..");
		} catch (InvalidPathException e) {
			return false;
		}
	}

}
