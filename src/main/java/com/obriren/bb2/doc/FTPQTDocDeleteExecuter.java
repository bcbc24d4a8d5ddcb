/*
 * Deletes a quote document's file and database row. The constructor loads the QT_DOC setting and
 * the quote document by control number, failing when either is missing. It opens an FTP connection
 * when the setting says files go to FTP; otherwise files are handled under a local path. execute
 * removes the file, closes the connection in a finally block, deletes the row, writes a DELETE log
 * and returns the quote document info for the order number.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.QuoteDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.access.po.MiscDocumentSetting;
import com.obriren.bb2.access.po.QuoteDocument;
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

public class FTPQTDocDeleteExecuter extends Executer {
	private MiscDocAgent agent;
	private FtpClient ftp;
	private boolean saveToFTP = false;
	private String localPath = "";
	private QuoteDocument qtDoc = null;
	private QuoteDao dao = null;

	public FTPQTDocDeleteExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		setAccount(account);
		this.agent = agent;
		MiscDocumentSetting documentSetting = FileSystemUtil.getMiscDocumentSetting("QT_DOC", account);

		if (documentSetting == null) {
			throw new BizException("QT_DOC", BIZReason.CAN_NOT_FIND_QT_DOC_SETTINGS);
		}
		dao = new QuoteDao(account);
		try {
			// A null control number is treated as not found.
			qtDoc = agent.getControlNumber() == null ? null : new QuoteDao(account).getQuoteDocumentPOByID(agent
					.getControlNumber());
		} catch (DBAccessException e) {
			throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
		}

		if (qtDoc == null) {
			throw new BizException("QT_DOC", BIZReason.QT_DOC_NOT_FIND);
		}
		String serverIp = documentSetting.getServerIp();
		String serverPort = documentSetting.getServerPort();
		String userName = documentSetting.getUserName();
		String passWord = documentSetting.getUserPassword();
		String ftpPath = documentSetting.getFtpPath();
		saveToFTP = documentSetting.isSaveToFtp();
		localPath = documentSetting.getLocalPath();

		// A null or blank port falls back to "21".
		if (serverPort == null || serverPort.trim().equalsIgnoreCase("")) {
			serverPort = "21";
		}
		// The connection opened here is closed only by execute or by the failure path below.
		try {
			if (saveToFTP) {
				ftp = new FtpClient();
				ftp.openServer(serverIp, Integer.valueOf(serverPort));
				ftp.login(userName, passWord);
				ftp.cd(ftpPath);
				ftp.binary();
			}
		} catch (IOException e) {
			// A partly opened connection is closed before the login failure is reported.
			closeFtp();
			throw new BizException("QT_DOC", BIZReason.FAIL_LOGIN);
		}
	}

	@Override
	public Object execute() throws BizException {
		String operation = "DELETE";
		// The quote number is upper-cased and then trimmed, so " q-12 " with id 5 and extension
		// "PDF" gives "Q-12_5.pdf".
		String fileName = qtDoc.getQuoteNumber().toUpperCase().trim() + "_" + qtDoc.getIi() + "."
				+ qtDoc.getExtension().toLowerCase();
		try {
			if (saveToFTP) {
				FTPUtil.deleteFileFromFTP(ftp, fileName);
			} else {
				FileSystemUtil.deleteFile(localPath, fileName);
			}
		} finally {
			closeFtp();
		}

		// The row is deleted only when the file deletion did not throw.
		try {
			dao.deleteQuoteDocument(agent.getControlNumber());
			LogMiscDocument log = new LogMiscDocument();
			// The log is built from qtDoc, which was loaded in the constructor, so it still
			// describes the deleted row.
			MiscLogChangeAgent misagent = new MiscLogChangeAgent(agent, operation, qtDoc, getAccount());
			FileSystemUtil.setLog(log, misagent);
			new CompanySettingsDao(getAccount()).addMiscLog(log);
			return dao.findQuoteDocumentInfo(agent.getOrderNumber(), 0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new BizException("QT_DOC", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Close errors are ignored, so cleanup cannot replace an exception already being raised.
	 */
	private void closeFtp() {
		if (ftp != null) {
			try {
				ftp.closeServer();
			} catch (IOException e) {
			}
		}
	}
}
