/*
 * Deletes the stored file of one customer-service incident item, then its database row, and
 * records a DELETE entry in the misc document log. The constructor loads the CS_ITEM_DOC storage
 * settings and loads the item by the agent's control number. When the settings choose FTP, it also
 * opens and logs in to the FTP connection, which execute uses once and always closes. execute
 * returns the number of items still recorded for the incident.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.CustomerIncidentDao;
import com.obriren.bb2.access.po.CustomerServiceIncidentItem;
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

public class FTPCustomerIncidentItemDeleteExecuter extends Executer {
	private MiscDocAgent agent;
	private FtpClient ftp;
	/**
	 * Set from the CS_ITEM_DOC setting: true deletes from FTP, false from localPath.
	 */
	private boolean saveToFTP = false;
	private String localPath = "";
	private CustomerIncidentDao dao = null;
	private CustomerServiceIncidentItem csItem = null;
	
public FTPCustomerIncidentItemDeleteExecuter(MiscDocAgent agent, BB2Account account)throws BizException{
	setAccount(account);
	this.agent = agent;	
	MiscDocumentSetting documentSetting = FileSystemUtil.getMiscDocumentSetting("CS_ITEM_DOC", getAccount());
	if(documentSetting == null) throw new BizException("CS_ITEM_DOC", BIZReason.CAN_NOT_FIND_CS_ITEM_DOC_SETTINGS);
    dao = new CustomerIncidentDao(getAccount());
    csItem = getCSIDocPo(agent.getControlNumber());
    if(csItem==null){
      throw new BizException("CS_ITEM_DOC",BIZReason.CS_ITEM_DOC_NOT_FIND,agent.getControlNumber());
    }
	
	String serverIp = documentSetting.getServerIp();
    String serverPort = documentSetting.getServerPort();
    String userName = documentSetting.getUserName();
    String passWord = documentSetting.getUserPassword();
    String ftpPath = documentSetting.getFtpPath();

    saveToFTP = documentSetting.isSaveToFtp();
    localPath = documentSetting.getLocalPath();

	// A null or blank port falls back to the standard FTP port, 21.
	if(serverPort == null || serverPort.trim().equalsIgnoreCase(""))
		serverPort = "21";
	
	try{
		if(saveToFTP){
    	    ftp = new FtpClient();
    	
    	    ftp.openServer(serverIp, new Integer(serverPort).intValue());
    	    ftp.login(userName, passWord);
    	    ftp.cd(ftpPath);
    	    // Binary mode transfers document bytes unaltered.
    	    ftp.binary();
		}
	}
	catch (IOException e){
		throw new BizException("CS_ITEM_DOC", BIZReason.FAIL_LOGIN);
	}
  }
public Object execute() throws BizException{    
  // Stored names follow INCIDENT_ii.ext; incident " ci-7 ", ii 15 and extension PDF give
  // CI-7_15.pdf.
  String fileName = csItem.getIncidentNumber().toUpperCase().trim() + "_" + csItem.getIi() + "." + csItem.getExtension().toLowerCase();	 
  
  try{
    checkFileName(fileName);
    if(saveToFTP)
	  FTPUtil.deleteFileFromFTP(ftp, fileName);
    else
  	  FileSystemUtil.deleteFile(localPath, fileName); 
  }finally{
    // Closed even when deletion fails, so each instance serves a single execute call.
    if(ftp != null){
      try{
        ftp.closeServer();
      }catch(IOException e){
      }
    }
  }
  	  
  try{
    // The row is removed only after the file deletion returned without an exception.
    dao.deleteIncidentItem(csItem.getIi());
    LogMiscDocument log = new LogMiscDocument();
	String operation = "DELETE";
	MiscLogChangeAgent misagent = new MiscLogChangeAgent(agent, operation, csItem, getAccount());
	FileSystemUtil.setLog(log, misagent);
	  
    CompanySettingsDao comsetdao = new CompanySettingsDao(getAccount());
    comsetdao.addMiscLog(log);
      
    return dao.findIncidentItemCountByCsi(csItem.getIncidentNumber());
  }catch(DBAccessException e){
    throw new BizException(e);
  }
}
private CustomerServiceIncidentItem getCSIDocPo(Long pk)throws BizException{
	CustomerServiceIncidentItem item = null;
	try{
		// A null key yields null, which the constructor reports as item not found.
		if(pk==null){
			return item;
		}
		item = dao.getCustomerServiceIncidentItemPoByPk(pk);
	}catch (DBAccessException e){
		throw new BizException("DOCUMENT",BIZReason.FIND_DB_ERROR);
	}
	return item;
    }
private static void checkFileName(String fileName) throws BizException {
  // A slash or backslash would let the composed name reach outside the configured directory, so
  // such names are refused as not found.
  if(fileName.indexOf('/') >= 0 || fileName.indexOf('\\') >= 0){
    throw new BizException("CS_ITEM_DOC",BIZReason.CS_ITEM_DOC_NOT_FIND,fileName);
  }
}
}
