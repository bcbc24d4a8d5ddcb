/*
 * Downloads several drawing files for one part over a single FTP session. The constructor always
 * connects over FTP with the settings for the part's origin and does not consult the saveToFTP
 * option. execute passes the agent's file-name list to downloadFiles, which fetches each name in
 * order through downloadFile, collects the byte arrays in that order and closes the session at the
 * end. Each fetched file adds a download log built from the agent and the stored drawing record.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.EngineeringDrawingDao;
import com.obriren.bb2.access.po.DwfUploadSettings;
import com.obriren.bb2.access.po.LogPartDwf;
import com.obriren.bb2.access.po.PartDwf;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartDwfAgent;
import com.obriren.bb2.common2.BB2Account;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

import oldjdk.net.TelnetInputStream;
import oldjdk.net.ftp.FtpClient;

/**
 * The parent's fields are private and only its no-arg constructor runs, so this class keeps its
 * own account, agent, record and client.
 */
public class FTPDwfbatchDownloaderExecuter extends FTPDwfDownloaderExecuter {

	private BB2Account account = null;
	private PartDwfAgent agent = null;
	private PartDwf partDrawingInfo = null;
	private FtpClient ftp;

	/**
	 * Connects before any file is requested; the session stays open across all the downloads in
	 * execute.
	 */
	public FTPDwfbatchDownloaderExecuter(PartDwfAgent agent, BB2Account bb2Account) throws BizException {
		this.account = bb2Account;
		this.agent = agent;
		DwfUploadSettings dwfSettings = getDwfDownloadSettingsInfo(agent.getPartFrom());
		if (dwfSettings == null) {
			throw new BizException("DWF_DRAWING", BIZReason.CAN_NOT_FIND_DWF_SETTINGS, agent.getPartFrom());
		}
		String ftpUsername = dwfSettings.getUserName();
		String ftpIp = dwfSettings.getServerIp();
		String ftpPort = dwfSettings.getServerPort();
		String ftpPassword = dwfSettings.getUserPassword();
		String ftpPath = dwfSettings.getFtpPath();
		// The port falls back to 21 unless it is 1 to 5 digits.
		if (ftpPort == null || ftpPort.trim().equalsIgnoreCase("") || !Pattern.matches("[0-9]{1,5}", ftpPort.trim())) {
			ftpPort = "21";
		}
		try {
			// An IOException from connect, login, folder change or binary mode closes the client
			// and reports FAIL_LOGIN.
			ftp = new FtpClient(ftpIp, Integer.valueOf(ftpPort));
			ftp.login(ftpUsername, ftpPassword);
			ftp.cd(ftpPath);
			ftp.binary();
		} catch (IOException e) {
			closeFtp();
			throw new BizException("DWF_DRAWING", BIZReason.FAIL_LOGIN);
		}
	}

	private void closeFtp() {
		try {
			if (ftp != null)
				ftp.closeServer();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public byte[] downloadFile(String dirName) throws BizException {
		byte[] buffer = null;
		TelnetInputStream ftpIn = null;
		// The record is read again for every file with the same agent, so each call gets the same
		// record; a missing record stops the batch.
		partDrawingInfo = getPartDwfPo(agent);
		if (partDrawingInfo == null) {
			throw new BizException("DWF_DRAWING", BIZReason.PARTDWF_NOT_FOUND, agent.getPartNumber() + "." + agent.getPartType() + "." + agent.getPartFrom());
		}
		// Names that normalise to a rooted path or one starting with ".." are refused before any
		// transfer.
		if (!isInsideBaseFolder(dirName)) {
			throw new BizException("DWF_DRAWING", BIZReason.PARTDWF_NOT_FOUND);
		}
		try {
			ftpIn = ftp.get(dirName);
			ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
			byte[] buff = new byte[1024];
			int count = 0;
			// Reads 1024-byte chunks until read returns 0 or less, holding the whole file in
			// memory.
			while ((count = ftpIn.read(buff, 0, 1024)) > 0) {
				byteStream.write(buff, 0, count);
			}
			buffer = byteStream.toByteArray();
			if (buffer.length != -1) {
				LogPartDwf log = new LogPartDwf();
				log.setAction("DOWNLOAD");
				// Revision comes from the request, while extension and length come from the stored
				// record.
				log.setRevision(agent.getDrawingRevision());
				log.setPartNumber(agent.getPartNumber());
				log.setPartType(agent.getPartType());
				log.setPartFrom(agent.getPartFrom());
				log.setLanguage(agent.getLanguage());
				log.setLanIp(agent.getLanIp());
				log.setMacAddress(agent.getMacAdd());
				log.setWanIp(getAccount().getRemoteAddress());
				log.setLastChangeDate(new Date());
				log.setLastChangeUser(CommonUtil.getLegalName(account));
				log.setDwfExtension(partDrawingInfo.getDwfExtension());
				// The logged length is the stored record's length, not the size of this file.
				log.setDwfLength(getZipFileLength());
				new EngineeringDrawingDao(account).addPartDwfLog(log);
			}
		} catch (Exception ex) {
			throw new BizException("DWF_DRAWING", BIZReason.PARTDWF_NOT_FOUND);
		} finally {
			try {
				if (ftpIn != null)
					ftpIn.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return buffer;
	}

	public ArrayList<byte[]> downloadFiles(ArrayList dirName) throws BizException {
		ArrayList files = new ArrayList();
		try {
			// A null list is refused before any transfer.
			if (dirName == null || dirName.equals("")) {
				throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
			}
			// Files are fetched in list order and the results keep that order; the first failure
			// stops the loop, and the finally still closes the session.
			for (int i = 0; i < dirName.size(); i++) {
				byte[] j = downloadFile((String) dirName.get(i));
				files.add(j);
			}
		} finally {
			closeFtp();
		}
		return files;
	}

	@Override
	public Object execute() throws BizException {
		return downloadFiles(agent.getFileNames());
	}

	/**
	 * get DwfUploadSettings Info
	 * 
	 * @param partFrom
	 * @throws BizException
	 */
	private DwfUploadSettings getDwfDownloadSettingsInfo(String partFrom) throws BizException {
		try {
			return new CompanySettingsDao(account).getDwfUploadSettings(partFrom);
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("DWF_DRAWING", BIZReason.FIND_DB_ERROR);
		}
	}

	private PartDwf getPartDwfPo(PartDwfAgent agent) throws BizException {
		try {
			return new EngineeringDrawingDao(account).getPartDwfPo(agent.getPartDwfPk());
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("DWF_DRAWING", BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * Reads the record loaded by the latest downloadFile call, so the record is null until a
	 * download has run.
	 */
	public Long getZipFileLength() {
		return partDrawingInfo.getDwfLength();
	}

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
