package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.DocumentDao;
import com.obriren.bb2.access.po.AllPartDocuments;
import com.obriren.bb2.access.po.DocumentServer;
import com.obriren.bb2.access.po.LogPartDocument;
import com.obriren.bb2.access.po.PartDocument;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.FTPUtil;
import com.obriren.bb2.biz.FileSystemUtil;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.DocumentInfoAgent;
import com.obriren.bb2.common.PartDocumentPK;
import com.obriren.bb2.common2.BB2Account;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.regex.Pattern;

import oldjdk.net.ftp.FtpClient;

/**
 * This excuter is for delete the document file from the FTP server or the local
 * file system, and the document record from the database.
 */
public class FTPDeleteExecuter extends Executer {
	private DocumentInfoAgent agent = null;
	//get the part document po, in order to write into the part document log
	private AllPartDocuments documentInfo = null;
	private FtpClient ftp;
	private DocumentDao dao = null;
	private boolean saveToFTP=false;
	private String localPath="";

	public FTPDeleteExecuter(DocumentInfoAgent agent, BB2Account bb2Account)
			throws BizException {
		setAccount(bb2Account);
		this.agent = agent;
		this.dao = new DocumentDao(getAccount());
		DocumentServer dcSettings = getDocumentServerInfo(agent
				.getDocumentType().toUpperCase());
		if (dcSettings == null) {
			throw new BizException("DOCUMENT",
					BIZReason.CAN_NOT_FIND_DOCUMENT_SETTINGS);
		}
		// check is has this document file.if not exception is threw.
		documentInfo = getPartDocumentPo(agent);
		if (documentInfo == null) {
			throw new BizException("DOCUMENT",
					BIZReason.DOCUMENT_NOT_FOUND);
		}

		String ftpUsername = dcSettings.getUserName();
		String ftpIp = dcSettings.getServerIp();
		String ftpPort = dcSettings.getServerPort();
		String ftpPassword = dcSettings.getUserPassword();
		String ftpPath = dcSettings.getFtpPath();
		saveToFTP = dcSettings.isSaveToFtp();
		localPath = dcSettings.getLocalPath();
		// The port check and FTP login run only when the settings say to store on FTP; otherwise
		// no connection is opened and ftp stays null.
		if(saveToFTP){	
			try {
				// A port that is blank, non-numeric or longer than five digits falls back to 21,
				// e.g. "8a" or "123456" both become 21.
				if (ftpPort == null
						|| ftpPort.trim().equalsIgnoreCase("")
						|| (!Pattern.matches("[0-9]{1,5}", ftpPort.trim()))) {
					ftpPort = "21";
				}
				ftp = new FtpClient(ftpIp, Integer.valueOf(ftpPort).intValue());
				ftp.login(ftpUsername, ftpPassword);
				ftp.cd(ftpPath);
				ftp.binary();
	
			} catch (java.lang.NumberFormatException e) {
				throw new BizException("DOCUMENT",BIZReason.FAIL_LOGIN);
				
			} catch (IOException e) {
				throw new BizException("DOCUMENT",BIZReason.FAIL_LOGIN);
	
			}
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			// A null name passes this check; only names holding a path separator, "." or ".." are
			// rejected, reported as not found.
			if (!isPlainFileName(agent.getFileName())) {
				throw new BizException("DOCUMENT",
						BIZReason.DOCUMENT_NOT_FOUND);
			}
			// The stored file is removed before any database change, so a failed file delete
			// leaves the records and the log untouched.
			if(saveToFTP){
				FTPUtil.deleteFileFromFTP(ftp, agent.getFileName());
			}else{
				FileSystemUtil.deleteFile(localPath,agent.getFileName());
			}
			// The log row is written before the records are deleted so it can still copy the
			// length and extension read in the constructor.
			String operation = "DELETE";

			// add a log message to part document log
			LogPartDocument log = new LogPartDocument();
			log.setAction(operation);
			log.setDescription(getPartDescription(agent.getPartNumber(), agent
					.getDocumentType()));
			log.setDocumentType(agent.getDocumentType());
			log.setDocVersion(agent.getPartRevision());
			log.setLanguage(agent.getLanguage());
			log.setLanIp(agent.getLanIp());
			log.setMacAddress(agent.getMacAdd());
			log.setWanIp(getAccount().getRemoteAddress());
			log.setLastChangeDate(new Date());
			log.setLastChangeUser(CommonUtil.getLegalName(getAccount()));
			log.setPartNumber(agent.getPartNumber());
			log.setPublicDoc(agent.isPublic());
			log.setDocumentLengthByte(documentInfo.getDocumentLengthByte());
			log.setExtension(documentInfo.getExtension());
			dao.addPartDocumentLog(log);
			// delete the document from the database
			dao.deletePartDocumenmt(agent.getDocumentPk());

			// delete the part document from database
			PartDocumentPK pk = new PartDocumentPK();
			// The part number is upper-cased for this key, while the log above stores it as given.
			pk.setPartNumber(agent.getPartNumber().toUpperCase());
			pk.setLanguage(agent.getLanguage());
			pk.setDocumentType(agent.getDocumentType());
			PartDocument ptDoc = dao.getPartDocumentPoByPk(pk);
			// The part document row is removed only when its version matches the deleted revision;
			// a row for another revision is kept.
			if (ptDoc != null
					&& ptDoc.getDocVersion().equalsIgnoreCase(
							agent.getPartRevision())) {
				dao.deletePartDocument(pk);
			}
		} catch (Exception ex) {
			// Every failure, including a BizException from the checks above, is wrapped again as a
			// new BizException.
			throw new BizException(ex);
		} finally {
			// The FTP connection is closed whether or not the delete succeeded; close errors are
			// ignored.
			try {
				if (ftp != null)
					ftp.closeServer();
			} catch (IOException ex) {

			}
		}
		return null;
	}

	/**
	 * A file name must name a file directly inside the document folder.
	 */
	private static boolean isPlainFileName(String fileName) {
		// Returns true when the name has no slash, backslash or platform separator and is not "."
		// or ".." after trimming.
		return fileName == null
				|| (fileName.indexOf('/') < 0 && fileName.indexOf('\\') < 0
						&& fileName.indexOf(File.separatorChar) < 0
						&& !fileName.trim().equals(".") && !fileName.trim().equals(".."));
	}

	/**
	 * get the document type settings
	 * 
	 * @param documentType
	 * @return
	 * @throws BizException
	 */
	private DocumentServer getDocumentServerInfo(String documentType)
			throws BizException {
		try {
			// The type is upper-cased again here, so callers may pass any case.
			return dao.findDocumentServerPoByPk(documentType.toUpperCase());
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
		}
	}
	/**
	 * get the part description
	 * 
	 * @param partNumber
	 * @param documentType
	 * @return
	 * @throws BizException
	 */
	private String getPartDescription(String partNumber, String documentType)
			throws BizException {
		try {
			String desc = "";
			// The part is looked up first under the document type; when that gives no text, it is
			// looked up again under "P/A".
			BB2Part part = new BB2Part(partNumber.trim().toUpperCase(),
					documentType.trim().toUpperCase(), "INVENTORY");
			String systemDefaultLanguageCode = new CompanySettingsDao(
					getAccount()).getCompanySettings().getSystemLanguage();
			desc = CommonUtil.getPartDescription(part,
					systemDefaultLanguageCode, getAccount().getSystem());
			if (desc != null && !desc.trim().equalsIgnoreCase("")) {
				return desc;
			}
			part = new BB2Part(partNumber.trim().toUpperCase(),
					"P/A", "INVENTORY");
			desc = CommonUtil.getPartDescription(part,
					systemDefaultLanguageCode, getAccount().getSystem());
			// May return null or blank if neither lookup finds a description.
			return desc;

		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);

		}

	}
	/**
	 * Get the Part Document Po object from database by the document pk of the agent.
	 * 
	 * @param agent
	 * @return if return null, mean no such document.
	 * @throws BizException
	 */
	private AllPartDocuments getPartDocumentPo(DocumentInfoAgent agent)
			throws BizException {
		try {
			// Returns null when no record exists for the agent's document key; the constructor
			// turns that into DOCUMENT_NOT_FOUND.
			return dao.getPartDocumentPo(agent.getDocumentPk());
		} catch (DBAccessException e) {
			throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
		}
	}
}
