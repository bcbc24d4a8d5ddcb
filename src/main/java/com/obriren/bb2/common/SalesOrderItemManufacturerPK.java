/*
 * Holds a three-part key, an order number, an item number and the Byte ii, and compares and hashes
 * by all three through the Commons Lang builders. Both text parts start as "" and ii as null until
 * a setter fills them.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SalesOrderItemManufacturerPK implements Serializable
{
	private String salesOrderNumber = "";
	private String salesOrderItemNumber = "";
	/**
	 * No initializer, so an unset ii is null; EqualsBuilder treats two nulls as equal.
	 */
	private Byte ii;

	public SalesOrderItemManufacturerPK() {}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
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
			.append("salesOrderNumber", salesOrderNumber)
			.append("salesOrderItemNumber", salesOrderItemNumber)
			.append("ii", ii)
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof SalesOrderItemManufacturerPK) ) return false;
		SalesOrderItemManufacturerPK castOther = (SalesOrderItemManufacturerPK) other;
		return new EqualsBuilder()
			.append(this.salesOrderNumber, castOther.salesOrderNumber)
			.append(this.salesOrderItemNumber, castOther.salesOrderItemNumber)
			.append(this.ii, castOther.ii)
			.isEquals();
	}

	/**
	 * Reads the same three fields as equals, so equal keys hash alike; changing a field while the
	 * key sits in a HashSet or as a HashMap key strands it under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(salesOrderNumber)
			.append(salesOrderItemNumber)
			.append(ii)
			.toHashCode();
	}
}
