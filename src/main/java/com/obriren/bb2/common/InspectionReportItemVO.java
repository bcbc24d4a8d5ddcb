/*
 * Holds an item key and a set of InspectionReportItemQtyVO children. Identity comes only from pk,
 * so the children never affect equals, hashCode or toString.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class InspectionReportItemVO extends VO implements Serializable {

	private InspectionReportItemPK pk;
	/**
	 * Starts as an empty HashSet. Because each child's equals compares keys only, adding a child
	 * whose key matches one already present leaves the set unchanged. getItems hands out this same
	 * set object, so callers' changes show here, and setItems may replace it, including with null.
	 */
	private Set<InspectionReportItemQtyVO> items = new HashSet<InspectionReportItemQtyVO>();

	public InspectionReportItemPK getPk() {
		return pk;
	}

	public void setPk(InspectionReportItemPK pk) {
		this.pk = pk;
	}

	public Set<InspectionReportItemQtyVO> getItems() {
		return items;
	}

	public void setItems(Set<InspectionReportItemQtyVO> items) {
		this.items = items;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof InspectionReportItemVO)) return false;
		InspectionReportItemVO castOther = (InspectionReportItemVO) other;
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
