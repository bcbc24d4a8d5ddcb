/*
 * Carries one work instruction's header data and its set of sequences as a mutable bean. Text
 * fields start as empty strings, while the dates, version and pk start as null. Identity rests on
 * pk alone: equals, hashCode and toString each read only getPk(). Two instances with the same pk
 * are therefore equal whatever their other fields hold.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkInstructionVO extends VO implements Serializable {

	private WorkInstructionPK pk;
	private String description = "";
	private String workInstructionRev = "";
	private String status = "";
	private String defaultWi = "";
	private Date adate;
	private Date effectiveDate;
	private Date approved;
	private String approvedBy = "";
	private String author = "";
	private String proofreader = "";
	private String lastChangeUser = "";
	private Date lastChangeDate;
	private Integer version;
	/**
	 * A raw HashSet, so the element type is not checked. Duplicate sequences are judged by the
	 * elements' own equals and hashCode.
	 */
	private Set sequences = new HashSet();

	public WorkInstructionPK getPk() {
		return pk;
	}

	/**
	 * Changing pk after an instance is stored in a HashSet or used as a HashMap key changes its
	 * hash, so later lookups for it can miss.
	 */
	public void setPk(WorkInstructionPK pk) {
		this.pk = pk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getWorkInstructionRev() {
		return workInstructionRev;
	}

	public void setWorkInstructionRev(String workInstructionRev) {
		this.workInstructionRev = workInstructionRev;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDefaultWi() {
		return defaultWi;
	}

	public void setDefaultWi(String defaultWi) {
		this.defaultWi = defaultWi;
	}

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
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

	public String getProofreader() {
		return proofreader;
	}

	public void setProofreader(String proofreader) {
		this.proofreader = proofreader;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public Set getSequences() {
		return sequences;
	}

	/**
	 * Replaces the set reference outright, so later changes the caller makes to that set show
	 * through getSequences.
	 */
	public void setSequences(Set sequences) {
		this.sequences = sequences;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * The instanceof test makes equals(null) return false. EqualsBuilder treats two null pks as
	 * equal, so all instances whose pk is unset match each other.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof WorkInstructionVO)) return false;
		WorkInstructionVO castOther = (WorkInstructionVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Built from the same single value that equals compares, so equal instances always get equal
	 * hash codes.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
