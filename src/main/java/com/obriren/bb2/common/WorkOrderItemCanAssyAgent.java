/*
 * Groups a part number, a work order number, a vendor id, a date and a byOnHand flag as a mutable
 * bean compared by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderItemCanAssyAgent implements Serializable {

	/**
	 * A primitive boolean, so it is false until set, and its getter takes the is form rather than
	 * get.
	 */
	private boolean byOnHand;
	private String partNumber = "";
	/**
	 * The only Date field; it stays null until set, so readers must handle null.
	 */
	private Date toDate;
	private String vendorID = "";
	private String woNumber = "";

	public WorkOrderItemCanAssyAgent() {}

	public boolean isByOnHand() {
		return byOnHand;
	}

	public void setByOnHand(boolean byOnHand) {
		this.byOnHand = byOnHand;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public Date getToDate() {
		return toDate;
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}

	public String getVendorID() {
		return vendorID;
	}

	public void setVendorID(String vendorID) {
		this.vendorID = vendorID;
	}

	public String getWoNumber() {
		return woNumber;
	}

	public void setWoNumber(String woNumber) {
		this.woNumber = woNumber;
	}

	/**
	 * Leaves vendorID and woNumber out of the text.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("byOnHand", byOnHand)
			.append("partNumber", partNumber)
			.append("toDate", toDate)
			.toString();
	}
}
