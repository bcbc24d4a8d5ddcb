/*
 * Holds a description under a composite key, with equality and hash computed from the key only.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.MultiLanguageAccountsChartPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent multi language accounts chart, identified by pk; PVFactory copies it to and from
 * common.MultiLanguageAccountsChartVO by property name.
 */
public class MultiLanguageAccountsChart extends PO implements Serializable {

	/**
	 * Null until setPk; two charts with null keys compare equal and hash to 629.
	 */
	private MultiLanguageAccountsChartPK pk;
	private String description = "";

	public MultiLanguageAccountsChartPK getPk() {
		return pk;
	}

	public void setPk(MultiLanguageAccountsChartPK pk) {
		this.pk = pk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean equals(Object other) {
		// Same-object shortcut that returns true before any key comparison.
		if (this == other)
			return true;
		if (!(other instanceof MultiLanguageAccountsChart))
			return false;
		MultiLanguageAccountsChart castOther = (MultiLanguageAccountsChart) other;
		return new EqualsBuilder()
			.append(getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * No toString is declared here. The hash follows getPk(), so keep the key fixed while the
	 * object is in a hash-based collection.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
