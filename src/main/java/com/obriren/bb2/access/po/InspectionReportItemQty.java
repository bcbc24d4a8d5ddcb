/*
 * Holds nothing but its composite key, so its entire state, its equality, its hash and its string
 * form all come from pk.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.InspectionReportItemQtyPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class InspectionReportItemQty extends PO implements Serializable {

	/**
	 * Starts null, so every instance without a key equals every other one and hashes to 17*37 =
	 * 629.
	 */
	private InspectionReportItemQtyPK pk;

	public InspectionReportItemQtyPK getPk() {
		return pk;
	}

	public void setPk(InspectionReportItemQtyPK pk) {
		this.pk = pk;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * A null or non-matching argument returns false before the cast, so the cast cannot throw.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof InspectionReportItemQty)) return false;
		InspectionReportItemQty castOther = (InspectionReportItemQty) other;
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
