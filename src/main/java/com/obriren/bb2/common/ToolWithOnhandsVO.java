/*
 * Holds a tool's key, description, unit and weight together with its inventory record, its on-hand
 * locations and its multi-language entries. As in ToolVO, equals, hashCode and toString use only
 * the PartPK key. The instanceof test, however, keeps a ToolWithOnhandsVO from ever equalling a
 * ToolVO with the same key.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ToolWithOnhandsVO extends VO implements Serializable {

	private PartPK pk;
	private String description = "";
	private String partUnit = "";
	/**
	 * No default here, so shippingWeight is null on a new object, while ToolVO starts the same
	 * field at 0f.
	 */
	private Float shippingWeight;
	private ToolInventoryVO partInventory;
	/**
	 * Locations start as an empty HashSet, but multiLanguage below has no initializer and stays
	 * null until set.
	 */
	private Set onHandLocations = new HashSet();
	private Set multiLanguage;

	public PartPK getPk() {
		return pk;
	}

	public void setPk(PartPK pk) {
		this.pk = pk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPartUnit() {
		return partUnit;
	}

	public void setPartUnit(String partUnit) {
		this.partUnit = partUnit;
	}

	public Float getShippingWeight() {
		return shippingWeight;
	}

	public void setShippingWeight(Float shippingWeight) {
		this.shippingWeight = shippingWeight;
	}

	public ToolInventoryVO getPartInventory() {
		return partInventory;
	}

	public void setPartInventory(ToolInventoryVO partInventory) {
		this.partInventory = partInventory;
	}

	public Set getOnHandLocations() {
		return onHandLocations;
	}

	public void setOnHandLocations(Set onHandLocations) {
		this.onHandLocations = onHandLocations;
	}

	public Set getMultiLanguage() {
		return multiLanguage;
	}

	public void setMultiLanguage(Set multiLanguage) {
		this.multiLanguage = multiLanguage;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof ToolWithOnhandsVO)) return false;
		ToolWithOnhandsVO castOther = (ToolWithOnhandsVO) other;
		// Two objects whose keys are both null compare equal.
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
