/*
 * One inspection result row for an item key, holding the report number, the result text, a sign
 * string and an inspection date. Equality, hashing and printing use only the key, so two rows with
 * the same key but different results count as the same element.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OperatingInstructionsInspectResultItemVO extends VO implements Serializable {

	private OperatingInstructionsInspectResultItemPK pk;
	private String inspectionReportNumber = "";
	private String inspectionResult = "";
	private String inspectionResultSign = "";
	/**
	 * Stored and returned by reference without a copy, so a caller that changes the returned Date
	 * changes this object. It stays null until set.
	 */
	private Date inspectionDate;

	public OperatingInstructionsInspectResultItemPK getPk() {
		return pk;
	}

	public void setPk(OperatingInstructionsInspectResultItemPK pk) {
		this.pk = pk;
	}

	public String getInspectionReportNumber() {
		return inspectionReportNumber;
	}

	public void setInspectionReportNumber(String inspectionReportNumber) {
		this.inspectionReportNumber = inspectionReportNumber;
	}

	public String getInspectionResult() {
		return inspectionResult;
	}

	public void setInspectionResult(String inspectionResult) {
		this.inspectionResult = inspectionResult;
	}

	public String getInspectionResultSign() {
		return inspectionResultSign;
	}

	public void setInspectionResultSign(String inspectionResultSign) {
		this.inspectionResultSign = inspectionResultSign;
	}

	public Date getInspectionDate() {
		return inspectionDate;
	}

	public void setInspectionDate(Date inspectionDate) {
		this.inspectionDate = inspectionDate;
	}

	/**
	 * Shows only the key, so the result fields never appear in output from this method.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof OperatingInstructionsInspectResultItemVO)) return false;
		OperatingInstructionsInspectResultItemVO castOther = (OperatingInstructionsInspectResultItemVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
