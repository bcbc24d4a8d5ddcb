/*
 * Reads an accounting report document for the account from an FTP server or a local directory, as
 * the document settings choose. If that copy is missing or empty, it falls back to the content
 * stored in the database record. The constructor loads the settings and the record, opens and logs
 * in the FTP connection when FTP storage is on, and picks the log operation name from the document
 * type. execute then builds the file name, reads the bytes, closes the connection, writes a log
 * entry and returns the bytes. The connection and the record live in fields, so execute depends on
 * a completed constructor.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.AccountingInfoDocument;
import com.obriren.bb2.access.po.BlobParser;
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

/**
 * Download a file from Ftp Server.
 * 
 */

public class FTPAccDocDownloadExecuter extends Executer {

	private MiscDocAgent agent = null;
	private FtpClient ftp = null;
	private AccountingInfoDocument doc = null;
	private boolean saveToFTP = false;
	private String localPath = "";
	private AccountGLDao dao;
	private String operation = "";
	
	/**
	 * Constructor.
	 * 
	 * @param agent The misc doc object which has the control number of the document for download.
	 * @param account The account interface
	 * @throws BizException Business exception.
	 */
	public FTPAccDocDownloadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {

		setAccount(account);

		this.agent = agent;
		dao = new AccountGLDao(this.getAccount());
		MiscDocumentSetting documentSetting = null;
		documentSetting = FileSystemUtil.getMiscDocumentSetting(agent.getDocType(), account);
		
		// The settings are checked before the record lookup, so a missing settings row is reported
		// before any document query runs.
		if (documentSetting == null) {
			throw new BizException("ACCOUNTING_INFO_DOC", BIZReason.CAN_NOT_FIND_ACCOUNTING_INFO_DOC_SETTINGS);

		}
		
		// The record is found before any connection is opened, so a missing document never leaves
		// an FTP session open.
		doc = getAccInfoDocumentPo(agent);
		if (doc == null) {
			throw new BizException("ACCOUNTING_INFO_DOC", BIZReason.ACCOUNTING_INFO_DOC_NOT_FIND);
		}
		
		
		String serverIp = documentSetting.getServerIp();
		String serverPort = documentSetting.getServerPort();
		String userName = documentSetting.getUserName();
		String passWord = documentSetting.getUserPassword();
		String ftpPath = documentSetting.getFtpPath();
		saveToFTP = documentSetting.isSaveToFtp();
		localPath = documentSetting.getLocalPath();
		
		// A null or blank port falls back to 21, the standard FTP control port. A non-numeric port
		// makes Integer.valueOf throw NumberFormatException, which the IOException catch below
		// does not handle.
		if (serverPort == null || serverPort.trim().equalsIgnoreCase("")) {
			serverPort = "21";
		}

			try {
				if (saveToFTP) {
					ftp = new FtpClient();
					ftp.openServer(serverIp, Integer.valueOf(serverPort));
					ftp.login(userName, passWord);
					ftp.cd(ftpPath);
					ftp.binary();
				}
			} catch (IOException e) {
				// Closes any partly opened session before the failure is reported as a login
				// error.
				closeFtp();
				throw new BizException("ACCOUNTING_INFO_DOC", BIZReason.FAIL_LOGIN);
			} 

		// Document types not listed here leave operation empty. BALANCE_SHEET_SIDE_BY_SIDE is
		// logged under the same operation name as BALANCE_SHEET.
		if (agent.getDocType().equalsIgnoreCase("BALANCE_SHEET"))operation = "DOWNLOAD_BALANCE_SHEET_DOC";
		if (agent.getDocType().equalsIgnoreCase("PROFIT_LOSS"))operation = "DOWNLOAD_PROFIT_LOSS_DOC";
		if (agent.getDocType().equalsIgnoreCase("CLOSING_STATEMENT"))operation = "DOWNLOAD_CLOSING_STATEMENT_DOC";
		if (agent.getDocType().equalsIgnoreCase("BALANCE_SHEET_SIDE_BY_SIDE"))operation = "DOWNLOAD_BALANCE_SHEET_DOC";
	}

	/**
	 * Execute the download operation
	 * 
	 * @return The generated file content in binary data.
	 * @throws BizException Business exception.
	 */
	@Override
	public Object execute() throws BizException {
		byte[] buffer = null;
		
		// For example, year code "fy24", unit 7, user "u1", report type BALANCE_SHEET and
		// extension "PDF" give "FY24_7_u1_BALANCE_SHEET.pdf".
		String fileName = doc.getYearCode().toUpperCase().trim() + "_" + doc
		.getCompanyUnitId() + "_" + doc.getUserName() + "_" + doc
                .getAccountingReportType() + "." + doc.getExtension().toLowerCase();
        // Profit/loss files are named after the stored document name instead of the year code. The
        // upload executer builds that name from the upload date and time.
        if (agent.getDocType().equalsIgnoreCase("PROFIT_LOSS")){
        	fileName = ""+ doc.getDocName()+ "_" + doc.getCompanyUnitId() + "_"
            + doc.getUserName() + "_"
            + "PROFIT_LOSS" + "." + doc.getExtension().toLowerCase();
        }
        	
        if (saveToFTP) {
			try {
				buffer = FTPUtil.downloadFileFromFTP(this.ftp, fileName, false);
			} finally {
				// The finally block closes the connection even when the download throws, so each
				// executer serves a single download.
				closeFtp();
			}
		} else {
			buffer = FileSystemUtil.readFile(localPath, fileName, false);
		}
        
        // fall back to the copy stored in the database
        if (buffer == null || buffer.length <= 0) {
			// A null or empty result from storage falls back to the blob saved in the record.
			buffer = (byte[]) BlobParser.readBlob(
					doc.getDocument(), byte[].class);
        }
        	
		if (buffer != null && buffer.length > 0) {
			if (buffer.length != -1){
				final LogMiscDocument log = new LogMiscDocument();
				// A log entry is written only when some bytes were found.
				MiscLogChangeAgent misagent = new MiscLogChangeAgent(this.agent, operation, doc, getAccount());
				FileSystemUtil.setLog(log, misagent);
				try {
					new CompanySettingsDao(getAccount()).addMiscLog(log);
				} catch (DBAccessException e) {
					// A failure to write the log fails the whole download, even though the bytes
					// were already read.
					throw new BizException("ACCOUNTING_INFO_DOC", BIZReason.SAVE_TO_DB_ERROR);
				}
			}
			return buffer;
		} else // error
			throw new BizException("ACCOUNTING_INFO_DOC", BIZReason.ACCOUNTING_INFO_DOC_NOT_FIND);

	}

//	Closes the FTP connection when one was opened
	private void closeFtp() {
		if (ftp != null) {
			try {
				ftp.closeServer();
			} catch (IOException e) {
				// nothing more can be done here
			}
		}
	}

//	Looks up the accounting info document, by control number when one is given
	private AccountingInfoDocument getAccInfoDocumentPo(MiscDocAgent agent) throws BizException {
		try {
			AccountingInfoDocument po = null;
			// Without a control number, the record is found by year code, user, unit and type. For
			// profit/loss it is found by the four period dates instead. With a control number it
			// is read by ID.
			if (agent.getControlNumber() == null) {
				if (agent.getDocType().equalsIgnoreCase("PROFIT_LOSS")) {				
					po = dao.getPLAccInfoDocumentPO(getUserName(), agent.getCompanyUnitId(), agent
										.getCurrentPeriodFrom(), agent.getCurrentPeriodTo(),
											agent.getPriorPeriodFrom(), agent.getPriorPeriodTo(), false);
				} else {
					po = dao.getAccountingInfoDocumentPO(agent.getYearCode(), getUserName(), agent
									.getCompanyUnitId(), agent.getDocType(), false);
				}
			} else {
				po = dao.getAccountingInfoDocumentPOByID(agent.getControlNumber());
			}
			
			return po;
		} catch (DBAccessException e) {
			throw new BizException("ACCOUNTING_INFO_DOC", BIZReason.FIND_DB_ERROR);
		}
	}
}
