/*
 * Pairs a PartCatagoryPK with a display name; equality, hashing and printing use the key only, so
 * renaming never changes identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartCatagoryVO extends VO implements Serializable
{
	private String name = "";
	/**
	 * Null after the no-arg constructor; two such objects then compare equal, because
	 * EqualsBuilder treats both-null as a match.
	 */
	private PartCatagoryPK pk;

	/** default constructor */
	public PartCatagoryVO() {}

	public PartCatagoryVO(PartCatagoryPK pk, String name)
	{
		this.pk = pk;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public PartCatagoryPK getPk() {
		return pk;
	}

	public void setPk(PartCatagoryPK pk) {
		this.pk = pk;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	/**
	 * Delegates to PartCatagoryPK.equals, so two objects with equal keys but different names are
	 * equal.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof PartCatagoryVO) ) return false;
		PartCatagoryVO castOther = (PartCatagoryVO) other;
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
