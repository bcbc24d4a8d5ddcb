/*
 * Holds one item of a packing box: a PrPackingBoxItemPK key plus quantity, part and vendor fields.
 * Identity is the whole key object, because equals, hashCode and toString pass through to the
 * key's own methods.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PrPackingBoxItemVO extends VO implements Serializable
{

	/**
	 * No default, so pk is null until setPk; two items that both have a null key are equal.
	 */
	private PrPackingBoxItemPK pk;
	/**
	 * Quantity starts at zero, and the setter accepts any value, including null.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String vendorId = "";

	public PrPackingBoxItemVO() {
	}

	public PrPackingBoxItemPK getPk() {
		return pk;
	}

	public void setPk(PrPackingBoxItemPK pk) {
		this.pk = pk;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	/**
	 * Shows only the key, whose own toString lists its four parts.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Delegates to PrPackingBoxItemPK.equals. Two items whose keys match in all four parts are
	 * equal even when their quantity or part number differs.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof PrPackingBoxItemVO)) return false;
		PrPackingBoxItemVO castOther = (PrPackingBoxItemVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hashes the key object, so changing a part of pk while the item is in a hashed collection
	 * makes later lookups miss it.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
