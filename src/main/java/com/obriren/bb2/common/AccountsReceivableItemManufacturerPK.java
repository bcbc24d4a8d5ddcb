/*
 * Holds the three-part key of a manufacturer entry and gives it value semantics: equals and
 * hashCode both compare ii, salesOrderItemNumber and invoiceNumber in that order. Two keys built
 * separately from the same values therefore match in hash-based collections.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The key of accounts receivable item manufacturer: ii, salesOrderItemNumber, invoiceNumber.
 */
public class AccountsReceivableItemManufacturerPK implements Serializable {

	/**
	 * Boxed Byte with no default, so it is null until setIi runs; EqualsBuilder treats two nulls
	 * as equal.
	 */
	private Byte ii;
	private String salesOrderItemNumber = "";
	private String invoiceNumber = "";

	public Byte getIi() {
		return ii;
	}

	public void setIi(Byte ii) {
		this.ii = ii;
	}

	public String getSalesOrderItemNumber() {
		return salesOrderItemNumber;
	}

	public void setSalesOrderItemNumber(String salesOrderItemNumber) {
		this.salesOrderItemNumber = salesOrderItemNumber;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.append("salesOrderItemNumber", getSalesOrderItemNumber())
			.append("invoiceNumber", getInvoiceNumber())
			.toString();
	}

	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountsReceivableItemManufacturerPK))
			return false;
		AccountsReceivableItemManufacturerPK castOther = (AccountsReceivableItemManufacturerPK) other;
		return new EqualsBuilder()
			.append(getIi(), castOther.getIi())
			.append(getSalesOrderItemNumber(), castOther.getSalesOrderItemNumber())
			.append(getInvoiceNumber(), castOther.getInvoiceNumber())
			.isEquals();
	}

	/**
	 * Must use exactly the fields equals compares. With the builder's default seed 17 and
	 * multiplier 37, ii 1 with salesOrderItemNumber "A" and invoiceNumber "B" gives
	 * ((17*37+1)*37+65)*37+66 = 864941.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getIi())
			.append(getSalesOrderItemNumber())
			.append(getInvoiceNumber())
			.toHashCode();
	}
}
