/*
 * Bean holding one string, internalSalesMailto, under a composite key pk; equals, hashCode and
 * toString read pk only.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.SGCompanyPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SGCompany extends PO implements Serializable {

	private SGCompanyPK pk;
	/**
	 * Starts as an empty string and is stored as passed, with no format check.
	 */
	private String internalSalesMailto = "";

	public SGCompanyPK getPk() {
		return pk;
	}

	public void setPk(SGCompanyPK pk) {
		this.pk = pk;
	}

	public String getInternalSalesMailto() {
		return internalSalesMailto;
	}

	public void setInternalSalesMailto(String internalSalesMailto) {
		this.internalSalesMailto = internalSalesMailto;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Equality ignores internalSalesMailto; two companies whose pk is null are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof SGCompany)) return false;
		SGCompany castOther = (SGCompany) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
