/*
 * Holds one boilerplate link under a composite key together with a bpId string; the key alone
 * decides toString, equals and hashCode.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.OrderBoilerplatePK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OrderBoilerplate extends PO implements Serializable {

	private OrderBoilerplatePK pk;
	/**
	 * Starts empty, not null, and plays no part in equality, so two rows with the same key but
	 * different bpId are equal.
	 */
	private String bpId = "";

	public OrderBoilerplatePK getPk() {
		return pk;
	}

	public void setPk(OrderBoilerplatePK pk) {
		this.pk = pk;
	}

	public String getBpId() {
		return bpId;
	}

	public void setBpId(String bpId) {
		this.bpId = bpId;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		// A null argument fails instanceof and returns false.
		if (!(other instanceof OrderBoilerplate)) return false;
		OrderBoilerplate castOther = (OrderBoilerplate) other;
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
