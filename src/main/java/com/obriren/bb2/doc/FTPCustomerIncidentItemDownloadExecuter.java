/*
 * Reads the stored file of one customer-service incident item and returns its bytes, logging a
 * DOWNLOAD_CS_ITEM_DOC entry. The constructor loads the CS_ITEM_DOC storage settings and the item
 * by the agent's control number. It rejects a missing item or one with zero document length, and
 * opens the FTP connection when the settings choose FTP. execute reads the file from FTP or from
 * localPath and closes the connection in every case. A null or empty result is treated as not
 * found.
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

public class FTPCustomerIncidentItemDownloadExecuter extends Executer {
    private MiscDocAgent agent = null;
    private FtpClient ftp = null;
    private CustomerServiceIncidentItem csItem = null;
    private boolean saveToFTP = false;
    private String localPath = "";
    private CustomerIncidentDao dao = null;

public FTPCustomerIncidentItemDownloadExecuter(MiscDocAgent agent, BB2Account account) throws BizException{
  setAccount(account);
  this.agent = agent;
  MiscDocumentSetting documentSetting = FileSystemUtil.getMiscDocumentSetting("CS_ITEM_DOC", account);
  if(documentSetting == null)
	throw new BizException("CS_ITEM_DOC", BIZReason.CAN_NOT_FIND_CS_ITEM_DOC_SETTINGS);
  
  dao = new CustomerIncidentDao(getAccount());	 
  csItem = getCSIDocPo(agent.getControlNumber());
  
  if(csItem==null){
    throw new BizException("CS_ITEM_DOC",BIZReason.CS_ITEM_DOC_NOT_FIND,agent.getControlNumber());
  }
  // A zero document length means no file was stored for the item, so it is reported as not found
  // before any connection is opened.
  if(csItem.getDocLength()==0){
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
      ftp.binary();
	}
  }
  catch (IOException e){
	throw new BizException("CS_ITEM_DOC", BIZReason.FAIL_LOGIN);
  }
}
	
public Object execute() throws BizException{
  byte[] buffer = null;	
  // Same naming as upload and delete: upper-cased trimmed incident number, underscore, ii, dot,
  // lower-cased extension.
  String fileName = csItem.getIncidentNumber().toUpperCase().trim() + "_" + csItem.getIi() + "." + csItem.getExtension().toLowerCase();
  
  try{
    checkFileName(fileName);
    if(saveToFTP)
	  buffer = FTPUtil.downloadFileFromFTP(ftp, fileName);
    else
      buffer = FileSystemUtil.readFile(localPath, fileName);
  }finally{
    // The connection is closed whether or not the read succeeded, so a second execute on this
    // instance has no open FTP session.
    if(ftp != null){
      try{
        ftp.closeServer();
      }catch(IOException e){
      }
    }
  }
	  
  // The log entry is written only for a non-empty read; an empty or missing file raises not found
  // instead of returning no bytes.
  if(buffer!=null && buffer.length>0){
	try{
	  if(buffer.length!=-1){
	    LogMiscDocument log = new LogMiscDocument();
	    String operation = "DOWNLOAD_CS_ITEM_DOC";
		MiscLogChangeAgent misAgent = new MiscLogChangeAgent(agent, operation, csItem, getAccount());
		FileSystemUtil.setLog(log, misAgent);
	
		CompanySettingsDao comsetdao = new CompanySettingsDao(getAccount());
		comsetdao.addMiscLog(log);
	  }
	  return buffer;
	}catch(DBAccessException e){
	  throw new BizException(e);
	}
  }else{
	throw new BizException("CS_ITEM_DOC",BIZReason.CS_ITEM_DOC_NOT_FIND,agent.getControlNumber());
  }
}
private CustomerServiceIncidentItem getCSIDocPo(Long pk)throws BizException{
  CustomerServiceIncidentItem csItem = null;
  try{
    // A null control number skips the lookup and yields null.
    if(pk==null){
      return csItem;
    }
    csItem = dao.getCustomerServiceIncidentItemPoByPk(pk);
  }catch (DBAccessException e){
    throw new BizException("DOCUMENT",BIZReason.FIND_DB_ERROR);
  }
  return csItem;
}
private static void checkFileName(String fileName) throws BizException {
  // Names containing a path separator are refused so the read stays within the configured
  // directory.
  if(fileName.indexOf('/') >= 0 || fileName.indexOf('\\') >= 0){
    throw new BizException("CS_ITEM_DOC",BIZReason.CS_ITEM_DOC_NOT_FIND,fileName);
  }
}
}
