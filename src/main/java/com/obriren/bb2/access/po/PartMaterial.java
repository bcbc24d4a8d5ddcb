/*
 * Describes what a part is made of and its size: a material and type plus inner diameter, outer
 * diameter and length, each paired with its own unit string. Values and units are stored
 * separately, so nothing here converts between units or checks that a value has a unit. Equality
 * and hashing go by the PartPK alone.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;

import com.obriren.bb2.common.PartPK;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartMaterial extends PO implements Serializable
{
	private PartPK pk;
	private String material = "";
	private String type = "";
	/**
	 * Numeric dimensions start at BigDecimal.ZERO, so a fresh instance reports 0 rather than null,
	 * though a setter can still store null.
	 */
	private BigDecimal innerDiameter = BigDecimal.ZERO;
	/**
	 * The unit is free text paired only by name with innerDiameter. For example, 12.5 with "mm" is
	 * kept as two unrelated fields.
	 */
	private String innerDiameterUnit = "";
	private BigDecimal outerDiameter = BigDecimal.ZERO;
	private String outerDiameterUnit = "";
	private BigDecimal length = BigDecimal.ZERO;
	private String lengthUnit = "";

	/** default constructor */
	public PartMaterial() {}

	public PartPK getPk() {
		return pk;
	}

	public void setPk(PartPK pk) {
		this.pk = pk;
	}

	public String getMaterial() {
		return material;
	}

	public void setMaterial(String material) {
		this.material = material;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public BigDecimal getInnerDiameter() {
		return innerDiameter;
	}

	public void setInnerDiameter(BigDecimal innerDiameter) {
		this.innerDiameter = innerDiameter;
	}

	public String getInnerDiameterUnit() {
		return innerDiameterUnit;
	}

	public void setInnerDiameterUnit(String innerDiameterUnit) {
		this.innerDiameterUnit = innerDiameterUnit;
	}

	public BigDecimal getOuterDiameter() {
		return outerDiameter;
	}

	public void setOuterDiameter(BigDecimal outerDiameter) {
		this.outerDiameter = outerDiameter;
	}

	public String getOuterDiameterUnit() {
		return outerDiameterUnit;
	}

	public void setOuterDiameterUnit(String outerDiameterUnit) {
		this.outerDiameterUnit = outerDiameterUnit;
	}

	public BigDecimal getLength() {
		return length;
	}

	public void setLength(BigDecimal length) {
		this.length = length;
	}

	public String getLengthUnit() {
		return lengthUnit;
	}

	public void setLengthUnit(String lengthUnit) {
		this.lengthUnit = lengthUnit;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	/**
	 * Compares the pk fields directly, not through getPk, and ignores all dimensions. Two records
	 * for one part with different lengths are therefore equal.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof PartMaterial) ) return false;
		PartMaterial castOther = (PartMaterial) other;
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
