/*
 * Holds one sequence line of a work instruction summary: sequence number and revision, work center
 * and its description, a short description, and estimated and average run and setup hours. It is a
 * plain serializable bean with no logic; hour figures start at BigDecimal.ZERO and strings start
 * empty. Unlike WorkInstructionSequenceVO, it keeps its hours only as BigDecimal, with no hour,
 * minute and second split.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One sequence in a work instruction summary, with its work center.
 */
public class WorkInstructionSummaryItemResult implements Serializable {

	/**
	 * Sequence number and revision are plain strings with no link to a WorkInstructionSequencePK,
	 * and there is no equals or hashCode, so equal lines stay distinct in collections.
	 */
	private String seqNumber = "";
	private String seqRev = "";
	private String workCenter = "";
	private String wcDescription = "";
	private String shortDescription = "";
	/**
	 * The setters accept any BigDecimal, including null, so the zero default for these four
	 * figures holds only until a setter is called.
	 */
	private BigDecimal estRunHrs = BigDecimal.ZERO;
	private BigDecimal estSetupHrs = BigDecimal.ZERO;
	private BigDecimal avgRunHrs = BigDecimal.ZERO;
	private BigDecimal avgSetupHrs = BigDecimal.ZERO;

	public String getSeqNumber() {
		return seqNumber;
	}

	public void setSeqNumber(String seqNumber) {
		this.seqNumber = seqNumber;
	}

	public String getSeqRev() {
		return seqRev;
	}

	public void setSeqRev(String seqRev) {
		this.seqRev = seqRev;
	}

	public String getWorkCenter() {
		return workCenter;
	}

	public void setWorkCenter(String workCenter) {
		this.workCenter = workCenter;
	}

	public String getWcDescription() {
		return wcDescription;
	}

	public void setWcDescription(String wcDescription) {
		this.wcDescription = wcDescription;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public BigDecimal getEstRunHrs() {
		return estRunHrs;
	}

	public void setEstRunHrs(BigDecimal estRunHrs) {
		this.estRunHrs = estRunHrs;
	}

	public BigDecimal getEstSetupHrs() {
		return estSetupHrs;
	}

	public void setEstSetupHrs(BigDecimal estSetupHrs) {
		this.estSetupHrs = estSetupHrs;
	}

	public BigDecimal getAvgRunHrs() {
		return avgRunHrs;
	}

	public void setAvgRunHrs(BigDecimal avgRunHrs) {
		this.avgRunHrs = avgRunHrs;
	}

	public BigDecimal getAvgSetupHrs() {
		return avgSetupHrs;
	}

	public void setAvgSetupHrs(BigDecimal avgSetupHrs) {
		this.avgSetupHrs = avgSetupHrs;
	}
}
