/*
 * Carries the on-hand record of a tool under a PartOnhandPK: quantity, model number, average cost
 * and a set of on-hand locations. As in the other keyed records here, equals, hashCode and
 * toString use only the key.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ToolOnhandVO extends VO implements Serializable
{

	private PartOnhandPK pk;
	/**
	 * Quantity and cost start at BigDecimal.ZERO rather than null, so arithmetic on a fresh record
	 * needs no null checks.
	 */
	private BigDecimal onHandQuantity = BigDecimal.ZERO;
	private String modelNumber = "";
	private BigDecimal averageCost = BigDecimal.ZERO;
	/**
	 * Starts as an empty raw HashSet, so getOnHandLocations returns a usable set unless a caller
	 * passes null to the setter.
	 */
	private Set onHandLocations = new HashSet();

	public ToolOnhandVO() {
	}

	public PartOnhandPK getPk() {
		return pk;
	}

	public void setPk(PartOnhandPK pk) {
		this.pk = pk;
	}

	public BigDecimal getOnHandQuantity() {
		return onHandQuantity;
	}

	public void setOnHandQuantity(BigDecimal onHandQuantity) {
		this.onHandQuantity = onHandQuantity;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public BigDecimal getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
	}

	public Set getOnHandLocations() {
		return onHandLocations;
	}

	public void setOnHandLocations(Set onHandLocations) {
		this.onHandLocations = onHandLocations;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof ToolOnhandVO)) return false;
		ToolOnhandVO castOther = (ToolOnhandVO) other;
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
