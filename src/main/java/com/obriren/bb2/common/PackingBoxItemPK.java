/*
 * Four-part key naming an item line inside a packing box: the invoice number and box number of a
 * box key plus the sales order and item numbers. Equality and hashing both cover all four parts
 * through the getters, so equal keys always hash alike.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PackingBoxItemPK implements Serializable
{

	private String pfInvoiceNumber = "";
	/**
	 * Boxed Integer, null after the no-argument constructor while the three strings start empty;
	 * equals and hashCode accept the null.
	 */
	private Integer packingBoxNumber;
	private String salesOrderNumber = "";
	private String salesOrderItemNumber = "";

	public PackingBoxItemPK() {
	}

	/**
	 * Stores the four values as given, with no null or format checks.
	 */
	public PackingBoxItemPK(String pfInvoiceNumber, Integer packingBoxNumber, String salesOrderNumber, String salesOrderItemNumber) {
		this.pfInvoiceNumber = pfInvoiceNumber;
		this.packingBoxNumber = packingBoxNumber;
		this.salesOrderNumber = salesOrderNumber;
		this.salesOrderItemNumber = salesOrderItemNumber;
	}

	public String getPfInvoiceNumber() {
		return pfInvoiceNumber;
	}

	public void setPfInvoiceNumber(String pfInvoiceNumber) {
		this.pfInvoiceNumber = pfInvoiceNumber;
	}

	public Integer getPackingBoxNumber() {
		return packingBoxNumber;
	}

	public void setPackingBoxNumber(Integer packingBoxNumber) {
		this.packingBoxNumber = packingBoxNumber;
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
			.append("pfInvoiceNumber", getPfInvoiceNumber())
			.append("packingBoxNumber", getPackingBoxNumber())
			.append("salesOrderNumber", getSalesOrderNumber())
			.append("salesOrderItemNumber", getSalesOrderItemNumber())
			.toString();
	}

	/**
	 * Returns true only when all four parts match, and a null part matches only another null.
	 * Because the parts are read through getters, a subclass that overrides a getter changes what
	 * is compared.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof PackingBoxItemPK)) return false;
		PackingBoxItemPK castOther = (PackingBoxItemPK) other;
		return new EqualsBuilder()
			.append(this.getPfInvoiceNumber(), castOther.getPfInvoiceNumber())
			.append(this.getPackingBoxNumber(), castOther.getPackingBoxNumber())
			.append(this.getSalesOrderNumber(), castOther.getSalesOrderNumber())
			.append(this.getSalesOrderItemNumber(), castOther.getSalesOrderItemNumber())
			.isEquals();
	}

	/**
	 * Parts are mutable, so a key must not be changed while it is held in a hash set or used as a
	 * map key.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPfInvoiceNumber())
			.append(getPackingBoxNumber())
			.append(getSalesOrderNumber())
			.append(getSalesOrderItemNumber())
			.toHashCode();
	}
}
