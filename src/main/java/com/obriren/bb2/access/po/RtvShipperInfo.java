/*
 * Small bean carrying status, apNumber, vendorId, currency, shippedDate and rtvShipperNumber, with
 * plain getters and setters. Only rtvShipperNumber takes part in equals and hashCode, so the other
 * five fields can change without affecting how an instance is found in a set.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent RTV shipper info, identified by rtvShipperNumber; PVFactory copies it to and from
 * common.RtvShipperInfoVO by property name.
 */
public class RtvShipperInfo extends PO implements Serializable {

	/**
	 * Text fields start as empty strings and shippedDate starts null.
	 */
	private String status = "";
	private String apNumber = "";
	private String vendorId = "";
	private String currency = "";
	private Date shippedDate;
	private String rtvShipperNumber = "";

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getApNumber() {
		return apNumber;
	}

	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public Date getShippedDate() {
		return shippedDate;
	}

	public void setShippedDate(Date shippedDate) {
		this.shippedDate = shippedDate;
	}

	public String getRtvShipperNumber() {
		return rtvShipperNumber;
	}

	public void setRtvShipperNumber(String rtvShipperNumber) {
		this.rtvShipperNumber = rtvShipperNumber;
	}

	public boolean equals(Object other) {
		// Returns true at once for the same instance, before any cast; otherwise only the number
		// is compared, so an instance with a different status still equals this one.
		if (this == other)
			return true;
		if (!(other instanceof RtvShipperInfo))
			return false;
		RtvShipperInfo castOther = (RtvShipperInfo) other;
		return new EqualsBuilder()
			.append(getRtvShipperNumber(), castOther.getRtvShipperNumber())
			.isEquals();
	}

	/**
	 * Hashes the number alone with seed 17 and multiplier 37, matching equals; the default empty
	 * number gives 629.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getRtvShipperNumber())
			.toHashCode();
	}
}
