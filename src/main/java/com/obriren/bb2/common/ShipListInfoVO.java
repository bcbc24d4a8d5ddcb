/*
 * Holds the header fields of a ship list: its id, description, owner, status, customer, two dates,
 * and the last change user and date. It matches ShipListVO field for field except that it carries
 * no item set. Equality, hash and text use only the ship list id, read through getShipList.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ShipListInfoVO extends VO implements Serializable {

	/**
	 * The sole identity of the object: two instances with the same id are equal even if every
	 * other field differs.
	 */
	private String shipList = "";
	private String description = "";
	private String ownerName = "";
	private String status = "";
	private String customerId = "";
	/**
	 * date1, date2 and lastCahgeDate are null until set, while the string fields start empty.
	 */
	private Date date1;
	private Date date2;
	private String lastUser = "";
	private Date lastCahgeDate;

	public String getShipList() {
		return shipList;
	}

	public void setShipList(String shipList) {
		this.shipList = shipList;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public Date getDate1() {
		return date1;
	}

	public void setDate1(Date date1) {
		this.date1 = date1;
	}

	public Date getDate2() {
		return date2;
	}

	public void setDate2(Date date2) {
		this.date2 = date2;
	}

	public String getLastUser() {
		return lastUser;
	}

	public void setLastUser(String lastUser) {
		this.lastUser = lastUser;
	}

	public Date getLastCahgeDate() {
		return lastCahgeDate;
	}

	public void setLastCahgeDate(Date lastCahgeDate) {
		this.lastCahgeDate = lastCahgeDate;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("shipList", getShipList())
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof ShipListInfoVO) ) return false;
		ShipListInfoVO castOther = (ShipListInfoVO) other;
		// Ids are compared with String.equals, so "SL1" and "sl1" are different lists. Two null
		// ids count as equal under EqualsBuilder.
		return new EqualsBuilder()
			.append(this.getShipList(), castOther.getShipList())
			.isEquals();
	}

	public int hashCode() {
		// Hashes the same id that equals uses, so equal objects get equal hashes. Calling
		// setShipList on an object already in a HashSet strands it under its old hash.
		return new HashCodeBuilder()
			.append(getShipList())
			.toHashCode();
	}
}
