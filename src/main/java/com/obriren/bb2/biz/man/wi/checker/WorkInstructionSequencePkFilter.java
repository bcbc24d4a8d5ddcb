/*
 * Copies the upper-cased header key onto a sequence key, then validates that sequence's number
 * against the company's digit-length setting.
 */
package com.obriren.bb2.biz.man.wi.checker;

import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.WorkInstructionPK;
import com.obriren.bb2.common.WorkInstructionSequenceVO;

public class WorkInstructionSequencePkFilter extends BaseFilter {

	public WorkInstructionSequencePkFilter(Object workInstructionSequenceVo, String name, WorkInstructionPK wiPk) {
		super(workInstructionSequenceVo, name, "", wiPk);
	}

	public void execute() throws BizException {
		WorkInstructionSequenceVO wiSeqVo = (WorkInstructionSequenceVO) this.getSource();
		WorkInstructionPK wiPk = (WorkInstructionPK) this.getValue();
		// A header part number of "ab12" becomes "AB12" on the sequence key.
		wiSeqVo.getPk().setPartNumber(wiPk.getPartNumber().toUpperCase());
		wiSeqVo.getPk().setPartType(wiPk.getPartType().toUpperCase());
		wiSeqVo.getPk().setPartFrom(wiPk.getPartFrom().toUpperCase());
		wiSeqVo.getPk().setSetId(wiPk.getSetId().toUpperCase());
		// The empty name means a failure names no field.
		LegalSequenceNumberChecker checker = new LegalSequenceNumberChecker("", wiSeqVo.getPk().getSequenceNumber());
		// The checker reads company settings through this account, so it must be set before
		// execute.
		checker.setAccount(this.getAccount());
		checker.execute();
	}

}
