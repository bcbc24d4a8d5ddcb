/*
 * Holds one part catalog record: a composite key object plus catalog, comments and name text. Each
 * text field starts as an empty string, so an unset value reads as "" rather than null. Identity
 * rests on the key alone, because equals, hashCode and toString read only pk.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.PartCatalogPK;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartCatalog extends PO implements Serializable
{
	/**
	 * Null until setPk runs, and EqualsBuilder treats two null keys as equal, so new instances all
	 * equal each other.
	 */
	private PartCatalogPK pk;
	private String catalog = "";
	private String comments = "";
	private String name = "";

	public PartCatalog() {}

	public PartCatalogPK getPk() {
		return pk;
	}

	public void setPk(PartCatalogPK pk) {
		this.pk = pk;
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof PartCatalog) ) return false;
		PartCatalog castOther = (PartCatalog) other;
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
