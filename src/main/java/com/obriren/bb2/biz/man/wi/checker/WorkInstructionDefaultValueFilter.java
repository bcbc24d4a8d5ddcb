/*
 * Fills in defaults on a new work instruction before it is stored, driven by its key. The revision
 * is taken from the part or the tool basic info. Approval fields, dates and version are reset to a
 * fresh unapproved state. The header key is then copied onto every sequence key.
 */
package com.obriren.bb2.biz.man.wi.checker;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.common.WorkInstructionPK;
import com.obriren.bb2.common.WorkInstructionSequencePK;
import com.obriren.bb2.common.WorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkInstructionVO;

import java.util.Date;
import java.util.Iterator;

public class WorkInstructionDefaultValueFilter extends BaseFilter {

	public WorkInstructionDefaultValueFilter(Object workInstructionVo, String name, WorkInstructionPK wiPk) {
		// The work-instruction object is the filter source, and the key is passed as the value.
		super(workInstructionVo, name, "", wiPk);
	}

	public void execute() throws BizException {
		WorkInstructionVO wiVo = (WorkInstructionVO) this.getSource();
		WorkInstructionPK wiPk = (WorkInstructionPK) this.getValue();
		PartPK partPk = new PartPK(wiPk.getPartNumber(), wiPk.getPartType());
		// A part-from of "INVENTORY", in any case, reads the revision from parts; any other value
		// reads it from tools.
		if (wiPk.getPartFrom().equalsIgnoreCase("INVENTORY")) {
			PartBasicInfo partInfo = this.getPartInfo(partPk);
			wiVo.setWorkInstructionRev(partInfo.getRevision());
		} else {
			ToolBasicInfo toolInfo = this.getToolInfo(partPk);
			wiVo.setWorkInstructionRev(toolInfo.getRevision());
		}
		// Each new Date() is taken separately, so the three timestamps can differ slightly.
		wiVo.setAdate(new Date());
		wiVo.setDefaultWi("Y");
		wiVo.setEffectiveDate(new Date());
		wiVo.setStatus("NOT APPROVED");
		wiVo.setApproved(null);
		wiVo.setApprovedBy("");
		wiVo.setLastChangeDate(new Date());
		// A new instruction starts at version 0 and is unapproved, with no approver.
		wiVo.setVersion(new Integer(0));
		if (wiVo.getSequences() != null && wiVo.getSequences().size() != 0) {
			Iterator iter = wiVo.getSequences().iterator();
			while (iter.hasNext()) {
				WorkInstructionSequenceVO item = (WorkInstructionSequenceVO) iter.next();
				WorkInstructionSequencePK itemPk = item.getPk();
				// Each sequence key gets the header's part number, type, source and set id, so the
				// sequences belong to this instruction.
				itemPk.setPartNumber(wiPk.getPartNumber());
				itemPk.setPartType(wiPk.getPartType());
				itemPk.setPartFrom(wiPk.getPartFrom());
				itemPk.setSetId(wiPk.getSetId());
				// Pictures are cleared and every sequence starts unapproved.
				item.setWorkInstructionPictures(null);
				item.setStatus("NOT APPROVED");
			}
		}

	}

	private PartBasicInfo getPartInfo(PartPK partPk) throws BizException {
		try {
			return new PartDao(this.getAccount()).getPartBasicInfo(partPk);
		} catch (DBAccessException ex) {
			// Both lookups report a database failure as a part-key lookup error, tagged either
			// PART or TOOL.
			throw new BizException(ex, "PART", BIZReason.FIND_PARTPK_ERROR);
		}
	}

	private ToolBasicInfo getToolInfo(PartPK partPk) throws BizException {
		try {
			return new ToolDao(this.getAccount()).getToolBasicInfo(partPk);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "TOOL", BIZReason.FIND_PARTPK_ERROR);
		}
	}

}
