/*
 * Deletes one address quality document. The constructor loads the ADDRESS_QA_DOC storage settings
 * and the record for the agent's control number. When the settings say files live on FTP, it also
 * opens a binary FTP session in the configured folder. execute removes the stored file from FTP or
 * the local folder, closes the session, deletes the database row, writes a DELETE entry to the
 * misc log and returns the documents still listed under the agent's order number. The session
 * opened by the constructor is only closed by execute, so each instance serves one call.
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

import java.io.IOException;

import oldjdk.net.ftp.FtpClient;

public class FTPAddressQualityDocumentsDeleteExecuter extends Executer
{
	private MiscDocAgent agent = null;

	/**
	 * Open FTP session; stays null when files are kept locally, and closeFtp sets it back to null
	 * so a second close does nothing.
	 */
	private FtpClient ftp;

	private boolean saveToFTP = false;

	private String localPath = "";

	private AddressQualityDocumentDao dao = null;

	/**
	 * Record fetched in the constructor and never null afterwards; its address id, ii and
	 * extension make up the stored file name.
	 */
	private AddressQualityDocuments qualityDocument = null;

	/**
	 * Creates a new FTPAddressQualityDocumentsDeleteExecuter object.
	 */
	public FTPAddressQualityDocumentsDeleteExecuter(MiscDocAgent agent, BB2Account account)
		throws BizException
	{
		setAccount(account);
		this.agent = agent;

		MiscDocumentSetting documentSetting = FileSystemUtil.getMiscDocumentSetting("ADDRESS_QA_DOC", account);

		if (documentSetting == null)
		{
			throw new BizException(
				"ADDRESS_QA_DOC", BIZReason.CAN_NOT_FIND_ADDRESS_QA_DOC_SETTINGS);
		}
		this.dao = new AddressQualityDocumentDao(getAccount());
		// Without a control number on the agent the lookup yields null, which the next check
		// reports as ADDRESS_QA_DOC_NOT_FIND.
		this.qualityDocument = this.getQADocPo(agent);

		if (this.qualityDocument == null)
		{
			throw new BizException(
				"ADDRESS_QA_DOC", BIZReason.ADDRESS_QA_DOC_NOT_FIND);
		}
		String serverIp = documentSetting.getServerIp();
		String serverPort = documentSetting.getServerPort();
		String userName = documentSetting.getUserName();
		String passWord = documentSetting.getUserPassword();
		String ftpPath = documentSetting.getFtpPath();
		this.saveToFTP = documentSetting.isSaveToFtp();
		this.localPath = documentSetting.getLocalPath();

		// A null, empty or blank port falls back to 21. A non-numeric port makes Integer.valueOf
		// throw NumberFormatException, which the IOException handler below does not catch.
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
		catch (IOException e)
		{
			// Closes whatever part of the session was opened before the failure, so a failed login
			// does not leave the connection open.
			closeFtp();
			throw new BizException(
				"ADDRESS_QA_DOC", BIZReason.FAIL_LOGIN);
		}
	}

	@Override public Object execute() throws BizException
	{
		try
		{
			// stored file name: <ADDRESS_ID>_<ii>.<extension>
			String fileName =
				qualityDocument.getAddressId().toUpperCase().trim() + "_" + qualityDocument.getIi() + "." +
				qualityDocument.getDocumentExtension().toLowerCase();

			// For address id " ab12 ", ii 7 and extension "PDF" the name is "AB12_7.pdf"; a name
			// holding a slash or backslash is refused before any storage call.
			checkFileName(fileName);

			if (saveToFTP == true)
			{
				FTPUtil.deleteFileFromFTP(ftp, fileName);
			}
			else
			{
				FileSystemUtil.deleteFile(localPath, fileName);
			}
		}
		finally
		{
			// The session is closed even when the file deletion throws, and in that case control
			// never reaches the database delete below.
			closeFtp();
		}

		try
		{
			// The row is removed by control number before the list is read, so the returned list
			// no longer contains it.
			this.dao.deleteAddressQualityDocuments(this.agent.getControlNumber());

			LogMiscDocument log = new LogMiscDocument();
			String operation = "DELETE";

			MiscLogChangeAgent misagent =
				new MiscLogChangeAgent(this.agent, operation, qualityDocument, getAccount());
			FileSystemUtil.setLog(log, misagent);
			new CompanySettingsDao(getAccount()).addMiscLog(log);

			return this.dao.findAddressQualityDocumentsInfo(agent.getOrderNumber(), false,0,Integer.MAX_VALUE);
		}
		catch (DBAccessException e)
		{
			throw new BizException(e);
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
			catch (IOException e)
			{
			}
			ftp = null;
		}
	}

	/**
	 * Rejects any name with a forward or back slash so it cannot carry a directory part, reporting
	 * it as DOCUMENT_NOT_FOUND.
	 */
	private static void checkFileName(String name) throws BizException
	{
		if ((name.indexOf('/') >= 0) || (name.indexOf('\\') >= 0))
		{
			throw new BizException(name, BIZReason.DOCUMENT_NOT_FOUND);
		}
	}

	/**
	 * Returns null when the agent has no control number; a DBAccessException becomes
	 * FIND_DB_ERROR.
	 */
	private AddressQualityDocuments getQADocPo(MiscDocAgent agent) throws BizException
	{
		AddressQualityDocuments addressQualityDocumentPo;

		try
		{
			addressQualityDocumentPo =
				(agent.getControlNumber() == null) ? null
												   : new AddressQualityDocumentDao(getAccount()).getAddressQualityDocumentPo(agent.getControlNumber());
		}
		catch (DBAccessException e)
		{
			throw new BizException(
				"DOCUMENT", BIZReason.FIND_DB_ERROR);
		}

		return addressQualityDocumentPo;
	}
}
