/*
 * Carries the display values for one row: the number, the type and instruction descriptions,
 * staff, responsibility, quantity, start and end dates, elapsed hours and status. Strings start
 * empty and BigDecimals at zero, while both dates start null. Equals and hashCode are not
 * overridden, so two rows with identical values are still distinct in a set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One operating instruction in the statistics of a user's work.
 */
public class OperatingInstructionsUserStatisticalResult implements Serializable {

	private String operatingInstructionsNumber = "";
	private String operatingInstructionsTypeDescription = "";
	private String operatingInstructionsDescription = "";
	private String staff = "";
	private String responsibility = "";
	private BigDecimal quantity = BigDecimal.ZERO;
	private Date startDate;
	/**
	 * Both dates are stored and returned by reference, so changing a returned Date changes this
	 * row.
	 */
	private Date endDate;
	/**
	 * Set independently of the two dates. A row that started at 08:00 and ended at 10:30 keeps its
	 * elapsed hours at zero until a caller stores 2.5 itself.
	 */
	private BigDecimal elapsedTimeByHour = BigDecimal.ZERO;
	/**
	 * Free text; nothing here checks it against a set of allowed values.
	 */
	private String status = "";

	public String getOperatingInstructionsNumber() {
		return operatingInstructionsNumber;
	}

	public void setOperatingInstructionsNumber(String operatingInstructionsNumber) {
		this.operatingInstructionsNumber = operatingInstructionsNumber;
	}

	public String getOperatingInstructionsTypeDescription() {
		return operatingInstructionsTypeDescription;
	}

	public void setOperatingInstructionsTypeDescription(String operatingInstructionsTypeDescription) {
		this.operatingInstructionsTypeDescription = operatingInstructionsTypeDescription;
	}

	public String getOperatingInstructionsDescription() {
		return operatingInstructionsDescription;
	}

	public void setOperatingInstructionsDescription(String operatingInstructionsDescription) {
		this.operatingInstructionsDescription = operatingInstructionsDescription;
	}

	public String getStaff() {
		return staff;
	}

	public void setStaff(String staff) {
		this.staff = staff;
	}

	public String getResponsibility() {
		return responsibility;
	}

	public void setResponsibility(String responsibility) {
		this.responsibility = responsibility;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public BigDecimal getElapsedTimeByHour() {
		return elapsedTimeByHour;
	}

	public void setElapsedTimeByHour(BigDecimal elapsedTimeByHour) {
		this.elapsedTimeByHour = elapsedTimeByHour;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
