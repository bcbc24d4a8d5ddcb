/*
 * Holds one result row pairing a non-conformance code with a reject percent and a reject quantity.
 * Callers fill it through the setters and read it back, and no method derives one value from
 * another.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Rejected quantity and rate of one non-conformance code.
 */
public class NCQRejectResult implements Serializable
{
	private String nonConformanceCode = "";
	/**
	 * Both numbers start at BigDecimal.ZERO rather than null, so an unfilled row reads as zero. No
	 * setter checks for null.
	 */
	private BigDecimal rejectPercent = BigDecimal.ZERO;
	private BigDecimal rejectQuantity = BigDecimal.ZERO;

	public String getNonConformanceCode() {
		return nonConformanceCode;
	}

	public void setNonConformanceCode(String nonConformanceCode) {
		this.nonConformanceCode = nonConformanceCode;
	}

	public BigDecimal getRejectPercent() {
		return rejectPercent;
	}

	public void setRejectPercent(BigDecimal rejectPercent) {
		this.rejectPercent = rejectPercent;
	}

	public BigDecimal getRejectQuantity() {
		return rejectQuantity;
	}

	public void setRejectQuantity(BigDecimal rejectQuantity) {
		this.rejectQuantity = rejectQuantity;
	}

}
