/*
 * Pairs a description string with an Integer id. Only the id feeds toString, equals and hashCode,
 * so the description can change freely without changing how the object compares or hashes.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A certificate description; identity is its id.
 */
public class CertificateDescriptionVO extends VO implements Serializable
{
	private String description = "";
	/**
	 * id has no initializer and starts null. Until it is set, every instance equals every other
	 * one, because EqualsBuilder treats two nulls as equal, and each hashes to 17*37 = 629.
	 */
	private Integer id;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("id", id)
			.toString();
	}

	/**
	 * Compares ids with Integer.equals, which compares values. Ids 500 and 500 boxed separately
	 * are equal here, even where == on the two Integer objects would be false.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof CertificateDescriptionVO) ) return false;
		CertificateDescriptionVO castOther = (CertificateDescriptionVO) other;
		return new EqualsBuilder()
			.append(this.id, castOther.id)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(id)
			.toHashCode();
	}
}
