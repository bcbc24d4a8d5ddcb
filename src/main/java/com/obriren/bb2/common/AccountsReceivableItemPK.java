/*
 * Two-field key of a receivable item, made of invoiceItemNumber and invoiceNumber, with equals,
 * hashCode and toString built from those two fields in the same order.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The key of accounts receivable item: invoiceItemNumber, invoiceNumber.
 */
public class AccountsReceivableItemPK implements Serializable {

	/**
	 * Both parts start as empty strings, not null, so getters never return null unless a setter
	 * stores it, and two keys never set compare equal.
	 */
	private String invoiceItemNumber = "";
	private String invoiceNumber = "";

	public String getInvoiceItemNumber() {
		return invoiceItemNumber;
	}

	public void setInvoiceItemNumber(String invoiceItemNumber) {
		this.invoiceItemNumber = invoiceItemNumber;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("invoiceItemNumber", getInvoiceItemNumber())
			.append("invoiceNumber", getInvoiceNumber())
			.toString();
	}

	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountsReceivableItemPK))
			return false;
		AccountsReceivableItemPK castOther = (AccountsReceivableItemPK) other;
		return new EqualsBuilder()
			.append(getInvoiceItemNumber(), castOther.getInvoiceItemNumber())
			.append(getInvoiceNumber(), castOther.getInvoiceNumber())
			.isEquals();
	}

	/**
	 * Uses exactly the fields equals compares; order matters, because the builder multiplies by 37
	 * between appends, so (x, y) and (y, x) generally hash differently.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getInvoiceItemNumber())
			.append(getInvoiceNumber())
			.toHashCode();
	}
}
