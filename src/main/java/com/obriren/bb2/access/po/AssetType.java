/*
 * Maps an asset type id to a display name with audit fields, and treats two types with the same id
 * as equal.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class AssetType extends PO implements Serializable {

	private String id = "";
	private String name = "";
	private Date lastChangeDate;
	private String lastChangeUser = "";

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

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	/**
	 * The output shows only the id, not the name or the audit fields.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("id", getId())
			.toString();
	}

	/**
	 * Name and audit fields are ignored, so renaming a type does not change its equality; a null
	 * argument returns false.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof AssetType)) return false;
		AssetType castOther = (AssetType) other;
		return new EqualsBuilder()
			.append(this.getId(), castOther.getId())
			.isEquals();
	}

	/**
	 * Hashes the id only; for an id of "A" the result is 17 * 37 + 65 = 694.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getId())
			.toHashCode();
	}
}
