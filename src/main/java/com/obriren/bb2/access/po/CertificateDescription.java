/*
 * Holds a description text under an Integer id; equals, hashCode and toString use the id alone.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent object; PVFactory copies it to and from common.CertificateDescriptionVO by property name.
 */
public class CertificateDescription extends PO implements Serializable
{
	private String description = "";
	/**
	 * Boxed and null until setId is called. Every instance still holding a null id compares equal
	 * to the others and hashes to 629, so a HashSet keeps only one of them.
	 */
	private Integer id;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Renaming this accessor changes the bean property name, so it would no longer match the
	 * same-named property on the value-object side.
	 */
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

	public boolean equals(Object other) {
		if ( !(other instanceof CertificateDescription) ) return false;
		CertificateDescription castOther = (CertificateDescription) other;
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
