/*
 * Deletes one sales order document. The file name is built from the order number, control number
 * and lower-cased, trimmed extension; only when that name has no / or \ and the file exists are
 * the row and then the file deleted and DELETE logged, and the order's remaining documents
 * returned. Any other case raises DOCUMENT_NOT_FOUND with the file name.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

/**
 * Deletes a sales order document row and its file. Returns the order's remaining documents.
 */
public class FTPSODocDeleteExecuter extends FTPMiscDocExecuter {
	public FTPSODocDeleteExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, "SO_DOC", account);
		// The control number is turned to text here, so it must be set before the executer is
		// built.
		this.append(new NotEmptyStringChecker("SALESORDER_NUMBER", agent.getOrderNumber()))
			.append(new NotEmptyStringChecker("SALESORDER_CONTROLNUMBER", agent.getControlNumber().toString()))
			.append(new NotEmptyStringChecker("SALESORDER_EXTENSION", agent.getExtension()));
	}

	@Override
	public Object execute() throws BizException {
		MiscDocAgent agent = getAgent();
		try {
			SalesOrderDao dao = new SalesOrderDao(getAccount());
			String fileName = agent.getOrderNumber() + "_" + agent.getControlNumber() + "." + agent.getExtension().trim().toLowerCase();
			if (fileName.indexOf('/') < 0 && fileName.indexOf('\\') < 0 && super.fileExist(fileName)) {
				// The row goes first; if deleting it fails, the DBAccessException leaves the file
				// in place.
				dao.deleteSalesOrderDocument(agent.getControlNumber());
				super.deleteFile(fileName);
				LogMiscDocument log = this.getInitLog();
				log.setAction("DELETE");
				this.saveLog(log);
				return dao.findSalesOrderDocumentBySONumber(agent.getOrderNumber());
			} else {
				throw new BizException(fileName, BIZReason.DOCUMENT_NOT_FOUND);
			}
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}
}
