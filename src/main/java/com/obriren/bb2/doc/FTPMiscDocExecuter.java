/*
 * Builds the storage handle for a misc document type and fills and saves the log records that
 * subclasses write after each file operation. createHandle looks up the type's setting for the
 * account and picks an FTP handler or a local file system handler. The agent is passed to the
 * superclass and also kept here, so getInitLog reads the same agent that a subclass's execute may
 * have changed just before logging.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.access.po.MiscDocumentSetting;
import com.obriren.bb2.biz.FileSystemUtil;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

/**
 * File executer for the miscellaneous documents: the misc document setting of the document type
 * tells whether the files go to an FTP server or to a local path. Subclasses name the files and
 * log each operation with getInitLog and saveLog.
 */
public class FTPMiscDocExecuter extends FileExecuter {

	/**
	 * getInitLog copies its fields at call time, so a value a subclass sets on the agent before
	 * logging, such as a new control number, appears in the log.
	 */
	private MiscDocAgent agent;

	public FTPMiscDocExecuter(MiscDocAgent agent, String docType, BB2Account account) throws BizException {
		super(docType, account, agent);
		this.agent = agent;
	}

	@Override
	protected FileInterface createHandle(Object docType, int mode) throws BizException {
		// The setting is read on every call for the current account; when the type has none,
		// DOCUMENT_SETTINGS_NOT_EXIST is raised.
		MiscDocumentSetting setting = FileSystemUtil.getMiscDocumentSetting((String) docType, getAccount());
		if (setting == null) {
			throw new BizException("DOCUMENT", BIZReason.DOCUMENT_SETTINGS_NOT_EXIST, docType);
		}
		// Both the requested mode and the setting's flag must ask for FTP; any other mode, or FTP
		// mode with the flag off, falls through to the local path handler.
		if (mode == FileInterface.FTP_MODE && setting.isSaveToFtp()) {
			try {
				return new FTPHandler(setting.getServerIp(), setting.getServerPort(), setting.getUserName(),
						setting.getUserPassword(), setting.getFtpPath());
			} catch (FTPException e) {
				// An FTP failure while building the handler reaches the caller as a BizException
				// that wraps it.
				throw new BizException(e);
			}
		}
		return new FileSystemHandler(setting.getLocalPath());
	}

	public MiscDocAgent getAgent() {
		return agent;
	}

	/**
	 * A log record filled from the agent; the caller sets the action.
	 */
	public LogMiscDocument getInitLog() {
		LogMiscDocument log = new LogMiscDocument();
		log.setDocType((String) getDocType());
		log.setDocFileName(agent.getDocName());
		log.setExtension(agent.getExtension());
		log.setDocLength(Long.valueOf(agent.getDocLength()));
		log.setOrderNumber(agent.getOrderNumber());
		log.setOrderItemNumber(agent.getOrderItemNumber());
		// A missing control number is logged as "" instead of null.
		log.setControlNumber(agent.getControlNumber() == null ? "" : agent.getControlNumber().toString());
		log.setPartNumber(agent.getPartNumber());
		log.setPartType(agent.getPartType());
		log.setPartFrom(agent.getPartFrom());
		log.setRv(agent.getRevision());
		log.setYearCode(agent.getYearCode());
		log.setCompanyUnitId(agent.getCompanyUnitId());
		log.setDescription(agent.getDocDescription());
		log.setLanIp(agent.getLanIp());
		log.setMacAddress(agent.getMacAdd());
		// The WAN address comes from the account, while the LAN IP and MAC address come from the
		// agent.
		log.setWanIp(getAccount().getRemoteAddress());
		log.setLastChangeUser(getLegalName());
		log.setLastchangeDate(new Date());
		return log;
	}

	public void saveLog(LogMiscDocument log) throws BizException {
		try {
			new CompanySettingsDao(getAccount()).addMiscLog(log);
		} catch (DBAccessException e) {
			// The database cause is not attached; callers see only SAVE_TO_DB_ERROR.
			throw new BizException("DOCUMENT", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
