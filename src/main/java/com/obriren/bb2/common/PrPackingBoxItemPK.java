/*
 * Composite key of a packing box item, made of a receiver number, a box number, a purchase order
 * number and an item number. equals, hashCode and toString each use all four parts in the same
 * order. The first two parts match those of PrPackingBoxPK.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PrPackingBoxItemPK implements Serializable {

	private String pfReceiverNumber = "";
	/**
	 * The box number is an Integer with no default, so under the no-argument constructor it is
	 * null while the three strings are "".
	 */
	private Integer packingBoxNumber;
	private String purchaseOrderNumber = "";
	private String purchaseOrderItemNumber = "";

	/**
	 * Leaves the defaults in place so the four parts can be filled in one at a time through the
	 * setters.
	 */
	public PrPackingBoxItemPK() {
	}

	/**
	 * Stores the four arguments as given, and a null argument replaces the "" default with null.
	 */
	public PrPackingBoxItemPK(String pfReceiverNumber, Integer packingBoxNumber, String purchaseOrderNumber, String purchaseOrderItemNumber) {
		this.pfReceiverNumber = pfReceiverNumber;
		this.packingBoxNumber = packingBoxNumber;
		this.purchaseOrderNumber = purchaseOrderNumber;
		this.purchaseOrderItemNumber = purchaseOrderItemNumber;
	}

	public String getPfReceiverNumber() {
		return pfReceiverNumber;
	}

	public void setPfReceiverNumber(String pfReceiverNumber) {
		this.pfReceiverNumber = pfReceiverNumber;
	}

	public Integer getPackingBoxNumber() {
		return packingBoxNumber;
	}

	public void setPackingBoxNumber(Integer packingBoxNumber) {
		this.packingBoxNumber = packingBoxNumber;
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

	/**
	 * Lists all four key parts, so the text tells keys apart where toString of the owning item
	 * shows only this key.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pfReceiverNumber", getPfReceiverNumber())
			.append("packingBoxNumber", getPackingBoxNumber())
			.append("purchaseOrderNumber", getPurchaseOrderNumber())
			.append("purchaseOrderItemNumber", getPurchaseOrderItemNumber())
			.toString();
	}

	/**
	 * Equal only when all four parts match. ("R1", 1, "P1", "01") and ("R1", 2, "P1", "01") differ
	 * in the box number and are not equal. EqualsBuilder treats two nulls as equal, so a null box
	 * number matches another null but not 1.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof PrPackingBoxItemPK)) return false;
		PrPackingBoxItemPK castOther = (PrPackingBoxItemPK) other;
		return new EqualsBuilder()
			.append(this.getPfReceiverNumber(), castOther.getPfReceiverNumber())
			.append(this.getPackingBoxNumber(), castOther.getPackingBoxNumber())
			.append(this.getPurchaseOrderNumber(), castOther.getPurchaseOrderNumber())
			.append(this.getPurchaseOrderItemNumber(), castOther.getPurchaseOrderItemNumber())
			.isEquals();
	}

	/**
	 * Combines the same four parts as equals, so equal keys hash alike. Changing any part after
	 * the key is stored in a HashSet or HashMap strands it under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPfReceiverNumber())
			.append(getPackingBoxNumber())
			.append(getPurchaseOrderNumber())
			.append(getPurchaseOrderItemNumber())
			.toHashCode();
	}
}
