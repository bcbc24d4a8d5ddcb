/*
 * Reads a quote document's bytes from FTP or a local path and logs the download. The constructor
 * loads the QT_DOC setting and the document by control number, failing when either is missing, and
 * connects to FTP when the setting asks for it. execute builds the file name, reads the bytes,
 * closes the connection, writes a DOWNLOAD_QT_DOC log and returns the bytes. Null or empty content
 * is reported as QT_DOC_NOT_FIND.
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

public class FTPQTDocDownloadExecuter extends Executer {
	private MiscDocAgent agent=null;
	private FtpClient ftp=null;
	private QuoteDocument qtDoc = null;
	private boolean saveToFTP=false;
	private String localPath="";
	
	public FTPQTDocDownloadExecuter(MiscDocAgent agent,BB2Account account) throws BizException {
		setAccount(account);
		this.agent=agent;
		MiscDocumentSetting documentSetting = FileSystemUtil.getMiscDocumentSetting("QT_DOC", account);
		if(documentSetting==null){
			throw new BizException("QT_DOC", BIZReason.CAN_NOT_FIND_QT_DOC_SETTINGS);
		}
		try{
			// A null control number skips the lookup and leads to QT_DOC_NOT_FIND.
			qtDoc = agent.getControlNumber()==null?null:new QuoteDao(account).getQuoteDocumentPOByID(agent.getControlNumber());
		}catch(DBAccessException e){
			throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
		}
		if(qtDoc == null) throw new BizException("QT_DOC", BIZReason.QT_DOC_NOT_FIND);
		String serverIp=documentSetting.getServerIp();
		String serverPort=documentSetting.getServerPort();
		String userName=documentSetting.getUserName();
		String passWord=documentSetting.getUserPassword();
		String ftpPath=documentSetting.getFtpPath();
		 saveToFTP=documentSetting.isSaveToFtp();
		 localPath=documentSetting.getLocalPath();
		
		// A null or blank port falls back to "21".
		if(serverPort==null||serverPort.trim().equalsIgnoreCase("")){
			serverPort="21";
		}
		// The connection stays open until execute closes it, so execute has to follow
		// construction.
		try {
			if(saveToFTP){
				ftp = new FtpClient();
				ftp.openServer(serverIp, Integer.valueOf(serverPort));
				ftp.login(userName, passWord);
				ftp.cd(ftpPath);
				ftp.binary(); 
			}
		} catch (IOException e) {
			closeFtp();
			throw new BizException("QT_DOC", BIZReason.FAIL_LOGIN);
		} 
	}
	
	@Override
	public Object execute() throws BizException {
		String operation = "DOWNLOAD_QT_DOC";
		byte[] buffer = null;
		// The naming matches the delete executer: upper-cased, trimmed quote number, then id, then
		// lower-cased extension, as in "Q-12_5.pdf".
		String fileName = qtDoc.getQuoteNumber().toUpperCase().trim()+"_"+qtDoc.getIi()+"."+qtDoc.getExtension().toLowerCase();
		if(saveToFTP){
			try {
				buffer = FTPUtil.downloadFileFromFTP(ftp, fileName);
			} finally {
				closeFtp();
			}
		}else{
			buffer = FileSystemUtil.readFile(localPath, fileName);
		}
		if(buffer!=null&&buffer.length>0){
			if(buffer.length!=-1){
				LogMiscDocument log= new LogMiscDocument();
				MiscLogChangeAgent misagent = new MiscLogChangeAgent(agent, operation, qtDoc, getAccount());
				FileSystemUtil.setLog(log, misagent);
				try {
					// The log is written only after content was found, and a failed log insert
					// fails the whole download.
					new CompanySettingsDao(getAccount()).addMiscLog(log);
				} catch (DBAccessException e) {
					throw new BizException("QT_DOC", BIZReason.SAVE_TO_DB_ERROR);
				}
			}
			return buffer;
		}else{
			throw new BizException("QT_DOC", BIZReason.QT_DOC_NOT_FIND);
		}
	}

	/**
	 * Errors on close are swallowed; ftp is null when files are kept locally.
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
