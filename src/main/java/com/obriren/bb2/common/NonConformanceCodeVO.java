/*
 * Holds a code with a set of descriptions and change-tracking fields. Identity, hash and string
 * form read code alone, so descriptions, origin and change data never affect set membership.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A non-conformance code with its descriptions; identity is the code.
 */
public class NonConformanceCodeVO extends VO implements Serializable
{
	private String code = "";
	/**
	 * Starts as an empty HashSet so callers can add without a null check. The getter hands out
	 * this live set, so adding to what it returns changes this object. setDescriptions replaces
	 * the set outright and accepts null.
	 */
	private Set descriptions = new HashSet();
	/**
	 * Null until set, while lastChangeUser and the other strings start empty.
	 */
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private String localDescription = "";
	private String origin = "";

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Set getDescriptions() {
		return descriptions;
	}

	public void setDescriptions(Set descriptions) {
		this.descriptions = descriptions;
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

	public String getLocalDescription() {
		return localDescription;
	}

	public void setLocalDescription(String localDescription) {
		this.localDescription = localDescription;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("code", code)
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof NonConformanceCodeVO) ) return false;
		NonConformanceCodeVO castOther = (NonConformanceCodeVO) other;
		return new EqualsBuilder()
			.append(this.code, castOther.code)
			.isEquals();
	}

	/**
	 * Depends only on code, so changing the code while the object is in a HashSet leaves it in the
	 * wrong bucket.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(code)
			.toHashCode();
	}
}
