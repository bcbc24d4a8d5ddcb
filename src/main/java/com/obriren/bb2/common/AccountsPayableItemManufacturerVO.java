/*
 * Carries a manufacturer part number and name for one accounts payable item, keyed by an
 * AccountsPayableItemManufacturerPK whose equality decides this object's equality and hash.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of accounts payable item manufacturer; identity is pk alone.
 */
public class AccountsPayableItemManufacturerVO extends VO implements Serializable {

	private String manufacturerPartNumber = "";
	private String manufacturerName = "";
	/**
	 * pk starts as null, and EqualsBuilder treats two nulls as equal, so two instances with no key
	 * yet compare equal and a HashSet keeps only one of them.
	 */
	private AccountsPayableItemManufacturerPK pk;

	public String getManufacturerPartNumber() {
		return manufacturerPartNumber;
	}

	public void setManufacturerPartNumber(String manufacturerPartNumber) {
		this.manufacturerPartNumber = manufacturerPartNumber;
	}

	public String getManufacturerName() {
		return manufacturerName;
	}

	public void setManufacturerName(String manufacturerName) {
		this.manufacturerName = manufacturerName;
	}

	public AccountsPayableItemManufacturerPK getPk() {
		return pk;
	}

	public void setPk(AccountsPayableItemManufacturerPK pk) {
		this.pk = pk;
	}

	/**
	 * Name and part number are ignored, so two entries that differ only there are interchangeable
	 * in a set.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountsPayableItemManufacturerVO))
			return false;
		AccountsPayableItemManufacturerVO castOther = (AccountsPayableItemManufacturerVO) other;
		return new EqualsBuilder()
			.append(getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
