/*
 * Composite key of a ship list item: ship list number, sales order number and sales order item
 * number. Equality needs all three strings to match. The hash is built from the same three values
 * in the same order, so the key works in a HashSet or HashMap as long as its fields are not
 * changed while stored there.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ShipListItemPK implements Serializable {

	private String shipListNumber = "";
	private String salesOrderNumber = "";
	private String salesOrderItemNumber = "";

	public ShipListItemPK() {
	}

	/**
	 * Stores the arguments as given, null included. No value is trimmed or checked.
	 */
	public ShipListItemPK(String shipListNumber, String salesOrderNumber, String salesOrderItemNumber) {
		this.shipListNumber = shipListNumber;
		this.salesOrderNumber = salesOrderNumber;
		this.salesOrderItemNumber = salesOrderItemNumber;
	}

	public String getShipListNumber() {
		return shipListNumber;
	}

	public void setShipListNumber(String shipListNumber) {
		this.shipListNumber = shipListNumber;
	}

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

	public String toString() {
		return new ToStringBuilder(this)
			.append("shipListNumber", getShipListNumber())
			.append("salesOrderNumber", getSalesOrderNumber())
			.append("salesOrderItemNumber", getSalesOrderItemNumber())
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof ShipListItemPK) ) return false;
		ShipListItemPK castOther = (ShipListItemPK) other;
		// For example, keys ("L1","S1","1") and ("L1","S1","2") differ only in the item number and
		// so are unequal. Passing the same three values in another order also gives a different
		// key.
		return new EqualsBuilder()
			.append(this.getShipListNumber(), castOther.getShipListNumber())
			.append(this.getSalesOrderNumber(), castOther.getSalesOrderNumber())
			.append(this.getSalesOrderItemNumber(), castOther.getSalesOrderItemNumber())
			.isEquals();
	}

	public int hashCode() {
		// Keep the field order the same as in equals. The builder folds each value into a running
		// total, so a different order gives a different hash.
		return new HashCodeBuilder()
			.append(getShipListNumber())
			.append(getSalesOrderNumber())
			.append(getSalesOrderItemNumber())
			.toHashCode();
	}
}
