/*
 * Saves a work-order document record and its file. With no control number it inserts a record;
 * otherwise it deletes the stored file and updates the record under that id. It then uploads the
 * bytes as order number, underscore, id, dot, extension, writes a misc-log entry tagged UPLOAD or
 * UPDATE, and returns the order's document information. The constructor registers checks on the
 * agent, the order number, the document bytes and their size, and the extension.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.access.po.WorkOrderDocument;
import com.obriren.bb2.biz.FileSystemUtil;
import com.obriren.bb2.biz.common.FileSizeChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.common2.MiscLogChangeAgent;

import java.util.Date;

public class FTPWoDocUploadExecuter extends FTPMiscDocExecuter {
	private MiscDocAgent agent = null;
	private WorkOrderDao dao = null;
	private WorkOrderDocument docInfo = null;
	private BB2Account account = null;
	/**
	 * Starts as UPLOAD and switches to UPDATE on the update path. The log's change agent reads
	 * this value.
	 */
	private String operation = "UPLOAD";

	public FTPWoDocUploadExecuter(MiscDocAgent agent, BB2Account account)
			throws BizException {
		super(agent, "WO_DOC", account);
		this.agent = agent;
		this.account = account;
		append(new NotNullChecker("WORKORDER_DOC", agent)).append(
				new NotNullChecker("WORKORDER_NUMBER", agent.getOrderNumber()))
				.append(
						new NotNullChecker("WORKORDER_DOCUMENT_IS_EMPTY", agent
								.getDocument()))
				.append(
						new FileSizeChecker("WORKORDER_DOCUMENT_SIZE_IS_ZERO",
								agent.getDocument())).append(
						new NotNullChecker("EXTENSION", agent.getExtension()));
	}

	@Override
	public Object execute() throws BizException {
		try {
			dao = new WorkOrderDao(account);
			docInfo = new WorkOrderDocument();
			docInfo.setComments(agent.getComments());
			docInfo.setDocDescription(agent.getDocDescription());
			docInfo.setLastChangeDate(new Date());
			docInfo.setLastChangeUser(this.getLegalName());
			docInfo.setWoNumber(agent.getOrderNumber());

			// File metadata and the lowercased extension are copied only when bytes are present,
			// and both file names below read that extension.
			if (agent != null && agent.getDocument() != null
					&& agent.getDocument().length > 0) {
				docInfo.setDocFileName(agent.getDocName());
				docInfo.setDocLength(agent.getDocLength());
				docInfo.setDocumentDate(agent.getDocumentDate());
				docInfo.setExtension(agent.getExtension().toLowerCase());
			}
			if (agent.getControlNumber() == null) {
				// The upload name below reads docInfo.getIi(), so on this path it relies on the
				// insert leaving the new id on docInfo.
				dao.addWorkOrderocumentPo(docInfo);
			} else {
				this.operation = "UPDATE";
				docInfo.setIi(agent.getControlNumber());
				// For example, order W1, control number 5 and extension "PDF" give "W1_5.pdf".
				String originalFileName = agent.getOrderNumber() + "_"
						+ agent.getControlNumber() + "."
						+ docInfo.getExtension();
				super.deleteFile(originalFileName);
				dao.updateWorkOrderDocument(docInfo);
			}

			// The upload runs on both the insert and update paths.
			BB2File file = new BB2File();
			file.setContext(agent.getDocument());
			file.setFilename(agent.getOrderNumber() + "_" + docInfo.getIi()
					+ "." + docInfo.getExtension());
			file.setExt(docInfo.getExtension());
			super.uploadFile(file);

			// The log is built through FileSystemUtil from a change agent and stored with
			// CompanySettingsDao, not with saveLog.
			LogMiscDocument log = new LogMiscDocument();
			MiscLogChangeAgent misagent = new MiscLogChangeAgent(agent,
					this.operation, docInfo, this.getAccount());
			FileSystemUtil.setLog(log, misagent);
			CompanySettingsDao daoCompanySettings = new CompanySettingsDao(this
					.getAccount());
			daoCompanySettings.addMiscLog(log);
			return dao.findWorkOrderDocumentInfo(agent.getOrderNumber());
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
	}

}
