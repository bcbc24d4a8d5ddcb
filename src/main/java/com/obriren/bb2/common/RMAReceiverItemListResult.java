/*
 * Flat, serializable row for one received RMA line: receiver and item numbers, the rmaNumber, part
 * data, description, status, received date, received quantity and sales cost. Every accessor is a
 * direct field read or write with no validation. No equals is declared, so instances compare by
 * identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class RMAReceiverItemListResult implements Serializable
{

	/**
	 * Both amounts start at BigDecimal.ZERO, so a caller summing quantityRcv or salesCost over
	 * rows that never had them set adds zero rather than failing on null. A setter given null
	 * replaces that default.
	 */
	private BigDecimal quantityRcv = BigDecimal.ZERO;
	private BigDecimal salesCost = BigDecimal.ZERO;
	private String receiverNumber = "";
	private String itemNumber = "";
	private String rmaNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String description = "";
	/**
	 * dateReceived is the only field with no default and reads as null until set.
	 */
	private Date dateReceived;
	private String status = "";

	public BigDecimal getQuantityRcv() {
		return quantityRcv;
	}

	public void setQuantityRcv(BigDecimal quantityRcv) {
		this.quantityRcv = quantityRcv;
	}

	public BigDecimal getSalesCost() {
		return salesCost;
	}

	public void setSalesCost(BigDecimal salesCost) {
		this.salesCost = salesCost;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String getRmaNumber() {
		return rmaNumber;
	}

	public void setRmaNumber(String rmaNumber) {
		this.rmaNumber = rmaNumber;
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

	public Date getDateReceived() {
		return dateReceived;
	}

	public void setDateReceived(Date dateReceived) {
		this.dateReceived = dateReceived;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
