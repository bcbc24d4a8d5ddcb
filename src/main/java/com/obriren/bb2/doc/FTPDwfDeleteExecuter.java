/*
 * Deletes one part drawing file, from an FTP server or a local folder as the upload settings for
 * the agent's part source decide, then removes its database record. The constructor checks the
 * agent, defaults its extension, and loads the settings and the drawing record. It opens an FTP
 * connection when needed and closes it if login fails. execute checks the file name, deletes the
 * file and writes a DELETE log row from the record read at construction. It then deletes the
 * record, calls reversePartDWG on the part and closes the connection on every path.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.EngineeringDrawingDao;
import com.obriren.bb2.access.dao.PartDao;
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
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.io.IOException;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.regex.Pattern;

import oldjdk.net.ftp.FtpClient;

public class FTPDwfDeleteExecuter extends Executer {
	
	private PartDwfAgent agent = null;
	private PartDwf partDrawingInfo = null;
	private FtpClient ftp;
	private EngineeringDrawingDao dao = null;
	
	private boolean saveToFTP = false;
	private String localPath = "";
	
	public FTPDwfDeleteExecuter(PartDwfAgent agent, BB2Account account) throws BizException {
		this.setAccount(account);
		this.agent = agent;
		
		if(agent == null){
			throw new BizException("DWF_DRAWING", BIZReason.PARTDWF_NOT_FOUND);
		}

		// A null or blank extension becomes "dwf"; any other value is trimmed and lower-cased,
		// e.g. " DWFX " becomes "dwfx".
		agent.setExtension((agent.getExtension() == null || "".equals(agent
				.getExtension().trim())) ? "dwf" : agent.getExtension()
				.trim().toLowerCase());

		// The settings are chosen by part source, and a missing row is reported with that source
		// in the exception.
		DwfUploadSettings dwfSettings = getDwfUploadSettingsInfo(agent
				.getPartFrom());

		if (dwfSettings == null) {
			throw new BizException("DWF_DRAWING",
					BIZReason.CAN_NOT_FIND_DWF_SETTINGS, agent.getPartFrom());
		}
		
		dao = new EngineeringDrawingDao(this.getAccount());
		
		// Read before anything is deleted, because execute logs this record's revision, extension
		// and length after the file is gone.
		partDrawingInfo = getPartDwfPo(agent);
		if(partDrawingInfo == null){
			throw new BizException("DWF_DRAWING",
					BIZReason.PARTDWF_NOT_FOUND);
		}

		String ftpUsername = dwfSettings.getUserName();
		String ftpIp = dwfSettings.getServerIp();
		String ftpPort = dwfSettings.getServerPort();
		String ftpPassword = dwfSettings.getUserPassword();
		String ftpPath = dwfSettings.getFtpPath();
		saveToFTP = dwfSettings.isSaveToFtp();
		localPath = dwfSettings.getLocalPath();
		
		// Same default as elsewhere: a blank or non-digit port, or one with more than five digits,
		// becomes 21.
		if (ftpPort == null || ftpPort.trim().equalsIgnoreCase("")
				|| !Pattern.matches("[0-9]{1,5}", ftpPort.trim())) {
			ftpPort = "21";
		}
		
		// Only IOException is caught; the digit check above keeps Integer.valueOf from failing.
		try {
			if (saveToFTP) {
				ftp = new FtpClient(ftpIp, Integer.valueOf(ftpPort)
						.intValue());
				ftp.login(ftpUsername, ftpPassword);
				ftp.cd(ftpPath);
				ftp.binary();
			}
		} catch (IOException e) {
			closeFtp();
			throw new BizException("DOCUMENT",
					BIZReason.FAIL_LOGIN);
		}
	}

	@Override
	public Object execute() throws BizException {
		// The name is checked before any deletion. The connection is closed here because this
		// throw happens before the try, so its finally does not run.
		if(!isInsideBaseFolder(agent.getFileName())){
			closeFtp();
			throw new BizException("DWF_DRAWING", BIZReason.PARTDWF_NOT_FOUND);
		}
		try {
			// The file goes first, so if removal throws, no log row is written and the record and
			// part are left unchanged.
			if(saveToFTP){
				FTPUtil.deleteFileFromFTP(ftp, agent.getFileName());
			}else{
				FileSystemUtil.deleteFile(localPath, agent.getFileName());
			}
			
			String operation = "DELETE";
			LogPartDwf log = new LogPartDwf();
			log.setAction(operation);
			log.setRevision(partDrawingInfo.getRevision());
			log.setPartNumber(agent.getPartNumber());
			log.setPartType(agent.getPartType());
			log.setPartFrom(agent.getPartFrom());
			log.setLanguage(agent.getLanguage());
			log.setLanIp(agent.getLanIp());
			log.setMacAddress(agent.getMacAdd());
			log.setWanIp(getAccount().getRemoteAddress());
			log.setLastChangeDate(new Date());
			log.setLastChangeUser(CommonUtil.getLegalName(getAccount()));
			log.setDwfExtension(partDrawingInfo.getDwfExtension());
			log.setDwfLength(partDrawingInfo.getDwfLength());
			log.setDescription(getPartDescription(agent));
			dao.addPartDwfLog(log);
			
			PartPK partPk = new PartPK(agent.getPartNumber(), agent.getPartType());
			
			// The record is deleted only after its log row is stored, and the part is then updated
			// by number and type.
			dao.deletePartDwf(agent.getPartDwfPk());
			new PartDao(getAccount()).reversePartDWG(partPk);
			
		} catch (Exception ex) {
			// Every failure, checked or not, is rethrown as a BizException built from the original
			// exception.
			throw new BizException(ex);
		} finally {
			closeFtp();
		}
		return ftp;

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
	 * Turns backslashes into "/" and normalizes, then accepts only names with no root that do not
	 * start with a ".." element. Example: "a/../../x.dwf" becomes "../x.dwf" and is rejected,
	 * while "sub/x.dwf" passes. A null name passes, and a name the platform cannot parse fails.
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
	 * Keyed by part source; a null row goes back to the constructor, which rejects it.
	 */
	private DwfUploadSettings getDwfUploadSettingsInfo(String drawingType)
			throws BizException {
		try {
			DwfUploadSettings dwfSettings = new CompanySettingsDao(getAccount())
					.getDwfUploadSettings(drawingType);
			return dwfSettings;
		} catch (DBAccessException e) {
			throw new BizException("DWF_DRAWING",
					BIZReason.FIND_DB_ERROR);
		}
	}
	
	private PartDwf getPartDwfPo(PartDwfAgent agent)
			throws BizException {
		try {
			PartDwf partDrawing = new EngineeringDrawingDao(getAccount()).getPartDwfPo(agent.getPartDwfPk());
			return partDrawing;
		} catch (DBAccessException e) {
			throw new BizException("DWF_DRAWING",
					BIZReason.FIND_DB_ERROR);
		}
	}
	
	/**
	 * Makes a single lookup with the agent's own part type and source in the system language, with
	 * no fallback type.
	 */
	private String getPartDescription(PartDwfAgent agent)
			throws BizException {
		String desc = "";
		try {
			BB2Part part = new BB2Part(agent.getPartNumber()
					.trim().toUpperCase(), agent.getPartType()
					.trim().toUpperCase(), agent.getPartFrom());
			String systemDefaultLanguageCode = new CompanySettingsDao(
					getAccount()).getCompanySettings()
					.getSystemLanguage();
			desc = CommonUtil.getPartDescription(part,
					systemDefaultLanguageCode, getAccount().getSystem());
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("DWF_DRAWING",
					BIZReason.FIND_DB_ERROR);
		}
		return desc;
	}

}
