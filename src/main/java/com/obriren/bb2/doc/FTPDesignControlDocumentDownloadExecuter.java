/*
 * Reads a stored design-control document and returns its bytes. The constructor loads the EDC_DOC
 * storage setting and the document record, and connects to FTP only when the setting selects FTP
 * storage. execute rebuilds the stored file name from the record, reads the file from FTP or the
 * local folder, rejects missing or empty content, writes a DOWNLOAD_EDC_DOC entry to the misc
 * document log and returns the byte array.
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

import java.io.IOException;

import oldjdk.net.ftp.FtpClient;

public class FTPDesignControlDocumentDownloadExecuter extends Executer {
	
	private MiscDocAgent agent=null;
	private FtpClient ftp=null;
	private DesignControlDocument controlDocument = null;
	private boolean isSaveToFTP=false;
	private String localPath="";
	/**
	 * Setting and record are looked up before any FTP connection, so either lookup failing stops
	 * the constructor early.
	 */
	public FTPDesignControlDocumentDownloadExecuter(MiscDocAgent agent,BB2Account account) throws BizException {
		this.agent=agent;
		setAccount(account);
		//document type is EDC_DOC
		MiscDocumentSetting documentSetting=FileSystemUtil.getMiscDocumentSetting("EDC_DOC", account);
		if(documentSetting==null){
			throw new BizException("EDC_DOC",BIZReason.CAN_NOT_FIND_EDC_DOC_SETTINGS);
		}
		// getDCPo returns null for a missing control number or a missing row; both become
		// EDC_DOC_NOT_FIND.
		controlDocument = getDCPo(agent);
		if (controlDocument ==null) {
			throw new BizException("EDC_DOC",BIZReason.EDC_DOC_NOT_FIND);
		}
		String serverIp=documentSetting.getServerIp();
		String serverPort=documentSetting.getServerPort();
		String userName=documentSetting.getUserName();
		String passWord=documentSetting.getUserPassword();
		String ftpPath=documentSetting.getFtpPath();
		isSaveToFTP=documentSetting.isSaveToFtp();
		localPath=documentSetting.getLocalPath();
		// A null or blank port falls back to 21.
		if(serverPort==null||serverPort.trim().equalsIgnoreCase("")){
			serverPort="21";
		}
		// Only the FTP calls inside the branch can throw IOException; local mode skips the block
		// entirely.
		try {
			if(isSaveToFTP){
				ftp = new FtpClient();
				ftp.openServer(serverIp, Integer.valueOf(serverPort)); 
				ftp.login(userName, passWord); 
				ftp.cd(ftpPath); 
				ftp.binary();
			}
		} catch (IOException e) {
			closeFtp();
			throw new BizException("EDC_DOC",BIZReason.FAIL_LOGIN);	
		}

	}

	@Override
	public Object execute() throws BizException {
		// buffer stays null unless one of the reads below returns data.
		byte[] buffer=null;

		//file name
		String fileName=controlDocument.getDesignControlNumber().toUpperCase().trim()+"_"+ controlDocument.getIi()+"."+ controlDocument.getExtension().toLowerCase();
		// The name follows the same scheme as upload and delete, e.g. control number "DC12", Ii 3,
		// extension "PDF" gives "DC12_3.pdf".
		if(isSaveToFTP){
			try {
				buffer=FTPUtil.downloadFileFromFTP(ftp,fileName);
			} finally {
				// The session is closed straight after the transfer, before the log is written,
				// whether or not the download succeeded.
				closeFtp();
			}
			
		}else{
			buffer=FileSystemUtil.readFile(localPath, fileName);
		}
		// An empty array is treated the same as a missing file, and the exception comes before the
		// log write, so only downloads that return data are logged.
		if(buffer==null||buffer.length<=0){
			throw new BizException("EDC_DOC",BIZReason.EDC_DOC_NOT_FIND);	
		}
		try {
			if(buffer!=null&&buffer.length!=-1){
				//add download log
				LogMiscDocument log = new LogMiscDocument();
				String operation="DOWNLOAD_EDC_DOC";
				// The log entry is built from the agent and the record loaded in the constructor.
				MiscLogChangeAgent misAgent= new MiscLogChangeAgent(agent,operation,controlDocument,getAccount());
				FileSystemUtil.setLog(log, misAgent);
				new CompanySettingsDao(getAccount()).addMiscLog(log);
			}
			// A DBAccessException from the log write is rewrapped, so a failed log write fails the
			// call even though the file was read.
			return buffer;
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

	/**
	 * Close errors are swallowed so they cannot hide the exception that ended the transfer.
	 */
	private void closeFtp() {
		if (ftp != null) {
			try {
				ftp.closeServer();
			} catch (Exception e) {
				// ignore close failure
			}
		}
	}

	/**
	 * Get the DesignControlDocument Po object from database by the control number of the agent.
	 * 
	 * @param agent
	 * @return if return null, mean no such document.
	 * @throws BizException
	 */
	private DesignControlDocument getDCPo(MiscDocAgent agent) throws BizException {
		try {
			// A fresh DAO is made per lookup; a null control number yields null without a query.
			return agent.getControlNumber()==null? null: new EngineeringDCDao(getAccount()).getDCDocPoByPk(agent.getControlNumber());
		} catch (DBAccessException e) {
			throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
		}
	}
}
