/*
 * Two-part key made of a report number and an Integer ii. Both parts feed equality and hash in the
 * same order.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of a rejected quantity line of a non-conformance report.
 */
public class NonConformanceQuantityPK implements Serializable
{
	private String ncrNumber = "";
	private Integer ii;

	/**
	 * The no-argument constructor leaves ii null until setIi is called.
	 */
	public NonConformanceQuantityPK() {}

	public NonConformanceQuantityPK(String ncrNumber, Integer ii)
	{
		this.ncrNumber = ncrNumber;
		this.ii = ii;
	}

	public String getNcrNumber() {
		return ncrNumber;
	}

	public void setNcrNumber(String ncrNumber) {
		this.ncrNumber = ncrNumber;
	}

	public Integer getIi() {
		return ii;
	}

	public void setIi(Integer ii) {
		this.ii = ii;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("ncrNumber", ncrNumber)
			.append("ii", ii)
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof NonConformanceQuantityPK) ) return false;
		NonConformanceQuantityPK castOther = (NonConformanceQuantityPK) other;
		return new EqualsBuilder()
			.append(this.ncrNumber, castOther.ncrNumber)
			.append(this.ii, castOther.ii)
			.isEquals();
	}

	/**
	 * With HashCodeBuilder's 17 and 37, ncrNumber "A" and ii 2 give (629 + 65)*37 + 2 = 25680. A
	 * null ii adds nothing after the multiply.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(ncrNumber)
			.append(ii)
			.toHashCode();
	}
}
