/*
 * Links a part key to a traceable category. It holds both a categoryId string and a
 * TraceableCategories object stored under the name categoryDescription. Equality, hashing and
 * toString use only pk.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.PartTraceableCategoryPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartTraceableCategory extends PO implements Serializable {

	private PartTraceableCategoryPK pk;
	/**
	 * Stored separately from categoryDescription. The class does not keep this id matched to the
	 * linked object.
	 */
	private String categoryId = "";
	private TraceableCategories categoryDescription;

	public PartTraceableCategoryPK getPk() {
		return pk;
	}

	public void setPk(PartTraceableCategoryPK pk) {
		this.pk = pk;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public TraceableCategories getCategoryDescription() {
		return categoryDescription;
	}

	public void setCategoryDescription(TraceableCategories categoryDescription) {
		this.categoryDescription = categoryDescription;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Neither categoryId nor the linked object takes part, so pk alone decides whether two links
	 * are the same.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof PartTraceableCategory)) return false;
		PartTraceableCategory castOther = (PartTraceableCategory) other;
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
