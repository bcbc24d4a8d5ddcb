/*
 * Pairs a manufacturer name and part number with a composite key for one sales order item.
 * Equality and hashing use only pk, so the two strings can change freely without moving the object
 * within a hash set.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.SalesOrderItemManufacturerPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent sales order item manufacturer, identified by pk; PVFactory copies it to and from
 * common.SalesOrderItemManufacturerVO by property name.
 */
public class SalesOrderItemManufacturer extends PO implements Serializable {

	private SalesOrderItemManufacturerPK pk;
	private String manufacturerName = "";
	private String manufacturerPartNumber = "";

	public SalesOrderItemManufacturerPK getPk() {
		return pk;
	}

	public void setPk(SalesOrderItemManufacturerPK pk) {
		this.pk = pk;
	}

	public String getManufacturerName() {
		return manufacturerName;
	}

	public void setManufacturerName(String manufacturerName) {
		this.manufacturerName = manufacturerName;
	}

	public String getManufacturerPartNumber() {
		return manufacturerPartNumber;
	}

	public void setManufacturerPartNumber(String manufacturerPartNumber) {
		this.manufacturerPartNumber = manufacturerPartNumber;
	}

	public boolean equals(Object other) {
		// Returns true at once when both references point to the same object, skipping the
		// builder.
		if (this == other)
			return true;
		// Also rejects null, since instanceof is false for null.
		if (!(other instanceof SalesOrderItemManufacturer))
			return false;
		SalesOrderItemManufacturer castOther = (SalesOrderItemManufacturer) other;
		return new EqualsBuilder()
			.append(getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Matches equals by reading pk alone. A null pk hashes to 629, which is 17 * 37.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
