/*
 * Deletes a part document from its document server and then rewrites the matching PartDocument
 * row. The constructor registers the shared checks and case filters on part number, language, type
 * and source. execute resolves the server by document type and derives the FTP settings and
 * document from it. It deletes the file, then reads and updates the row keyed by the three fields
 * through one DocumentDao.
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
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.DocumentServerVO;
import com.obriren.bb2.common.PartDocumentPK;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.doc.Document;
import com.obriren.bb2.doc.DocumentManager;
import com.obriren.bb2.doc.FtpConfig;

public class DeleteDocumentExecuter extends Executer {

	private BB2Document doc = null;

	public DeleteDocumentExecuter(BB2Document doc, BB2Account acct)
			throws BizException {
		super(acct);
		this.append(new NotNullChecker("BB2DOC", doc))
				.append(
						new NotEmptyStringChecker("PARTNUMBER", doc
								.getPartNumber()))
				.append(
						new ToUpcaseTextFilter(doc, "PARTNUMBER",
								"setPartNumber", doc.getPartNumber()))
				.append(new NotEmptyStringChecker("LANGUAGE", doc.getLanguage()))
				.append(
						new ToLowcaseTextFilter(doc, "LANGUAGE", "setLanguage",
								doc.getLanguage()))
				.append(
						new NotEmptyStringChecker("DOCTYPE", doc
								.getDocumentType()))
				.append(
						new ToUpcaseTextFilter(doc, "DOCTYPE",
								"setDocumentType", doc.getDocumentType()))
				.append(
						new DefaultPartFromFilter(doc, "PARTFROM", "setFrom",
								doc.getFrom()))
				.append(
						new ToUpcaseTextFilter(doc, "PARTFROM", "setFrom", doc
								.getFrom()));
		this.doc = doc;
	}

	public Object execute() throws BizException {
		if (doc == null)
			return null;
		try {
			DocumentServerVO vo = (new DocumentDao(this.getAccount()))
					.findDocumentServerByPk(doc.getDocumentType());

			FtpConfig ftpConfig = CommonUtil.getFtpConfig(vo);
			doc.getDocumentType();
			Document document = CommonUtil.getDocument(doc, vo);

			// The file deletion happens before any database access, so a failure here ends the
			// method with the row untouched.
			DocumentManager.deleteDocument(document, ftpConfig, this
					.getBB2LoginSession());

			// After the file is removed, write the part document record back
			// to the database.

			PartDocumentPK pk = new PartDocumentPK();
			// The key uses the same three fields as the upload path, so it matches the row that
			// AddDocumentExecuter creates.
			pk.setDocumentType(doc.getDocumentType());
			pk.setLanguage(doc.getLanguage());
			pk.setPartNumber(doc.getPartNumber());

			// One DAO instance serves both the read and the update.
			DocumentDao dao = new DocumentDao(this.getAccount());

			PartDocument partDoc = dao.getPartDocumentPoByPk(pk);
			// The stored version is read and set back on the same record before the update.
			String rev = partDoc.getDocVersion();

			partDoc.setDocVersion(rev);

			dao.updatePartDocument(partDoc);

		} catch (DBAccessException ex) {
			throw new BizException(ex);
		} catch (BB2DocumentException ex) {
			throw new BizException(ex);
		}
		// Returns null on success; errors arrive as BizException.
		return null;
	}

}
