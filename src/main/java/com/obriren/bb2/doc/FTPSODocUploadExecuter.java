/*
 * Saves a sales order document row and, when content arrives, replaces its stored file, then
 * returns the order's documents. A control number picks the row to update, else a new row is
 * added. The previous file name is read from the row first, so an upload removes that file, stores
 * the new one as SO number, row ii and extension, and logs UPLOAD.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.access.po.SalesOrderDocument;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

/**
 * Adds or updates a sales order document row and, when the agent carries content, stores the file
 * as "<SO number>_<ii>.<extension>". Returns the order's documents.
 */
public class FTPSODocUploadExecuter extends FTPMiscDocExecuter {
	public FTPSODocUploadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, "SO_DOC", account);
		append(new NotEmptyStringChecker("SALESORDER_NUMBER", agent.getOrderNumber()));
		append(new NotEmptyStringChecker("SALESORDER_EXTENSION", agent.getExtension()));
	}

	@Override
	public Object execute() throws BizException {
		MiscDocAgent agent = getAgent();
		SalesOrderDao dao = new SalesOrderDao(getAccount());
		try {
			SalesOrderDocument doc = null;
			if (agent.getControlNumber() != null) {
				// A control number with no matching row leaves doc null, so a new row is added.
				doc = dao.getSalesOrderDocumentPOByID(agent.getControlNumber());
			}
			String fileName = null;
			// The name must come from the stored row before initSalesOrderDocument overwrites the
			// extension: "SO100", ii 3, "Xls" gives "SO100_3.xls".
			if (doc != null && doc.getExtension() != null) {
				fileName = doc.getSoNumber() + "_" + doc.getIi() + "." + doc.getExtension().trim().toLowerCase();
			}
			// Only uploads with content get today's date as a default; a details-only save keeps
			// whatever date the agent has.
			if (agent.getDocument() != null && agent.getDocument().length > 0 && agent.getDocumentDate() == null) {
				agent.setDocumentDate(new Date());
			}
			doc = initSalesOrderDocument(agent, doc);
			if (doc.getIi() != null) {
				dao.updateSalesOrderDocument(doc);
			} else {
				dao.addSalesOrderDocument(doc);
			}
			if (agent.getDocument() != null && agent.getDocument().length > 0) {
				// Order numbers with / or \ stop the upload here, after the row was saved but
				// before the old file is deleted.
				if (doc.getSoNumber().indexOf('/') >= 0 || doc.getSoNumber().indexOf('\\') >= 0) {
					throw new BizException("FTP", BIZReason.FTP_OPERATION_FAILED);
				}
				if (fileName != null) {
					deleteFile(fileName);
				}
				// The control number becomes the row's ii, so the log names the row the file
				// belongs to.
				agent.setControlNumber(doc.getIi());
				BB2File file = new BB2File();
				file.setFilename(doc.getSoNumber() + "_" + doc.getIi() + "." + doc.getExtension().trim().toLowerCase());
				file.setContext(agent.getDocument());
				uploadFile(file);
				LogMiscDocument log = getInitLog();
				log.setAction("UPLOAD");
				saveLog(log);
			}
			return dao.findSalesOrderDocumentBySONumber(doc.getSoNumber());
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
	}

	private SalesOrderDocument initSalesOrderDocument(MiscDocAgent agent, SalesOrderDocument doc) {
		if (doc == null) doc = new SalesOrderDocument();
		doc.setComments(agent.getComments());
		doc.setDocDescription(agent.getDocDescription());
		doc.setLastChangeDate(new Date());
		doc.setLastChangeUser(getLegalName());
		doc.setSoNumber(agent.getOrderNumber());
		// A blank name or zero length leaves the stored file name, length and extension unchanged.
		if (agent.getDocName() != null && !"".equals(agent.getDocName().trim()) && agent.getDocLength() > 0) {
			doc.setDocFileName(agent.getDocName());
			doc.setDocLength(agent.getDocLength());
			doc.setExtension(fileExtension(agent.getExtension()).toLowerCase());
		}
		doc.setDocumentDate(agent.getDocumentDate());
		return doc;
	}

	/**
	 * "x\y/doc" gives "doc"; text without a separator comes back unchanged.
	 */
	private static String fileExtension(String extension) {
		if (extension == null) return null;
		int cut = Math.max(extension.lastIndexOf('/'), extension.lastIndexOf('\\'));
		return cut < 0 ? extension : extension.substring(cut + 1);
	}
}
