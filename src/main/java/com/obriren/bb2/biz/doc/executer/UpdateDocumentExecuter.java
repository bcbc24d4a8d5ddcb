/*
 * Validates and normalises a part document, uploads its content to the document server registered
 * for its document type, and then records who last changed the part's document entry. The
 * constructor registers checkers and case filters through the inherited append chain and rejects
 * empty content at once. execute then works only on the stored document. The upload happens before
 * the database row is touched, so a failed upload leaves the row unchanged.
 */
package com.obriren.bb2.biz.doc.executer;

import com.obriren.bb2.access.dao.DocumentDao;
import com.obriren.bb2.access.po.PartDocument;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultPartFromFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToLowcaseTextFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.common.BB2Document;
import com.obriren.bb2.common.BB2DocumentException;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.DocumentServerVO;
import com.obriren.bb2.common.PartDocumentPK;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.doc.DocumentManager;

import java.util.Date;

public class UpdateDocumentExecuter extends Executer {
	private DocumentDao dao = null;
	private BB2Document doc = null;
	
	public UpdateDocumentExecuter(BB2Document doc, BB2Account account) throws BizException {
		super(account);
		this.dao = new DocumentDao(this.getAccount());
		
		this.append(new NotNullChecker("BB2DOC", doc))
			.append(new NotEmptyStringChecker("PARTNUMBER", doc.getPartNumber()))
			.append(new ToUpcaseTextFilter(doc, "PARTNUMBER", "setPartNumber", doc.getPartNumber()))
			.append(new NotEmptyStringChecker("LANGUAGE", doc.getLanguage()))
			.append(new ToLowcaseTextFilter(doc, "LANGUAGE", "setLanguage", doc.getLanguage()))
			.append(new NotEmptyStringChecker("DOCTYPE", doc.getDocumentType()))
			.append(new ToUpcaseTextFilter(doc, "DOCTYPE", "setDocumentType", doc.getDocumentType()))
			.append(new DefaultPartFromFilter(doc, "PARTFROM", "setFrom", doc.getFrom()))
			.append(new ToUpcaseTextFilter(doc, "PARTFROM", "setFrom", doc.getFrom()));
		// Empty content is rejected here in the constructor rather than through the appended
		// checks, so a null or zero-length byte array fails before any executer is returned.
		if (doc.getBytes() == null || doc.getBytes().length == 0) {
			throw new BizException("DOCUMENT", BIZReason.EMPTY_DOCUMENT);
		}
		this.doc = doc;
	}
	
	@Override
	public Object execute() throws BizException {
		if (doc == null) {
			return null;
		}
		
		try {
			// The document type is the key for the server record; CommonUtil turns that one record
			// into both the document to send and the FTP configuration, and the caller's login
			// session goes with them.
			DocumentServerVO jbox = new DocumentDao(this.getAccount()).findDocumentServerByPk(doc.getDocumentType());
			DocumentManager.updateDocument(CommonUtil.getDocument(doc, jbox), CommonUtil.getFtpConfig(jbox), this.getBB2LoginSession());
			
			// The part-document row is keyed by document type, language and part number, read from
			// the document after the upload.
			PartDocumentPK pk = new PartDocumentPK();
			pk.setDocumentType(doc.getDocumentType());
			pk.setLanguage(doc.getLanguage());
			pk.setPartNumber(doc.getPartNumber());
			PartDocument partDocument = new DocumentDao(this.getAccount()).getPartDocumentPoByPk(pk);
			// An existing row only gets its last-change user and date refreshed; a missing row is
			// inserted with the user set but no change date set here.
			if (partDocument != null) {
				partDocument.setLastChangeUser(this.getLegalName());
				partDocument.setLastChangeDate(new Date());
				new DocumentDao(this.getAccount()).updatePartDocument(partDocument);
			} else {
				PartDocument newVO = new PartDocument();
				newVO.setPk(pk);
				newVO.setLastChangeUser(this.getLegalName());
				new DocumentDao(this.getAccount()).addPartDocument(newVO);
			}
			return null;
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		} catch (BB2DocumentException ex) {
			throw new BizException(ex);
		}
	}
}
