/*
 * Deletes a quality certificate identified by the agent's certificate number, using the
 * CERTIFICATE_DOC handling of its parent executer plus a check that the number is not empty.
 * execute normalises the extension and document name and resolves the number to a control number.
 * It then confirms the stored file exists, deletes the database entry and the file, and saves a
 * DELETE log entry.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.QualityCertificateDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

public class FTPCertificateDeleteExecuter extends FTPMiscDocExecuter
{
	/**
	 * Creates a new FTPCertificateDeleteExecuter object.
	 */
	public FTPCertificateDeleteExecuter(MiscDocAgent agent, BB2Account account) throws BizException
	{
		super(agent, "CERTIFICATE_DOC", account);
		append(new NotEmptyStringChecker("CERTIFICATE_NUMBER", agent.getOrderNumber()));
	}

	@Override public Object execute() throws BizException
	{
		MiscDocAgent agent = getAgent();

		// A blank extension defaults to "pdf", and one such as " PDF " becomes "pdf".
		if ((agent.getExtension() == null) || "".equals(agent.getExtension().trim()))
		{
			agent.setExtension("pdf");
		}
		else
		{
			agent.setExtension(agent.getExtension().trim().toLowerCase());
		}

		if ((agent.getDocName() == null) || "".equals(agent.getDocName().trim()))
		{
			agent.setDocName(agent.getOrderNumber() + "." + agent.getExtension());
		}

		try
		{
			QualityCertificateDao dao = new QualityCertificateDao(getAccount());
			long ii = dao.getControlNumber(agent.getOrderNumber());

			// A control number of 0 means no certificate matches the number.
			if (ii == 0)
			{
				throw new BizException(
					"CERTIFICATE_DOC", BIZReason.CERTIFICATE_DOC_NOT_FIND);
			}

			agent.setControlNumber(ii);

			// Control number 1234 with extension pdf gives "1234.pdf"; because the number is a
			// long, only the extension can bring in a slash.
			String fileName = agent.getControlNumber() + "." + agent.getExtension();

			if ((fileName.indexOf('/') >= 0) || (fileName.indexOf('\\') >= 0))
			{
				throw new BizException(fileName, BIZReason.DOCUMENT_NOT_FOUND);
			}

			if (!fileExist(fileName))
			{
				throw new BizException(fileName, BIZReason.DOCUMENT_NOT_FOUND);
			}
			else
			{
				// The database entry is removed before the file, and only after the file was found
				// to exist.
				dao.deletePartCertificate(agent.getOrderNumber());
				deleteFile(fileName);

				LogMiscDocument log = getInitLog();
				log.setAction("DELETE");
				saveLog(log);

			}
		}
		catch (DBAccessException e)
		{
			throw new BizException(e);
		}

		return true;
	}
}
