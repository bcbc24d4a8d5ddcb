package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.QualityCertificateDao;
import com.obriren.bb2.access.dao.SerialNumberDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

/**
 * Returns the zip file for the certificate number and logs the download.
 */
public class FTPCertificateDownloadAllExecuter extends FTPMiscDocExecuter
{
	/**
	 * Creates a new FTPCertificateDownloadAllExecuter object.
	 */
	public FTPCertificateDownloadAllExecuter(MiscDocAgent agent, BB2Account account)
		throws BizException
	{
		super(agent, "CERTIFICATE_DOC", account);
		append(new NotEmptyStringChecker("CERTIFICATE_NUMBER", agent.getOrderNumber()));
	}

	@Override public Object execute() throws BizException
	{
		MiscDocAgent agent = getAgent();
		// The extension is forced to "zip" whatever the caller sent.
		agent.setExtension("zip");
		agent.setDocName(agent.getOrderNumber() + "." + agent.getExtension());

		new QualityCertificateDao(getAccount());
		new SerialNumberDao(getAccount());

		// The name uses the agent's existing control number, which is not looked up here, and the
		// file is not checked to exist before it is read.
		String fileName = agent.getControlNumber() + "." + agent.getExtension();
		BB2File res = getFile(fileName);
		LogMiscDocument log = getInitLog();
		log.setAction("Download");
		saveLog(log);

		return res;
	}
}
