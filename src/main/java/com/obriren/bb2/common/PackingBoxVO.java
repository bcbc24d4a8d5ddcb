/*
 * Describes one packing box: its invoice-and-box key, a set of box items, dimension and weights,
 * and customer and shipping text. Identity rests on the key alone, and every other field is stored
 * and returned as given without checks.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PackingBoxVO extends VO implements Serializable
{

	/**
	 * Null until setPk; boxes without a key compare equal to each other.
	 */
	private PackingBoxPK pk;
	/**
	 * Raw Set starting empty; the getter returns the live set. Nothing here checks that each
	 * item's key carries this box's invoice and box number.
	 */
	private Set packingBoxItems = new HashSet();
	private String dimension = "";
	/**
	 * Net and gross weight start at zero and are neither summed from the items nor checked against
	 * each other.
	 */
	private BigDecimal netWeight = BigDecimal.ZERO;
	private BigDecimal grossWeight = BigDecimal.ZERO;
	private String weightUnit = "";
	private String customerId = "";
	private String bb2ShipTo = "";
	private String bb2ShipToName = "";
	private String bb2ShipVia = "";
	private String status = "";

	public PackingBoxVO() {
	}

	public PackingBoxPK getPk() {
		return pk;
	}

	public void setPk(PackingBoxPK pk) {
		this.pk = pk;
	}

	public Set getPackingBoxItems() {
		return packingBoxItems;
	}

	public void setPackingBoxItems(Set packingBoxItems) {
		this.packingBoxItems = packingBoxItems;
	}

	public String getDimension() {
		return dimension;
	}

	public void setDimension(String dimension) {
		this.dimension = dimension;
	}

	public BigDecimal getNetWeight() {
		return netWeight;
	}

	public void setNetWeight(BigDecimal netWeight) {
		this.netWeight = netWeight;
	}

	public BigDecimal getGrossWeight() {
		return grossWeight;
	}

	public void setGrossWeight(BigDecimal grossWeight) {
		this.grossWeight = grossWeight;
	}

	public String getWeightUnit() {
		return weightUnit;
	}

	public void setWeightUnit(String weightUnit) {
		this.weightUnit = weightUnit;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getBb2ShipTo() {
		return bb2ShipTo;
	}

	public void setBb2ShipTo(String bb2ShipTo) {
		this.bb2ShipTo = bb2ShipTo;
	}

	public String getBb2ShipToName() {
		return bb2ShipToName;
	}

	public void setBb2ShipToName(String bb2ShipToName) {
		this.bb2ShipToName = bb2ShipToName;
	}

	public String getBb2ShipVia() {
		return bb2ShipVia;
	}

	public void setBb2ShipVia(String bb2ShipVia) {
		this.bb2ShipVia = bb2ShipVia;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Delegates to PackingBoxPK equals, so two boxes match when invoice and box number match,
	 * whatever their contents.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof PackingBoxVO)) return false;
		PackingBoxVO castOther = (PackingBoxVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hashing only the key keeps hashCode consistent with equals; changing the key in place while
	 * the box is in a hash set strands it.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
