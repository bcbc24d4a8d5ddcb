/*
 * A zip code with its name, identified by zipId: equals, hashCode and toString use only that
 * field.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ZipCodeVO extends VO implements Serializable {

	/**
	 * Both fields start as empty strings, so two new instances are equal until zipId is set on one
	 * of them.
	 */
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
			.append("zipId", zipId)
			.toString();
	}

	public boolean equals(Object other) {
		// The instanceof test rejects null and other types before the cast can fail.
		if (!(other instanceof ZipCodeVO)) return false;
		ZipCodeVO castOther = (ZipCodeVO) other;
		return new EqualsBuilder()
			.append(zipId, castOther.zipId)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(zipId)
			.toHashCode();
	}
}
