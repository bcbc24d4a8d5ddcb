/*
 * Describes an asset type by id and name, with who last changed it and when. Equality and hashing
 * use id alone, so two objects with the same id but different names are equal and hash alike.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of asset type; identity is id alone.
 */
public class AssetTypeVO extends VO implements Serializable {

	private String name = "";
	/**
	 * Defaults to an empty string, so all new instances equal one another until an id is set.
	 */
	private String id = "";
	/**
	 * Starts null, unlike the text fields.
	 */
	private Date lastChangeDate;
	private String lastChangeUser = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AssetTypeVO))
			return false;
		AssetTypeVO castOther = (AssetTypeVO) other;
		return new EqualsBuilder()
			.append(getId(), castOther.getId())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getId())
			.toHashCode();
	}
}
