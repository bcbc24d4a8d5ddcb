/*
 * Catalog entry whose toString, equals and hashCode use only catalogID. The description never
 * affects comparison. Two entries with the same id but different descriptions are equal, and a
 * HashSet keeps only one of them.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CatalogVO extends VO implements Serializable
{
	private String catalogID = "";
	private String description = "";

	public CatalogVO() {}

	public String getCatalogID() {
		return catalogID;
	}

	public void setCatalogID(String catalogID) {
		this.catalogID = catalogID;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("catalogID", catalogID)
			.toString();
	}

	/**
	 * Two fresh instances both have catalogID "" and compare equal. Their hash is 17*37+0 = 629,
	 * since "" hashes to 0.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof CatalogVO) ) return false;
		CatalogVO castOther = (CatalogVO) other;
		return new EqualsBuilder()
			.append(this.catalogID, castOther.catalogID)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(catalogID)
			.toHashCode();
	}
}
