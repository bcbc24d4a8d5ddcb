/*
 * Holds a ship list owner: its name, a description, the last change user and date, and a set of
 * attribute rows. Equality, hash and text use only the owner name. The attribute set and change
 * stamps therefore never affect whether two owners are equal.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ShipListOwnerVO extends VO implements Serializable {

	/**
	 * The owner's identity. Attribute keys also carry an owner name, but nothing here keeps them
	 * in step with this one.
	 */
	private String ownerName = "";
	private String description = "";
	private String lastChangeUser = "";
	/**
	 * Null until set.
	 */
	private Date lastChangeDate;
	/**
	 * Starts as an empty HashSet. The getter returns the live set and the setter stores the
	 * caller's set by reference, so members are added and removed in place.
	 */
	private Set shipListOwnerAttributes = new HashSet();

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public Set getShipListOwnerAttributes() {
		return shipListOwnerAttributes;
	}

	public void setShipListOwnerAttributes(Set shipListOwnerAttributes) {
		this.shipListOwnerAttributes = shipListOwnerAttributes;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("ownerName", getOwnerName())
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof ShipListOwnerVO) ) return false;
		ShipListOwnerVO castOther = (ShipListOwnerVO) other;
		return new EqualsBuilder()
			.append(this.getOwnerName(), castOther.getOwnerName())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getOwnerName())
			.toHashCode();
	}
}
