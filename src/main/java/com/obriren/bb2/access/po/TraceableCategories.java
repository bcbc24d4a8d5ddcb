/*
 * Pairs a category id with a criticality category string; the id alone drives equality, hashing
 * and toString.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class TraceableCategories extends PO implements Serializable {

	/**
	 * Every new instance starts with the same default, so unassigned instances compare equal until
	 * an id is set.
	 */
	private String categoryId = "";
	private String criticalityCategory = "";

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getCriticalityCategory() {
		return criticalityCategory;
	}

	public void setCriticalityCategory(String criticalityCategory) {
		this.criticalityCategory = criticalityCategory;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("categoryId", getCategoryId())
			.toString();
	}

	/**
	 * Compares only categoryId; two objects with one id and different criticality categories are
	 * equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof TraceableCategories)) return false;
		TraceableCategories castOther = (TraceableCategories) other;
		return new EqualsBuilder()
			.append(this.getCategoryId(), castOther.getCategoryId())
			.isEquals();
	}

	/**
	 * Derived from categoryId alone so it stays consistent with equals.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getCategoryId())
			.toHashCode();
	}
}
