/*
 * Value object for a part with its on-hand locations, inventory record, unit, shipping weight and
 * traceable flag. Identity rests on pk alone: equals, hashCode and toString all read only the
 * PartPK. Two objects with the same key are therefore equal whatever their locations, inventory or
 * weight hold.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartWithOnhandsVO extends VO implements Serializable
{
	private String description = "";
	/**
	 * onHandLocations is a raw Set with no default and stays null until set. partInventory below
	 * is also null until set.
	 */
	private Set onHandLocations;
	private PartInventoryVO partInventory;
	private String partUnit = "";
	private PartPK pk;
	/**
	 * A boxed Float with no default, so unboxing it before setShippingWeight has run throws
	 * NullPointerException.
	 */
	private Float shippingWeight;
	private String traceable = "";

	/** default constructor */
	public PartWithOnhandsVO() {}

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

	public PartInventoryVO getPartInventory() {
		return partInventory;
	}

	public void setPartInventory(PartInventoryVO partInventory) {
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
			.append("pk", pk)
			.toString();
	}

	/**
	 * There is no same-instance shortcut, and instanceof rejects null but admits subclasses.
	 * EqualsBuilder treats two null keys as equal, so two objects that were never given a pk
	 * compare equal.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof PartWithOnhandsVO) ) return false;
		PartWithOnhandsVO castOther = (PartWithOnhandsVO) other;
		return new EqualsBuilder()
			.append(this.pk, castOther.pk)
			.isEquals();
	}

	/**
	 * Uses the same single field as equals, so equal objects hash alike. Changing pk while the
	 * object sits in a HashSet or serves as a HashMap key leaves it filed under its old hash, so
	 * set pk before inserting.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(pk)
			.toHashCode();
	}
}
