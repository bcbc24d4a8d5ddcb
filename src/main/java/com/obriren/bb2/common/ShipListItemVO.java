/*
 * Holds one ship list item: its composite key and a status string. Equality, hash and text are
 * decided by the key alone.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ShipListItemVO extends VO implements Serializable {

	private ShipListItemPK pk;
	/**
	 * Not part of identity, so two items with equal keys but different statuses are equal, and a
	 * set keeps only one of them.
	 */
	private String status = "";

	public ShipListItemPK getPk() {
		return pk;
	}

	public void setPk(ShipListItemPK pk) {
		this.pk = pk;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof ShipListItemVO) ) return false;
		ShipListItemVO castOther = (ShipListItemVO) other;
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
