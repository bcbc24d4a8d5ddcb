/*
 * Stores those values as a mutable bean with no constructor, toString or equals of its own, so it
 * prints and compares as a plain Object.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One sequence of a work order item, with its work center, planned and actual dates.
 */
public class WorkOrderItemSeqWCLoadResult implements Serializable {

	private WorkOrderItemPK pk;
	private String seqNumber = "";
	private String workCenter = "";
	/**
	 * An Integer rather than int, so it starts null, and unboxing it before it is set throws
	 * NullPointerException.
	 */
	private Integer workCenterItem;
	/**
	 * All four dates start null; the class does not check that an end date comes after its start.
	 */
	private Date startDate;
	private Date endDate;
	private Date actualStartDate;
	private Date actualEndDate;
	/**
	 * hours starts at zero, while completePercent is a primitive double starting at 0.0 and finish
	 * a primitive boolean starting false.
	 */
	private BigDecimal hours = BigDecimal.ZERO;
	private String outSourcing = "";
	/**
	 * completePercent and finish are stored separately; setting one leaves the other unchanged,
	 * and no range is enforced on the percentage.
	 */
	private double completePercent;
	private boolean finish;

	public WorkOrderItemPK getPk() {
		return pk;
	}

	public void setPk(WorkOrderItemPK pk) {
		this.pk = pk;
	}

	public String getSeqNumber() {
		return seqNumber;
	}

	public void setSeqNumber(String seqNumber) {
		this.seqNumber = seqNumber;
	}

	public String getWorkCenter() {
		return workCenter;
	}

	public void setWorkCenter(String workCenter) {
		this.workCenter = workCenter;
	}

	public Integer getWorkCenterItem() {
		return workCenterItem;
	}

	public void setWorkCenterItem(Integer workCenterItem) {
		this.workCenterItem = workCenterItem;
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

	public Date getActualStartDate() {
		return actualStartDate;
	}

	public void setActualStartDate(Date actualStartDate) {
		this.actualStartDate = actualStartDate;
	}

	public Date getActualEndDate() {
		return actualEndDate;
	}

	public void setActualEndDate(Date actualEndDate) {
		this.actualEndDate = actualEndDate;
	}

	public BigDecimal getHours() {
		return hours;
	}

	public void setHours(BigDecimal hours) {
		this.hours = hours;
	}

	public String getOutSourcing() {
		return outSourcing;
	}

	public void setOutSourcing(String outSourcing) {
		this.outSourcing = outSourcing;
	}

	public double getCompletePercent() {
		return completePercent;
	}

	public void setCompletePercent(double completePercent) {
		this.completePercent = completePercent;
	}

	public boolean isFinish() {
		return finish;
	}

	public void setFinish(boolean finish) {
		this.finish = finish;
	}
}
