/*
 * A tax rate row for a tax type and a zip value, identified only by ii: equals, hashCode and
 * toString read that field and nothing else.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ZipCodeTaxVO extends VO implements Serializable {

	private Integer ii;
	private String taxType = "";
	private String zipTo = "";
	/**
	 * taxRate starts null rather than zero, so a caller must check it before any arithmetic.
	 */
	private BigDecimal taxRate = null;

	public Integer getIi() {
		return ii;
	}

	public void setIi(Integer ii) {
		this.ii = ii;
	}

	public String getTaxType() {
		return taxType;
	}

	public void setTaxType(String taxType) {
		this.taxType = taxType;
	}

	public String getZipTo() {
		return zipTo;
	}

	public void setZipTo(String zipTo) {
		this.zipTo = zipTo;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", ii)
			.toString();
	}

	public boolean equals(Object other) {
		// Two rows with null ii compare equal, and rows with the same ii are equal whatever their
		// type, zip or rate.
		if (!(other instanceof ZipCodeTaxVO)) return false;
		ZipCodeTaxVO castOther = (ZipCodeTaxVO) other;
		return new EqualsBuilder()
			.append(ii, castOther.ii)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(ii)
			.toHashCode();
	}
}
