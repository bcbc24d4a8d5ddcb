/*
 * Stores a manufacturer name and part number against a QuoteItemManufacturerPK, and hands
 * equality, hashing and printing to that key alone.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class QuoteItemManufacturerVO extends VO implements Serializable
{
	/**
	 * Starts null; equals and hashCode call the key's own methods, so two objects with equal keys
	 * count as one entry in a HashSet even if their names differ, and two objects with null keys
	 * also compare equal.
	 */
	private QuoteItemManufacturerPK pk;
	private String manufacturerName = "";
	private String manufacturerPartNumber = "";

	public QuoteItemManufacturerVO() {}

	public QuoteItemManufacturerPK getPk() {
		return pk;
	}

	public void setPk(QuoteItemManufacturerPK pk) {
		this.pk = pk;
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
			.append("pk", pk)
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof QuoteItemManufacturerVO) ) return false;
		QuoteItemManufacturerVO castOther = (QuoteItemManufacturerVO) other;
		return new EqualsBuilder()
			.append(this.pk, castOther.pk)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(pk)
			.toHashCode();
	}
}
