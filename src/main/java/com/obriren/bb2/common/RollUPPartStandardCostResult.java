/*
 * Result row pairing a part key and a description with two cost figures, a rolled-up standard cost
 * and a standard cost, both starting at zero. Unlike the VO classes, it reads the key field
 * directly in equals, hashCode and toString. Those three methods use only the key, so rows with
 * the same key are equal whatever their costs.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class RollUPPartStandardCostResult implements Serializable
{
	private String description = "";
	/**
	 * Starts null; EqualsBuilder treats two null keys as equal, so unkeyed rows all match one
	 * another.
	 */
	private PartPK pk;
	private BigDecimal rollupStdCost = BigDecimal.ZERO;
	private BigDecimal standardCost = BigDecimal.ZERO;

	/** default constructor */
	public RollUPPartStandardCostResult() {}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public PartPK getPk() {
		return pk;
	}

	public void setPk(PartPK pk) {
		this.pk = pk;
	}

	public BigDecimal getRollupStdCost() {
		return rollupStdCost;
	}

	public void setRollupStdCost(BigDecimal rollupStdCost) {
		this.rollupStdCost = rollupStdCost;
	}

	public BigDecimal getStandardCost() {
		return standardCost;
	}

	public void setStandardCost(BigDecimal standardCost) {
		this.standardCost = standardCost;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof RollUPPartStandardCostResult) ) return false;
		RollUPPartStandardCostResult castOther = (RollUPPartStandardCostResult) other;
		return new EqualsBuilder()
			.append(this.pk, castOther.pk)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(pk)
			.toHashCode();
	}
}
