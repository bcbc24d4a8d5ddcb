/*
 * Pairs an employee id with hours, cost and comments for one work order number and work-order item
 * number, as a plain serializable bean. It defines no equals or hashCode, so two entries with
 * identical values stay distinct objects.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import org.apache.commons.lang.builder.ToStringBuilder;

public class EmployeeLaborAgent implements Serializable {

	private String comments = "";
	/**
	 * cost and hours start at BigDecimal.ZERO rather than null. Adding a fresh object's amounts to
	 * a total therefore adds nothing instead of throwing.
	 */
	private BigDecimal cost = BigDecimal.ZERO;
	private String employeeId = "";
	private BigDecimal hours = BigDecimal.ZERO;
	/**
	 * Both work order numbers are strings that start empty. Nothing here checks that they name an
	 * existing order or item.
	 */
	private String workOrderItemNumber = "";
	private String workOrderNumber = "";

	public EmployeeLaborAgent() {}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public BigDecimal getHours() {
		return hours;
	}

	public void setHours(BigDecimal hours) {
		this.hours = hours;
	}

	public String getWorkOrderItemNumber() {
		return workOrderItemNumber;
	}

	public void setWorkOrderItemNumber(String workOrderItemNumber) {
		this.workOrderItemNumber = workOrderItemNumber;
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	/**
	 * Prints comments, cost and employeeId only. Hours and both work order numbers stay out of the
	 * text.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("comments", comments)
			.append("cost", cost)
			.append("employeeId", employeeId)
			.toString();
	}
}
