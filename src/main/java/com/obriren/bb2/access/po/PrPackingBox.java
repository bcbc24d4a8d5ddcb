/*
 * Describes one packing box: its composite key, status, vendor, dimension text, gross and net
 * weights with a unit, and the set of items packed in it. Identity comes from pk only, so boxes
 * with equal keys but different contents are equal and collapse into one entry in a Set.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.PrPackingBoxPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PrPackingBox extends PO implements Serializable {

	private PrPackingBoxPK pk;
	private String status = "";
	private String vendorId = "";
	private String dimension = "";
	/**
	 * The weights are stored independently. Nothing here checks that netWeight is at most
	 * grossWeight or that weightUnit is filled in.
	 */
	private BigDecimal grossWeight = BigDecimal.ZERO;
	private BigDecimal netWeight = BigDecimal.ZERO;
	private String weightUnit = "";
	/**
	 * Raw Set, so element types are not checked. The getter returns this same instance, so callers
	 * can add or remove items directly. A new box starts with an empty set rather than null, but
	 * setPackingBoxItems(null) would replace it.
	 */
	private Set packingBoxItems = new HashSet();

	public PrPackingBoxPK getPk() {
		return pk;
	}

	public void setPk(PrPackingBoxPK pk) {
		this.pk = pk;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getDimension() {
		return dimension;
	}

	public void setDimension(String dimension) {
		this.dimension = dimension;
	}

	public BigDecimal getGrossWeight() {
		return grossWeight;
	}

	public void setGrossWeight(BigDecimal grossWeight) {
		this.grossWeight = grossWeight;
	}

	public BigDecimal getNetWeight() {
		return netWeight;
	}

	public void setNetWeight(BigDecimal netWeight) {
		this.netWeight = netWeight;
	}

	public String getWeightUnit() {
		return weightUnit;
	}

	public void setWeightUnit(String weightUnit) {
		this.weightUnit = weightUnit;
	}

	public Set getPackingBoxItems() {
		return packingBoxItems;
	}

	public void setPackingBoxItems(Set packingBoxItems) {
		this.packingBoxItems = packingBoxItems;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof PrPackingBox)) return false;
		PrPackingBox castOther = (PrPackingBox) other;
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
