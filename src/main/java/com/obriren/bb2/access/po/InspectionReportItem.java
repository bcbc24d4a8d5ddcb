/*
 * Groups a set of child objects under a composite key; equals, hashCode and toString use only the
 * key.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.InspectionReportItemPK;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class InspectionReportItem extends PO implements Serializable {

	private InspectionReportItemPK pk;
	/**
	 * Starts as an empty HashSet, and the getter returns this same instance, so additions made
	 * through it land in this item; the set's contents never affect equality.
	 */
	private Set items = new HashSet();

	public InspectionReportItemPK getPk() {
		return pk;
	}

	public void setPk(InspectionReportItemPK pk) {
		this.pk = pk;
	}

	public Set getItems() {
		return items;
	}

	/**
	 * Replaces the whole set; passing null makes getItems return null.
	 */
	public void setItems(Set items) {
		this.items = items;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof InspectionReportItem)) return false;
		InspectionReportItem castOther = (InspectionReportItem) other;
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
