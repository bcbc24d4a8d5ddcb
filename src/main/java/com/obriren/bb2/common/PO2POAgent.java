/*
 * Carries the schedule of one purchase order for a vendor: the original, ship and arrive dates and
 * a count of delay days, with no logic or identity of its own.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

public class PO2POAgent implements Serializable {

	private String poNumber = "";
	private String vendorId = "";
	private Date originalDate;
	private Date shipDate;
	private Date arriveDate;
	/**
	 * An Integer, so it can be null when not set, unlike the primitive delay days field of an
	 * exchange item.
	 */
	private Integer delayDays;

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public Date getOriginalDate() {
		return originalDate;
	}

	public void setOriginalDate(Date originalDate) {
		this.originalDate = originalDate;
	}

	public Date getShipDate() {
		return shipDate;
	}

	public void setShipDate(Date shipDate) {
		this.shipDate = shipDate;
	}

	public Date getArriveDate() {
		return arriveDate;
	}

	public void setArriveDate(Date arriveDate) {
		this.arriveDate = arriveDate;
	}

	public Integer getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(Integer delayDays) {
		this.delayDays = delayDays;
	}
}
