/*
 * Creates or replaces a design-control document. The constructor looks up an existing record by
 * control number to choose between UPLOAD and UPDATE, requires file content for a new document,
 * loads the EDC_DOC storage setting and opens an FTP session when that storage is selected.
 * execute validates the names used in the file name, fills in the record, adds or updates the row,
 * replaces the stored file when content was supplied, writes a misc log entry and returns the
 * documents under the design control number. The session is closed and cleared in execute's
 * finally block.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.EngineeringDCDao;
import com.obriren.bb2.access.po.DesignControlDocument;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.access.po.MiscDocumentSetting;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.FTPUtil;
import com.obriren.bb2.biz.FileSystemUtil;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.common2.MiscLogChangeAgent;

import java.io.File;
import java.util.Date;

import oldjdk.net.ftp.FtpClient;

public class FTPDesignControlDocumentUploadExecuter extends Executer {

	private MiscDocAgent agent = null;
	private DesignControlDocument controlDocument = null;
	private FtpClient ftp = null;
	private String ftpPath = null;
	private boolean saveToFTP = false;
	private String localPath = "";
	/**
	 * Starts as UPLOAD and becomes UPDATE in the constructor when a record already exists; execute
	 * branches on this value several times.
	 */
	private String operation = "UPLOAD";
	/**
	 * Kept because execute overwrites the record's extension before it builds the old file name.
	 */
	private String originalExtension="";

	public FTPDesignControlDocumentUploadExecuter(MiscDocAgent agent,
			BB2Account account) throws BizException {
		setAccount(account);
		this.agent = agent;
		controlDocument = getDCPo(agent);
		// A null control number or an unknown one leaves the operation as UPLOAD.
		if (controlDocument != null) {
			operation = "UPDATE";
			//get orginal extesnion
			originalExtension=controlDocument.getExtension();
		}
		//If operstion is update noeed not check the agent
		if (operation.equals("UPLOAD")) {
			// A new document must carry non-empty content; an update may change only comments and
			// description.
			if (agent == null || agent.getDocument() == null
					|| agent.getDocument().length <= 0) {
				throw new BizException("EDC_DOC",
						BIZReason.EDC_DOC_NOT_FIND);
			}
		}
		// document type is EDC_DOC
		MiscDocumentSetting documentSetting = FileSystemUtil
				.getMiscDocumentSetting("EDC_DOC", account);
		if (documentSetting == null) {
			throw new BizException("EDC_DOC",
					BIZReason.CAN_NOT_FIND_EDC_DOC_SETTINGS, "EDC_DOC");
		}

		String serverIp = documentSetting.getServerIp();
		String serverPort = documentSetting.getServerPort();
		String userName = documentSetting.getUserName();
		String passWord = documentSetting.getUserPassword();
		ftpPath = documentSetting.getFtpPath();
		saveToFTP = documentSetting.isSaveToFtp();
		localPath = documentSetting.getLocalPath();
		try {
			if(saveToFTP){
				ftp = new FtpClient();
				// A null or blank port falls back to port 21.
				ftp.openServer(serverIp, serverPort == null || serverPort.trim().length() == 0
						? 21 : Integer.valueOf(serverPort.trim()));
				ftp.login(userName, passWord);
				ftp.cd(ftpPath);
				ftp.binary();
			}
		} catch (Exception e) {
			// Any failure here, including a non-numeric port, closes the session and is reported
			// as FAIL_LOGIN.
			closeFtp();
			throw new BizException("EDC_DOC", BIZReason.FAIL_LOGIN);
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			// Order number and extension become part of the stored file name, so a '/', a '\' or
			// the platform separator in either is rejected before anything is written.
			if (agent != null && agent.getDocument() != null && agent.getDocument().length > 0
					&& (hasPathSeparator(agent.getOrderNumber()) || hasPathSeparator(agent.getExtension()))) {
				throw new BizException("EDC_DOC", BIZReason.EDC_DOC_NOT_FIND);
			}
			//if operation is upload, create a new record
			if(operation.equals("UPLOAD")){
				// For UPDATE the record loaded in the constructor is modified in place instead.
				controlDocument = new DesignControlDocument();
			}
			controlDocument.setComments(agent.getComments());
			controlDocument.setDescription(agent.getDocDescription());
			controlDocument.setLastChangeDate(new Date());
			controlDocument.setLastChangeUser(getLegalName());
			//if document is not null
			if (agent != null && agent.getDocument() != null&& agent.getDocument().length > 0) {
				// File metadata is replaced only when new content arrives; otherwise the record
				// keeps its previous name, length and extension.
				controlDocument.setDocName(agent.getDocName());
				controlDocument.setDocLength(agent.getDocLength());
				controlDocument.setDocumentDate(agent.getDocumentDate());
				controlDocument.setExtension(agent.getExtension().toLowerCase());
				controlDocument.setSequence(agent.getSequence());
				controlDocument.setDesignControlNumber(agent.getOrderNumber());
			}
						
			EngineeringDCDao dao = new EngineeringDCDao(getAccount());
			//update db
			if (operation.equals("UPLOAD")){
				// The file name below is built after this write and reads Ii from the record.
				dao.addDCDoc(controlDocument);
			}else{
				dao.updateDCDoc(controlDocument);
			}
			//if document is not null
			if (agent != null && agent.getDocument() != null
					&& agent.getDocument().length > 0) {
				// file name
				String fileName = agent.getOrderNumber().toUpperCase().trim()
						+ "_" + controlDocument.getIi() + "."
						+ agent.getExtension().toLowerCase();
				// The old file is removed under its original extension, e.g. "DC12_3.pdf" is
				// deleted before "DC12_3.docx" is saved; with an unchanged extension the same name
				// is deleted and then rewritten.
				if (operation.equals("UPDATE")) {
					// original file name
					String originalFileName = agent.getOrderNumber().toUpperCase().trim()
							+ "_" + controlDocument.getIi() + "."
							+ originalExtension.toLowerCase();
					//delete the orginal file first
					if (saveToFTP) {
						FTPUtil.deleteFileFromFTP(ftp, originalFileName);
					} else {
						FileSystemUtil.deleteFile(localPath,originalFileName);
					}
				}
				// save document to FTP or local path
				if (saveToFTP) {
					// The new content is written under the name built above, to FTP or the local
					// folder as the setting selects.
					FTPUtil.uploadFileToFTP(ftp, fileName, agent.getDocument());
				} else {
					FileSystemUtil.saveFile(localPath, fileName, agent.getDocument());
				}
			}
			// add edc doc log
			LogMiscDocument log = new LogMiscDocument();
			// Every call, whether UPLOAD or UPDATE, logs with the operation text "UPLOAD".
			MiscLogChangeAgent misAgent = new MiscLogChangeAgent(agent,
					"UPLOAD", controlDocument, getAccount());
			FileSystemUtil.setLog(log, misAgent);
			new CompanySettingsDao(getAccount()).addMiscLog(log);
			// The list is looked up by the record's design control number after the row was
			// written.
			return dao.findDCDocsByDC(controlDocument
					.getDesignControlNumber());
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		} finally {
			// Runs on success and failure alike, so the FTP session never outlives the call.
			closeFtp();
		}
	}

	/**
	 * Closes the FTP session, if one is open.
	 */
	private void closeFtp() {
		if (ftp != null) {
			try {
				ftp.closeServer();
			} catch (Exception e) {
				// ignore errors on close
			}
			// Clearing the field makes a repeated closeFtp call do nothing.
			ftp = null;
		}
	}

	/**
	 * A null name counts as having no separator; both slash kinds are checked along with the
	 * platform's own separator.
	 */
	private static boolean hasPathSeparator(String name) {
		return name != null
				&& (name.indexOf('/') >= 0 || name.indexOf('\\') >= 0 || name
						.indexOf(File.separatorChar) >= 0);
	}

	/**
	 * Get the DesignControlDocument Po object from database by the control
	 * number of the agent.
	 * @param agent
	 * @return if return null, mean no such document.
	 * @throws BizException
	 */
	private DesignControlDocument getDCPo(MiscDocAgent agent)
			throws BizException {
		try {
			// A null control number yields null without a query, which the constructor treats as a
			// new upload.
			return agent.getControlNumber() == null ? null : new EngineeringDCDao(
					getAccount()).getDCDocPoByPk(agent.getControlNumber());
		} catch (DBAccessException e) {
			throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
		}
	}
}
