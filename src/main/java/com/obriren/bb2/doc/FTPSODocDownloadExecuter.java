/*
 * Returns the bytes of a stored sales order document, named the same way as for deletion. The name
 * must hold no / or \ and the file must exist; otherwise DOCUMENT_NOT_FOUND carries the name.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

/**
 * Fetches a sales order document file ("<SO number>_<control number>.<extension>") and returns
 * its bytes.
 */
public class FTPSODocDownloadExecuter extends FTPMiscDocExecuter {
	public FTPSODocDownloadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, "SO_DOC", account);
		this.append(new NotEmptyStringChecker("SALESORDER_NUMBER", agent.getOrderNumber()))
			.append(new NotEmptyStringChecker("SALESORDER_CONTROLNUMBER", agent.getControlNumber().toString()))
			.append(new NotEmptyStringChecker("SALESORDER_EXTENSION", agent.getExtension()));
	}

	@Override
	public Object execute() throws BizException {
		MiscDocAgent agent = getAgent();
		// For example, order "SO100", control number 12 and extension " PDF " give "SO100_12.pdf".
		String fileName = agent.getOrderNumber() + "_" + agent.getControlNumber() + "." + agent.getExtension().trim().toLowerCase();
		if (fileName.indexOf('/') < 0 && fileName.indexOf('\\') < 0 && super.fileExist(fileName)) {
			BB2File file = super.getFile(fileName);
			// The log is written only after getFile has returned the file.
			LogMiscDocument log = this.getInitLog();
			log.setAction("DOWNLOAD_SO_DOC");
			this.saveLog(log);
			return file.getContext();
		} else {
			throw new BizException(fileName, BIZReason.DOCUMENT_NOT_FOUND);
		}
	}
}
