/*
 * Reads one address quality document for download. The constructor finds the ADDRESS_QA_DOC
 * storage settings and the record for the agent's control number, failing if either is missing.
 * When files are kept on FTP, it also opens a binary FTP session in the configured folder. execute
 * builds the stored name from the record, reads the bytes from FTP or the local folder, closes the
 * session, records a DOWNLOAD_ADDRESS_QA_DOC entry in the misc log and returns the bytes. Only
 * execute closes the session the constructor opened, so each instance is meant for one call.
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

public class FTPAddressQualityDocumentsDownloadExecuter extends Executer
{
	private MiscDocAgent agent = null;

	/**
	 * Null unless files are kept on FTP; reset to null by closeFtp so a repeated close is
	 * harmless.
	 */
	private FtpClient ftp = null;

	private AddressQualityDocuments qualityDocument = null;

	private boolean isSaveToFTP = false;

	private String localPath = "";

	/**
	 * Creates a new FTPAddressQualityDocumentsDownloadExecuter object.
	 */
	public FTPAddressQualityDocumentsDownloadExecuter(MiscDocAgent agent, BB2Account account)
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
		// Null when the agent carries no control number, which is reported the same way as a
		// record that does not exist.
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
		this.isSaveToFTP = documentSetting.isSaveToFtp();
		this.localPath = documentSetting.getLocalPath();

		// A missing or blank port means 21, so a configured "  " becomes "21". A non-numeric value
		// throws NumberFormatException, which the IOException handler does not catch.
		if ((serverPort == null) || serverPort.trim().equalsIgnoreCase(""))
		{
			serverPort = "21";
		}

		try
		{
			if (isSaveToFTP == true)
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
			// Releases a partly opened session before reporting FAIL_LOGIN.
			closeFtp();
			throw new BizException(
				"ADDRESS_QA_DOC", BIZReason.FAIL_LOGIN);
		}
	}

	@Override public Object execute() throws BizException
	{
		byte[] buffer = null;
		// stored file name: <ADDRESS_ID>_<ii>.<extension>
		String fileName =
			qualityDocument.getAddressId().toUpperCase().trim() + "_" + qualityDocument.getIi() + "." +
			qualityDocument.getDocumentExtension().toLowerCase();

		try
		{
			// With address id "ab12", ii 3 and extension "Docx" the name checked here is
			// "AB12_3.docx".
			checkFileName(fileName);

			if (isSaveToFTP == true)
			{
				buffer = FTPUtil.downloadFileFromFTP(ftp, fileName);
			}
			else
			{
				buffer = FileSystemUtil.readFile(localPath, fileName);
			}
		}
		finally
		{
			// Closed before the result is examined, so the session is released whether the read
			// succeeds, throws or returns nothing.
			closeFtp();
		}

		// A null or zero-length read is treated as a missing document and reported as
		// ADDRESS_QA_DOC_NOT_FIND, with no log entry written.
		if ((buffer != null) && (buffer.length > 0))
		{
			try
			{
				if (buffer.length != -1)
				{
					LogMiscDocument log = new LogMiscDocument();
					String operation = "DOWNLOAD_ADDRESS_QA_DOC";

					MiscLogChangeAgent misAgent =
						new MiscLogChangeAgent(this.agent, operation, qualityDocument, getAccount());
					FileSystemUtil.setLog(log, misAgent);
					// The log entry is written only after bytes were read, so a failed download
					// leaves no trace in the misc log.
					new CompanySettingsDao(getAccount()).addMiscLog(log);
				}
			}
			catch (DBAccessException e)
			{
				throw new BizException(e);
			}
		}
		else
		{
			throw new BizException(
				"ADDRESS_QA_DOC", BIZReason.ADDRESS_QA_DOC_NOT_FIND);
		}

		return buffer;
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
	 * A slash or backslash in the name is rejected as DOCUMENT_NOT_FOUND, keeping the name a
	 * single entry without a directory part.
	 */
	private static void checkFileName(String name) throws BizException
	{
		if ((name.indexOf('/') >= 0) || (name.indexOf('\\') >= 0))
		{
			throw new BizException(name, BIZReason.DOCUMENT_NOT_FOUND);
		}
	}

	/**
	 * Returns null when the agent has no control number; a DBAccessException is reported as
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
