/*
 * Holds a serial number record: its key, a set of items, and who changed it last and when.
 * Equality, hash and text use only the key, so two records with equal keys but different items or
 * change stamps are equal.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A serial number with its items; identity is its key only.
 */
public class SerialNumberVO extends VO implements Serializable
{
	private SerialNumberPK pk;
	/**
	 * Starts as an empty HashSet and is returned and replaced by reference, so adding to the
	 * getter's result changes this record directly.
	 */
	private Set serialNumberItems = new HashSet();
	/**
	 * Null until set.
	 */
	private Date lastChangeDate;
	private String lastChangeUser = "";

	public SerialNumberPK getPk() {
		return pk;
	}

	public void setPk(SerialNumberPK pk) {
		this.pk = pk;
	}

	public Set getSerialNumberItems() {
		return serialNumberItems;
	}

	public void setSerialNumberItems(Set serialNumberItems) {
		this.serialNumberItems = serialNumberItems;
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

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof SerialNumberVO) ) return false;
		SerialNumberVO castOther = (SerialNumberVO) other;
		return new EqualsBuilder()
			.append(this.pk, castOther.pk)
			.isEquals();
	}

	public int hashCode() {
		// The hash comes from the key alone. With a null key HashCodeBuilder yields 17 times 37,
		// that is 629, so every key-less record shares that hash.
		return new HashCodeBuilder()
			.append(pk)
			.toHashCode();
	}
}
