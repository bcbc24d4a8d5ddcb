/*
 * Wraps an InspectionReportItemQtyPK and takes its equality, hash and printed form from that key
 * alone. It declares no other field.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class InspectionReportItemQtyVO extends VO implements Serializable {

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
	 * Two entries with equal keys are equal, so a HashSet of them keeps only the first one added.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof InspectionReportItemQtyVO)) return false;
		InspectionReportItemQtyVO castOther = (InspectionReportItemQtyVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * A null pk hashes to 629, the same for every key-less instance.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
