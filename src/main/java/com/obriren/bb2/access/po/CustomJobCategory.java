/*
 * Describes a job category with an id, name, comments and a set of related category-goods entries.
 * Equality, hashing and the string form use only the id, so the set's contents never affect
 * comparisons.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CustomJobCategory extends PO implements Serializable {

	private String id = "";
	private String name = "";
	private String comments = "";
	/**
	 * Raw-typed set that starts empty. The getter hands out this same instance, so adding to what
	 * it returns changes this object, and the setter stores whatever set it is given, null
	 * included.
	 */
	private Set customJobCategoryGoods = new HashSet();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Set getCustomJobCategoryGoods() {
		return customJobCategoryGoods;
	}

	public void setCustomJobCategoryGoods(Set customJobCategoryGoods) {
		this.customJobCategoryGoods = customJobCategoryGoods;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("id", getId())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof CustomJobCategory)) return false;
		CustomJobCategory castOther = (CustomJobCategory) other;
		return new EqualsBuilder()
			.append(this.getId(), castOther.getId())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getId())
			.toHashCode();
	}
}
