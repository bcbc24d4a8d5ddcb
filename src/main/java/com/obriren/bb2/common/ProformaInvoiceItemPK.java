/*
 * Composite key for a proforma invoice item made of three strings: the invoice number, the sales
 * order number and the sales order item. equals, hashCode and toString combine all three through
 * their getters, so two keys are equal only when every part matches, and the hash agrees with
 * that. ProformaInvoiceItemVO stores an instance as its pk and bases its own equality on it.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ProformaInvoiceItemPK implements Serializable
{

	private String pfInvoiceNumber = "";
	private String salesOrderNumber = "";
	private String salesOrderItem = "";

	/**
	 * Leaves all three parts at the empty string, to be filled by the setters.
	 */
	public ProformaInvoiceItemPK() {
	}

	/**
	 * Parts are taken in invoice, order, item order and assigned without checks, so null parts are
	 * stored as given.
	 */
	public ProformaInvoiceItemPK(String pfInvoiceNumber, String salesOrderNumber, String salesOrderItem) {
		this.pfInvoiceNumber = pfInvoiceNumber;
		this.salesOrderNumber = salesOrderNumber;
		this.salesOrderItem = salesOrderItem;
	}

	public String getPfInvoiceNumber() {
		return pfInvoiceNumber;
	}

	public void setPfInvoiceNumber(String pfInvoiceNumber) {
		this.pfInvoiceNumber = pfInvoiceNumber;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getSalesOrderItem() {
		return salesOrderItem;
	}

	public void setSalesOrderItem(String salesOrderItem) {
		this.salesOrderItem = salesOrderItem;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pfInvoiceNumber", getPfInvoiceNumber())
			.append("salesOrderNumber", getSalesOrderNumber())
			.append("salesOrderItem", getSalesOrderItem())
			.toString();
	}

	/**
	 * EqualsBuilder treats two null parts as equal, so keys built with matching null parts still
	 * compare equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ProformaInvoiceItemPK)) return false;
		ProformaInvoiceItemPK castOther = (ProformaInvoiceItemPK) other;
		return new EqualsBuilder()
			.append(this.getPfInvoiceNumber(), castOther.getPfInvoiceNumber())
			.append(this.getSalesOrderNumber(), castOther.getSalesOrderNumber())
			.append(this.getSalesOrderItem(), castOther.getSalesOrderItem())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPfInvoiceNumber())
			.append(getSalesOrderNumber())
			.append(getSalesOrderItem())
			.toHashCode();
	}
}
