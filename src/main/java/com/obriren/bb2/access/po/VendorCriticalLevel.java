/*
 * Maps a critical-level code to a description; the code alone drives equality, hashing and
 * toString.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class VendorCriticalLevel extends PO implements Serializable {

	/**
	 * Key field; instances are equal whenever their codes match, including two new instances left
	 * at the default.
	 */
	private String criticalLevel = "";
	private String description = "";

	public String getCriticalLevel() {
		return criticalLevel;
	}

	public void setCriticalLevel(String criticalLevel) {
		this.criticalLevel = criticalLevel;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("criticalLevel", getCriticalLevel())
			.toString();
	}

	/**
	 * Description is not compared, so two entries with one code are equal.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof VendorCriticalLevel) ) return false;
		VendorCriticalLevel castOther = (VendorCriticalLevel) other;
		return new EqualsBuilder()
			.append(this.getCriticalLevel(), castOther.getCriticalLevel())
			.isEquals();
	}

	/**
	 * Hash from criticalLevel only, matching equals.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getCriticalLevel())
			.toHashCode();
	}
}
