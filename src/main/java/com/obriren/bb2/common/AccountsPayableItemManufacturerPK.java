/*
 * Gives the three-part key of an accounts payable item manufacturer value semantics, so two
 * separately built keys holding the same three values compare equal and hash alike. toString,
 * equals and hashCode each read the fields through the getters, in the same order, using the
 * Apache Commons Lang builders.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The key of accounts payable item manufacturer: apNumber, itemNumber, purchaseOrderItemNumber.
 */
public class AccountsPayableItemManufacturerPK implements Serializable {

	private String apNumber = "";
	/**
	 * Unlike the two String parts, which start as empty strings, itemNumber starts as null and can
	 * hold only -128 to 127; EqualsBuilder treats two nulls as equal.
	 */
	private Byte itemNumber;
	private String purchaseOrderItemNumber = "";

	public String getApNumber() {
		return apNumber;
	}

	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
	}

	public Byte getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(Byte itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String getPurchaseOrderItemNumber() {
		return purchaseOrderItemNumber;
	}

	public void setPurchaseOrderItemNumber(String purchaseOrderItemNumber) {
		this.purchaseOrderItemNumber = purchaseOrderItemNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("apNumber", getApNumber())
			.append("itemNumber", getItemNumber())
			.append("purchaseOrderItemNumber", getPurchaseOrderItemNumber())
			.toString();
	}

	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountsPayableItemManufacturerPK))
			return false;
		AccountsPayableItemManufacturerPK castOther = (AccountsPayableItemManufacturerPK) other;
		return new EqualsBuilder()
			.append(getApNumber(), castOther.getApNumber())
			.append(getItemNumber(), castOther.getItemNumber())
			.append(getPurchaseOrderItemNumber(), castOther.getPurchaseOrderItemNumber())
			.isEquals();
	}

	/**
	 * The hash is recomputed from the current fields on every call, so a key must not be changed
	 * while it sits in a HashSet or serves as a map key, or it lands in the wrong bucket.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getApNumber())
			.append(getItemNumber())
			.append(getPurchaseOrderItemNumber())
			.toHashCode();
	}
}
