/*
 * A three-part string key. equals and hashCode both use all three parts in the same order, so the
 * key works in hashed collections and maps. toString lists the same parts for logging.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of a serial number item; the company name field is spelled "commanyName" as callers use it.
 */
public class SerialNumberItemPK implements Serializable
{
	/**
	 * All three parts start as "". Two newly built keys are therefore equal until set differently.
	 */
	private String commanyName = "";
	private String serialNumber = "";
	private String serialNumberItemNumber = "";

	public SerialNumberItemPK() {}

	public String getCommanyName() {
		return commanyName;
	}

	public void setCommanyName(String commanyName) {
		this.commanyName = commanyName;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getSerialNumberItemNumber() {
		return serialNumberItemNumber;
	}

	public void setSerialNumberItemNumber(String serialNumberItemNumber) {
		this.serialNumberItemNumber = serialNumberItemNumber;
	}

	/**
	 * Prints every part, unlike the value objects that print only one field.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("commanyName", commanyName)
			.append("serialNumber", serialNumber)
			.append("serialNumberItemNumber", serialNumberItemNumber)
			.toString();
	}

	/**
	 * All three parts must match. Keys with the same company and serial number but item numbers
	 * "1" and "2" are unequal, and a null part matches only null.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof SerialNumberItemPK) ) return false;
		SerialNumberItemPK castOther = (SerialNumberItemPK) other;
		return new EqualsBuilder()
			.append(this.commanyName, castOther.commanyName)
			.append(this.serialNumber, castOther.serialNumber)
			.append(this.serialNumberItemNumber, castOther.serialNumberItemNumber)
			.isEquals();
	}

	/**
	 * Hashes the same three fields in the same order equals compares them. Changing any part while
	 * the key sits in a HashMap leaves it under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(commanyName)
			.append(serialNumber)
			.append(serialNumberItemNumber)
			.toHashCode();
	}
}
