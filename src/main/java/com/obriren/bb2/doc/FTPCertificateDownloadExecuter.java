/*
 * Returns the stored file of one quality certificate, found by the agent's certificate number
 * through the CERTIFICATE_DOC handling of its parent executer. execute defaults the extension to
 * pdf and, when no name is given, names the document after the certificate number. It maps the
 * number to a control number, checks the file exists and reads it, then saves a
 * DOWNLOAD_CERTIFICATE_DOC log entry.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.QualityCertificateDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

public class FTPCertificateDownloadExecuter extends FTPMiscDocExecuter
{
	/**
	 * Creates a new FTPCertificateDownloadExecuter object.
	 */
	public FTPCertificateDownloadExecuter(MiscDocAgent agent, BB2Account account)
		throws BizException
	{
		super(agent, "CERTIFICATE_DOC", account);
		append(new NotEmptyStringChecker("CERTIFICATE_NUMBER", agent.getOrderNumber()));
	}

	@Override public Object execute() throws BizException
	{
		MiscDocAgent agent = getAgent();

		if ((agent.getExtension() == null) || "".equals(agent.getExtension().trim()))
		{
			agent.setExtension("pdf");
		}
		else
		{
			agent.setExtension(agent.getExtension().trim().toLowerCase());
		}

		// A caller-supplied name is kept; otherwise number C-9 with extension pdf gives "C-9.pdf".
		if ((agent.getDocName() == null) || "".equals(agent.getDocName().trim()))
		{
			agent.setDocName(agent.getOrderNumber() + "." + agent.getExtension());
		}

		try
		{
			QualityCertificateDao dao;
			dao = new QualityCertificateDao(getAccount());

			long ii = dao.getControlNumber(agent.getOrderNumber());

			if (ii == 0)
			{
				throw new BizException(
					"CERTIFICATE_DOC", BIZReason.CERTIFICATE_DOC_NOT_FIND);
			}

			agent.setControlNumber(ii);

			// The file is stored under the control number rather than the certificate number, so
			// 1234 gives "1234.pdf".
			String fileName = agent.getControlNumber() + "." + agent.getExtension();

			if ((fileName.indexOf('/') >= 0) || (fileName.indexOf('\\') >= 0))
			{
				throw new BizException(fileName, BIZReason.DOCUMENT_NOT_FOUND);
			}

			// Existence is checked first, so a missing file is reported as DOCUMENT_NOT_FOUND
			// before any read or log entry.
			if (!fileExist(fileName))
			{
				throw new BizException(fileName, BIZReason.DOCUMENT_NOT_FOUND);
			}

			BB2File file = getFile(fileName);

			LogMiscDocument log = getInitLog();
			log.setAction("DOWNLOAD_CERTIFICATE_DOC");
			saveLog(log);

			return file;
		}
		catch (DBAccessException e)
		{
			throw new BizException(e);
		}
	}
}
