/*
 * Mutable bean for a design control project. It holds the project's part, dates, engineer, team,
 * department and status, the free-text descriptions for each design stage, linked sales and work
 * order numbers, and a Set of related documents. All identity comes from designControlNumber,
 * which equals, hashCode and toString use alone. Text fields default to "", the Date fields and
 * the document set default to null, and every setter stores its argument as is.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class DesignControl extends PO implements Serializable {

	/**
	 * Sole key for equality and hashing. It starts as "", so two new instances compare equal. Set
	 * it before the object goes into a hash-based collection, because the hash follows it.
	 */
	private String designControlNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String projectDescription = "";
	/**
	 * Date fields are null until set and are shared by reference with the caller, so a later
	 * change to a passed Date shows through here.
	 */
	private Date openDate;
	private Date dueDate;
	private String projectEngineer = "";
	private String status = "";
	private String lastChangeUser = "";
	private Date closeDate;
	/**
	 * Separate from openDate, dueDate, closeDate and lastChangeDate; nothing in this class ties it
	 * to any of them.
	 */
	private Date date;
	private String department = "";
	private String designInputDescription = "";
	private String designOutputDescription = "";
	private String designReviewDescription = "";
	private String designValidationDescription = "";
	private String designVerificationDescription = "";
	private String ec = "";
	/**
	 * Raw, untyped Set that stays null until setEdcDocuments is called, so callers must null-check
	 * before iterating. The getter hands back the stored set itself, so adding to it changes this
	 * object's contents.
	 */
	private Set edcDocuments;
	private String projectClass = "";
	private String projectTeam = "";
	private String salesOrderNumber = "";
	private String workOrderNumber = "";
	private Date lastChangeDate;

	public String getDesignControlNumber() {
		return designControlNumber;
	}

	public void setDesignControlNumber(String designControlNumber) {
		this.designControlNumber = designControlNumber;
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

	public String getProjectDescription() {
		return projectDescription;
	}

	public void setProjectDescription(String projectDescription) {
		this.projectDescription = projectDescription;
	}

	public Date getOpenDate() {
		return openDate;
	}

	public void setOpenDate(Date openDate) {
		this.openDate = openDate;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public String getProjectEngineer() {
		return projectEngineer;
	}

	public void setProjectEngineer(String projectEngineer) {
		this.projectEngineer = projectEngineer;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getCloseDate() {
		return closeDate;
	}

	public void setCloseDate(Date closeDate) {
		this.closeDate = closeDate;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getDesignInputDescription() {
		return designInputDescription;
	}

	public void setDesignInputDescription(String designInputDescription) {
		this.designInputDescription = designInputDescription;
	}

	public String getDesignOutputDescription() {
		return designOutputDescription;
	}

	public void setDesignOutputDescription(String designOutputDescription) {
		this.designOutputDescription = designOutputDescription;
	}

	public String getDesignReviewDescription() {
		return designReviewDescription;
	}

	public void setDesignReviewDescription(String designReviewDescription) {
		this.designReviewDescription = designReviewDescription;
	}

	public String getDesignValidationDescription() {
		return designValidationDescription;
	}

	public void setDesignValidationDescription(String designValidationDescription) {
		this.designValidationDescription = designValidationDescription;
	}

	public String getDesignVerificationDescription() {
		return designVerificationDescription;
	}

	public void setDesignVerificationDescription(String designVerificationDescription) {
		this.designVerificationDescription = designVerificationDescription;
	}

	public String getEc() {
		return ec;
	}

	public void setEc(String ec) {
		this.ec = ec;
	}

	public Set getEdcDocuments() {
		return edcDocuments;
	}

	public void setEdcDocuments(Set edcDocuments) {
		this.edcDocuments = edcDocuments;
	}

	public String getProjectClass() {
		return projectClass;
	}

	public void setProjectClass(String projectClass) {
		this.projectClass = projectClass;
	}

	public String getProjectTeam() {
		return projectTeam;
	}

	public void setProjectTeam(String projectTeam) {
		this.projectTeam = projectTeam;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String toString() {
		// Prints only the design control number, not the descriptions or dates.
		return new ToStringBuilder(this)
			.append("designControlNumber", getDesignControlNumber())
			.toString();
	}

	public boolean equals(Object other) {
		// Uses instanceof, so a DesignControlInfo never equals a DesignControl even with the same
		// number, since neither class extends the other.
		if (!(other instanceof DesignControl)) return false;
		DesignControl castOther = (DesignControl) other;
		// Two objects with designControlNumber "DC-9" but different status values are equal.
		// "DC-9" against "dc-9" is not equal, because String comparison is case-sensitive.
		return new EqualsBuilder()
			.append(this.getDesignControlNumber(), castOther.getDesignControlNumber())
			.isEquals();
	}

	/**
	 * The hash follows the number alone, matching equals.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getDesignControlNumber())
			.toHashCode();
	}
}
