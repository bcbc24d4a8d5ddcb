/*
 * Equality, hash code and text form each use addId then userName, compared as exact strings. Keys
 * that differ only in letter case are therefore distinct.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of a quality group user: the address id and the user name.
 */
public class QualityGroupPK implements Serializable
{
	/**
	 * Both parts start empty rather than null. new QualityGroupPK() is therefore not equal to new
	 * QualityGroupPK(null, null), since EqualsBuilder treats "" and null as different.
	 */
	private String addId = "";
	private String userName = "";

	public QualityGroupPK() {}

	public QualityGroupPK(String addId, String userName)
	{
		this.addId = addId;
		this.userName = userName;
	}

	public String getAddId() {
		return addId;
	}

	public void setAddId(String addId) {
		this.addId = addId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("addId", addId)
			.append("userName", userName)
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof QualityGroupPK) ) return false;
		QualityGroupPK castOther = (QualityGroupPK) other;
		return new EqualsBuilder()
			.append(this.addId, castOther.addId)
			.append(this.userName, castOther.userName)
			.isEquals();
	}

	/**
	 * Mutating either part while the key sits in a HashMap or HashSet changes this hash and hides
	 * the entry.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(addId)
			.append(userName)
			.toHashCode();
	}
}
