/*
 * Serializable bean carrying a shipper's status, AP number, vendor id, currency and shipped date;
 * the text fields start empty and the date starts null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of RTV shipper info; identity is rtvShipperNumber alone.
 */
public class RtvShipperInfoVO extends VO implements Serializable {

	private String rtvShipperNumber = "";
	private String status = "";
	private String apNumber = "";
	private String vendorId = "";
	private String currency = "";
	private Date shippedDate;

	public String getRtvShipperNumber() {
		return rtvShipperNumber;
	}

	public void setRtvShipperNumber(String rtvShipperNumber) {
		this.rtvShipperNumber = rtvShipperNumber;
	}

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

	/**
	 * Returns true at once for the same instance; null and other types fail the instanceof test,
	 * and two shipper numbers that are both null count as equal under EqualsBuilder.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof RtvShipperInfoVO))
			return false;
		RtvShipperInfoVO castOther = (RtvShipperInfoVO) other;
		return new EqualsBuilder()
			.append(getRtvShipperNumber(), castOther.getRtvShipperNumber())
			.isEquals();
	}

	/**
	 * HashCodeBuilder starts at 17 and multiplies by 37, so a shipper number "A" (hash 65) gives
	 * 17*37+65 = 694, consistent with equals because both use only this field.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getRtvShipperNumber())
			.toHashCode();
	}
}
