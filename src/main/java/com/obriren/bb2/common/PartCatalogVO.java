/*
 * Catalog entry bean keyed by a PartCatalogPK, with catalog, comments and name text; equals,
 * hashCode and toString look only at the key.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartCatalogVO extends VO implements Serializable
{
	/**
	 * No constructor sets this, so it is null until setPk; two entries without keys compare equal
	 * and share a hash.
	 */
	private PartCatalogPK pk;
	private String catalog = "";
	private String comments = "";
	private String name = "";

	public PartCatalogVO() {}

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

	/**
	 * Catalog, comments and name play no part here, so changing them keeps hash-set membership
	 * intact; changing pk does not.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof PartCatalogVO) ) return false;
		PartCatalogVO castOther = (PartCatalogVO) other;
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
