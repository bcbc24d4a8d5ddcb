/*
 * Composite key made of a shipper number, a sales order item number and a Byte named ii. equals,
 * hashCode and toString all use the three fields in the same order, so equal keys always hash
 * alike.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ShipperItemManufacturerPK implements Serializable
{

	private String shipperNumber = "";
	private String salesOrderItemNumber = "";
	/**
	 * Unlike the two text parts, ii starts as null. EqualsBuilder treats two nulls as equal, so
	 * two freshly built keys compare equal, while a key with ii 1 and one with ii null differ.
	 */
	private Byte ii;

	public ShipperItemManufacturerPK() {
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public String getSalesOrderItemNumber() {
		return salesOrderItemNumber;
	}

	public void setSalesOrderItemNumber(String salesOrderItemNumber) {
		this.salesOrderItemNumber = salesOrderItemNumber;
	}

	public Byte getIi() {
		return ii;
	}

	public void setIi(Byte ii) {
		this.ii = ii;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("shipperNumber", getShipperNumber())
			.append("salesOrderItemNumber", getSalesOrderItemNumber())
			.append("ii", getIi())
			.toString();
	}

	/**
	 * Byte values are compared with equals, so keys holding separately boxed Bytes of the same
	 * value still match.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ShipperItemManufacturerPK)) return false;
		ShipperItemManufacturerPK castOther = (ShipperItemManufacturerPK) other;
		return new EqualsBuilder()
			.append(this.getShipperNumber(), castOther.getShipperNumber())
			.append(this.getSalesOrderItemNumber(), castOther.getSalesOrderItemNumber())
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getShipperNumber())
			.append(getSalesOrderItemNumber())
			.append(getIi())
			.toHashCode();
	}
}
