/*
 * Holds a flat row for listing receiver lines: receiver and line numbers, the linked shipper and
 * loan numbers, part identity, customer, receipt details, two quantities, unit and text notes. It
 * has only accessors and no equals or hashCode, so rows compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A line of an on-loan receiver with its receiver's customer, receipt and the loan of its shipper.
 */
public class OnloanReceiverItemListResult implements Serializable
{

	/**
	 * receiverNumber and receiverItemNumber name the line, the same pair that OnloanReceiverItemPK
	 * holds, but here they are kept as two separate strings.
	 */
	private String receiverNumber = "";
	private String receiverItemNumber = "";
	/**
	 * lnShipperNumber and lnNumber are independent strings; nothing here checks that they belong
	 * together.
	 */
	private String lnShipperNumber = "";
	private String lnNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String custID = "";
	private String receivedBy = "";
	/**
	 * Starts null; it is the only field that does, since the text starts empty and the quantities
	 * start at BigDecimal.ZERO.
	 */
	private Date dateReceived;
	/**
	 * quantity and quantityReceived are stored independently; nothing here compares them or limits
	 * one by the other.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private BigDecimal quantityReceived = BigDecimal.ZERO;
	private String unit = "";
	private String description = "";
	private String comments = "";
	private String notes = "";

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getReceiverItemNumber() {
		return receiverItemNumber;
	}

	public void setReceiverItemNumber(String receiverItemNumber) {
		this.receiverItemNumber = receiverItemNumber;
	}

	public String getLnShipperNumber() {
		return lnShipperNumber;
	}

	public void setLnShipperNumber(String lnShipperNumber) {
		this.lnShipperNumber = lnShipperNumber;
	}

	public String getLnNumber() {
		return lnNumber;
	}

	public void setLnNumber(String lnNumber) {
		this.lnNumber = lnNumber;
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

	public String getCustID() {
		return custID;
	}

	public void setCustID(String custID) {
		this.custID = custID;
	}

	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
	}

	public Date getDateReceived() {
		return dateReceived;
	}

	public void setDateReceived(Date dateReceived) {
		this.dateReceived = dateReceived;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getQuantityReceived() {
		return quantityReceived;
	}

	public void setQuantityReceived(BigDecimal quantityReceived) {
		this.quantityReceived = quantityReceived;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}
}
