package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class AccountsReceivableItemManufacturerPK implements Serializable {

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
			.append("ii", ii)
			.append("salesOrderItemNumber", salesOrderItemNumber)
			.append("invoiceNumber", invoiceNumber)
			.toString();
	}

	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountsReceivableItemManufacturerPK))
			return false;
		AccountsReceivableItemManufacturerPK castOther = (AccountsReceivableItemManufacturerPK) other;
		return new EqualsBuilder()
			.append(ii, castOther.ii)
			.append(salesOrderItemNumber, castOther.salesOrderItemNumber)
			.append(invoiceNumber, castOther.invoiceNumber)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(ii)
			.append(salesOrderItemNumber)
			.append(invoiceNumber)
			.toHashCode();
	}
}
