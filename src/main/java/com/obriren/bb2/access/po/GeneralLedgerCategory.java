/*
 * Keeps a category record keyed by id, with a name, a GL type, and debit and credit accounts held
 * as plain strings rather than collections. toString, equals and hashCode all read id only.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class GeneralLedgerCategory extends PO implements Serializable {

	private String id = "";
	private String name = "";
	private String glType = "";
	/**
	 * Held as one String, unlike GeneralLedger's account sets. Any splitting of several accounts
	 * out of it happens outside this class.
	 */
	private String debitAccounts = "";
	private String creditAccounts = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGlType() {
		return glType;
	}

	public void setGlType(String glType) {
		this.glType = glType;
	}

	public String getDebitAccounts() {
		return debitAccounts;
	}

	public void setDebitAccounts(String debitAccounts) {
		this.debitAccounts = debitAccounts;
	}

	public String getCreditAccounts() {
		return creditAccounts;
	}

	public void setCreditAccounts(String creditAccounts) {
		this.creditAccounts = creditAccounts;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("id", getId())
			.toString();
	}

	/**
	 * instanceof returns false for null. Two instances whose ids are both the default "" compare
	 * equal, so unsaved categories collide in sets.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof GeneralLedgerCategory)) return false;
		GeneralLedgerCategory castOther = (GeneralLedgerCategory) other;
		return new EqualsBuilder()
			.append(this.getId(), castOther.getId())
			.isEquals();
	}

	/**
	 * Built from id alone so it stays consistent with equals. Changing id after the instance goes
	 * into a HashSet leaves it under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getId())
			.toHashCode();
	}
}
