/*
 * Holds one catalog entry with a catalogID and a description. Equality, hashing and the text form
 * use catalogID alone, read through its getter.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Catalog extends PO implements Serializable {

	/**
	 * Starts empty, so two new catalogs compare equal until an id is set on one of them.
	 */
	private String catalogID = "";
	private String description = "";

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
			.append("catalogID", getCatalogID())
			.toString();
	}

	/**
	 * Description plays no part, so two catalogs with the same id but different descriptions are
	 * equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof Catalog)) return false;
		Catalog castOther = (Catalog) other;
		return new EqualsBuilder()
			.append(this.getCatalogID(), castOther.getCatalogID())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getCatalogID())
			.toHashCode();
	}
}
