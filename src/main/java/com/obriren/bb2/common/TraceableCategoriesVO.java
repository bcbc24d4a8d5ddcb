/*
 * A small record pairing a category id with a criticality category, both starting as empty
 * strings. It overrides only toString; equality and hashing come from VO.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class TraceableCategoriesVO extends VO implements Serializable
{
	private String categoryId = "";
	private String criticalityCategory = "";

	/** default constructor */
	public TraceableCategoriesVO() {}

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

	/**
	 * Both fields appear in the output, so an unset field shows as an empty value rather than
	 * null.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("categoryId", categoryId)
			.append("criticalityCategory", criticalityCategory)
			.toString();
	}
}
