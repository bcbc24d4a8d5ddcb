/*
 * Two-part key of a packing box, invoice number plus box number, whose equals and hashCode both
 * cover the pair through the getters.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PackingBoxPK implements Serializable
{

	private String pfInvoiceNumber = "";
	/**
	 * Null after the no-argument constructor; two keys with the same invoice and both box numbers
	 * null still compare equal.
	 */
	private Integer packingBoxNumber;

	public PackingBoxPK() {
	}

	public PackingBoxPK(String pfInvoiceNumber, Integer packingBoxNumber) {
		this.pfInvoiceNumber = pfInvoiceNumber;
		this.packingBoxNumber = packingBoxNumber;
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

	public String toString() {
		return new ToStringBuilder(this)
			.append("pfInvoiceNumber", getPfInvoiceNumber())
			.append("packingBoxNumber", getPackingBoxNumber())
			.toString();
	}

	/**
	 * A matching invoice alone is not enough: box 1 and box 2 of the same invoice are different
	 * keys. A null argument or an object of another type returns false.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof PackingBoxPK)) return false;
		PackingBoxPK castOther = (PackingBoxPK) other;
		return new EqualsBuilder()
			.append(this.getPfInvoiceNumber(), castOther.getPfInvoiceNumber())
			.append(this.getPackingBoxNumber(), castOther.getPackingBoxNumber())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPfInvoiceNumber())
			.append(getPackingBoxNumber())
			.toHashCode();
	}
}
