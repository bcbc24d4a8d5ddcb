/*
 * Holds one request for change to a work instruction: the part, set and sequence it concerns, the
 * work center and department, the wanted change, and who raised it and when. It also holds the
 * approval, due, revision, effective and adate dates. It is a plain bean whose only logic is
 * identity, which rests on rfcNumber alone for equals, hashCode and toString. A new instance
 * starts with status "OPEN" and approvedBy "NOT APPROVED", other strings empty and every date
 * null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkInstructionRequestForChangeVO extends VO implements Serializable {

	/**
	 * Starts empty. Because equality goes only by this number, instances created before a number
	 * is assigned all equal one another and share one hash code.
	 */
	private String rfcNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String setId = "";
	/**
	 * The sequence is kept as a plain string here, not as a WorkInstructionSequencePK, so it is
	 * never checked against a sequence key.
	 */
	private String wiSequence = "";
	private String wiDescription = "";
	private String workCenterId = "";
	private String departmentId = "";
	private String descriptionOfChange = "";
	private String originator = "";
	private Date originatedDate;
	/**
	 * The status starts as the literal "OPEN". Nothing in this class moves it on, so any later
	 * status arrives only through setStatus.
	 */
	private String status = "OPEN";
	/**
	 * approvedBy starts as the text "NOT APPROVED" rather than an empty string, so code that
	 * checks whether anyone approved must compare with that text. approvedDate stays null until
	 * set separately.
	 */
	private String approvedBy = "NOT APPROVED";
	private Date approvedDate;
	private Date dueDate;
	/**
	 * Kept as a string rather than a boolean, starting empty; this class assigns it no other
	 * value.
	 */
	private String wasWiRevised = "";
	private Date wiRevisedDate;
	private Date effectiveDate;
	/**
	 * Null until set, like the other dates.
	 */
	private Date adate;

	public String getRfcNumber() {
		return rfcNumber;
	}

	public void setRfcNumber(String rfcNumber) {
		this.rfcNumber = rfcNumber;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getSetId() {
		return setId;
	}

	public void setSetId(String setId) {
		this.setId = setId;
	}

	public String getWiSequence() {
		return wiSequence;
	}

	public void setWiSequence(String wiSequence) {
		this.wiSequence = wiSequence;
	}

	public String getWiDescription() {
		return wiDescription;
	}

	public void setWiDescription(String wiDescription) {
		this.wiDescription = wiDescription;
	}

	public String getWorkCenterId() {
		return workCenterId;
	}

	public void setWorkCenterId(String workCenterId) {
		this.workCenterId = workCenterId;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getDescriptionOfChange() {
		return descriptionOfChange;
	}

	public void setDescriptionOfChange(String descriptionOfChange) {
		this.descriptionOfChange = descriptionOfChange;
	}

	public String getOriginator() {
		return originator;
	}

	public void setOriginator(String originator) {
		this.originator = originator;
	}

	public Date getOriginatedDate() {
		return originatedDate;
	}

	public void setOriginatedDate(Date originatedDate) {
		this.originatedDate = originatedDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public Date getApprovedDate() {
		return approvedDate;
	}

	public void setApprovedDate(Date approvedDate) {
		this.approvedDate = approvedDate;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public String getWasWiRevised() {
		return wasWiRevised;
	}

	public void setWasWiRevised(String wasWiRevised) {
		this.wasWiRevised = wasWiRevised;
	}

	public Date getWiRevisedDate() {
		return wiRevisedDate;
	}

	public void setWiRevisedDate(Date wiRevisedDate) {
		this.wiRevisedDate = wiRevisedDate;
	}

	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("rfcNumber", getRfcNumber())
			.toString();
	}

	/**
	 * Only rfcNumber is compared, so two requests with the same number but different status or
	 * dates are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof WorkInstructionRequestForChangeVO)) return false;
		WorkInstructionRequestForChangeVO castOther = (WorkInstructionRequestForChangeVO) other;
		return new EqualsBuilder()
			.append(this.getRfcNumber(), castOther.getRfcNumber())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getRfcNumber())
			.toHashCode();
	}
}
