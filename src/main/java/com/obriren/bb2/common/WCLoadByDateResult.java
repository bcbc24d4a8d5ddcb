/*
 * Holds one work order sequence on a work center, with its part, planned dates, estimated setup
 * and a work center id and description. Identity rests on pk alone, so results that differ in any
 * other field still count as equal and hash the same.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One open work order sequence on a work center on a date.
 */
public class WCLoadByDateResult implements Serializable {

	private WorkOrderWorkInstructionSequencePK pk;
	private BB2Part part;
	private Date startDate;
	private Date endDate;
	/**
	 * Starts at zero rather than null, so adding up setups over unset results adds nothing.
	 */
	private BigDecimal estSetup = BigDecimal.ZERO;
	private String workCenterId = "";
	private String description = "";

	public WorkOrderWorkInstructionSequencePK getPk() {
		return pk;
	}

	public void setPk(WorkOrderWorkInstructionSequencePK pk) {
		this.pk = pk;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public BigDecimal getEstSetup() {
		return estSetup;
	}

	public void setEstSetup(BigDecimal estSetup) {
		this.estSetup = estSetup;
	}

	public String getWorkCenterId() {
		return workCenterId;
	}

	public void setWorkCenterId(String workCenterId) {
		this.workCenterId = workCenterId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Compares pk only, and EqualsBuilder counts two null pks as equal, so two results built
	 * without a pk match each other.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof WCLoadByDateResult)) return false;
		WCLoadByDateResult castOther = (WCLoadByDateResult) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hashes the same single field that equals compares, which keeps equal results in one hash
	 * bucket. Changing pk after the result is in a HashSet leaves it in the wrong bucket.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
