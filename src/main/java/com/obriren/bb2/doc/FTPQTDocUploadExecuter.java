/*
 * Saves a quote document row and, when content arrives, replaces its stored file, then returns the
 * quote's documents. A control number selects an existing row to update; with none, or when no row
 * is found, a new row is added. The old file name is taken from the row before the agent's values
 * overwrite it, so an upload deletes the previous file, stores the new one under the quote number
 * and row ii, and logs UPLOAD.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.QuoteDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.access.po.QuoteDocument;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

/**
 * Adds or updates a quote document row and, when the agent carries content, stores the file
 * as "<quote number>_<ii>.<extension>". Returns the quote's documents.
 */
public class FTPQTDocUploadExecuter extends FTPMiscDocExecuter {
	public FTPQTDocUploadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, "QT_DOC", account);
		// These checks are registered with the executer: quote number and extension must be
		// non-empty.
		append(new NotEmptyStringChecker("QUOTE_NUMBER", agent.getOrderNumber()));
		append(new NotEmptyStringChecker("QUOTE_EXTENSION", agent.getExtension()));
	}

	@Override
	public Object execute() throws BizException {
		MiscDocAgent agent = getAgent();
		QuoteDao dao = new QuoteDao(getAccount());
		try {
			QuoteDocument doc = null;
			if (agent.getControlNumber() != null) {
				doc = dao.getQuoteDocumentPOByID(agent.getControlNumber());
			}
			String fileName = null;
			// Computed before initQuoteDocument changes the extension: a row Q100 with ii 7 and
			// extension " PDF" gives "Q100_7.pdf", which must be deleted even if the new upload is
			// a "docx".
			if (doc != null && doc.getExtension() != null) {
				fileName = doc.getQuoteNumber() + "_" + doc.getIi() + "." + doc.getExtension().trim().toLowerCase();
			}
			// The document date defaults to now only when content is given and no date was set.
			if (agent.getDocument() != null && agent.getDocument().length > 0 && agent.getDocumentDate() == null) {
				agent.setDocumentDate(new Date());
			}
			doc = initQuoteDocument(agent, doc);
			if (doc.getIi() != null) {
				dao.updateQuoteDocument(doc);
			} else {
				dao.addQuoteDocument(doc);
			}
			if (agent.getDocument() != null && agent.getDocument().length > 0) {
				// Quote numbers holding / or \ are refused before any file is touched, although
				// the row is already saved at this point.
				if (doc.getQuoteNumber().indexOf('/') >= 0 || doc.getQuoteNumber().indexOf('\\') >= 0) {
					throw new BizException("FTP", BIZReason.FTP_OPERATION_FAILED);
				}
				if (fileName != null) {
					deleteFile(fileName);
				}
				// Points the agent at the row's ii, so getInitLog records the row that owns the
				// stored file.
				agent.setControlNumber(doc.getIi());
				BB2File file = new BB2File();
				file.setFilename(doc.getQuoteNumber() + "_" + doc.getIi() + "." + doc.getExtension().trim().toLowerCase());
				file.setContext(agent.getDocument());
				uploadFile(file);
				LogMiscDocument log = getInitLog();
				log.setAction("UPLOAD");
				saveLog(log);
			}
			// The list is read after the save and upload, so it shows the changed row.
			return dao.findQuoteDocumentInfo(doc.getQuoteNumber(), 0, Integer.MAX_VALUE);
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
	}

	private QuoteDocument initQuoteDocument(MiscDocAgent agent, QuoteDocument doc) {
		if (doc == null) doc = new QuoteDocument();
		doc.setComments(agent.getComments());
		doc.setDocumentDescription(agent.getDocDescription());
		doc.setLastChangeDate(new Date());
		doc.setLastChangeUser(getLegalName());
		doc.setQuoteNumber(agent.getOrderNumber());
		// File name, length and extension change only for a non-blank name with a positive length,
		// so an edit of comments or description alone keeps the stored file details.
		if (agent.getDocName() != null && !"".equals(agent.getDocName().trim()) && agent.getDocLength() > 0) {
			doc.setDocName(agent.getDocName());
			doc.setDocLength(agent.getDocLength());
			doc.setExtension(fileExtension(agent.getExtension()).toLowerCase());
		}
		doc.setDocumentDate(agent.getDocumentDate());
		return doc;
	}

	/**
	 * Keeps what follows the last / or \, e.g. "a/b\pdf" gives "pdf"; text without a separator is
	 * returned as is, and null stays null.
	 */
	private static String fileExtension(String extension) {
		if (extension == null) return null;
		int cut = Math.max(extension.lastIndexOf('/'), extension.lastIndexOf('\\'));
		return cut < 0 ? extension : extension.substring(cut + 1);
	}
}
