/*
 * Holds one catalog entry keyed by an SGCustomerCatalogPK, plus free-text comments. Identity for
 * equals, hashCode and toString comes from pk alone, so comments never affect comparisons.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.SGCustomerCatalogPK;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SGCustomerCatalog extends PO implements Serializable
{
	/**
	 * Null until setPk is called. Two instances that both still have no key compare equal, and
	 * each hashes to 17*37 = 629, from HashCodeBuilder's default seed and multiplier.
	 */
	private SGCustomerCatalogPK pk;
	private String comments = "";

	public SGCustomerCatalog() {}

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
		if ( !(other instanceof SGCustomerCatalog) ) return false;
		SGCustomerCatalog castOther = (SGCustomerCatalog) other;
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
