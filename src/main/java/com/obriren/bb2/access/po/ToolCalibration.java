/*
 * Stores one calibration record keyed by a Long ii. It holds the part the record refers to, where
 * it is and who has it, its inspection dates and period, and certification details. Equality,
 * hashing and toString look only at ii and read it through getIi().
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ToolCalibration extends PO implements Serializable {

	private Long ii;
	/**
	 * The part is referenced by number and type strings, not by a part key object, so nothing here
	 * links it to a Tool instance.
	 */
	private String partNumber = "";
	private String partType = "";
	private String location = "";
	private String assignedTo = "";
	private String serialNumber = "";
	private String gageSet = "";
	private String manufacturerName = "";
	private String modelNumber = "";
	private String status = "";
	/**
	 * The three inspection dates start null and are set independently; this class does not derive
	 * nextInspection from lastInspection and the period.
	 */
	private Date previousInspection;
	private Date lastInspection;
	private Date nextInspection;
	/**
	 * Kept as a String, not a number, and empty by default; read it together with the unit below.
	 */
	private String inspectionPeriod = "";
	/**
	 * The only field with a non-empty default: a new record has unit "YEAR" even when no period
	 * has been set.
	 */
	private String inspectionPeriodUnit = "YEAR";
	private String certificationNumber = "";
	private String comment = "";
	private String inspectedBy = "";

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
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

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getAssignedTo() {
		return assignedTo;
	}

	public void setAssignedTo(String assignedTo) {
		this.assignedTo = assignedTo;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getGageSet() {
		return gageSet;
	}

	public void setGageSet(String gageSet) {
		this.gageSet = gageSet;
	}

	public String getManufacturerName() {
		return manufacturerName;
	}

	public void setManufacturerName(String manufacturerName) {
		this.manufacturerName = manufacturerName;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getPreviousInspection() {
		return previousInspection;
	}

	public void setPreviousInspection(Date previousInspection) {
		this.previousInspection = previousInspection;
	}

	public Date getLastInspection() {
		return lastInspection;
	}

	public void setLastInspection(Date lastInspection) {
		this.lastInspection = lastInspection;
	}

	public Date getNextInspection() {
		return nextInspection;
	}

	public void setNextInspection(Date nextInspection) {
		this.nextInspection = nextInspection;
	}

	public String getInspectionPeriod() {
		return inspectionPeriod;
	}

	public void setInspectionPeriod(String inspectionPeriod) {
		this.inspectionPeriod = inspectionPeriod;
	}

	public String getInspectionPeriodUnit() {
		return inspectionPeriodUnit;
	}

	public void setInspectionPeriodUnit(String inspectionPeriodUnit) {
		this.inspectionPeriodUnit = inspectionPeriodUnit;
	}

	public String getCertificationNumber() {
		return certificationNumber;
	}

	public void setCertificationNumber(String certificationNumber) {
		this.certificationNumber = certificationNumber;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getInspectedBy() {
		return inspectedBy;
	}

	public void setInspectedBy(String inspectedBy) {
		this.inspectedBy = inspectedBy;
	}

	/**
	 * Builds the text from getIi(), so an override of getIi() changes what is shown.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.toString();
	}

	/**
	 * Goes through getIi() on both sides; two records with the same ii are equal regardless of
	 * dates or status, and two records with null ii also compare equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ToolCalibration)) return false;
		ToolCalibration castOther = (ToolCalibration) other;
		return new EqualsBuilder()
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	/**
	 * Uses getIi() like equals, so equal records hash alike; a record with null ii hashes to 629
	 * with the builder's defaults.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getIi())
			.toHashCode();
	}
}
