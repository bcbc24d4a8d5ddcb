/*
 * Carries a mutable set of employee, work-order, part, quantity and on/off time values, with one
 * getter and one setter per field and no logic between them. Strings default to "", the two
 * BigDecimal quantities to zero, the shorts to 0 and finished to false. ii and both Dates start
 * null. Only ii takes part in toString, equals and hashCode.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderTimeCard extends PO implements Serializable {

	private Long ii;
	private String employeeId = "";
	private String employeeName = "";
	private String workOrderNumber = "";
	private String workOrderItemNumber = "";
	private String workCenter = "";
	private String workInsctructionSequence = "";
	private String status = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String revision = "";
	private String specialProcess = "";
	/**
	 * quantity and rejectQty are stored independently. Nothing here checks that rejectQty stays
	 * within quantity.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private BigDecimal rejectQty = BigDecimal.ZERO;
	/**
	 * These are primitive shorts, so they read 0 until set and can never be null, unlike the boxed
	 * ii.
	 */
	private short woicItem;
	private short woisItem;
	/**
	 * timeOn and timeOff both start null and are stored as given. Nothing here checks that timeOff
	 * follows timeOn, or derives a duration from them.
	 */
	private Date timeOn;
	private Date timeOff;
	/**
	 * Primitive, so false on a new instance. No method here ties it to timeOff or status.
	 */
	private boolean finished;
	private String vendorId = "";

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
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

	public String getWorkCenter() {
		return workCenter;
	}

	public void setWorkCenter(String workCenter) {
		this.workCenter = workCenter;
	}

	public String getWorkInsctructionSequence() {
		return workInsctructionSequence;
	}

	public void setWorkInsctructionSequence(String workInsctructionSequence) {
		this.workInsctructionSequence = workInsctructionSequence;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public String getSpecialProcess() {
		return specialProcess;
	}

	public void setSpecialProcess(String specialProcess) {
		this.specialProcess = specialProcess;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getRejectQty() {
		return rejectQty;
	}

	public void setRejectQty(BigDecimal rejectQty) {
		this.rejectQty = rejectQty;
	}

	public short getWoicItem() {
		return woicItem;
	}

	public void setWoicItem(short woicItem) {
		this.woicItem = woicItem;
	}

	public short getWoisItem() {
		return woisItem;
	}

	public void setWoisItem(short woisItem) {
		this.woisItem = woisItem;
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

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	/**
	 * Only ii is printed, so two cards with different times and the same ii look alike in logs.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.toString();
	}

	/**
	 * Compares ii only: cards with the same ii are equal whatever their times or quantities. Two
	 * cards whose ii are both null are also equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof WorkOrderTimeCard)) return false;
		WorkOrderTimeCard castOther = (WorkOrderTimeCard) other;
		return new EqualsBuilder()
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	/**
	 * Derived only from ii, consistent with equals. For example, ii 12 gives 17*37+12 = 641.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getIi())
			.toHashCode();
	}
}
