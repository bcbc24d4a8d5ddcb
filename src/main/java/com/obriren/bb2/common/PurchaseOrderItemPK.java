/*
 * Identifies a purchase order item by order number and item number, both held as text, for use as
 * a key inside item objects and hashed sets. The two-argument constructor fills both fields in one
 * step. The setters allow changing them later, which also changes the hash.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of a purchase order item: order number and item number.
 * Text fields default to "", so default-built keys compare equal; equals and hashCode use every field.
 */
public class PurchaseOrderItemPK implements Serializable
{
	private String purchaseOrderNumber = "";
	private String purchaseOrderItemNumber = "";

	public PurchaseOrderItemPK() {}

	/**
	 * Stores the arguments as given, so a null argument is kept rather than replaced by the empty
	 * default. A null part still compares equal to another null part.
	 */
	public PurchaseOrderItemPK(String purchaseOrderNumber, String purchaseOrderItemNumber)
	{
		this.purchaseOrderNumber = purchaseOrderNumber;
		this.purchaseOrderItemNumber = purchaseOrderItemNumber;
	}

	public String getPurchaseOrderNumber()
	{
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber)
	{
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public String getPurchaseOrderItemNumber()
	{
		return purchaseOrderItemNumber;
	}

	public void setPurchaseOrderItemNumber(String purchaseOrderItemNumber)
	{
		this.purchaseOrderItemNumber = purchaseOrderItemNumber;
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("purchaseOrderNumber", getPurchaseOrderNumber())
			.append("purchaseOrderItemNumber", getPurchaseOrderItemNumber())
			.toString();
	}

	/**
	 * Matching is exact and case-sensitive: order PO1 with item 001 does not equal PO1 with item
	 * 1, because the item number is compared as a string.
	 */
	public boolean equals(Object other)
	{
		if ( !(other instanceof PurchaseOrderItemPK) ) return false;
		PurchaseOrderItemPK castOther = (PurchaseOrderItemPK) other;
		return new EqualsBuilder()
			.append(this.getPurchaseOrderNumber(), castOther.getPurchaseOrderNumber())
			.append(this.getPurchaseOrderItemNumber(), castOther.getPurchaseOrderItemNumber())
			.isEquals();
	}

	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getPurchaseOrderNumber())
			.append(getPurchaseOrderItemNumber())
			.toHashCode();
	}
}
