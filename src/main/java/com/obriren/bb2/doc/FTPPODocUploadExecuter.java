/*
 * Saves a purchase-order document record and, when bytes are supplied, stores the file under a
 * name built from the PO number and record id. The constructor registers non-empty checks on the
 * order number and extension. execute loads any existing record by control number, merges the
 * agent's fields into it, and updates or inserts it. It then replaces the stored file, writes an
 * UPLOAD log and returns the document list for the PO number.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.access.po.PurchaseOrderDocument;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class FTPPODocUploadExecuter extends FTPMiscDocExecuter {
	public FTPPODocUploadExecuter(MiscDocAgent agent,BB2Account account) throws BizException {
		super(agent,"PO_DOC",account);
		append(new NotEmptyStringChecker("PURCHASEORDER_NUMBER",agent.getOrderNumber()));
		append(new NotEmptyStringChecker("PURCHASEORDER_EXTENSION",agent.getExtension()));
	}
	@Override
	public Object execute() throws BizException {
		MiscDocAgent agent=getAgent();
		PurchaseOrderDao dao=new PurchaseOrderDao(getAccount());
		try {
			PurchaseOrderDocument po = null;
			if (agent.getControlNumber() != null) {
				po = dao.getPurchaseOrderDocumentPOByID(agent.getControlNumber());
			}
			String fileName = null;
			// The old file name is built here from the stored extension, before
			// initPurchaseOrderDocument can overwrite it, so the previous file can still be
			// removed; for example PO "P100", id 7 and extension " PDF " give "P100_7.pdf".
			if (po != null && po.getExtension() != null) {
				fileName =po.getPoNumber()+"_"+po.getIi()+"."+po.getExtension().trim().toLowerCase();
			}
			if (agent.getDocument() != null && agent.getDocument().length > 0 && agent.getDocumentDate() == null) {
				agent.setDocumentDate(new Date());
			}
			po = initPurchaseOrderDocument(agent, po);
			// A record id means an existing row; without one the record is inserted.
			if (po.getIi() != null) {
				// save data to DB
				dao.updatePurchaseOrderDocument(po);
			} else {
				dao.addPurchaseOrderDocument(po);
			}
			if (agent.getDocument() != null && agent.getDocument().length > 0) {
				// A separator in the PO number would put one into the file name, so such numbers
				// are refused with FTP_OPERATION_FAILED.
				if (po.getPoNumber().indexOf('/') >= 0 || po.getPoNumber().indexOf('\\') >= 0) {
					throw new BizException("FTP", BIZReason.FTP_OPERATION_FAILED);
				}
				if(fileName!=null){
					deleteFile(fileName);
				}
				//save data to FTP Server
				agent.setControlNumber(po.getIi());
				BB2File file=new BB2File();
				file.setFilename(po.getPoNumber()+"_"+po.getIi()+"."+ po.getExtension().trim().toLowerCase());
				file.setContext(agent.getDocument());
				uploadFile(file);
				LogMiscDocument log = getInitLog();
				log.setAction("UPLOAD");
				saveLog(log);
			}
			return dao.findPurchaseOrderDocumentByPONumber(po.getPoNumber());
		}catch(DBAccessException ex) {
			throw new BizException(ex);
		}
	}
	
	private PurchaseOrderDocument getPODocById(Long pk)throws BizException{
		try{
			return pk==null?null:new PurchaseOrderDao(getAccount()).getPurchaseOrderDocumentPOByID(pk);
		}catch(DBAccessException e){
			throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
		}
	}
	private PurchaseOrderDocument initPurchaseOrderDocument(MiscDocAgent agent,PurchaseOrderDocument po) throws BizException {
		if(po==null)po=new PurchaseOrderDocument();
		po.setComments(agent.getComments());
		po.setDocDescription(agent.getDocDescription());
		po.setLastChangeDate(new Date());
		po.setLastChangeUser(getLegalName());
		po.setPoNumber(agent.getOrderNumber());
		// File fields are replaced only when a non-blank name and a positive length arrive, so an
		// edit without a new file keeps the stored name, length and extension.
		if(agent.getDocName()!=null&&!"".equals(agent.getDocName().trim())&&agent.getDocLength()>0){
			po.setDocFileName(agent.getDocName());
			po.setDocLength(agent.getDocLength());
			po.setExtension(fileExtension(agent.getExtension()).toLowerCase());
		}
		po.setDocumentDate(agent.getDocumentDate());
		return po;
	}
	private static String fileExtension(String extension) {
		if (extension == null) return null;
		// lastIndexOf gives -1 when a separator is absent, so cut is -1 only when neither occurs;
		// docs\PDF gives "PDF".
		int cut = Math.max(extension.lastIndexOf('/'), extension.lastIndexOf('\\'));
		return cut < 0 ? extension : extension.substring(cut + 1);
	}
}
