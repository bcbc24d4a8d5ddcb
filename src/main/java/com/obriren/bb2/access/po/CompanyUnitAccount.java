/*
 * Holds a company unit account's key object plus last-change audit fields. equals and hashCode
 * both go through getPk(), so two accounts match exactly when their pk values match under that
 * type's own equals.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

import com.obriren.bb2.common.CompanyUnitAccountPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent company unit account, identified by pk; PVFactory copies it to and from
 * common.CompanyUnitAccountVO by property name.
 */
public class CompanyUnitAccount extends PO implements Serializable {

	/**
	 * Starts null; two new accounts with no pk set compare equal and share a hash, since the
	 * builders treat a pair of nulls as equal.
	 */
	private CompanyUnitAccountPK pk;
	private Date lastChangeDate;
	private String lastChangeUser = "";

	public CompanyUnitAccountPK getPk() {
		return pk;
	}

	public void setPk(CompanyUnitAccountPK pk) {
		this.pk = pk;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public boolean equals(Object other) {
		// The identity shortcut skips the builder when an object is compared with itself.
		if (this == other)
			return true;
		if (!(other instanceof CompanyUnitAccount))
			return false;
		CompanyUnitAccount castOther = (CompanyUnitAccount) other;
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
