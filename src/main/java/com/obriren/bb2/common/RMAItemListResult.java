/*
 * Carries one RMA item row for a listing: item and parent numbers, status, customer, part details,
 * a quantity, a received quantity and a delivery date. Text starts empty, both quantities start at
 * BigDecimal.ZERO and delivery starts null. No equals or hashCode is declared, so two rows with
 * the same numbers are still distinct objects.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class RMAItemListResult implements Serializable
{
	/**
	 * Item and parent numbers are plain strings here rather than a key object like QuoteItemPK.
	 */
	private String rmaItemNumber = "";
	private String rmaNumber = "";
	private String status = "";
	private String customerId = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String description = "";
	private BigDecimal quantity = BigDecimal.ZERO;
	/**
	 * Kept apart from quantity; no check stops receivedQuantity from exceeding it or going
	 * negative.
	 */
	private BigDecimal receivedQuantity = BigDecimal.ZERO;
	/**
	 * A Date here, whereas QuoteItemListResult and QuoteItemVO keep delivery as text, so code
	 * copying between them has to convert.
	 */
	private Date delivery;

	public RMAItemListResult() {}

	public String getRmaItemNumber() {
		return rmaItemNumber;
	}

	public void setRmaItemNumber(String rmaItemNumber) {
		this.rmaItemNumber = rmaItemNumber;
	}

	public String getRmaNumber() {
		return rmaNumber;
	}

	public void setRmaNumber(String rmaNumber) {
		this.rmaNumber = rmaNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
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

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getReceivedQuantity() {
		return receivedQuantity;
	}

	public void setReceivedQuantity(BigDecimal receivedQuantity) {
		this.receivedQuantity = receivedQuantity;
	}

	public Date getDelivery() {
		return delivery;
	}

	public void setDelivery(Date delivery) {
		this.delivery = delivery;
	}
}
