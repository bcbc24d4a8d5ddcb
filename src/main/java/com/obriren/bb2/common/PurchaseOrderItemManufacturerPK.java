/*
 * Composite key for a manufacturer entry of a purchase order item: order number, item number and a
 * Byte position. All three fields feed equals, hashCode and toString, so changing one after the
 * key sits in a hashed collection strands it under its old hash.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PurchaseOrderItemManufacturerPK implements Serializable {

	private String purchaseOrderNumber = "";
	private String purchaseOrderItemNumber = "";
	/**
	 * A boxed Byte, so it starts null and holds -128 to 127 when set. The two strings start empty.
	 */
	private Byte itemNumber;

	public PurchaseOrderItemManufacturerPK() {
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public String getPurchaseOrderItemNumber() {
		return purchaseOrderItemNumber;
	}

	public void setPurchaseOrderItemNumber(String purchaseOrderItemNumber) {
		this.purchaseOrderItemNumber = purchaseOrderItemNumber;
	}

	public Byte getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(Byte itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("purchaseOrderNumber", getPurchaseOrderNumber())
			.append("purchaseOrderItemNumber", getPurchaseOrderItemNumber())
			.append("itemNumber", getItemNumber())
			.toString();
	}

	/**
	 * A key with order P1, item 1 and itemNumber 2 matches only a key with the same three values.
	 * EqualsBuilder compares the Byte objects with equals, so two separate Byte objects holding 2
	 * are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof PurchaseOrderItemManufacturerPK)) return false;
		PurchaseOrderItemManufacturerPK castOther = (PurchaseOrderItemManufacturerPK) other;
		return new EqualsBuilder()
			.append(this.getPurchaseOrderNumber(), castOther.getPurchaseOrderNumber())
			.append(this.getPurchaseOrderItemNumber(), castOther.getPurchaseOrderItemNumber())
			.append(this.getItemNumber(), castOther.getItemNumber())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPurchaseOrderNumber())
			.append(getPurchaseOrderItemNumber())
			.append(getItemNumber())
			.toHashCode();
	}
}
