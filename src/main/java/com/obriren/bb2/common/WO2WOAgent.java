/*
 * Holds the dates, vendor id and work order number used when one work order is made from another.
 * The dates are null and the strings empty until set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WO2WOAgent implements Serializable {

	private Date dateRequired;
	private Date startDate;
	private String vendorId = "";
	private String woNumber = "";

	public WO2WOAgent() {}

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getWoNumber() {
		return woNumber;
	}

	public void setWoNumber(String woNumber) {
		this.woNumber = woNumber;
	}

	/**
	 * Lists only dateRequired, startDate and vendorId, so woNumber does not appear in log output.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("dateRequired", dateRequired)
			.append("startDate", startDate)
			.append("vendorId", vendorId)
			.toString();
	}
}
