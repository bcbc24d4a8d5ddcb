/*
 * Carries one design control record between layers: its number, project and part details, the
 * order numbers it is tied to, five free-text design descriptions (input, output, review,
 * validation, verification), status, several dates, a last-change stamp and a set of documents in
 * edcDocuments. Each String field starts as "" and the set starts empty, while every Date starts
 * null, so on a fresh instance only the date getters return null. Each setter stores the reference
 * it is given unchanged, so passing null replaces a default and later getters return that null.
 * Nothing here computes, validates or stamps values; the caller fills every field.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

public class DesignControlVO extends VO implements Serializable
{
	/**
	 * The four dates closeDate, date, dueDate and openDate have no default, so display or sorting
	 * code must allow for null until a setter runs.
	 */
	private Date closeDate;
	private Date date;
	private String department = "";
	private String designControlNumber = "";
	private String designInputDescription = "";
	private String designOutputDescription = "";
	private String designReviewDescription = "";
	private String designValidationDescription = "";
	private String designVerificationDescription = "";
	private Date dueDate;
	private String ec = "";
	/**
	 * A raw Set with no element type; its contents are not checked, so callers must cast what they
	 * read out.
	 */
	private Set edcDocuments = new HashSet();
	private Date openDate;
	private String partNumber = "";
	private String partType = "";
	private String projectClass = "";
	private String projectDescription = "";
	private String projectEngineer = "";
	private String projectTeam = "";
	private String salesOrderNumber = "";
	private String status = "";
	private String workOrderNumber = "";
	/**
	 * lastChangeDate and lastChangeUser are plain fields: no method here updates them, so whoever
	 * saves the record must set both.
	 */
	private Date lastChangeDate;
	private String lastChangeUser = "";

	/** default constructor */
	public DesignControlVO() {}

	/**
	 * Returns the held Date object; since java.util.Date is mutable, a caller calling setTime on
	 * it alters this record.
	 */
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

	public String getDesignControlNumber() {
		return designControlNumber;
	}

	public void setDesignControlNumber(String designControlNumber) {
		this.designControlNumber = designControlNumber;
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

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public String getEc() {
		return ec;
	}

	public void setEc(String ec) {
		this.ec = ec;
	}

	/**
	 * Returns the held set itself, not a copy, so adding to or removing from it changes this
	 * record.
	 */
	public Set getEdcDocuments() {
		return edcDocuments;
	}

	/**
	 * Keeps the caller's set by reference; later changes the caller makes to it show through
	 * getEdcDocuments, and null is stored as given.
	 */
	public void setEdcDocuments(Set edcDocuments) {
		this.edcDocuments = edcDocuments;
	}

	public Date getOpenDate() {
		return openDate;
	}

	public void setOpenDate(Date openDate) {
		this.openDate = openDate;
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

	public String getProjectClass() {
		return projectClass;
	}

	public void setProjectClass(String projectClass) {
		this.projectClass = projectClass;
	}

	public String getProjectDescription() {
		return projectDescription;
	}

	public void setProjectDescription(String projectDescription) {
		this.projectDescription = projectDescription;
	}

	public String getProjectEngineer() {
		return projectEngineer;
	}

	public void setProjectEngineer(String projectEngineer) {
		this.projectEngineer = projectEngineer;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	/**
	 * Prints only closeDate, date, department and designControlNumber; the other fields, including
	 * the set, never appear in this text.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("closeDate", closeDate)
			.append("date", date)
			.append("department", department)
			.append("designControlNumber", designControlNumber)
			.toString();
	}
}
