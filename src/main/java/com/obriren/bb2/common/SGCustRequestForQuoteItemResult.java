/*
 * Carries one line of a customer request for quote for display: its key plus description, part,
 * quantity, unit and weight. It overrides neither equals nor hashCode, so a set holds these
 * objects by identity, and two results with identical fields are separate entries.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class SGCustRequestForQuoteItemResult implements Serializable
{
	/**
	 * Has no default, so it is null until setPk is called.
	 */
	private SGCustRequestForQuoteItemPK pk;
	private String description = "";
	private String partNumber = "";
	private String partType = "";
	/**
	 * Quantity and weight start at BigDecimal zero rather than null, so an unset line reads as 0
	 * for both.
	 */
	private BigDecimal qty = BigDecimal.ZERO;
	private String unit = "";
	private BigDecimal weight = BigDecimal.ZERO;
	private String weightUnit = "";

	public SGCustRequestForQuoteItemResult() {}

	public SGCustRequestForQuoteItemPK getPk() {
		return pk;
	}

	public void setPk(SGCustRequestForQuoteItemPK pk) {
		this.pk = pk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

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

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public BigDecimal getWeight() {
		return weight;
	}

	public void setWeight(BigDecimal weight) {
		this.weight = weight;
	}

	public String getWeightUnit() {
		return weightUnit;
	}

	public void setWeightUnit(String weightUnit) {
		this.weightUnit = weightUnit;
	}
}
