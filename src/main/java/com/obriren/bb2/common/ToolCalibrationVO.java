/*
 * Holds one tool calibration record keyed by ii, with part, location, identification and
 * inspection data, and order-by constants for sorting lists of such records. equals, hashCode and
 * toString use only ii. Nothing derives nextInspection from lastInspection and the inspection
 * period: each date is stored as set. All accessors store and return values without checks or
 * copies.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
* Represent tool calibration value object.
*/
public class ToolCalibrationVO extends VO implements Serializable {
	// order-by constants
	public static final String ORDER_BY_PK = "tc.partNumber,tc.partType,tc.ii";
	/**
	 * ORDER_BY_PK sorts by three columns in turn, part number, part type and ii; this constant and
	 * ORDER_BY_STATUS carry no tc. prefix, unlike the others.
	 */
	public static final String ORDER_BY_MANUFACTURERNAME = "manufacturerName";
	public static final String ORDER_BY_STATUS = "status";
	public static final String ORDER_BY_LOCATION = "tc.location";
	public static final String ORDER_BY_ASSIGNEDTO = "tc.assignedTo";
	public static final String ORDER_BY_INSPECTEDBY = "tc.inspectedBy";
	public static final String ORDER_BY_LASTINSPECTION = "tc.lastInspection";
	public static final String ORDER_BY_NEXTINSPECTION = " tc.nextInspection";
	public static final String ORDER_BY_INSPECTIONPERIOD = "tc.inspectionPeriod";
	public static final String ORDER_BY_II = "tc.ii";
	
	/**
	 * Starts null until setIi is called; the strings below start empty and the three dates start
	 * null.
	 */
	private Long ii;
	private String partNumber = "";
	private String partType = "";
	private String location = "";
	private String assignedTo = "";
	private String serialNumber = "";
	private String gageSet = "";
	private String manufacturerName = "";
	private String modelNumber = "";
	private String status = "";
	private java.util.Date previousInspection = null;
	private java.util.Date lastInspection = null;
	private java.util.Date nextInspection = null;
	/**
	 * The period is kept as text, and its unit starts as "YEAR"; nothing here checks either value.
	 */
	private String inspectionPeriod = "";	
	private String inspectionPeriodUnit = "YEAR";
	private String certificationNumber = "";
	private String comment = "";
	private String inspectedBy = "";
	
	public String getLocation() {
		return location;
	}

	public void setLocation(final String loc) {
		this.location = loc;
	}

	public String getAssignedTo() {
		return assignedTo;
	}

	public void setAssignedTo(final String assigned) {
		this.assignedTo = assigned;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(final String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getGageSet() {
		return gageSet;
	}

	public void setGageSet(final String gageSet) {
		this.gageSet = gageSet;
	}

	public String getManufacturerName() {
		return manufacturerName;
	}

	public void setManufacturerName(final String manufacturerName) {
		this.manufacturerName = manufacturerName;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(final String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(final String status) {
		this.status = status;
	}

	public java.util.Date getPreviousInspection() {
		return previousInspection;
	}

	/**
	 * Keeps the caller's Date object, not a copy; the same holds for the last and next inspection
	 * dates.
	 */
	public void setPreviousInspection(final java.util.Date previousInspection) {
		this.previousInspection = previousInspection;
	}

	public java.util.Date getLastInspection() {
		return lastInspection;
	}

	public void setLastInspection(final java.util.Date lastInspection) {
		this.lastInspection = lastInspection;
	}

	public java.util.Date getNextInspection() {
		return nextInspection;
	}

	public void setNextInspection(final java.util.Date nextInspection) {
		this.nextInspection = nextInspection;
	}

	public String getInspectionPeriod() {
		return inspectionPeriod;
	}

	public void setInspectionPeriod(final String inspectionPeriod) {
		this.inspectionPeriod = inspectionPeriod;
	}

	public String getInspectionPeriodUnit() {
		return inspectionPeriodUnit;
	}

	public void setInspectionPeriodUnit(final String inspectionPeriodUnit) {
		this.inspectionPeriodUnit = inspectionPeriodUnit;
	}

	public String getCertificationNumber() {
		return certificationNumber;
	}

	public void setCertificationNumber(final String certificationNumber) {
		this.certificationNumber = certificationNumber;
	}

	public String getComment() {
		return comment;
	}

	public String getInspectedBy() {
		return inspectedBy;
	}

	public void setComment(final String comment) {
		this.comment = comment;
	}

	public void setInspectedBy(final String inspectedBy) {
		this.inspectedBy = inspectedBy;
	}

    /**
    * toString() method
    */
	public String toString() {
		// Only ii is appended, under the label pk.
		return new ToStringBuilder(this)
				.append("pk", getIi())
				.toString();
	}

    /**
    * equals() method 
    */
	public boolean equals(final Object other) {
		// null gives false; subclass instances pass the test, and since ToolCalibrateListResult
		// does not override equals, comparison is symmetric between the two classes.
		if ( !(other instanceof ToolCalibrationVO) ) return false;
		final ToolCalibrationVO castOther = (ToolCalibrationVO) other;
		// Two objects whose ii are both null compare equal.
		return new EqualsBuilder()
				.append(this.getIi(), castOther.getIi())
				.isEquals();
	}

	/**
    * hashCode() method 
    */
	public int hashCode() {
		// Uses ii only, matching equals, so equal objects hash alike across the class and its
		// subclass.
		return new HashCodeBuilder()
				.append(this.getIi())
				.toHashCode();
	}
    
	/**
     * Get unique object string.
     * 
     * @return Object unique string.
     */
    public String uniqueStr() {
        // Uses the runtime class name, so a ToolCalibrateListResult and a ToolCalibrationVO with
        // the same ii give different strings even though equals treats them as equal. For example,
        // ii 42 gives "com.obriren.bb2.common.ToolCalibrationVO#42", and a null ii gives the text
        // "null" after the #.
        return new StringBuilder(this.getClass().getName())
            .append("#")
            .append(this.getIi())
            .toString();
    }

	public Long getIi() {
		return ii;
	}

	/**
	 * Changing ii changes the hash code, so an object already used as a key in a hash-based set or
	 * map is no longer found there after setIi.
	 */
	public void setIi(final Long ii) {
		this.ii = ii;
	}

	public String getPartNumber() {
		return partNumber;
	}

	/**
	 * Stored as given; null replaces the empty default.
	 */
	public void setPartNumber(final String part) {
		this.partNumber = part;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(final String type) {
		this.partType = type;
	}
}
