/*
 * Holds an engineering change request as a mutable serializable bean: part identifiers, status,
 * approval and close-out fields, priority, due and request dates, originator, and a raw Set of
 * attached documents. Every String field starts as "", while every Date field and the document Set
 * start as null. No equals or hashCode is declared here, and toString reports four of the string
 * fields.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

public class EngineeringChangeRequest extends PO implements Serializable
{
	/**
	 * The "" defaults let callers read and concatenate text fields without null checks, as long as
	 * no setter is passed null.
	 */
	private String dispositionOfChange = "";
	private String engineeringChangeRequestNumber = "";
	private String lastUser = "";
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	private String status = "";
	/**
	 * Date fields have no initializer and stay null until their setter runs.
	 */
	private Date approvedDate;
	private Date lastChangeDate;
	/**
	 * Held as a String, not a boolean, so any text a caller stores is accepted; the class checks
	 * no values.
	 */
	private String approved = "";
	private String changedByEngineer = "";
	private Date closedOutDate;
	private String closedOutPrivateNotes = "";
	private String description = "";
	private Date dueDate;
	private Date ecrDate;
	private String ecrPriority = "";
	private String engineeringChangeNoticeNumber = "";
	/**
	 * Raw Set with no initializer, unlike the string fields: getEngineeringChangeRequestDocuments
	 * returns null until the setter runs, so check for null before iterating. The element type is
	 * not enforced.
	 */
	private Set engineeringChangeRequestDocuments;
	private String originator = "";

	/** default constructor */
	public EngineeringChangeRequest() {}

	public String getDispositionOfChange() {
		return dispositionOfChange;
	}

	public void setDispositionOfChange(String dispositionOfChange) {
		this.dispositionOfChange = dispositionOfChange;
	}

	public String getEngineeringChangeRequestNumber() {
		return engineeringChangeRequestNumber;
	}

	public void setEngineeringChangeRequestNumber(String engineeringChangeRequestNumber) {
		this.engineeringChangeRequestNumber = engineeringChangeRequestNumber;
	}

	public String getLastUser() {
		return lastUser;
	}

	public void setLastUser(String lastUser) {
		this.lastUser = lastUser;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getApprovedDate() {
		return approvedDate;
	}

	public void setApprovedDate(Date approvedDate) {
		this.approvedDate = approvedDate;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getApproved() {
		return approved;
	}

	public void setApproved(String approved) {
		this.approved = approved;
	}

	public String getChangedByEngineer() {
		return changedByEngineer;
	}

	public void setChangedByEngineer(String changedByEngineer) {
		this.changedByEngineer = changedByEngineer;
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

	public Date getEcrDate() {
		return ecrDate;
	}

	public void setEcrDate(Date ecrDate) {
		this.ecrDate = ecrDate;
	}

	public String getEcrPriority() {
		return ecrPriority;
	}

	public void setEcrPriority(String ecrPriority) {
		this.ecrPriority = ecrPriority;
	}

	public String getEngineeringChangeNoticeNumber() {
		return engineeringChangeNoticeNumber;
	}

	public void setEngineeringChangeNoticeNumber(String engineeringChangeNoticeNumber) {
		this.engineeringChangeNoticeNumber = engineeringChangeNoticeNumber;
	}

	/**
	 * Returns the stored reference itself, so changes made through it alter this object's set.
	 */
	public Set getEngineeringChangeRequestDocuments() {
		return engineeringChangeRequestDocuments;
	}

	/**
	 * Keeps the caller's reference rather than a copy, so later changes by the caller show through
	 * the getter.
	 */
	public void setEngineeringChangeRequestDocuments(Set engineeringChangeRequestDocuments) {
		this.engineeringChangeRequestDocuments = engineeringChangeRequestDocuments;
	}

	public String getOriginator() {
		return originator;
	}

	public void setOriginator(String originator) {
		this.originator = originator;
	}

	/**
	 * Appends dispositionOfChange, engineeringChangeRequestNumber, lastUser and partFrom in that
	 * order; with values D, E1, U and P the bracket reads
	 * [dispositionOfChange=D,engineeringChangeRequestNumber=E1,lastUser=U,partFrom=P].
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("dispositionOfChange", dispositionOfChange)
			.append("engineeringChangeRequestNumber", engineeringChangeRequestNumber)
			.append("lastUser", lastUser)
			.append("partFrom", partFrom)
			.toString();
	}
}
