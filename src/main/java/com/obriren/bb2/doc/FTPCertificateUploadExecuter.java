/*
 * Saves a part certificate record keyed by the agent's order number and, when the agent carries
 * document bytes, stores the file and logs the upload. execute looks up an existing certificate,
 * merges the agent's fields into it through partCertificate, and updates or inserts it. It then
 * reads back the control number, which names the stored file. Any earlier file, named from the old
 * record's ii and extension, is deleted before the new one is uploaded, and database failures are
 * rethrown as BizException.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.QualityCertificateDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.access.po.PartCertificate;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class FTPCertificateUploadExecuter extends FTPMiscDocExecuter { 
  public FTPCertificateUploadExecuter(MiscDocAgent agent,BB2Account account) throws BizException{
  	super(agent,"CERTIFICATE_DOC",account);
  	// Registers a check that the order number, which serves as the certificate number, is not
  	// empty.
  	append(new NotEmptyStringChecker("CERTIFICATE_NUMBER",agent.getOrderNumber()));
  }
  
  public Object execute() throws BizException {
  	MiscDocAgent agent = (MiscDocAgent)getAgent();
  	try{
      QualityCertificateDao dao = new QualityCertificateDao(getAccount());
  		PartCertificate po = dao.getPartCertificatePObyCN(agent.getOrderNumber());
  		String fileName = null;
  		if (po != null) {
  			// Captured before partCertificate runs, because that method changes the same object's
  			// extension; for ii 42 and extension pdf this yields 42.pdf.
  			fileName = po.getIi() + "." + po.getExtension();
  		}
  		po = partCertificate(agent,po);
  		// A null ii means partCertificate built a new record, so it is inserted rather than
  		// updated.
  		if(po.getIi() != null){
  			dao.uploadPartCertificate(po);
  		}
  		else{
  			dao.addPartCertificate(po);
  		}
  		// The control number is read back by certificate number after the save; 0 means no row was
  		// found.
  		long ii = dao.getControlNumber(po.getCertificateNumber());
  		if(ii==0){
  			throw new BizException("CERTIFICATE_DOC",BIZReason.CERTIFICATE_DOC_NOT_FIND);
	    }else{
	    	agent.setControlNumber(ii);
        } 

  		// Without document bytes only the record is saved: no file is deleted or uploaded and no
  		// log is written.
  		if(agent.getDocument()!=null && agent.getDocument().length>0){
  			if(agent.getExtension()==null || "".equals(agent.getExtension().trim())){
            agent.setExtension("pdf");
            }else{
  				agent.setExtension(agent.getExtension().trim().toLowerCase());
  			}
  			if(agent.getDocName()==null || "".equals(agent.getDocName().trim())){
                  agent.setDocName(agent.getOrderNumber()+"."+agent.getExtension());
  			}
  			if(agent.getDocumentDate()==null){
  				agent.setDocumentDate(new Date());
  			}
  			if(fileName != null){
  				deleteFile(fileName);
  			}
        // the stored file is named after the control number
        BB2File file = new BB2File();
        file.setFilename(agent.getControlNumber()+"."+agent.getExtension());
        file.setContext(agent.getDocument());
        uploadFile(file);
            LogMiscDocument log = getInitLog();
            log.setAction("UPLOAD");
  			saveLog(log);
  		}
  		// Returns the certificate re-read by its number rather than the object just saved.
  		return dao.getPartCertificateByCertificateNumber(po.getCertificateNumber());
  	}catch(DBAccessException e){
  		throw new BizException(e);
  	}
  }
  /**
   * Copies the agent's fields onto the given certificate, or onto a new one when none exists,
   * stamping the system as company, the legal name as last change user and the current time as
   * change date.
   */
  private PartCertificate partCertificate(MiscDocAgent agent,PartCertificate po)throws BizException{
  	if(po==null){
  		po = new PartCertificate();
  	}
    po.setCertificateDate(agent.getDocumentDate());
    // An empty description leaves any stored one unchanged.
    if(agent.getDocDescription()!=null && !"".equals(agent.getDocDescription())){
      po.setCertificateDescription(agent.getDocDescription());
    }
    po.setCertificateNumber(agent.getOrderNumber());
    po.setComments(agent.getComments());
  	po.setCompanyName(getSystem());
    po.setLastChangeDate(new Date());
  	po.setLastChangeUser(getLegalName());
  	
    po.setPartFrom(agent.getPartFrom());
  	po.setPartNumber(agent.getPartNumber());
    po.setPartType(agent.getPartType());
	  po.setRevision(agent.getRevision());  
    po.setPurchaseOrderNumber(agent.getPoNumber());
    po.setSalesOrderNumber(agent.getSoNumber());
    po.setWorkerOrderNumber(agent.getWoNumber());
    po.setReceiverNumber(agent.getRecNumber());
    po.setReferenceNumber(agent.getRefNumber());
    
    // Document name, length and extension are set only for a named document of positive length; a
    // blank extension becomes pdf and any other is lowercased.
    if(agent.getDocName()!=null && !"".equals(agent.getDocName().trim())  && agent.getDocLength()>0){
      po.setDocName(agent.getDocName());
      po.setDocLength(agent.getDocLength());
      po.setExtension(agent.getExtension()==null || "".equals(agent.getExtension().trim()) ? "pdf" : agent.getExtension().toLowerCase());
    }
  	return po;
   }

}
