/*
 * Stores a new address quality document or replaces an existing one. The constructor looks up a
 * record by the agent's control number. If one exists, the operation becomes UPDATE and its
 * extension is kept. Otherwise it stays UPLOAD, and the agent must carry document bytes. The
 * constructor then reads the ADDRESS_QA_DOC settings and opens a binary FTP session when files
 * live on FTP. execute fills the record from the agent and adds or updates it in the database.
 * When bytes are supplied, it writes the file, removing the old one first on update. It then logs
 * the change and returns the documents listed for the address id, closing the session whether it
 * succeeds or throws.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.AddressQualityDocumentDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.AddressQualityDocuments;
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

import java.util.Date;

import oldjdk.net.ftp.FtpClient;

public class FTPAddressQualityDocumentsUploadExecuter extends Executer
{
	private MiscDocAgent agent = null;

	/**
	 * Holds the found record in UPDATE mode; in UPLOAD mode it stays null until execute creates a
	 * new one.
	 */
	private AddressQualityDocuments qualityDocumentInfo = null;

	private FtpClient ftp = null;

	private String ftpPath = null;

	private boolean saveToFTP = false;

	private String localPath = "";

	/**
	 * Either UPLOAD or UPDATE, decided once in the constructor from whether a record was found.
	 */
	private String operation = "UPLOAD";

	private AddressQualityDocumentDao qualityDocumentDao = null;

	/**
	 * Extension of the stored file before this update, used to build the name of the file to
	 * remove.
	 */
	private String originalExtension = "";

	/**
	 * Creates a new FTPAddressQualityDocumentsUploadExecuter object.
	 */
	public FTPAddressQualityDocumentsUploadExecuter(MiscDocAgent agent, BB2Account account)
		throws BizException
	{
		setAccount(account);
		this.agent = agent;
		this.qualityDocumentDao = new AddressQualityDocumentDao(getAccount());

		this.qualityDocumentInfo = this.getQADocPo(agent);

		// an existing document turns the upload into an update
		if (this.qualityDocumentInfo != null)
		{
			this.operation = "UPDATE";
			this.originalExtension = this.qualityDocumentInfo.getDocumentExtension();
		}

		MiscDocumentSetting documentSetting;
		documentSetting = FileSystemUtil.getMiscDocumentSetting("ADDRESS_QA_DOC", account);

		if (documentSetting == null)
		{
			throw new BizException(
				"ADDRESS_QA_DOC", BIZReason.CAN_NOT_FIND_ADDRESS_QA_DOC_SETTINGS, "ADDRESS_QA_DOC");
		}

		// Only a new upload must bring bytes; an update without bytes changes just the description
		// and the change date and user.
		if (operation.equals("UPLOAD"))
		{
			if (agent == null || agent.getDocument() == null || agent.getDocument().length <= 0)
			{
				throw new BizException(
					"ADDRESS_QA_DOC", BIZReason.ADDRESS_QA_DOC_NOT_FIND);
			}
		}

		String serverIp = documentSetting.getServerIp();
		String serverPort = documentSetting.getServerPort();
		String userName = documentSetting.getUserName();
		String passWord = documentSetting.getUserPassword();
		this.ftpPath = documentSetting.getFtpPath();
		this.saveToFTP = documentSetting.isSaveToFtp();
		this.localPath = documentSetting.getLocalPath();

		if ((serverPort == null) || serverPort.trim().equalsIgnoreCase(""))
		{
			serverPort = "21";
		}

		try
		{
			if (saveToFTP == true)
			{
				ftp = new FtpClient();
				ftp.openServer(serverIp, Integer.valueOf(serverPort));
				ftp.login(userName, passWord);
				ftp.cd(ftpPath);
				ftp.binary();
			}
		}
		catch (Exception e)
		{
			// This handler catches any Exception, so a non-numeric port or another runtime failure
			// is also cleaned up and reported as FAIL_LOGIN.
			closeFtp();
			throw new BizException(
				"ADDRESS_QA_DOC", BIZReason.FAIL_LOGIN);
		}
	}

	@Override public Object execute() throws BizException
	{
		try
		{
			if (agent != null && agent.getDocument() != null && agent.getDocument().length > 0)
			{
				// The order number and both extensions become parts of file names, so each is
				// checked for slashes before anything is written.
				checkFileName(agent.getOrderNumber());
				checkFileName(agent.getExtension());

				if (this.operation.equals("UPDATE"))
				{
					checkFileName(this.originalExtension);
				}
			}

			if (this.operation.equals("UPLOAD"))
			{
				this.qualityDocumentInfo = new AddressQualityDocuments();
			}

			// These fields are refreshed on every call, even when no new file is supplied.
			qualityDocumentInfo.setDocumentDescription(agent.getDocDescription());
			qualityDocumentInfo.setLastChangeDate(new Date());
			qualityDocumentInfo.setLastChangeUser(getLegalName());

			if (agent != null && agent.getDocument() != null && agent.getDocument().length > 0)
			{
				// The agent's order number is stored as the record's address id and later starts
				// the file name.
				qualityDocumentInfo.setAddressId(agent.getOrderNumber());
				qualityDocumentInfo.setDocName(agent.getDocName());
				qualityDocumentInfo.setDocType(agent.getDocType());
				qualityDocumentInfo.setDocumentLength(agent.getDocLength());
				qualityDocumentInfo.setDocumentExtension(agent.getExtension().toLowerCase());
				qualityDocumentInfo.setUploadDate(new Date());
			}

			if (this.operation.equals("UPLOAD"))
			{
				// The database write comes first because the file name below reads getIi from the
				// record after this add or update.
				qualityDocumentDao.addAddressQualityDocuments(qualityDocumentInfo);
			}
			else
			{
				qualityDocumentDao.updateAddressQualityDocumentsPo(qualityDocumentInfo);
			}

			if (agent != null && agent.getDocument() != null && agent.getDocument().length > 0)
			{
				String fileName =
					agent.getOrderNumber().toUpperCase().trim() + "_" + qualityDocumentInfo.getIi() + "." +
					agent.getExtension().toLowerCase();

				// the old file may have another extension, so remove it before storing the new one
				if (this.operation.equals("UPDATE"))
				{
					// For order number "ab12", ii 7, original extension "pdf" and new extension
					// "PNG", this removes "AB12_7.pdf" and the file is then stored as
					// "AB12_7.png". With an unchanged extension, the same name is removed and
					// rewritten.
					String originalFileName =
						agent.getOrderNumber().toUpperCase().trim() + "_" + qualityDocumentInfo.getIi() +
						"." + this.originalExtension.toLowerCase();

					if (this.saveToFTP == true)
					{
						FTPUtil.deleteFileFromFTP(ftp, originalFileName);
					}
					else
					{
						FileSystemUtil.deleteFile(this.localPath, originalFileName);
					}
				}

				if (this.saveToFTP == true)
				{
					FTPUtil.uploadFileToFTP(ftp, fileName, agent.getDocument());
				}
				else
				{
					FileSystemUtil.saveFile(this.localPath, fileName, agent.getDocument());
				}
			}

			LogMiscDocument log = new LogMiscDocument();

			// The log entry is given UPLOAD as its operation for both new and updated records.
			MiscLogChangeAgent misAgent =
				new MiscLogChangeAgent(this.agent, "UPLOAD", qualityDocumentInfo, getAccount());
			FileSystemUtil.setLog(log, misAgent);
			new CompanySettingsDao(getAccount()).addMiscLog(log);

			// The list is read after the write, so it includes the record just stored.
			return qualityDocumentDao.findAddressQualityDocumentsInfo(
				qualityDocumentInfo.getAddressId(), false,0,Integer.MAX_VALUE);
		}
		catch (DBAccessException ex)
		{
			throw new BizException(ex);
		}
		finally
		{
			// Runs on success and on any exception, closing the session the constructor opened.
			closeFtp();
		}
	}

	private void closeFtp()
	{
		if (ftp != null)
		{
			try
			{
				ftp.closeServer();
			}
			catch (Exception e)
			{
			}
			ftp = null;
		}
	}

	/**
	 * Throws DOCUMENT_NOT_FOUND for any name containing '/' or '\'.
	 */
	private static void checkFileName(String name) throws BizException
	{
		if ((name.indexOf('/') >= 0) || (name.indexOf('\\') >= 0))
		{
			throw new BizException(name, BIZReason.DOCUMENT_NOT_FOUND);
		}
	}

	/**
	 * Null when the agent has no control number, which is what makes the call an UPLOAD.
	 */
	private AddressQualityDocuments getQADocPo(MiscDocAgent agent) throws BizException
	{
		try
		{
			return (agent.getControlNumber() == null) ? null
													  : qualityDocumentDao.getAddressQualityDocumentPo(
					agent.getControlNumber());
		}
		catch (DBAccessException e)
		{
			throw new BizException(
				"DOCUMENT", BIZReason.FIND_DB_ERROR);
		}
	}
}
