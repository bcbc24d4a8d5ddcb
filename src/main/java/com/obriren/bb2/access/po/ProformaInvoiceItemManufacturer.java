/*
 * Holds the manufacturer name and part number for one proforma invoice item, with its four key
 * values kept as plain fields instead of a key object. equals, hashCode and toString all read
 * those four and ignore the two manufacturer fields.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Manufacturer of a proforma invoice item; the key is the item key (pfInvoiceNumber,
 * salesOrderNumber, salesOrderItem) with the sequence ii, held in the object itself.
 */
public class ProformaInvoiceItemManufacturer extends PO implements Serializable {

	private String pfInvoiceNumber = "";
	private String salesOrderNumber = "";
	private String salesOrderItem = "";
	/**
	 * The only key part with no default: a Byte wrapper that stays null until set and, once set,
	 * holds a value from -128 to 127. A record with ii null never equals one with ii set.
	 */
	private Byte ii;
	private String manufacturerName = "";
	private String manufacturerPartNumber = "";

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

	public Byte getIi() {
		return ii;
	}

	public void setIi(Byte ii) {
		this.ii = ii;
	}

	public String getManufacturerName() {
		return manufacturerName;
	}

	public void setManufacturerName(String manufacturerName) {
		this.manufacturerName = manufacturerName;
	}

	public String getManufacturerPartNumber() {
		return manufacturerPartNumber;
	}

	public void setManufacturerPartNumber(String manufacturerPartNumber) {
		this.manufacturerPartNumber = manufacturerPartNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pfInvoiceNumber", getPfInvoiceNumber())
			.append("salesOrderNumber", getSalesOrderNumber())
			.append("salesOrderItem", getSalesOrderItem())
			.append("ii", getIi())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof ProformaInvoiceItemManufacturer)) return false;
		ProformaInvoiceItemManufacturer castOther = (ProformaInvoiceItemManufacturer) other;
		// Compares the four key parts in order, and after the first mismatch the later appends
		// return without comparing; strings match by content and ii by Byte.equals, so separately
		// boxed Bytes of the same value match.
		return new EqualsBuilder()
			.append(this.getPfInvoiceNumber(), castOther.getPfInvoiceNumber())
			.append(this.getSalesOrderNumber(), castOther.getSalesOrderNumber())
			.append(this.getSalesOrderItem(), castOther.getSalesOrderItem())
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	/**
	 * Folds the parts as (((17 * 37 + h1) * 37 + h2) * 37 + h3) * 37 + h4, where a null part adds
	 * 0; an ii of 5 adds 5 at the last step because a Byte hashes to its own value.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPfInvoiceNumber())
			.append(getSalesOrderNumber())
			.append(getSalesOrderItem())
			.append(getIi())
			.toHashCode();
	}
}
