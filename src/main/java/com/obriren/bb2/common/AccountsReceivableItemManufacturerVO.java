/*
 * Carries a manufacturer name and part number under an AccountsReceivableItemManufacturerPK; the
 * two strings start empty while the key starts null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of accounts receivable item manufacturer; identity is pk alone.
 */
public class AccountsReceivableItemManufacturerVO extends VO implements Serializable {

	private AccountsReceivableItemManufacturerPK pk;
	private String manufacturerName = "";
	private String manufacturerPartNumber = "";

	public AccountsReceivableItemManufacturerPK getPk() {
		return pk;
	}

	public void setPk(AccountsReceivableItemManufacturerPK pk) {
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
	 * Compares pk only, so two objects with equal keys but different names or part numbers match,
	 * and two objects whose pk is still null also compare equal.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountsReceivableItemManufacturerVO))
			return false;
		AccountsReceivableItemManufacturerVO castOther = (AccountsReceivableItemManufacturerVO) other;
		return new EqualsBuilder()
			.append(getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hashes pk alone to stay consistent with equals; changing pk, or a field inside it, while the
	 * object sits in a HashSet leaves it under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
