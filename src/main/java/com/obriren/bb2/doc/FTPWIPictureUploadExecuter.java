/*
 * Creates or updates a work-instruction picture record from a MiscDocAgent. When the agent carries
 * document bytes, it also stores those bytes as a file through the inherited upload. The
 * constructor registers checkers on order number, part number, set id and extension. execute loads
 * the record by control number when one is given, copies the agent's fields onto it, and then
 * updates or inserts it. It sets the agent's control number to the record id so that the final
 * lookup returns the stored record.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.WorkInstructionDao;
import com.obriren.bb2.access.po.BlobParser;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.access.po.WorkInstructionPicture;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class FTPWIPictureUploadExecuter extends FTPMiscDocExecuter {
	public FTPWIPictureUploadExecuter(MiscDocAgent agent, BB2Account account)
			throws BizException {
		super(agent, "WI_PICTURE", account);
		// Each checker is chained onto the executer under the given key with the agent value it
		// will test.
		append(new NotEmptyStringChecker("SEQUENCENUMBER_NUMBER", agent
				.getOrderNumber()))
				.append(
						new NotEmptyStringChecker("PART_NUMBER", agent
								.getPartNumber()))
				.append(
						new NotEmptyStringChecker("WORKINSTRUCTION_SETID",
								agent.getSetId())).append(
						new NotEmptyStringChecker("WORKINSTRUCTION_EXTENSION",
								agent.getExtension()));
	}

	@Override
	public Object execute() throws BizException {
		MiscDocAgent agent = this.getAgent();
		WorkInstructionDao dao = new WorkInstructionDao(this.getAccount());
		try {
			WorkInstructionPicture po = null;
			// A null control number skips the lookup, so initWorkInstructionPicture starts from a
			// fresh record and the insert branch below is taken.
			if (agent.getControlNumber() != null) {
				po = dao.getWorkInstructionPicturePoByPk(agent
						.getControlNumber());
			}

			po = this.initWorkInstructionPicture(agent, po);
			String fileName = null;

			// A non-null id means an existing record, so it is updated and its file name is built
			// from the fields just copied from the agent. For example, part P1, set S, sequence 3,
			// id 7 and extension " PNG" give "P1_S_3_7.png".
			if (po.getIi() != null) {
				dao.updateWorkInstructionPicture(po);
				fileName = po.getPartNumber() + "_" + po.getSetId() + "_"
						+ po.getSequenceNumber() + "_" + po.getIi() + "."
						+ po.getExtension().trim().toLowerCase();
			} else {
				dao.addWorkInstructionPicture(po);
				// The id read back from the record after the insert becomes the control number
				// that the final lookup uses.
				agent.setControlNumber(po.getIi());
			}

			if (agent.getDocument() != null && agent.getDocument().length > 0) {// upload

				// Defaults the document date to the current time when the caller supplied none.
				if (agent.getDocumentDate() == null) {
					agent.setDocumentDate(new Date());
				}
				// fileName is set only on the update path, so an insert never deletes a file
				// before writing.
				if (fileName != null && !"".equals(fileName.trim())) {
					this.deleteFile(fileName);
				}
				agent.setControlNumber(po.getIi());
				BB2File file = new BB2File();
				// Uses the same naming pattern as the update path, so an update writes under the
				// name it just deleted.
				file.setFilename(po.getPartNumber() + "_" + po.getSetId() + "_"
						+ po.getSequenceNumber() + "_" + po.getIi() + "."
						+ po.getExtension().trim().toLowerCase());
				file.setContext(agent.getDocument());
				this.uploadFile(file);
				LogMiscDocument log = this.getInitLog();
				log.setAction("UPLOAD");
				this.saveLog(log);
			}
			// The returned object comes from a fresh lookup by control number, and DAO failures
			// surface as BizException.
			return dao.getWorkInstructionPictureByPk(agent.getControlNumber());
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
	}

	/**
	 * Fills the given record, or a new one when it is null, from the agent. The picture blob is
	 * overwritten only when the agent supplies a picture, so an update without one keeps the
	 * stored blob.
	 */
	private WorkInstructionPicture initWorkInstructionPicture(
			MiscDocAgent agent, WorkInstructionPicture po) throws BizException {
		if (po == null) {
			po = new WorkInstructionPicture();
		}
		po.setHeight(agent.getHeight());
		po.setWidth(agent.getWidth());
		po.setItemNumber(agent.getOrderItemNumber());
		po.setLastChangeUser(getLegalName());
		po.setLdate(new Date());
		po.setPartFrom(agent.getPartFrom());
		po.setPartNumber(agent.getPartNumber());
		po.setPartType(agent.getPartType());
		if (agent.getPicture() != null) {
			po.setPicture(BlobParser.writeBlob(agent.getPicture()));
		}
		po.setSequenceNumber(agent.getOrderNumber());
		po.setSetId(agent.getSetId());
		po.setExtension(agent.getExtension().toLowerCase());
		return po;
	}
}
