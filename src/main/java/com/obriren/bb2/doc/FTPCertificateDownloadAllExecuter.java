/*
 * Fetches the zip file stored for a quality certificate number through the CERTIFICATE_DOC
 * handling of its parent executer. execute fixes the extension to zip and names the document after
 * the certificate number. It then resolves the number to its control number, reads the file named
 * by that control number, and saves a Download log entry before returning the file.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.QualityCertificateDao;
import com.obriren.bb2.access.dao.SerialNumberDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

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
		// The extension is always zip here, so certificate number C-9 yields the document name
		// "C-9.zip" and control number 1234 the file "1234.zip".
		agent.setExtension("zip");
		agent.setDocName(agent.getOrderNumber() + "." + agent.getExtension());

		QualityCertificateDao dao = new QualityCertificateDao(getAccount());
		new SerialNumberDao(getAccount());

		try
		{
			long ii = dao.getControlNumber(agent.getOrderNumber());

			// Zero means no certificate has this number, reported as CERTIFICATE_DOC_NOT_FIND.
			if (ii == 0)
			{
				throw new BizException(
					"CERTIFICATE_DOC", BIZReason.CERTIFICATE_DOC_NOT_FIND);
			}

			agent.setControlNumber(ii);
		}
		catch (DBAccessException e)
		{
			throw new BizException(e);
		}

		// The name uses the control number looked up for the certificate number; the file is not
		// checked to exist before it is read.
		String fileName = agent.getControlNumber() + "." + agent.getExtension();
		BB2File res = getFile(fileName);
		LogMiscDocument log = getInitLog();
		log.setAction("Download");
		saveLog(log);

		return res;
	}
}
