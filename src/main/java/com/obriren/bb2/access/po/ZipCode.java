/*
 * Holds a zip code as an id and a name, both starting as empty strings. Equality, hash code and
 * the string form all use only the id, so two zip codes with the same id and different names count
 * as equal.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ZipCode extends PO implements Serializable {

	private String zipId = "";
	private String zipName = "";

	public String getZipId() {
		return zipId;
	}

	public void setZipId(String zipId) {
		this.zipId = zipId;
	}

	public String getZipName() {
		return zipName;
	}

	public void setZipName(String zipName) {
		this.zipName = zipName;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("zipId", getZipId())
			.toString();
	}

	/**
	 * A null or non-ZipCode argument fails the instanceof check and returns false; zipName is
	 * ignored, which keeps this consistent with hashCode.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ZipCode)) return false;
		ZipCode castOther = (ZipCode) other;
		return new EqualsBuilder()
			.append(this.getZipId(), castOther.getZipId())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getZipId())
			.toHashCode();
	}
}
