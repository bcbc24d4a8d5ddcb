/*
 * Holds one request's part and department data, reference documents, condition and proposed
 * action, close-out fields, the people at each step, dates, a revision and a raw Set of item
 * documents. Strings start as "" except status, which starts as "OPEN". Dates start null, and the
 * item set starts as an empty HashSet. Equality, hash code and toString rest on parNumber alone,
 * read straight from the field.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A preventive action request (PAR) with its documents; identity is the request number.
 */
public class PreventiveActionRequestVO extends VO implements Serializable
{
	private String acknowledgedBy = "";
	private String approvedBy = "";
	private String closedOutApproval = "";
	private String closedOutComments = "";
	/**
	 * Like the other dates, closedOutDate has no default and stays null until set.
	 */
	private Date closedOutDate;
	private String closedOutPrivateNotes = "";
	private String conditionDescription = "";
	private Date dateEntered;
	private String departmentId = "";
	private String departmentName = "";
	private String description = "";
	private Date dueDate;
	private String enteredBy = "";
	private String lastChangeUser = "";
	private String notedBy = "";
	private String parNumber = "";
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	/**
	 * The set is raw, so any object can be added. When it holds PreventiveActionRequestItemVO
	 * objects, their equality on parItemNumber means items that all still have a null number
	 * collapse into one entry.
	 */
	private Set preventiveActionRequestItems = new HashSet();
	private String proposedAction = "";
	private String proposedBy = "";
	/**
	 * Both references are free-form strings that start as "" and are never checked.
	 */
	private String refDoc1 = "";
	private String refDoc2 = "";
	/**
	 * The only string with a non-empty default, so a new request reads as "OPEN" without a call to
	 * setStatus. The setter accepts any string, so nothing here limits which statuses follow.
	 */
	private String status = "OPEN";
	/**
	 * Nothing in this class sets lastChangeDate or lastChangeUser when other setters run; callers
	 * must fill them.
	 */
	private Date lastChangeDate;
	private String revision = "";

	public String getAcknowledgedBy() {
		return acknowledgedBy;
	}

	public void setAcknowledgedBy(String acknowledgedBy) {
		this.acknowledgedBy = acknowledgedBy;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public String getClosedOutApproval() {
		return closedOutApproval;
	}

	public void setClosedOutApproval(String closedOutApproval) {
		this.closedOutApproval = closedOutApproval;
	}

	public String getClosedOutComments() {
		return closedOutComments;
	}

	public void setClosedOutComments(String closedOutComments) {
		this.closedOutComments = closedOutComments;
	}

	public Date getClosedOutDate() {
		return closedOutDate;
	}

	public void setClosedOutDate(Date closedOutDate) {
		this.closedOutDate = closedOutDate;
	}

	public String getClosedOutPrivateNotes() {
		return closedOutPrivateNotes;
	}

	public void setClosedOutPrivateNotes(String closedOutPrivateNotes) {
		this.closedOutPrivateNotes = closedOutPrivateNotes;
	}

	public String getConditionDescription() {
		return conditionDescription;
	}

	public void setConditionDescription(String conditionDescription) {
		this.conditionDescription = conditionDescription;
	}

	public Date getDateEntered() {
		return dateEntered;
	}

	public void setDateEntered(Date dateEntered) {
		this.dateEntered = dateEntered;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public String getEnteredBy() {
		return enteredBy;
	}

	public void setEnteredBy(String enteredBy) {
		this.enteredBy = enteredBy;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public String getNotedBy() {
		return notedBy;
	}

	public void setNotedBy(String notedBy) {
		this.notedBy = notedBy;
	}

	public String getParNumber() {
		return parNumber;
	}

	public void setParNumber(String parNumber) {
		this.parNumber = parNumber;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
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

	/**
	 * Returns the live set, so adding items through the result changes this request.
	 */
	public Set getPreventiveActionRequestItems() {
		return preventiveActionRequestItems;
	}

	/**
	 * Replaces the set reference; passing null makes the getter return null instead of the empty
	 * default.
	 */
	public void setPreventiveActionRequestItems(Set preventiveActionRequestItems) {
		this.preventiveActionRequestItems = preventiveActionRequestItems;
	}

	public String getProposedAction() {
		return proposedAction;
	}

	public void setProposedAction(String proposedAction) {
		this.proposedAction = proposedAction;
	}

	public String getProposedBy() {
		return proposedBy;
	}

	public void setProposedBy(String proposedBy) {
		this.proposedBy = proposedBy;
	}

	public String getRefDoc1() {
		return refDoc1;
	}

	public void setRefDoc1(String refDoc1) {
		this.refDoc1 = refDoc1;
	}

	public String getRefDoc2() {
		return refDoc2;
	}

	public void setRefDoc2(String refDoc2) {
		this.refDoc2 = refDoc2;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	/**
	 * Prints only parNumber, so requests with the same number print identically.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("parNumber", parNumber)
			.toString();
	}

	/**
	 * Only parNumber is compared. Two new requests both keep the "" default and are equal, and
	 * status, dates and items never affect the result.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof PreventiveActionRequestVO) ) return false;
		PreventiveActionRequestVO castOther = (PreventiveActionRequestVO) other;
		return new EqualsBuilder()
			.append(this.parNumber, castOther.parNumber)
			.isEquals();
	}

	/**
	 * Hashes parNumber alone, matching equals. Changing the number while the request is in a
	 * hashed collection leaves it under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(parNumber)
			.toHashCode();
	}
}
