/*
 * Sends a stored document file to an output stream, reading it over FTP or from a local folder, as
 * the server settings for the document type decide. The constructor loads the settings and the
 * document record. For FTP it opens a logged-in, binary-mode connection and keeps it in the ftp
 * field. download fetches the file by name, writes one log row once the first chunk is read,
 * copies the rest and flushes. download's finally always closes the connection and clears the
 * field, so each construction pairs with one download.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.DocumentDao;
import com.obriren.bb2.access.po.AllPartDocuments;
import com.obriren.bb2.access.po.DocumentServer;
import com.obriren.bb2.access.po.LogPartDocument;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.DocumentInfoAgent;
import com.obriren.bb2.common2.BB2Account;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.regex.Pattern;

import oldjdk.net.ftp.FtpClient;

public class FTPDownloader extends Executer {

	/**
	 * Set only when saveToFTP is true; closeFtp resets it to null.
	 */
	private FtpClient ftp = null;
	private OutputStream output = null;
	private BB2Account account = null;
	private DocumentInfoAgent agent = null;
	private AllPartDocuments documentInfo = null;
	private String fileName = "";
	private boolean saveToFTP = false;
	private String localPath = "";

	public FTPDownloader(DocumentInfoAgent agent, OutputStream output,
			BB2Account bb2Account) throws BizException {
		super(bb2Account);
		this.agent = agent;
		account = getAccount();
		DocumentServer dcSettings = getDocumentServerInfo(agent
				.getDocumentType().toUpperCase());

		// A null settings row gets its own reason, CAN_NOT_FIND_DOCUMENT_SETTINGS.
		if (dcSettings == null) {
			throw new BizException("DOCUMENT_SETTINGS",
					BIZReason.CAN_NOT_FIND_DOCUMENT_SETTINGS);
		}

		documentInfo = getPartDocumentPo(agent);

		if (documentInfo == null) {
			throw new BizException("DOCUMENT",
					BIZReason.DOCUMENT_NOT_FOUND);
		}

		String ftpUsername = dcSettings.getUserName();
		String ftpIp = dcSettings.getServerIp();
		String ftpPort = dcSettings.getServerPort(); // ftp port
		String ftpPassword = dcSettings.getUserPassword();
		String ftpPath = dcSettings.getFtpPath();
		saveToFTP = dcSettings.isSaveToFtp();
		localPath = dcSettings.getLocalPath();
		fileName = agent.getFileName();

		// Falls back to 21 when the port is blank or not 1 to 5 digits, e.g. "2121" is kept while
		// "ftp" or "123456" becomes 21.
		if (ftpPort == null || ftpPort.trim().equalsIgnoreCase("")
				|| !Pattern.matches("[0-9]{1,5}", ftpPort.trim())) {
			ftpPort = "21";
		}
		try {
			// Login and the directory change happen here, so bad credentials or a bad path fail
			// construction with FAIL_LOGIN, after any half-open connection is closed.
			if (saveToFTP) {
				ftp = new FtpClient(ftpIp, Integer.valueOf(ftpPort)
						.intValue());
				ftp.login(ftpUsername, ftpPassword);
				ftp.cd(ftpPath);
				ftp.binary();
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			closeFtp();
			throw new BizException("DOCUMENT", BIZReason.FAIL_LOGIN);
		} catch (IOException e) {
			e.printStackTrace();
			closeFtp();
			throw new BizException("DOCUMENT", BIZReason.FAIL_LOGIN);
		}
		this.output = output;
	}

	/**
	 * Taken from the stored record, not counted from the bytes streamed.
	 */
	public Long getZipFileLength() {
		return documentInfo.getDocumentLengthByte();
	}

	public void download() throws BizException {
		InputStream input = null;
		try {
			if (saveToFTP) { // from FTP
				ftp.binary();
				input = ftp.get(agent.getFileName());
			} else { // else from local
				if (localPath == null
						|| localPath.trim().equalsIgnoreCase("")) {
					throw new BizException(
							"DOCUMENT_SETTINGS",
							BIZReason.DOCUMENT_SETTINGS_WRONG);
				}
				// Appends "/" to the field itself so the name joins as a child. The containment
				// check then rejects names such as "../x.pdf".
				if (!localPath.endsWith("/")) {
					localPath += "/";
				}
				File file = new File(localPath + agent.getFileName());
				if (!isInsideFolder(new File(localPath), file)) {
					throw new BizException("DOCUMENT",
							BIZReason.DOCUMENT_NOT_FOUND);
				}
				input = new FileInputStream(file);
			}
			byte[] buffer = new byte[1048576];
			int b = input.read(buffer);
			// An empty file returns at once, with no log row and nothing written; finally still
			// closes the input and the connection.
			if (b == -1) {
				return;
			}
			if (b != -1) {
				String legalName = CommonUtil.getLegalName(account);
				
				LogPartDocument log = new LogPartDocument();
				log.setAction("DOWNLOAD");
				log.setDescription(getPartDescription(agent.getPartNumber(),agent.getDocumentType()));
				log.setDocumentType(agent.getDocumentType());
				log.setDocVersion(agent.getPartRevision());
				log.setLanguage(agent.getLanguage());
				log.setLanIp(agent.getLanIp());
				log.setMacAddress(agent.getMacAdd());
				log.setWanIp(agent.getWanIp());
				log.setLastChangeDate(new Date());
				log.setLastChangeUser(legalName);
				log.setPartNumber(agent.getPartNumber());
				log.setPublicDoc(documentInfo.isPublicDoc());
				// Length and extension are logged from the document record, not from the file
				// read.
				log.setDocumentLengthByte(getZipFileLength());
				log.setExtension(documentInfo.getExtension());
				new DocumentDao(account).addPartDocumentLog(log);
			}
			while (b != -1) {
				output.write(buffer, 0, b);
				b = input.read(buffer);
			}

			output.flush();
		} catch (Exception ex) {
			ex.printStackTrace();
			// Any exception inside the try, including the BizExceptions thrown above, reaches the
			// caller as DOCUMENT_NOT_FOUND.
			throw new BizException("DOCUMENT",
					BIZReason.DOCUMENT_NOT_FOUND);
		} finally {
			// Errors while closing the input are only printed, so closeFtp still runs.
			try {
				if(input != null){
					input.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			closeFtp();
		}
	}

	/**
	 * Clearing the field before closing means the constructor's error path and download's finally
	 * close a client at most once, and the field is null even if the close fails.
	 */
	private void closeFtp() {
		FtpClient client = ftp;
		ftp = null;
		if (client != null) {
			try {
				client.closeServer();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Appending a separator to the canonical base stops a sibling folder such as docs2 from
	 * matching docs.
	 */
	private static boolean isInsideFolder(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return filePath.startsWith(prefix);
	}

	/**
	 * A null result is rejected by the constructor; database errors become FIND_DB_ERROR.
	 */
	private DocumentServer getDocumentServerInfo(String documentType)
			throws BizException {
		DocumentServer result = null;
		try {
			result = new DocumentDao(account)
					.findDocumentServerPoByPk(documentType.toUpperCase());
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
		}

		return result;
	}
	
	
	/**
	 * Tries the document type first and falls back to type "P/A" when the description is null or
	 * blank.
	 */
	private String getPartDescription(String partNumber, String documentType) throws BizException {
		String desc = "";
		try {
			BB2Part part = new BB2Part(partNumber
					.trim().toUpperCase(), documentType
					.trim().toUpperCase(), "INVENTORY");
			String systemDefaultLanguageCode = new CompanySettingsDao(account).getCompanySettings().getSystemLanguage();
			desc = CommonUtil.getPartDescription(part,
					systemDefaultLanguageCode, account.getSystem());
			if (desc == null || desc.trim().equalsIgnoreCase("")) {
				part = new BB2Part(partNumber
						.trim().toUpperCase(), "P/A", "INVENTORY");
				desc = CommonUtil.getPartDescription(part,
						systemDefaultLanguageCode, account.getSystem());
			}
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
		}
		return desc;
		
	}
	
	private AllPartDocuments getPartDocumentPo(DocumentInfoAgent agent) throws BizException {
		try {
			AllPartDocuments partDraw = new DocumentDao(account)
					.getPartDocumentPo(agent.getDocumentPk());
			return partDraw;
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
		}

	}

}
