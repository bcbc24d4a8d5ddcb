/*
 * Records one line packed into a box: its composite key, vendor, sales order, part identification,
 * description, shipping method and quantity. All fields are plain bean properties. equals,
 * hashCode and toString read only getPk(), so two items with the same key are treated as one even
 * when their quantity or part differs.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.PrPackingBoxItemPK;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PrPackingBoxItem extends PO implements Serializable {

	/**
	 * Must not change while the item is held in a hash-based collection such as a box's item set,
	 * or the item can no longer be found there.
	 */
	private PrPackingBoxItemPK pk;
	private String vendorId = "";
	private String salesOrderNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String description = "";
	private String shipVia = "";
	/**
	 * Quantity starts at zero and is a BigDecimal, so fractional amounts are possible. Compare
	 * values with compareTo rather than equals, because BigDecimal.equals also compares scale, so
	 * 1.0 and 1.00 are not equal.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;

	public PrPackingBoxItemPK getPk() {
		return pk;
	}

	public void setPk(PrPackingBoxItemPK pk) {
		this.pk = pk;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof PrPackingBoxItem)) return false;
		PrPackingBoxItem castOther = (PrPackingBoxItem) other;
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
