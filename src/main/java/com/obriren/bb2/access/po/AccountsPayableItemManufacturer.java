/*
 * Holds a manufacturer name and part number under a composite key pk; both strings start empty and
 * pk starts null. equals and hashCode use only pk, so two entries with the same key but different
 * names compare equal and collapse to one element in a HashSet.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.AccountsPayableItemManufacturerPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent accounts payable item manufacturer, identified by pk; PVFactory copies it to and from
 * common.AccountsPayableItemManufacturerVO by property name.
 */
public class AccountsPayableItemManufacturer extends PO implements Serializable {

	private AccountsPayableItemManufacturerPK pk;
	private String manufacturerName = "";
	private String manufacturerPartNumber = "";

	public AccountsPayableItemManufacturerPK getPk() {
		return pk;
	}

	public void setPk(AccountsPayableItemManufacturerPK pk) {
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

	/**
	 * Same reference returns true at once. Two null keys are treated as equal by EqualsBuilder.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountsPayableItemManufacturer))
			return false;
		AccountsPayableItemManufacturer castOther = (AccountsPayableItemManufacturer) other;
		return new EqualsBuilder()
			.append(getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * The hash is 17 × 37 plus the key's hash, so it follows pk alone.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
