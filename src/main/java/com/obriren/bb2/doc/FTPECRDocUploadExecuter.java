package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.ECRequestDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.access.po.EngineeringChangeRequestDocument;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

/**
 * Adds or updates a document of an engineering change request and, when file content comes with the
 * request, stores the file as number_controlNumber.extension.
 */
public class FTPECRDocUploadExecuter extends FTPMiscDocExecuter {

	public FTPECRDocUploadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		// Request documents are kept with the notice documents: the client sends them as ECN_DOC.
		super(agent, "ECN_DOC", account);
		// No control number check: a null control number stands for a new document.
		this.append(new NotEmptyStringChecker("ECR_NUMBER", agent.getOrderNumber()));
		this.append(new NotEmptyStringChecker("ECR_EXTENSION", agent.getExtension()));
	}

	private static boolean isPlainFileName(String name) {
		return name.indexOf('/') < 0 && name.indexOf('\\') < 0;
	}

	@Override
	public Object execute() throws BizException {
		MiscDocAgent agent = getAgent();
		ECRequestDao dao = new ECRequestDao(getAccount());
		try {
			// Order number and extension end up in the file name. A name holding a separator is
			// refused here, before the record or the server is changed.
			if (!isPlainFileName(agent.getOrderNumber() + "." + agent.getExtension()))
				throw new BizException("FTP", BIZReason.FTP_OPERATION_FAILED);

			EngineeringChangeRequestDocument po = null;
			if (agent.getControlNumber() != null)
				po = dao.getECRDocumentPoById(agent.getControlNumber());
			// The stored file name, taken before the record's extension may change.
			String oldFileName = null;
			if (po != null)
				oldFileName = po.getEngineeringChangeRequestNumber() + "_" + po.getIi() + "." + po.getExtension().trim().toLowerCase();

			if (po == null)
				po = new EngineeringChangeRequestDocument();
			po.setComments(agent.getComments());
			po.setDocDescription(agent.getDocDescription());
			po.setEngineeringChangeRequestNumber(agent.getOrderNumber());
			// File name, length and extension change only when a named, non-empty file came with
			// the request.
			if (agent.getDocName() != null && !"".equals(agent.getDocName().trim()) && agent.getDocLength() > 0) {
				po.setDocFileName(agent.getDocName());
				po.setDocLength(agent.getDocLength());
				po.setExtension(agent.getExtension().toLowerCase());
			}
			// Now becomes the date only when content comes without one. A data-only save copies
			// the agent's date as it is, null included.
			if (agent.getDocument() != null && agent.getDocument().length > 0 && agent.getDocumentDate() == null)
				agent.setDocumentDate(new Date());
			po.setDocumentDate(agent.getDocumentDate());

			// New records have no id yet. The file name and the control number handed back both
			// read the id after the add.
			if (po.getIi() != null)
				dao.updateECRDocumentPo(po);
			else
				dao.addECRDocumentPo(po);

			if (agent.getDocument() != null && agent.getDocument().length > 0) {
				// Deleted before the upload, since a changed extension gives the new file another
				// name, which uploadFile would not replace.
				if (oldFileName != null)
					this.deleteFile(oldFileName);
				agent.setControlNumber(po.getIi());
				BB2File file = new BB2File();
				file.setFilename(po.getEngineeringChangeRequestNumber() + "_" + po.getIi() + "." + po.getExtension().trim().toLowerCase());
				file.setContext(agent.getDocument());
				this.uploadFile(file);

				LogMiscDocument log = this.getInitLog();
				log.setAction("UPLOAD");
				this.saveLog(log);
			}
			// Returns every document of the request, not only this one.
			return dao.findECRDocuments(po.getEngineeringChangeRequestNumber());
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
	}
}
