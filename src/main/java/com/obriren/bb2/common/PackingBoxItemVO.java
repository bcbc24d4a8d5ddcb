/*
 * Represents one item packed in a box: quantity, weight, part, order, customer and shipping text,
 * all stored as given. Identity comes from the four-part item key, so items in a hash-based set
 * are told apart only by that key.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PackingBoxItemVO extends VO implements Serializable
{

	/**
	 * Null until setPk; items without a key compare equal to each other and share a hash.
	 */
	private PackingBoxItemPK pk;
	/**
	 * Quantity and weight start at zero; nothing here relates weight to quantity or to any box
	 * total.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private String partNumber = "";
	private BigDecimal weight = BigDecimal.ZERO;
	private String description = "";
	private String purchaseOrderNumber = "";
	private String customerId = "";
	private String shipTo = "";
	private String partFrom = "";
	private String partType = "";
	private String shipVia = "";
	private String status = "";

	public PackingBoxItemVO() {
	}

	public PackingBoxItemPK getPk() {
		return pk;
	}

	public void setPk(PackingBoxItemPK pk) {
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

	public BigDecimal getWeight() {
		return weight;
	}

	public void setWeight(BigDecimal weight) {
		this.weight = weight;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getShipTo() {
		return shipTo;
	}

	public void setShipTo(String shipTo) {
		this.shipTo = shipTo;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Only the key appears in the text, read through getPk.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Delegates to the key's equals, so two items match exactly when their invoice, box, order and
	 * item numbers match; the other fields are ignored.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof PackingBoxItemVO)) return false;
		PackingBoxItemVO castOther = (PackingBoxItemVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * The hash follows the key only, matching equals; altering the key while the item is in a hash
	 * set strands it.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
