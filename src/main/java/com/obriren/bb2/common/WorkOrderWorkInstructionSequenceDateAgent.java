/*
 * Carries the planned and actual start and end dates, completion percentage, hours and work center
 * item for one work instruction sequence, keyed by a WorkOrderWorkInstructionSequencePK. It holds
 * data only: each accessor reads or writes one field with no checks, and nothing links the planned
 * dates to the actual ones.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderWorkInstructionSequenceDateAgent implements Serializable {

	private Date actualEndDate;
	private Date actualStartDate;
	/**
	 * Boxed Double, so it is null until set, while hours starts at BigDecimal.ZERO; no range such
	 * as 0 to 100 is enforced.
	 */
	private Double completePercent;
	private Date endDate;
	private WorkOrderWorkInstructionSequencePK pk;
	private Date startDate;
	private Integer workCenterItem;
	private BigDecimal hours = BigDecimal.ZERO;

	public WorkOrderWorkInstructionSequenceDateAgent() {}

	public Date getActualEndDate() {
		return actualEndDate;
	}

	public void setActualEndDate(Date actualEndDate) {
		this.actualEndDate = actualEndDate;
	}

	public Date getActualStartDate() {
		return actualStartDate;
	}

	public void setActualStartDate(Date actualStartDate) {
		this.actualStartDate = actualStartDate;
	}

	public Double getCompletePercent() {
		return completePercent;
	}

	public void setCompletePercent(Double completePercent) {
		this.completePercent = completePercent;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public WorkOrderWorkInstructionSequencePK getPk() {
		return pk;
	}

	public void setPk(WorkOrderWorkInstructionSequencePK pk) {
		this.pk = pk;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Integer getWorkCenterItem() {
		return workCenterItem;
	}

	public void setWorkCenterItem(Integer workCenterItem) {
		this.workCenterItem = workCenterItem;
	}

	public BigDecimal getHours() {
		return hours;
	}

	public void setHours(BigDecimal hours) {
		this.hours = hours;
	}

	/**
	 * Prints only the two actual dates and completePercent, leaving out pk, the planned dates,
	 * hours and workCenterItem.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("actualEndDate", actualEndDate)
			.append("actualStartDate", actualStartDate)
			.append("completePercent", completePercent)
			.toString();
	}
}
