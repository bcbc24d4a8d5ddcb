/*
 * Pairs a work instruction sequence key with its part description, work center, old and new
 * average hours and an audit flag, as a serializable bean with no logic. Both averages start at
 * BigDecimal.ZERO and the flag at false. wiSeqPk is null until set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A work instruction sequence whose average hours may be set to the newly measured ones.
 */
public class WorkInstructionSeqAuditListResult implements Serializable {

	/**
	 * Uses the composite WorkInstructionSequencePK, whose equals compares all five key fields.
	 */
	private WorkInstructionSequencePK wiSeqPk;
	private String partDesc = "";
	private String workCenter = "";
	private BigDecimal oldAvgHrs = BigDecimal.ZERO;
	private BigDecimal newAvgHrs = BigDecimal.ZERO;
	/**
	 * Primitive boolean, false unless set; this class only stores the flag and never reads the
	 * averages itself.
	 */
	private boolean audit;

	public WorkInstructionSequencePK getWiSeqPk() {
		return wiSeqPk;
	}

	public void setWiSeqPk(WorkInstructionSequencePK wiSeqPk) {
		this.wiSeqPk = wiSeqPk;
	}

	public String getPartDesc() {
		return partDesc;
	}

	public void setPartDesc(String partDesc) {
		this.partDesc = partDesc;
	}

	public String getWorkCenter() {
		return workCenter;
	}

	public void setWorkCenter(String workCenter) {
		this.workCenter = workCenter;
	}

	public BigDecimal getOldAvgHrs() {
		return oldAvgHrs;
	}

	public void setOldAvgHrs(BigDecimal oldAvgHrs) {
		this.oldAvgHrs = oldAvgHrs;
	}

	public BigDecimal getNewAvgHrs() {
		return newAvgHrs;
	}

	public void setNewAvgHrs(BigDecimal newAvgHrs) {
		this.newAvgHrs = newAvgHrs;
	}

	public boolean isAudit() {
		return audit;
	}

	public void setAudit(boolean audit) {
		this.audit = audit;
	}
}
