/*
 * Serves one stored part drawing to the requesting account as a byte array. The constructor does
 * all the setup: it normalises the extension, loads the storage settings for the part's origin,
 * requires an existing drawing record, and, when the settings select FTP, logs in and moves to the
 * configured folder; it also passes the part description on through FacadeServlet. execute then
 * rejects file names that leave the base folder, reads from FTP or from the local folder, closes
 * the FTP session and writes a download log, so one connection serves a single download.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.EngineeringDrawingDao;
import com.obriren.bb2.access.po.DwfUploadSettings;
import com.obriren.bb2.access.po.LogPartDwf;
import com.obriren.bb2.access.po.PartDwf;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.FTPUtil;
import com.obriren.bb2.biz.FileSystemUtil;
import com.obriren.bb2.biz.eng.checker.EngGroupUserPartChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartDwfAgent;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.login.FacadeServlet;

import java.io.IOException;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Pattern;

import oldjdk.net.ftp.FtpClient;

public class FTPDwfDownloaderExecuter extends Executer {

	/**
	 * Request data; its file name picks the file to read and its drawing key selects the stored
	 * record.
	 */
	private PartDwfAgent agent = null;
	/**
	 * Stored drawing record; the download log takes revision, extension and length from here, not
	 * from the bytes read.
	 */
	private PartDwf partDrawingInfo = null;
	/**
	 * Opened in the constructor only when saveToFTP is set; closed by execute or on a failed
	 * setup.
	 */
	private FtpClient ftp;
	private String ftpPath = null;
	private boolean saveToFTP = false;
	private String localPath = "";

	/**
	 * Leaves every field unset; the batch subclass runs this constructor and does its own setup.
	 */
	public FTPDwfDownloaderExecuter() {

	}

	public FTPDwfDownloaderExecuter(PartDwfAgent agent, BB2Account bb2Account) throws BizException {
		super(bb2Account);
		this.agent = agent;
		if (agent == null) {
			throw new BizException("DWF_DRAWING", BIZReason.PARTDWF_NOT_FOUND);
		}
		// A missing or blank extension becomes "dwf"; otherwise it is trimmed and lower-cased,
		// e.g. " DWFX " becomes "dwfx".
		agent.setExtension((agent.getExtension() == null || "".equals(agent.getExtension().trim())) ? "dwf" : agent.getExtension().trim().toLowerCase());
		DwfUploadSettings dwfSettings = getDwfDownloadSettingsInfo(agent.getPartFrom());
		if (dwfSettings == null) {
			throw new BizException("DWF_DRAWING", BIZReason.CAN_NOT_FIND_DWF_SETTINGS, agent.getPartFrom());
		}
		//inventory parts must pass the engineering group user check
		if (agent.getPartFrom().equalsIgnoreCase("INVENTORY")) {
			// Origin is compared ignoring case, so "inventory" also registers the check, keyed by
			// part number and type.
			this.append(new EngGroupUserPartChecker("PART_PK", new PartPK(agent.getPartNumber(), agent.getPartType())));
		}
		// A missing record is an error here because there is nothing to download.
		partDrawingInfo = getPartDwfPo(agent);
		if (partDrawingInfo == null) {
			throw new BizException("DWF_DRAWING", BIZReason.PARTDWF_NOT_FOUND);
		}
		String ftpUsername = dwfSettings.getUserName();
		String ftpIp = dwfSettings.getServerIp();
		String ftpPort = dwfSettings.getServerPort();
		String ftpPassword = dwfSettings.getUserPassword();
		ftpPath = dwfSettings.getFtpPath();
		saveToFTP = dwfSettings.isSaveToFtp();
		localPath = dwfSettings.getLocalPath();
		// The port falls back to 21 unless it is 1 to 5 digits: "2121" is kept, while "", "ftp",
		// "-1" and "123456" all become 21.
		if (ftpPort == null || ftpPort.trim().equalsIgnoreCase("") || !Pattern.matches("[0-9]{1,5}", ftpPort.trim())) {
			ftpPort = "21";
		}
		try {
			if (saveToFTP) {
				ftp = new FtpClient(ftpIp, Integer.valueOf(ftpPort));
				// Login, folder change and binary mode run in this order; binary mode keeps
				// drawing bytes unchanged in transfer. An IOException from any of them, or from
				// the connect, closes the client and reports FAIL_LOGIN.
				ftp.login(ftpUsername, ftpPassword);
				ftp.cd(ftpPath);
				ftp.binary();
			}
		} catch (IOException e) {
			closeFtp();
			throw new BizException("DWF_DRAWING", BIZReason.FAIL_LOGIN);
		}
		//pass the agent with its part description on to the facade
		PartDwfAgent newAgent = new PartDwfAgent();
		newAgent.setPartNumber(agent.getPartNumber());
		newAgent.setPartType(agent.getPartType());
		newAgent.setPartFrom(agent.getPartFrom());
		newAgent.setLanguage(agent.getLanguage());
		HashMap map = new HashMap();
		// The key is the original agent. The value cuts the last two characters off the copy's
		// text form and appends ",partDescription=..." followed by "]]", so it keeps its old
		// ending only when that text ended in "]]".
		map.put(agent, newAgent.toString().substring(0, newAgent.toString().length() - 2) + ",partDescription=" + getPartDescription(agent) + "]]");
		FacadeServlet.setParameters(map);
	}

	@Override
	public Object execute() throws BizException {
		byte[] buffer = null;
		// Checked before any read, so a name such as "../x.dwf" never reaches storage; the open
		// FTP session is closed on rejection.
		if (!isInsideBaseFolder(agent.getFileName())) {
			closeFtp();
			throw new BizException("DWF_DRAWING", BIZReason.PARTDWF_NOT_FOUND);
		}
		if (saveToFTP) {
			try {
				// The finally ends the session even when the transfer throws.
				buffer = FTPUtil.downloadFileFromFTP(ftp, agent.getFileName());
			} finally {
				closeFtp();
			}
		} else {
			buffer = FileSystemUtil.readFile(localPath, agent.getFileName());
		}
		// A null buffer skips the log and is returned as is.
		if (buffer != null && buffer.length != -1) {
			LogPartDwf log = new LogPartDwf();
			log.setAction("DOWNLOAD");
			log.setRevision(partDrawingInfo.getRevision());
			log.setPartNumber(partDrawingInfo.getPk().getPartNumber());
			log.setPartType(partDrawingInfo.getPk().getPartType());
			log.setPartFrom(partDrawingInfo.getPk().getPartFrom());
			log.setLanguage(partDrawingInfo.getPk().getLanguage());
			log.setLanIp(agent.getLanIp());
			log.setMacAddress(agent.getMacAdd());
			log.setWanIp(getAccount().getRemoteAddress());
			log.setLastChangeDate(new Date());
			log.setLastChangeUser(getLegalName());
			log.setDwfExtension(partDrawingInfo.getDwfExtension());
			log.setDwfLength(partDrawingInfo.getDwfLength());
			log.setDescription(getPartDescription(agent));
			try {
				// A failed log write is reported as SAVE_TO_DB_ERROR, and the bytes already read
				// are not returned.
				new EngineeringDrawingDao(getAccount()).addPartDwfLog(log);
			} catch (DBAccessException e) {
				throw new BizException("DWF_DRAWING", BIZReason.SAVE_TO_DB_ERROR);
			}
		}
		return buffer;
	}

	/**
	 * get DwfUploadSettings Info
	 * 
	 * @param partFrom
	 * @throws BizException
	 */
	private DwfUploadSettings getDwfDownloadSettingsInfo(String partFrom) throws BizException {
		try {
			return new CompanySettingsDao(getAccount()).getDwfUploadSettings(partFrom);
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("DWF_DRAWING", BIZReason.FIND_DB_ERROR);
		}
	}

	private PartDwf getPartDwfPo(PartDwfAgent agent) throws BizException {
		try {
			return new EngineeringDrawingDao(getAccount()).getPartDwfPo(agent.getPartDwfPk());
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("DWF_DRAWING", BIZReason.FIND_DB_ERROR);
		}
	}

	private void closeFtp() {
		if (ftp != null) {
			try {
				ftp.closeServer();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Backslashes become slashes, then normalize folds "." and ".." steps. "sub/../x.dwf" gives
	 * "x.dwf" and passes; "a/../../x.dwf" gives "../x.dwf" and fails; a rooted name such as
	 * "/x.dwf" fails; an invalid path fails; null passes.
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

	/**
	 * Part number and type are trimmed and upper-cased, the origin is used as given, and the
	 * description comes from CommonUtil in the company's default language. This is called in both
	 * the constructor and execute, and each call reads the company settings again.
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
}
