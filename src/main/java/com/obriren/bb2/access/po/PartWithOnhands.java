/*
 * Carries a part's key, description, unit, shipping weight and traceable string, together with a
 * raw set of on-hand locations and a PartInventory. Equality, hashing and toString use pk only, so
 * the attached set and inventory never affect identity. Strings start empty, while the set, the
 * inventory, the weight and pk stay null until set.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Set;

import com.obriren.bb2.common.PartPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartWithOnhands extends PO implements Serializable {

	private String description = "";
	/**
	 * A raw Set, null until set. getOnHandLocations returns this same reference, so callers share
	 * it with this object.
	 */
	private Set onHandLocations;
	private PartInventory partInventory;
	private String partUnit = "";
	private PartPK pk;
	/**
	 * A boxed Float, so the weight may be null when not set. As a binary float it cannot hold
	 * every decimal exactly; for example, 0.1 is stored only approximately.
	 */
	private Float shippingWeight;
	private String traceable = "";

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Set getOnHandLocations() {
		return onHandLocations;
	}

	public void setOnHandLocations(Set onHandLocations) {
		this.onHandLocations = onHandLocations;
	}

	public PartInventory getPartInventory() {
		return partInventory;
	}

	public void setPartInventory(PartInventory partInventory) {
		this.partInventory = partInventory;
	}

	public String getPartUnit() {
		return partUnit;
	}

	public void setPartUnit(String partUnit) {
		this.partUnit = partUnit;
	}

	public PartPK getPk() {
		return pk;
	}

	public void setPk(PartPK pk) {
		this.pk = pk;
	}

	public Float getShippingWeight() {
		return shippingWeight;
	}

	public void setShippingWeight(Float shippingWeight) {
		this.shippingWeight = shippingWeight;
	}

	public String getTraceable() {
		return traceable;
	}

	public void setTraceable(String traceable) {
		this.traceable = traceable;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * The instanceof test rejects null and other types. Two instances with a null pk compare
	 * equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof PartWithOnhands)) return false;
		PartWithOnhands castOther = (PartWithOnhands) other;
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
