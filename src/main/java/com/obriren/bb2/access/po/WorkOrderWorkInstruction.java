/*
 * Holds a mutable header keyed by a WorkOrderWorkInstructionPK, with part, approval, authorship,
 * date, version and quantity values, each behind a plain getter and setter. The related sequences
 * are kept in a raw Set that starts null; this class only stores and returns it. Identity comes
 * from pk alone: toString, equals and hashCode all read it through getPk.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

import com.obriren.bb2.common.WorkOrderWorkInstructionPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderWorkInstruction extends PO implements Serializable {

	/**
	 * Null until setPk is called. Equality and hashing then rest on WorkOrderWorkInstructionPK's
	 * own equals and hashCode.
	 */
	private WorkOrderWorkInstructionPK pk;
	private String partNumber = "";
	private String partType = "";
	/**
	 * A raw Set with no element type and no initial value, so getSequences returns null until
	 * setSequences is called. The setter keeps the caller's set itself, so later changes through
	 * either reference are shared.
	 */
	private Set sequences;
	private Date adate;
	private Date approved;
	private String approvedBy = "";
	private String author = "";
	private String defaultWi = "";
	private String description = "";
	private Date effectiveDate;
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private String partFrom = "";
	private String proofreader = "";
	private String setId = "";
	private String status = "";
	/**
	 * A boxed Integer that stays null until set. No method here changes it on its own.
	 */
	private Integer version;
	private Date woRequireDate;
	private Date woStartDate;
	private String workInstructionRev = "";
	/**
	 * Starts at BigDecimal.ZERO. Because BigDecimal is immutable, sharing that constant between
	 * instances is harmless.
	 */
	private BigDecimal qty = BigDecimal.ZERO;

	public WorkOrderWorkInstructionPK getPk() {
		return pk;
	}

	public void setPk(WorkOrderWorkInstructionPK pk) {
		this.pk = pk;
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

	public Set getSequences() {
		return sequences;
	}

	public void setSequences(Set sequences) {
		this.sequences = sequences;
	}

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public Date getApproved() {
		return approved;
	}

	public void setApproved(Date approved) {
		this.approved = approved;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getDefaultWi() {
		return defaultWi;
	}

	public void setDefaultWi(String defaultWi) {
		this.defaultWi = defaultWi;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getProofreader() {
		return proofreader;
	}

	public void setProofreader(String proofreader) {
		this.proofreader = proofreader;
	}

	public String getSetId() {
		return setId;
	}

	public void setSetId(String setId) {
		this.setId = setId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public Date getWoRequireDate() {
		return woRequireDate;
	}

	public void setWoRequireDate(Date woRequireDate) {
		this.woRequireDate = woRequireDate;
	}

	public Date getWoStartDate() {
		return woStartDate;
	}

	public void setWoStartDate(Date woStartDate) {
		this.woStartDate = woStartDate;
	}

	public String getWorkInstructionRev() {
		return workInstructionRev;
	}

	public void setWorkInstructionRev(String workInstructionRev) {
		this.workInstructionRev = workInstructionRev;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Compares pk only, so two headers with equal keys are equal even if their status, dates or
	 * sequences differ. Two headers that both have a null pk are also equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof WorkOrderWorkInstruction)) return false;
		WorkOrderWorkInstruction castOther = (WorkOrderWorkInstruction) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Combines pk's own hashCode as 17*37 + pk.hashCode(). A key replaced after the object is put
	 * in a hash collection leaves it filed under the old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
