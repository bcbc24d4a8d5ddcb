/*
 * Holds a customer catalog entry, made of its four-part key and comments. equals, hashCode and
 * toString read the key field directly, so comments never affect identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SGCustomerCatalogVO extends VO implements Serializable
{
	/**
	 * Null until setPk is called, so entries without a key compare equal. The key must not change
	 * while the entry is in a hash-based collection.
	 */
	private SGCustomerCatalogPK pk;
	private String comments = "";

	public SGCustomerCatalogVO() {}

	public SGCustomerCatalogPK getPk() {
		return pk;
	}

	public void setPk(SGCustomerCatalogPK pk) {
		this.pk = pk;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof SGCustomerCatalogVO) ) return false;
		SGCustomerCatalogVO castOther = (SGCustomerCatalogVO) other;
		return new EqualsBuilder()
			.append(this.pk, castOther.pk)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(pk)
			.toHashCode();
	}
}
