/*
 * Holds one corrective action request as a bean of text, date and counter properties, each read
 * and written through a matching getter and setter that store and return the value as given.
 * Identity rests on carNumber alone: equals, hashCode and toString all read only that field, so
 * two requests with the same carNumber count as one in sets and maps whatever their other fields
 * hold. Text fields start as empty strings, dates as null and version as 1, so a new object
 * carries no null text until a setter passes one in.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent object; PVFactory copies it to and from common.CorrectiveActionRequestVO by property name.
 */
public class CorrectiveActionRequest extends PO implements Serializable
{
	/**
	 * Sole key for equals and hashCode; change it only before the object is placed in a hash-based
	 * set or map, since a later change leaves it filed under the old hash and lookups then miss
	 * it.
	 */
	private String carNumber = "";
	/**
	 * Date fields here have no default and stay null until set, unlike the text fields, so readers
	 * must handle null dates.
	 */
	private Date dueDate;
	/**
	 * lastChangeUser and lastChangeDate are plain properties; no setter in this class updates them
	 * when other fields change, so callers must set them.
	 */
	private String lastChangeUser = "";
	private Date lastChangeDate;
	private Date adate;
	private String origin = "";
	private Date dateEntered;
	private String enteredBy = "";
	private String status = "";
	private String departmentId = "";
	private String departName = "";
	private String partNumber = "";
	private String partType = "";
	private String modelNumber = "";
	private String revision = "";
	private String description = "";
	private String thirdParty = "";
	private String refDoc1 = "";
	private String refDoc2 = "";
	private String conditionDescription = "";
	private String conditionNotedBy = "";
	private String conditionAcknowledgedBy = "";
	private String proposedAction = "";
	private String proposedBy = "";
	private Date proposedActionDate;
	private String approvedBy = "";
	private Date implementionDue;
	private String closedOutBy = "";
	private Date closedOutDate;
	private String closedOutComments = "";
	private String closedOutPrivateNotes = "";
	/**
	 * Starts at 1 for each new instance; the setter accepts any Integer including null, and
	 * nothing in this class increments it.
	 */
	private Integer version = new Integer(1);
	private String partFrom = "";
	private String responsibility = "";

	public String getCarNumber() {
		return carNumber;
	}

	/**
	 * Accepts null as given; two requests whose carNumber are both null then compare equal, since
	 * EqualsBuilder treats a pair of null references as equal.
	 */
	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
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

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public Date getDateEntered() {
		return dateEntered;
	}

	public void setDateEntered(Date dateEntered) {
		this.dateEntered = dateEntered;
	}

	public String getEnteredBy() {
		return enteredBy;
	}

	public void setEnteredBy(String enteredBy) {
		this.enteredBy = enteredBy;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getDepartName() {
		return departName;
	}

	public void setDepartName(String departName) {
		this.departName = departName;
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

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getThirdParty() {
		return thirdParty;
	}

	public void setThirdParty(String thirdParty) {
		this.thirdParty = thirdParty;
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

	public String getConditionDescription() {
		return conditionDescription;
	}

	public void setConditionDescription(String conditionDescription) {
		this.conditionDescription = conditionDescription;
	}

	public String getConditionNotedBy() {
		return conditionNotedBy;
	}

	public void setConditionNotedBy(String conditionNotedBy) {
		this.conditionNotedBy = conditionNotedBy;
	}

	public String getConditionAcknowledgedBy() {
		return conditionAcknowledgedBy;
	}

	public void setConditionAcknowledgedBy(String conditionAcknowledgedBy) {
		this.conditionAcknowledgedBy = conditionAcknowledgedBy;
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

	public Date getProposedActionDate() {
		return proposedActionDate;
	}

	public void setProposedActionDate(Date proposedActionDate) {
		this.proposedActionDate = proposedActionDate;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public Date getImplementionDue() {
		return implementionDue;
	}

	public void setImplementionDue(Date implementionDue) {
		this.implementionDue = implementionDue;
	}

	public String getClosedOutBy() {
		return closedOutBy;
	}

	public void setClosedOutBy(String closedOutBy) {
		this.closedOutBy = closedOutBy;
	}

	public Date getClosedOutDate() {
		return closedOutDate;
	}

	public void setClosedOutDate(Date closedOutDate) {
		this.closedOutDate = closedOutDate;
	}

	public String getClosedOutComments() {
		return closedOutComments;
	}

	public void setClosedOutComments(String closedOutComments) {
		this.closedOutComments = closedOutComments;
	}

	public String getClosedOutPrivateNotes() {
		return closedOutPrivateNotes;
	}

	public void setClosedOutPrivateNotes(String closedOutPrivateNotes) {
		this.closedOutPrivateNotes = closedOutPrivateNotes;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getResponsibility() {
		return responsibility;
	}

	public void setResponsibility(String responsibility) {
		this.responsibility = responsibility;
	}

	/**
	 * Prints only carNumber after the class name and identity hash, in the form
	 * ClassName@hash[carNumber=C1] for a carNumber of C1; the other fields never appear.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("carNumber", carNumber)
			.toString();
	}

	public boolean equals(Object other) {
		// The instanceof test returns false for null and admits subclasses, so a subclass instance
		// with the same carNumber compares equal to this one.
		if ( !(other instanceof CorrectiveActionRequest) ) return false;
		CorrectiveActionRequest castOther = (CorrectiveActionRequest) other;
		return new EqualsBuilder()
			.append(this.carNumber, castOther.carNumber)
			.isEquals();
	}

	/**
	 * Built from carNumber only, to stay consistent with equals: HashCodeBuilder starts at 17 and
	 * multiplies by 37 before adding the field's hash, so a null carNumber gives 17 * 37 = 629 and
	 * a carNumber of A gives 629 + 65 = 694.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(carNumber)
			.toHashCode();
	}
}
