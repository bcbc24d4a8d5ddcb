/*
 * The constructor queues checks on the agent's number and extension. execute refuses a number or
 * extension that holds a path separator, loads the stored record when a control number is given,
 * copies the agent's fields onto it and updates or adds it. Only when bytes came with the request
 * does it delete the old file, set the agent's control number to the record id, write the new file
 * and save an UPLOAD log. It then returns the notice's document info.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.EngineeringChangeDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.access.po.EngineeringChangeDocument;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

/**
 * Adds or updates a document of an engineering change notice and, when file content comes with the
 * request, stores the file as number_controlNumber.extension.
 */
public class FTPECDocUploadExecuter extends FTPMiscDocExecuter {

	public FTPECDocUploadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, "ECN_DOC", account);
		// No control number check: a null control number stands for a new document.
		this.append(new NotEmptyStringChecker("ECN_NUMBER", agent.getOrderNumber()));
		this.append(new NotEmptyStringChecker("ECN_EXTENSION", agent.getExtension()));
	}

	/**
	 * True when the name has neither '/' nor '\\', so it stays in the current folder: "E100.pdf"
	 * passes, "../E100.pdf" does not.
	 */
	private static boolean isPlainFileName(String name) {
		return name.indexOf('/') < 0 && name.indexOf('\\') < 0;
	}

	@Override
	public Object execute() throws BizException {
		MiscDocAgent agent = getAgent();
		EngineeringChangeDao dao = new EngineeringChangeDao(getAccount());
		try {
			if (!isPlainFileName(agent.getOrderNumber() + "." + agent.getExtension()))
				throw new BizException("FTP", BIZReason.FTP_OPERATION_FAILED);

			EngineeringChangeDocument po = null;
			if (agent.getControlNumber() != null)
				po = dao.getEngineeringChangeDocumentPOById(agent.getControlNumber());
			// The stored file name, taken before the record's extension may change.
			String oldFileName = null;
			// Record 7 of E100 with extension " PDF" gives "E100_7.pdf", the same form the new
			// name takes below.
			if (po != null && po.getExtension() != null)
				oldFileName = po.getEngineeringChangeNumber() + "_" + po.getIi() + "." + po.getExtension().trim().toLowerCase();

			if (po == null)
				po = new EngineeringChangeDocument();
			po.setComments(agent.getComments());
			po.setDocDescription(agent.getDocDescription());
			po.setEngineeringChangeNumber(agent.getOrderNumber());
			// File name, length and extension change only when a named, non-empty file came with
			// the request.
			if (agent.getDocName() != null && !"".equals(agent.getDocName().trim()) && agent.getDocLength() > 0) {
				po.setDocFileName(agent.getDocName());
				po.setDocLength(agent.getDocLength());
				po.setExtension(agent.getExtension().toLowerCase());
			}
			if (agent.getDocument() != null && agent.getDocument().length > 0 && agent.getDocumentDate() == null)
				agent.setDocumentDate(new Date());
			// Set even when null, so a request with no date and no bytes clears the stored date.
			po.setDocumentDate(agent.getDocumentDate());

			if (po.getIi() != null)
				dao.updateEngineeringChangeDocument(po);
			else
				dao.addEngineeringChangeDocumentPo(po);

			if (agent.getDocument() != null && agent.getDocument().length > 0) {
				// Needed when the extension changes: replacing "E100_7.doc" with a .pdf would
				// otherwise leave the .doc behind.
				if (oldFileName != null)
					this.deleteFile(oldFileName);
				agent.setControlNumber(po.getIi());
				BB2File file = new BB2File();
				// Built after the save, so a new record's file carries whatever id the record
				// holds once it is added.
				file.setFilename(po.getEngineeringChangeNumber() + "_" + po.getIi() + "." + po.getExtension().trim().toLowerCase());
				file.setContext(agent.getDocument());
				this.uploadFile(file);

				LogMiscDocument log = this.getInitLog();
				log.setAction("UPLOAD");
				this.saveLog(log);
			}
			return dao.findEngineeringChangeDocumentInfo(po.getEngineeringChangeNumber());
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
	}
}
