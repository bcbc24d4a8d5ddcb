/*
 * Stores an accounting report document for the account. It writes the bytes to an FTP server or a
 * local directory, as the document settings choose, and records the metadata and a blob copy in
 * the database. The constructor works out whether file content was sent and looks for an existing
 * record, which decides between inserting (UPLOAD) and updating (UPDATE). It opens the FTP
 * connection only when there is content, then fills the record's fields. execute deletes the old
 * file on update, writes the new one, saves the record, logs the change and returns the matching
 * records. The connection opened in the constructor is closed in execute's finally block.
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
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.common2.MiscLogChangeAgent;

import java.util.Date;

import oldjdk.net.ftp.FtpClient;

/**
 * Upload a file to Ftp Server.
 * 
 */
public class FTPAccDocUploadExecuter extends Executer {

	private MiscDocAgent agent = null;
	private AccountingInfoDocument docInfo = null;
	private FtpClient ftp = null;
	private String ftpPath = null;
	private boolean saveToFTP = false;
	private String localPath = "";
	private AccountGLDao dao = null;
	/**
	 * This stays UPLOAD unless an existing record is found, which switches it to UPDATE.
	 */
	private String operation = "UPLOAD";
	/**
	 * Keeps the stored extension so execute can rebuild the old file name and delete that file,
	 * even when the new upload has a different extension.
	 */
	private String originalExtension = "";
	/**
	 * This is false when no bytes were sent. Then no file is written: the record is only saved,
	 * marked for resend, and execute returns null.
	 */
	private boolean isExist = true;
	
	/**
	 * Constructor.
	 * 
	 * @param agent The misc doc object which has the control number of the document for upload.
	 * @param account The account interface
	 * @throws BizException Business exception.
	 */
	public FTPAccDocUploadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {

		setAccount(account);

		this.agent = agent;
		
		// Profit/loss records are looked up by their four period dates, so all four must be set
		// before the lookup below.
		if (agent.getDocType().equalsIgnoreCase("PROFIT_LOSS")){
			if (agent.getCurrentPeriodFrom() == null || agent.getCurrentPeriodTo() == null
                    || agent.getPriorPeriodFrom() == null || agent.getPriorPeriodTo() == null ){
				throw new BizException("ACCOUNTING_INFO_DOC", BIZReason.DATE_CAN_NOT_BE_NULL);
			}
		}
		
		dao = new AccountGLDao(account);
		
		// This must be set before the lookup below, because !isExist is passed to the DAO query.
		if (agent == null || agent.getDocument() == null || agent.getDocument().length <= 0){
			isExist = false;
		}
		
		//Existing accounting information document
		this.docInfo = getAccInfoDocumentPo(agent);
		
		if ( docInfo != null){//update
			this.operation = "UPDATE";
			// The old extension is captured here, before the fields below overwrite it on the
			// loaded record.
			this.originalExtension = docInfo.getExtension();
		}
        
        // The settings and the connection are needed only when there are bytes to store.
        if (isExist) {
        	MiscDocumentSetting documentSetting = FileSystemUtil.getMiscDocumentSetting(agent.getDocType(), account);
    		
    		if (documentSetting == null) {
    			throw new BizException("ACCOUNTING_INFO_DOC", BIZReason.DOCUMENT_SETTINGS_NOT_EXIST, agent.getDocType());
    		}
    		
        	String serverIp = documentSetting.getServerIp();
    		String serverPort = documentSetting.getServerPort();
    		String userName = documentSetting.getUserName();
    		String passWord = documentSetting.getUserPassword();
    		this.ftpPath = documentSetting.getFtpPath();
    		this.saveToFTP = documentSetting.isSaveToFtp();
    		this.localPath = documentSetting.getLocalPath();
    		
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
    			
    		} catch (Exception e) {
    			// This catch takes any Exception, including a NumberFormatException from a
    			// non-numeric port. Each one is reported as a login failure, after any partly
    			// opened session is closed.
    			closeFtp();
    			throw new BizException("ACCOUNTING_INFO_DOC", BIZReason.FAIL_LOGIN);
    		}
		}
    	
        // A new record is created only for UPLOAD. For UPDATE, the assignments below overwrite
        // fields on the record that was loaded.
        if (this.operation.equals("UPLOAD")) {
            this.docInfo = new AccountingInfoDocument();
            this.docInfo.setAccountingReportType(agent.getDocType());
            //Profit/loss documents keep their periods and are named after the current date and time
            if (agent.getDocType().equalsIgnoreCase("PROFIT_LOSS")){
               this.docInfo.setCurrentPeriodFrom(agent.getCurrentPeriodFrom());
               this.docInfo.setCurrentPeriodTo(agent.getCurrentPeriodTo());
               this.docInfo.setPriorPeriodFrom(agent.getPriorPeriodFrom());
               this.docInfo.setPriorPeriodTo(agent.getPriorPeriodTo());

                // Spaces and colons in the local date-time string are replaced by underscores
                // before it becomes the document name, which is later used as the file name
                // prefix.
                String dateTime = BB2Util.getDateTimeLocalString(new Date());
                String dateTimeUnderscore = dateTime.replaceAll(" ", "_");
                this.docInfo.setDocName(dateTimeUnderscore.replaceAll(":", "_"));
            }
        }  
            this.docInfo.setComments(agent.getComments());
            this.docInfo.setCompanyUnitId(agent.getCompanyUnitId());
            this.docInfo.setLastChangeDate(new Date());
            this.docInfo.setLastUser(getLegalName());
            this.docInfo.setYearCode(agent.getYearCode());
            // The resend flag is true exactly when no content was sent.
            this.docInfo.setReSend(!isExist);
            
            if (isExist) {
            	this.docInfo.setDocLength(agent.getDocLength());
                this.docInfo.setDocumentDate(new Date());
                // The extension is lower-cased and stripped of slashes and backslashes, so it
                // cannot add a path separator to the file name. For example, "PDF" becomes "pdf"
                // and "a/b" becomes "ab".
                this.docInfo.setExtension(agent.getExtension().toLowerCase().replaceAll("[/\\\\]", ""));
                this.docInfo.setDocument(BlobParser.writeBlob(agent.getDocument()));	
            }
	}

	/**
	 * Execute the upload operation
	 * 
	 * @return The matching accounting info documents, or <code>null</code> when no document content was sent.
	 * @throws BizException Business exception.
	 */
	@Override
	public Object execute() throws BizException {

		try {
			//Handle uploading file
			if (isExist) {
				
				// The file name uses this executer's user name, not the record's. For example,
				// "fy24", unit 7, user "u1", BALANCE_SHEET and "pdf" give
				// "FY24_7_u1_BALANCE_SHEET.pdf".
				String fileName = docInfo.getYearCode().toUpperCase().trim() + "_" + docInfo
                .getCompanyUnitId() + "_" + getUserName() + "_" + docInfo
                .getAccountingReportType() + "." + docInfo.getExtension();
		        if (agent.getDocType().equalsIgnoreCase("PROFIT_LOSS")){
		        	fileName = ""+ docInfo.getDocName()+ "_" + docInfo.getCompanyUnitId() + "_"
		            + getUserName() + "_"
		            + "PROFIT_LOSS" + "." + docInfo.getExtension();
		        }
		        
				// On update, the old file is deleted before the new one is written. Its name is
				// built the same way but with the old extension, so a changed extension does not
				// leave a stale file behind.
				if (this.operation.equals("UPDATE")){
					
					String originalFileName = docInfo.getYearCode().toUpperCase().trim() + "_" + docInfo
                    .getCompanyUnitId() + "_" + getUserName() + "_" + docInfo
                    .getAccountingReportType() + "." + originalExtension.toLowerCase().replaceAll("[/\\\\]", "");
			        if (agent.getDocType().equalsIgnoreCase("PROFIT_LOSS")){
			        	originalFileName = ""+ docInfo.getDocName()+ "_" + docInfo.getCompanyUnitId() + "_"
			            + getUserName() + "_"
			            + "PROFIT_LOSS" + "." + originalExtension.toLowerCase().replaceAll("[/\\\\]", "");
			        }
			        
			        if (saveToFTP) {
						FTPUtil.deleteFileFromFTP(this.ftp, originalFileName);
					} else {
						FileSystemUtil.deleteFile(this.localPath, originalFileName);
					}
				}
		        
		        if (saveToFTP) {
					FTPUtil.uploadFileToFTP(this.ftp, fileName, this.agent.getDocument());
				} else {
					FileSystemUtil.saveFile(this.localPath, fileName, this.agent.getDocument());
				}
			} 
			
			// An insert first sets the record's user name, which the final lookup uses. An update
			// keeps the loaded record's user name.
			if (this.operation.equals("UPLOAD")) {  
				this.docInfo.setUserName(getUserName());
				this.dao.addAccountingInfoDocument(docInfo);
			} else {
				this.dao.updateAccountingInfoDocument(docInfo);
			}
				// With no content, the record is saved but no log entry is written and null is
				// returned.
				if (!isExist) {
					return null;
				}
				
				final LogMiscDocument log = new LogMiscDocument();
				MiscLogChangeAgent misagent = new MiscLogChangeAgent(this.agent, "UPLOAD", docInfo, getAccount());
				FileSystemUtil.setLog(log, misagent);
				new CompanySettingsDao(this.getAccount()).addMiscLog(log);

				// Returns the records matching this record's year code, user, unit and report
				// type.
				return dao.findAccountingInfoDocument(docInfo.getYearCode(), docInfo.getUserName(), docInfo.getCompanyUnitId(), docInfo.getAccountingReportType(), 0, Integer.MAX_VALUE);
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		} finally {
			// Runs on success and on failure. closeFtp nulls the field, so a second close does
			// nothing.
			closeFtp();
		}
	}

	/**
	 * Ignores close errors and clears the field, so repeated calls are harmless.
	 */
	private void closeFtp() {
		if (ftp != null) {
			try {
				ftp.closeServer();
			} catch (Exception e) {
				// ignore
			}
			ftp = null;
		}
	}

//Looks up the existing accounting info document
	private AccountingInfoDocument getAccInfoDocumentPo(MiscDocAgent agent) throws BizException {
		try {
			
			AccountingInfoDocument po = null;
			
			// Profit/loss records are found by the four period dates, other types by year code,
			// user, unit and type. In both cases whether content is missing is passed as the last
			// argument.
			if (agent.getDocType().equalsIgnoreCase("PROFIT_LOSS")) {
				po = dao.getPLAccInfoDocumentPO(getUserName(), agent.getCompanyUnitId(), agent
									.getCurrentPeriodFrom(), agent.getCurrentPeriodTo(),
										agent.getPriorPeriodFrom(), agent.getPriorPeriodTo(), !isExist);
			} else {
					po = dao.getAccountingInfoDocumentPO(agent.getYearCode(), getUserName(), agent.getCompanyUnitId(),
							agent.getDocType(), !isExist);
			}
			
			return po;
		} catch (DBAccessException e) {
			throw new BizException("ACCOUNTING_INFO_DOC", BIZReason.FIND_DB_ERROR);
		}
	}
}
