/*
 * Serializable carrier of one part's number, type and quantity, with a toString that prints all
 * three.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;

public class SGPartCartAgent implements Serializable
{
	private String partNumber = "";
	private String partType = "";
	/**
	 * Quantity starts at BigDecimal.ZERO rather than null, so arithmetic on a new object needs no
	 * null check. setQty can still store null.
	 */
	private BigDecimal qty = BigDecimal.ZERO;

	/** default constructor */
	public SGPartCartAgent() {}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("partNumber", partNumber)
			.append("partType", partType)
			.append("qty", qty)
			.toString();
	}
}
