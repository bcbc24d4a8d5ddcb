/*
 * Wraps a CompanyUnitAccountPK together with the user and date of the last change. Equality,
 * hashing and the string form look only at the key, so two instances with the same key are equal
 * whatever their change fields hold.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CompanyUnitAccountVO extends VO implements Serializable {

	/**
	 * There is no default, so the key stays null unless a constructor or setPk supplies one.
	 * EqualsBuilder treats two null keys as equal, and HashCodeBuilder hashes a null key without
	 * throwing.
	 */
	private CompanyUnitAccountPK pk;
	private Date lastChangeDate;
	private String lastChangeUser = "";

	public CompanyUnitAccountVO() {
	}

	public CompanyUnitAccountVO(CompanyUnitAccountPK pk) {
		this.pk = pk;
	}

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

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	public boolean equals(Object other) {
		// A null argument fails the instanceof test and yields false.
		if (!(other instanceof CompanyUnitAccountVO)) return false;
		CompanyUnitAccountVO castOther = (CompanyUnitAccountVO) other;
		return new EqualsBuilder()
			.append(pk, castOther.pk)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(pk)
			.toHashCode();
	}
}
