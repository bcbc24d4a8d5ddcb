/*
 * Three-part string key for a receiver item: receiver number, purchase order number and purchase
 * order item number. equals, hashCode and toString each use all three parts in the same order, so
 * the key suits maps and sets as long as no part changes after insertion.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PfReceiverItemPK implements Serializable {

	/**
	 * The no-arg constructor leaves all three parts as empty strings; the three-argument
	 * constructor stores its arguments as given, null included.
	 */
	private String pfReceiverNumber = "";
	private String purchaseOrderNumber = "";
	private String purchaseOrderItemNumber = "";

	public PfReceiverItemPK() {
	}

	public PfReceiverItemPK(String pfReceiverNumber, String purchaseOrderNumber, String purchaseOrderItemNumber) {
		this.pfReceiverNumber = pfReceiverNumber;
		this.purchaseOrderNumber = purchaseOrderNumber;
		this.purchaseOrderItemNumber = purchaseOrderItemNumber;
	}

	public String getPfReceiverNumber() {
		return pfReceiverNumber;
	}

	public void setPfReceiverNumber(String pfReceiverNumber) {
		this.pfReceiverNumber = pfReceiverNumber;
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

	public String toString() {
		return new ToStringBuilder(this)
			.append("pfReceiverNumber", getPfReceiverNumber())
			.append("purchaseOrderNumber", getPurchaseOrderNumber())
			.append("purchaseOrderItemNumber", getPurchaseOrderItemNumber())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof PfReceiverItemPK)) return false;
		PfReceiverItemPK castOther = (PfReceiverItemPK) other;
		// Each part is compared with String equality, so item numbers "1" and "01" make different
		// keys even when both other parts match.
		return new EqualsBuilder()
			.append(this.getPfReceiverNumber(), castOther.getPfReceiverNumber())
			.append(this.getPurchaseOrderNumber(), castOther.getPurchaseOrderNumber())
			.append(this.getPurchaseOrderItemNumber(), castOther.getPurchaseOrderItemNumber())
			.isEquals();
	}

	/**
	 * Hashes the same three fields as equals, so equal keys always hash alike.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPfReceiverNumber())
			.append(getPurchaseOrderNumber())
			.append(getPurchaseOrderItemNumber())
			.toHashCode();
	}
}
