/*
 * Composite key of one contact row: a string id plus a Short item number. equals and hashCode both
 * use the id and item pair, so two keys with the same pair can stand in for each other in hash
 * maps and sets.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CustomerVendorContactPK implements Serializable {

	/**
	 * Defaults to "" so a key made with the no-arg constructor has a non-null id; item stays null
	 * until it is set.
	 */
	private String id = "";
	private Short item;

	public CustomerVendorContactPK() {
	}

	/**
	 * Stores both arguments as given; null is accepted for either, and EqualsBuilder treats two
	 * nulls as equal.
	 */
	public CustomerVendorContactPK(String id, Short item) {
		this.id = id;
		this.item = item;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Short getItem() {
		return item;
	}

	public void setItem(Short item) {
		this.item = item;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("id", getId())
			.append("item", getItem())
			.toString();
	}

	/**
	 * Null or any other type fails the instanceof test and gives false. Example: (id "A1", item 2)
	 * equals (id "A1", item 2) but not (id "A1", item 3).
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof CustomerVendorContactPK) ) return false;
		CustomerVendorContactPK castOther = (CustomerVendorContactPK) other;
		return new EqualsBuilder()
			.append(this.getId(), castOther.getId())
			.append(this.getItem(), castOther.getItem())
			.isEquals();
	}

	/**
	 * Uses the same two fields as equals, so equal keys always share a hash. Changing id or item
	 * while the key sits in a hash set breaks later lookups.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getId())
			.append(getItem())
			.toHashCode();
	}
}
