/*
 * Carries the on-hand quantity and average cost for a PartOnhandPK key, along with a model number,
 * an active flag and a description. Equality, hashing and toString depend on pk alone, so updating
 * quantity or cost never changes an instance's identity.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.PartOnhandPK;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartOnhand extends PO implements Serializable
{

	private PartOnhandPK pk;
	/**
	 * Quantity and cost start at BigDecimal.ZERO, so a new instance reads as zero stock at zero
	 * cost until it is filled.
	 */
	private BigDecimal onHandQuantity = BigDecimal.ZERO;
	private BigDecimal averageCost = BigDecimal.ZERO;
	private String modelNumber = "";
	/**
	 * Stored as a string rather than a boolean and starts empty. This class puts no limit on which
	 * values it may hold.
	 */
	private String active = "";
	private String bb2description = "";

	public PartOnhand() {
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

	public BigDecimal getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public String getBb2description() {
		return bb2description;
	}

	public void setBb2description(String bb2description) {
		this.bb2description = bb2description;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * A null pk on both sides compares equal, since EqualsBuilder treats two nulls as equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof PartOnhand)) return false;
		PartOnhand castOther = (PartOnhand) other;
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
