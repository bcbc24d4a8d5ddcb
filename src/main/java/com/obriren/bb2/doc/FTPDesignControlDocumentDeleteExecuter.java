/*
 * Deletes one engineering design-control document. The constructor loads the EDC_DOC storage
 * setting and the document record, and opens an FTP session when the setting says files are kept
 * on FTP. execute then removes the stored file, deletes the record, writes a DELETE entry to the
 * misc document log and returns the documents still listed under the same design control number.
 * The session opened in the constructor is closed in execute's finally block, so an instance
 * serves one execute call.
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

public class FTPDesignControlDocumentDeleteExecuter extends Executer {

	private MiscDocAgent agent;
	private FtpClient ftp;
	private boolean saveToFTP=false;
	private String localPath="";
	private EngineeringDCDao dao = null;
	private DesignControlDocument controlDocument = null;
	/**
	 * Setting and record are checked before any connection is opened, so a missing setting or
	 * document fails without touching the network.
	 */
	public FTPDesignControlDocumentDeleteExecuter(MiscDocAgent agent,BB2Account account) throws BizException {
		setAccount(account);
		this.agent = agent;
		//document type is EDC_DOC
		MiscDocumentSetting documentSetting=FileSystemUtil.getMiscDocumentSetting("EDC_DOC", account);
		if(documentSetting==null){
			throw new BizException("EDC_DOC",BIZReason.CAN_NOT_FIND_EDC_DOC_SETTINGS);
		}
		dao = new EngineeringDCDao(getAccount());
		// A null result means either no control number or no matching row; both are reported as
		// DOCUMENT_NOT_FOUND.
		controlDocument = getDCPo(agent);
		if (controlDocument ==null) {
			throw new BizException("DESIGN_CONTROL_DOCUMENT",BIZReason.DOCUMENT_NOT_FOUND);
		}
		String serverIp=documentSetting.getServerIp();
		String serverPort=documentSetting.getServerPort();
		String userName=documentSetting.getUserName();
		String passWord=documentSetting.getUserPassword();
		String ftpPath=documentSetting.getFtpPath();
		saveToFTP=documentSetting.isSaveToFtp();
		localPath=documentSetting.getLocalPath();
		// A null or blank port falls back to 21, e.g. " " becomes "21".
		if(serverPort==null||serverPort.trim().equalsIgnoreCase("")){
			serverPort="21";
		}
		// In local-file mode no connection is made and ftp stays null, which closeFtp tolerates.
		if(saveToFTP){
			try {
				ftp = new FtpClient();
				ftp.openServer(serverIp, Integer.valueOf(serverPort)); 
				ftp.login(userName, passWord); 
				ftp.cd(ftpPath); 
				ftp.binary();
			} catch (IOException e) {
				// Closing first releases a connection that opened but then failed at login or cd.
				closeFtp();
				throw new BizException("EDC_DOC",BIZReason.FAIL_LOGIN);	
			}
		}
	}

	@Override
	public Object execute() throws BizException {
		// The stored name is the trimmed, upper-cased control number, "_", Ii, ".", and the
		// lower-cased extension, e.g. " dc12 ", 3, "PDF" gives "DC12_3.pdf"; it must match the
		// name the upload executer wrote.
		try {
		//file name
		String fileName=controlDocument.getDesignControlNumber().toUpperCase().trim()+"_"+ controlDocument.getIi()+"."+ controlDocument.getExtension().toLowerCase();
		//delete document
		if(saveToFTP){
			FTPUtil.deleteFileFromFTP(ftp,fileName);
		}else{
			FileSystemUtil.deleteFile(localPath,fileName);
		}
		try {
			// The file is removed before the row, and any DBAccessException from here on is
			// rewrapped as a BizException.
			dao.deleteDCDocByPk(agent.getControlNumber());
			// add edc doc log
			LogMiscDocument log = new LogMiscDocument();
			String operation="DELETE";
			// The log is built from the record loaded in the constructor, so it still describes
			// the document after its row is gone.
			MiscLogChangeAgent misagent= new MiscLogChangeAgent(agent,operation,controlDocument,getAccount());
			FileSystemUtil.setLog(log, misagent);
			new CompanySettingsDao(getAccount()).addMiscLog(log);
			return dao.findDCDocsByDC(controlDocument.getDesignControlNumber());
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
		} finally {
			// Runs on success and on failure so the FTP session never outlives the call.
			closeFtp();
		}
	}

	private void closeFtp() {
		if (ftp != null) {
			try {
				ftp.closeServer();
			} catch (Exception e) {
				// ignore close errors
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
			// A null control number short-circuits to null without a query.
			return agent.getControlNumber()==null? null: dao.getDCDocPoByPk(agent.getControlNumber());
		} catch (DBAccessException e) {
			throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
		}
	}
}
