package com.obriren.bb2.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Row of a work instruction list; every field stays null until its setter is called.
 */
public class WoItemWorkInstructionListResult implements Serializable {

	private String workOrderNumber; // wo number
	private String workOrderItemNumber; // Wo item
	private BB2Part part;
	private String description;
	private BigDecimal qty;
	private Date dueDate;

	/**
	 * Ordering attributes.
	 */
	public static final String ORDER_BY_WORKORDERNUMBER = "woi.pk.workOrderNumber";
	/**
	 * These constants are query paths on an alias "woi", so they must match the property names
	 * used in that query.
	 */
	public static final String ORDER_BY_WORKORDERITEMNUMBER = "woi.pk.workOrderItemNumber";
	/**
	 * Sorts by the item quantity, the value held in qty.
	 */
	public static final String ORDER_BY_QTYK = "woi.quantity";
	public static final String ORDER_BY_DUEDATE = "woi.dateRequired";

	/**
	 * Default deserialization.
	 */
	private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
		// Uses default field serialization; every field type here must itself be serializable.
		ois.defaultReadObject();
	}

	/**
	 * Default serialization.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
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
	 * @param qty
	 *            the qty to set
	 */
	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	/**
	 * @param dueDate
	 *            the dueDate to set
	 */
	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public String getWorkOrderItemNumber() {
		return workOrderItemNumber;
	}

	public BB2Part getPart() {
		return part;
	}

	public String getDescription() {
		return description;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public Date getDueDate() {
		return dueDate;
	}
}
