/*
 * Holds one work-center group: an id, a description, a type string and a set of member items.
 * Equality, hashing and toString depend on the id alone. The strings start empty and the item set
 * starts as an empty HashSet, so on a new object these getters return null only after a setter has
 * been given null.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkCenterGroup extends PO implements Serializable {

	private String workCenterGroupId = "";
	private String groupDescription = "";
	private String workCenterType = "";
	/**
	 * Raw set with no declared element type. The getter hands out this same instance, so callers
	 * add and remove members in place.
	 */
	private Set workCenterGroupItem = new HashSet();

	public String getWorkCenterGroupId() {
		return workCenterGroupId;
	}

	public void setWorkCenterGroupId(String workCenterGroupId) {
		this.workCenterGroupId = workCenterGroupId;
	}

	public String getGroupDescription() {
		return groupDescription;
	}

	public void setGroupDescription(String groupDescription) {
		this.groupDescription = groupDescription;
	}

	public String getWorkCenterType() {
		return workCenterType;
	}

	public void setWorkCenterType(String workCenterType) {
		this.workCenterType = workCenterType;
	}

	public Set getWorkCenterGroupItem() {
		return workCenterGroupItem;
	}

	public void setWorkCenterGroupItem(Set workCenterGroupItem) {
		this.workCenterGroupItem = workCenterGroupItem;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("workCenterGroupId", getWorkCenterGroupId())
			.toString();
	}

	/**
	 * Compares only workCenterGroupId, so keep that id fixed while the object is in a HashSet or
	 * used as a map key.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof WorkCenterGroup)) return false;
		WorkCenterGroup castOther = (WorkCenterGroup) other;
		return new EqualsBuilder()
			.append(this.getWorkCenterGroupId(), castOther.getWorkCenterGroupId())
			.isEquals();
	}

	/**
	 * HashCodeBuilder starts at 17 and multiplies by 37 before adding the id's hash, so a null id
	 * yields 17 * 37 = 629.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getWorkCenterGroupId())
			.toHashCode();
	}
}
