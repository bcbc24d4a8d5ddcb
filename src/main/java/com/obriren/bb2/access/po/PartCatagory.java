/*
 * Pairs a name with a key, and PVFactory copies name and pk by property name. Identity rests on pk
 * alone, so two objects with one key but different names are equal, and a hash set keeps only the
 * first of them.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.PartCatagoryPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartCatagory extends PO implements Serializable {

	/**
	 * Starts empty rather than null, until a copy writes a null from the source.
	 */
	private String name = "";
	private PartCatagoryPK pk;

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
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof PartCatagory)) return false;
		PartCatagory castOther = (PartCatagory) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
