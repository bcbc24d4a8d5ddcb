/*
 * Builds the file name from the agent and refuses, with DOCUMENT_NOT_FOUND, a name that holds a
 * path separator or a file that is absent. Otherwise it reads the bytes, saves a DOWNLOAD_ECR_DOC
 * log and returns the content.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

/**
 * Reads the file of an engineering change request document, stored as
 * ecrNumber_controlNumber.extension.
 */
public class FTPECRDocDownloadExecuter extends FTPMiscDocExecuter {

	public FTPECRDocDownloadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		// Request documents are kept with the notice documents: the client sends them as ECN_DOC.
		super(agent, "ECN_DOC", account);
		this.append(new NotEmptyStringChecker("ECR_NUMBER", agent.getOrderNumber()))
				.append(new NotNullChecker("ECR_CONTROLNUMBER", agent.getControlNumber()))
				.append(new NotEmptyStringChecker("ECR_EXTENSION", agent.getExtension()));
	}

	@Override
	public Object execute() throws BizException {
		MiscDocAgent agent = getAgent();
		// Request "R12", control number 4 and extension "PDF" give "R12_4.pdf".
		String fileName = agent.getOrderNumber() + "_" + agent.getControlNumber() + "." + agent.getExtension().trim().toLowerCase();
		// The separator test keeps the read in the current folder. The existence test turns a
		// missing file into DOCUMENT_NOT_FOUND before getFile is reached.
		if (fileName.indexOf('/') >= 0 || fileName.indexOf('\\') >= 0 || !fileExist(fileName))
			throw new BizException(fileName, BIZReason.DOCUMENT_NOT_FOUND);
		BB2File file = getFile(fileName);

		LogMiscDocument log = getInitLog();
		log.setAction("DOWNLOAD_ECR_DOC");
		saveLog(log);
		return file.getContext();
	}
}
