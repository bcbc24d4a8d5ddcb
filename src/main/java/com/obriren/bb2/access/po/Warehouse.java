/*
 * Describes a warehouse identified by its prefix string, with name, comments, origin,
 * change-tracking user and dates, and a raw set of items. warehousePrefix is the only field read
 * by equals, hashCode and toString, so the items and dates never affect identity. Date fields and
 * the items set start null; strings start as empty text.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Warehouse extends PO implements Serializable {

	private String warehousePrefix = "";
	private String name = "";
	private String comments = "";
	private String lastChangeUser = "";
	private Date lastChangeDate;
	/**
	 * Separate from lastChangeDate; both start null and are set independently.
	 */
	private Date adate;
	private String origin = "";
	/**
	 * Raw Set with no default; callers must check for null before iterating, and its element type
	 * isn't enforced.
	 */
	private Set items;

	public String getWarehousePrefix() {
		return warehousePrefix;
	}

	public void setWarehousePrefix(String warehousePrefix) {
		this.warehousePrefix = warehousePrefix;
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

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public Set getItems() {
		return items;
	}

	public void setItems(Set items) {
		this.items = items;
	}

	/**
	 * Prints only the prefix, so toString never walks the items set.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("warehousePrefix", getWarehousePrefix())
			.toString();
	}

	/**
	 * A matching prefix alone makes two warehouses equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof Warehouse)) return false;
		Warehouse castOther = (Warehouse) other;
		return new EqualsBuilder()
			.append(this.getWarehousePrefix(), castOther.getWarehousePrefix())
			.isEquals();
	}

	/**
	 * Hash from the prefix only; keep it stable while the warehouse is held in a hash collection.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getWarehousePrefix())
			.toHashCode();
	}
}
