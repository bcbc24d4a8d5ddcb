/*
 * Holds one sequence row of a job process sheet: the work center and its description, good and
 * reject quantities, the required date and the inspection date and inspector. equals, hashCode and
 * toString read only seqNumber, so a set keeps one row per sequence number.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One sequence on a job process sheet, with room for the inspection of its output.
 */
public class JobProcessSheetItemResult implements Serializable {

	/**
	 * This is the row's whole identity. Changing it after the row is in a hash set leaves the row
	 * filed under its old hash.
	 */
	private String seqNumber = "";
	private String workCenter = "";
	private String wcDescription = "";
	/**
	 * goodQty and rejectQty start at zero and are set apart; nothing here adds them or checks them
	 * against a total.
	 */
	private BigDecimal goodQty = BigDecimal.ZERO;
	private BigDecimal rejectQty = BigDecimal.ZERO;
	private Date requiredDate;
	private Date inspectedDate;
	private String inspectedBy = "";

	public String getSeqNumber() {
		return seqNumber;
	}

	public void setSeqNumber(String seqNumber) {
		this.seqNumber = seqNumber;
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

	public BigDecimal getGoodQty() {
		return goodQty;
	}

	public void setGoodQty(BigDecimal goodQty) {
		this.goodQty = goodQty;
	}

	public BigDecimal getRejectQty() {
		return rejectQty;
	}

	public void setRejectQty(BigDecimal rejectQty) {
		this.rejectQty = rejectQty;
	}

	public Date getRequiredDate() {
		return requiredDate;
	}

	public void setRequiredDate(Date requiredDate) {
		this.requiredDate = requiredDate;
	}

	public Date getInspectedDate() {
		return inspectedDate;
	}

	public void setInspectedDate(Date inspectedDate) {
		this.inspectedDate = inspectedDate;
	}

	public String getInspectedBy() {
		return inspectedBy;
	}

	public void setInspectedBy(String inspectedBy) {
		this.inspectedBy = inspectedBy;
	}

	/**
	 * Shows only seqNumber, as in IssuingResult-style output ...[seqNumber=10], so quantities and
	 * dates do not appear.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("seqNumber", getSeqNumber())
			.toString();
	}

	/**
	 * A null or foreign object gives false. Two rows with seqNumber "10" are equal even when their
	 * quantities differ.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof JobProcessSheetItemResult)) return false;
		JobProcessSheetItemResult castOther = (JobProcessSheetItemResult) other;
		return new EqualsBuilder()
			.append(this.getSeqNumber(), castOther.getSeqNumber())
			.isEquals();
	}

	/**
	 * Uses seqNumber only, matching equals, so every row still at the empty default gets the same
	 * hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getSeqNumber())
			.toHashCode();
	}
}
