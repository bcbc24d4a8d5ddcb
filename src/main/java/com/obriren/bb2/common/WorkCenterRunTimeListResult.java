package com.obriren.bb2.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Row of a work center run time list; all fields stay null until set, so readers must handle null.
 */
public class WorkCenterRunTimeListResult implements Serializable {

	/**
	 * Ordering attributes.
	 */
	public static final String ORDER_BY_WORKORDERNUMBER = "wo";
	public static final String ORDER_BY_WORKORDERITEMNUMBER = "wi";
	public static final String ORDER_BY_DUEDATE = "delivery";
	public static final String ORDER_BY_SEQNUMBER = "seq";
	public static final String ORDER_BY_WORKCENTER = "wc";
	/**
	 * "id" sorts by vendor id.
	 */
	public static final String ORDER_BY_VENDORID = "id";
	/**
	 * The average sort keys are avgSetup and avgHours, which differ from the field name avgHrs.
	 */
	public static final String ORDER_BY_AVGSETUP = "avgSetup";
	public static final String ORDER_BY_AVGHRS = "avgHours";

	private String workOrderNumber;
	private String workOrderItemNumber;
	private BB2Part part;
	private String description;
	/**
	 * Quantity still open on the item, not the total ordered quantity.
	 */
	private BigDecimal notCompletedQty;
	private Date dueDate;
	private String seqNumber;
	private String workCenter;
	private String vendorId;

	/**
	 * The averages and sums are stored as supplied; this class never derives one from another.
	 */
	private BigDecimal avgSetup;
	private BigDecimal avgHrs;
	private BigDecimal sumSetup;
	private BigDecimal sumHrs;
	/**
	 * Kept apart from sumSetup and sumHrs; nothing here ties it to their total.
	 */
	private BigDecimal sumTime;

	/**
	 * Default deserialization.
	 */
	private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
		// Default deserialization; BB2Part must be serializable for this to succeed.
		ois.defaultReadObject();
	}

	/**
	 * Default serialization.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		// Default serialization writes every non-transient field, including part.
		oos.defaultWriteObject();
	}

	/**
	 * @param workOrderNumber
	 *            the workOrderNumber to set
	 */
	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	/**
	 * @param workOrderItemNumber
	 *            the workOrderItemNumber to set
	 */
	public void setWorkOrderItemNumber(String workOrderItemNumber) {
		this.workOrderItemNumber = workOrderItemNumber;
	}

	/**
	 * @param part
	 *            the part to set
	 */
	public void setPart(BB2Part part) {
		this.part = part;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @param notCompletedQty
	 *            the notCompletedQty to set
	 */
	public void setNotCompletedQty(BigDecimal notCompletedQty) {
		this.notCompletedQty = notCompletedQty;
	}

	/**
	 * @param dueDate
	 *            the dueDate to set
	 */
	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	/**
	 * @param seqNumber
	 *            the seqNumber to set
	 */
	public void setSeqNumber(String seqNumber) {
		this.seqNumber = seqNumber;
	}

	/**
	 * @param workCenter
	 *            the workCenter to set
	 */
	public void setWorkCenter(String workCenter) {
		this.workCenter = workCenter;
	}

	/**
	 * @param vendorId
	 *            the vendorId to set
	 */
	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	/**
	 * @param avgSetup
	 *            the avgSetup to set
	 */
	public void setAvgSetup(BigDecimal avgSetup) {
		this.avgSetup = avgSetup;
	}

	/**
	 * @param avgHrs
	 *            the avgHrs to set
	 */
	public void setAvgHrs(BigDecimal avgHrs) {
		this.avgHrs = avgHrs;
	}

	/**
	 * @param sumSetup
	 *            the sumSetup to set
	 */
	public void setSumSetup(BigDecimal sumSetup) {
		this.sumSetup = sumSetup;
	}

	/**
	 * @param sumHrs
	 *            the sumHrs to set
	 */
	public void setSumHrs(BigDecimal sumHrs) {
		this.sumHrs = sumHrs;
	}

	/**
	 * @param sumTime
	 *            the sumTime to set
	 */
	public void setSumTime(BigDecimal sumTime) {
		this.sumTime = sumTime;
	}

	/**
	 * @return the workOrderNumber
	 */
	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	/**
	 * @return the workOrderItemNumber
	 */
	public String getWorkOrderItemNumber() {
		return workOrderItemNumber;
	}

	/**
	 * @return the part
	 */
	public BB2Part getPart() {
		return part;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return the notCompletedQty
	 */
	public BigDecimal getNotCompletedQty() {
		return notCompletedQty;
	}

	/**
	 * @return the dueDate
	 */
	public Date getDueDate() {
		return dueDate;
	}

	/**
	 * @return the seqNumber
	 */
	public String getSeqNumber() {
		return seqNumber;
	}

	/**
	 * @return the workCenter
	 */
	public String getWorkCenter() {
		return workCenter;
	}

	/**
	 * @return the vendorId
	 */
	public String getVendorId() {
		return vendorId;
	}

	/**
	 * @return the avgSetup
	 */
	public BigDecimal getAvgSetup() {
		return avgSetup;
	}

	/**
	 * @return the avgHrs
	 */
	public BigDecimal getAvgHrs() {
		return avgHrs;
	}

	/**
	 * @return the sumSetup
	 */
	public BigDecimal getSumSetup() {
		return sumSetup;
	}

	/**
	 * @return the sumHrs
	 */
	public BigDecimal getSumHrs() {
		return sumHrs;
	}

	/**
	 * @return the sumTime
	 */
	public BigDecimal getSumTime() {
		return sumTime;
	}

}
