/*
 * Holds a material and type, a PartPK, and four measurements: inner, outer and wall diameter, and
 * length. Each measurement has a string operator, and all but the wall also have a unit.
 * Measurements default to BigDecimal.ZERO, strings to empty and partPk to null. With no equals or
 * hashCode, instances compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;

public class PartMaterialReportAgent implements Serializable
{
	private BigDecimal innerDiameter = BigDecimal.ZERO;
	/**
	 * The operator strings are free text here; this class neither checks nor applies them, so
	 * whatever reads the object decides what they mean.
	 */
	private String innerOperator = "";
	private String innerUnit = "";
	private BigDecimal length = BigDecimal.ZERO;
	private String lengthOperator = "";
	private String lengthUnit = "";
	private String material = "";
	private BigDecimal outerDiameter = BigDecimal.ZERO;
	private String outerUnit = "";
	/**
	 * Spelled outterOperator, unlike outerDiameter and outerUnit; the getter and setter keep that
	 * spelling, so bean-property lookups must use "outterOperator".
	 */
	private String outterOperator = "";
	private PartPK partPk;
	private String type = "";
	/**
	 * No unit field accompanies the wall value, unlike the inner, outer and length values.
	 */
	private BigDecimal wallDiameter = BigDecimal.ZERO;
	private String wallOperator = "";

	/** default constructor */
	public PartMaterialReportAgent() {}

	public BigDecimal getInnerDiameter() {
		return innerDiameter;
	}

	public void setInnerDiameter(BigDecimal innerDiameter) {
		this.innerDiameter = innerDiameter;
	}

	public String getInnerOperator() {
		return innerOperator;
	}

	public void setInnerOperator(String innerOperator) {
		this.innerOperator = innerOperator;
	}

	public String getInnerUnit() {
		return innerUnit;
	}

	public void setInnerUnit(String innerUnit) {
		this.innerUnit = innerUnit;
	}

	public BigDecimal getLength() {
		return length;
	}

	public void setLength(BigDecimal length) {
		this.length = length;
	}

	public String getLengthOperator() {
		return lengthOperator;
	}

	public void setLengthOperator(String lengthOperator) {
		this.lengthOperator = lengthOperator;
	}

	public String getLengthUnit() {
		return lengthUnit;
	}

	public void setLengthUnit(String lengthUnit) {
		this.lengthUnit = lengthUnit;
	}

	public String getMaterial() {
		return material;
	}

	public void setMaterial(String material) {
		this.material = material;
	}

	public BigDecimal getOuterDiameter() {
		return outerDiameter;
	}

	public void setOuterDiameter(BigDecimal outerDiameter) {
		this.outerDiameter = outerDiameter;
	}

	public String getOuterUnit() {
		return outerUnit;
	}

	public void setOuterUnit(String outerUnit) {
		this.outerUnit = outerUnit;
	}

	public String getOutterOperator() {
		return outterOperator;
	}

	public void setOutterOperator(String outterOperator) {
		this.outterOperator = outterOperator;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public BigDecimal getWallDiameter() {
		return wallDiameter;
	}

	public void setWallDiameter(BigDecimal wallDiameter) {
		this.wallDiameter = wallDiameter;
	}

	public String getWallOperator() {
		return wallOperator;
	}

	public void setWallOperator(String wallOperator) {
		this.wallOperator = wallOperator;
	}

	/**
	 * Prints only the inner-diameter fields and the length, leaving out the outer, wall, material
	 * and key fields.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("innerDiameter", innerDiameter)
			.append("innerOperator", innerOperator)
			.append("innerUnit", innerUnit)
			.append("length", length)
			.toString();
	}
}
