/*
 * Adds or updates a customer-service incident item and, when the agent carries document bytes,
 * stores its file on FTP or under a local path. The constructor decides the operation: an item
 * whose ii already exists is an UPDATE and its stored extension is remembered, otherwise the
 * operation is UPLOAD. Only a non-empty document causes settings to be loaded and an FTP
 * connection to be opened. execute saves the row first, because the file name contains the row's
 * ii, then replaces the file, writes a misc log entry and returns the item count for the incident.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.CustomerIncidentDao;
import com.obriren.bb2.access.po.CustomerServiceIncidentItem;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.access.po.MiscDocumentSetting;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.FTPUtil;
import com.obriren.bb2.biz.FileSystemUtil;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CustomerServiceIncidentItemVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.common2.MiscLogChangeAgent;

import oldjdk.net.ftp.FtpClient;

public class FTPCustomerIncidentItemUploadExecuter extends Executer {
	private MiscDocAgent agent = null;
	private FtpClient ftp = null;
	private CustomerServiceIncidentItemVO csItemvo = null;	
	private String ftpPath = null;
	private boolean saveToFTP = false;
	private String localPath = "";
	private CustomerIncidentDao dao = null;
	/**
	 * Starts as UPLOAD and becomes UPDATE in the constructor when the item already exists.
	 */
	private String operation = "UPLOAD";
	/**
	 * Extension stored before this change, needed to name the old file for deletion when the
	 * extension differs.
	 */
	private String originalExtension = "";

public FTPCustomerIncidentItemUploadExecuter(CustomerServiceIncidentItemVO vo,
                                             MiscDocAgent agent,
                                             BB2Account account)
    throws BizException {
        setAccount(account);
        this.agent =agent;
		append(new NotNullChecker("CUSTOMER_SERVICE_ITEM", vo));
        dao = new CustomerIncidentDao(getAccount());
        
	    if(getCSIDocExist(vo.getIi()))
	    {
	      operation = "UPDATE";
		  originalExtension = this.getExtension(vo.getIi());
	    }
	    
		csItemvo = vo;
	    
		if(agent != null)
		{
		  // Settings and connection are needed only when there are bytes to store; otherwise
		  // saveToFTP stays false and ftp stays null.
		  if(agent.getDocument()!=null && agent.getDocument().length>0)
		  {
			MiscDocumentSetting documentSetting = FileSystemUtil.getMiscDocumentSetting("CS_ITEM_DOC", account);
			if(documentSetting == null)
			  throw new BizException("CS_ITEM_DOC", BIZReason.CAN_NOT_FIND_CS_ITEM_DOC_SETTINGS, "CS_ITEM_DOC");
			  
			String serverIp = documentSetting.getServerIp();
			String serverPort = documentSetting.getServerPort();
			String userName = documentSetting.getUserName();
			String passWord = documentSetting.getUserPassword();
			ftpPath = documentSetting.getFtpPath();
  
			saveToFTP = documentSetting.isSaveToFtp();
			localPath = documentSetting.getLocalPath();
			try{
			  if(saveToFTP){
				ftp = new FtpClient();
				// A blank port defaults to 21; any exception in this block, including one from
				// parsing the port, is reported as a login failure.
				ftp.openServer(serverIp, (serverPort == null || serverPort.trim().length() == 0) ? 21 : new Integer(serverPort).intValue());
				ftp.login(userName, passWord);
				ftp.cd(ftpPath);
				ftp.binary();
			  }
			}catch(Exception e){
			  throw new BizException("CS_ITEM_DOC", BIZReason.FAIL_LOGIN);  
			}
		  }
		}
	}
	
public Object execute() throws BizException {
  try{
    // The result of addIncidentItem replaces csItemvo, and the file name below is built from that
    // result's ii; an update keeps the existing ii.
    if(operation.equals("UPLOAD"))
	  csItemvo = dao.addIncidentItem(csItemvo);
	else
		dao.updateIncidentItem(csItemvo);
    
	String fileName = csItemvo.getIncidentNumber().toUpperCase().trim() + "_" + csItemvo.getIi() + "." + csItemvo.getExtension().toLowerCase();
		
    if(agent!=null && agent.getDocument() != null && agent.getDocument().length >0){
      checkFileName(fileName);
	  if(operation.equals("UPDATE")){
        // Uses the previous extension, so replacing CI-7_15.doc with a pdf deletes CI-7_15.doc and
        // then writes CI-7_15.pdf; with an unchanged extension the same name is deleted and
        // rewritten.
        String originalFileName = csItemvo.getIncidentNumber().toUpperCase().trim() + "_" + csItemvo.getIi() + "." + originalExtension.toLowerCase();
		checkFileName(originalFileName);
		if(saveToFTP)
		  FTPUtil.deleteFileFromFTP(ftp, originalFileName);
		else
		  FileSystemUtil.deleteFile(localPath, originalFileName);
	  }
	  if(saveToFTP)
	    FTPUtil.uploadFileToFTP(ftp, fileName, agent.getDocument());
	  else
	    FileSystemUtil.saveFile(localPath, fileName, agent.getDocument());
	}
  
	LogMiscDocument log = new LogMiscDocument();
	// The log action is UPLOAD for both operations; the value object is converted to its
	// persistent form for the log agent.
	MiscLogChangeAgent misagent = new MiscLogChangeAgent(agent, "UPLOAD", (CustomerServiceIncidentItem) PVFactory.getInstance().getPO(csItemvo), this.getAccount());
	FileSystemUtil.setLog(log, misagent);
	  
    CompanySettingsDao comsetdao = new CompanySettingsDao(getAccount());
    comsetdao.addMiscLog(log);
      
    return dao.findIncidentItemCountByCsi(csItemvo.getIncidentNumber());
  }catch(DBAccessException ex){
    throw new BizException(ex);
  }finally{
    // Closed after every execute, whether it succeeded or not.
    if(ftp != null){
      try{
        ftp.closeServer();
      }catch(Exception e){
      }
    }
  }
}

private boolean getCSIDocExist(Long pk)throws BizException{
  boolean result = false;
  try{
	// A null ii means a new item, so it is never treated as existing.
	if(pk==null){
	  return result;
	}
	result = dao.isCustomerServiceIncidentItemExist(pk);
   }catch (DBAccessException e){
	 throw new BizException("CS_ITEM_DOC",BIZReason.FIND_DB_ERROR);
   }
	return result;
}
private String getExtension(Long pk)throws BizException{
  String extension = "";
  try{
	extension = dao.getCustomerServiceIncidentItemExtension(pk);
  }catch (DBAccessException e){
     throw new BizException("CS_ITEM_DOC",BIZReason.FIND_DB_ERROR);
  }
  return extension;
  }
private static void checkFileName(String fileName) throws BizException {
  if(fileName.indexOf('/') >= 0 || fileName.indexOf('\\') >= 0){
    throw new BizException("CS_ITEM_DOC",BIZReason.CS_ITEM_DOC_NOT_FIND,fileName);
  }
}
}
