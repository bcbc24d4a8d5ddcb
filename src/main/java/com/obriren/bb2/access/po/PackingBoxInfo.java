/*
 * Carries only a packing box key, so PVFactory copies nothing but pk to and from its value object.
 * It uses the same key class as PackingBox, but equals requires a PackingBoxInfo, so a box and an
 * info with one key are not equal.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.PackingBoxPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Read-only view of PackingBox, identified by pk.
 */
public class PackingBoxInfo extends PO implements Serializable {

	private PackingBoxPK pk;

	public PackingBoxPK getPk() {
		return pk;
	}

	public void setPk(PackingBoxPK pk) {
		this.pk = pk;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof PackingBoxInfo)) return false;
		PackingBoxInfo castOther = (PackingBoxInfo) other;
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
