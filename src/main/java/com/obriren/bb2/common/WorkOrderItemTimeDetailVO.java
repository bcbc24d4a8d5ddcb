/*
 * Holds one time entry row as a serializable bean extending VO: work order and item numbers, part
 * data, employee, work center, quantities, hours, cost and on/off times. Identity rests on the
 * single field ii, because toString, equals and hashCode all read only ii. Rows with the same ii
 * therefore count as the same row in sets and maps, whatever their other values.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderItemTimeDetailVO extends VO implements Serializable {

	/**
	 * This is the only input of equals, hashCode and toString. It starts null, so rows that have
	 * not yet been given a value here all compare equal to each other.
	 */
	private Long ii;
	/**
	 * Every String field defaults to empty and every BigDecimal to ZERO, while ii and the three
	 * Dates start null; setters store any value passed, null included.
	 */
	private String workOrderNumber = "";
	private String workOrderItemNumber = "";
	private String workInstructionSequence = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String revision = "";
	private String modelNumber = "";
	private String unit = "";
	private String description = "";
	private String employeeId = "";
	private String employee = "";
	private String workCenter = "";
	private String wcActivity = "";
	private BigDecimal qty = BigDecimal.ZERO;
	private BigDecimal reject = BigDecimal.ZERO;
	private BigDecimal cost = BigDecimal.ZERO;
	private BigDecimal hours = BigDecimal.ZERO;
	private BigDecimal estHours = BigDecimal.ZERO;
	private Date timeOn;
	private Date timeOff;
	private String comments = "";
	private String lastChangeUser = "";
	private Date lastChangeDate;
	/**
	 * A primitive boolean, so it defaults to false and can never be null.
	 */
	private boolean employeeLaborCost;
	private String vendorId = "";

	public WorkOrderItemTimeDetailVO() {}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	public String getWorkOrderItemNumber() {
		return workOrderItemNumber;
	}

	public void setWorkOrderItemNumber(String workOrderItemNumber) {
		this.workOrderItemNumber = workOrderItemNumber;
	}

	public String getWorkInstructionSequence() {
		return workInstructionSequence;
	}

	public void setWorkInstructionSequence(String workInstructionSequence) {
		this.workInstructionSequence = workInstructionSequence;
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

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getEmployee() {
		return employee;
	}

	public void setEmployee(String employee) {
		this.employee = employee;
	}

	public String getWorkCenter() {
		return workCenter;
	}

	public void setWorkCenter(String workCenter) {
		this.workCenter = workCenter;
	}

	public String getWcActivity() {
		return wcActivity;
	}

	public void setWcActivity(String wcActivity) {
		this.wcActivity = wcActivity;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public BigDecimal getReject() {
		return reject;
	}

	public void setReject(BigDecimal reject) {
		this.reject = reject;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public BigDecimal getHours() {
		return hours;
	}

	public void setHours(BigDecimal hours) {
		this.hours = hours;
	}

	public BigDecimal getEstHours() {
		return estHours;
	}

	public void setEstHours(BigDecimal estHours) {
		this.estHours = estHours;
	}

	public Date getTimeOn() {
		return timeOn;
	}

	public void setTimeOn(Date timeOn) {
		this.timeOn = timeOn;
	}

	public Date getTimeOff() {
		return timeOff;
	}

	public void setTimeOff(Date timeOff) {
		this.timeOff = timeOff;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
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

	public boolean isEmployeeLaborCost() {
		return employeeLaborCost;
	}

	public void setEmployeeLaborCost(boolean employeeLaborCost) {
		this.employeeLaborCost = employeeLaborCost;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	/**
	 * Shows only ii, so the printed form cannot tell apart two rows that share it.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", ii)
			.toString();
	}

	/**
	 * Uses instanceof, so subclass instances can be equal to this one and null yields false.
	 * EqualsBuilder compares the two ii values with equals and treats two nulls as equal. For
	 * example, ii 5 against ii 5 gives true even if hours differ, while 5 against null gives
	 * false.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof WorkOrderItemTimeDetailVO) ) return false;
		WorkOrderItemTimeDetailVO castOther = (WorkOrderItemTimeDetailVO) other;
		return new EqualsBuilder()
			.append(this.ii, castOther.ii)
			.isEquals();
	}

	/**
	 * Hashes only ii with HashCodeBuilder's default seeds, which keeps it consistent with equals.
	 * Changing ii after a row has entered a HashSet or a HashMap key leaves the row filed under
	 * its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(ii)
			.toHashCode();
	}
}
