/*
 * Describes one receipt against a purchase order as a plain serializable bean with no logic. It
 * holds the item number, the part object, the order and receiver numbers, who received the goods
 * and when, the quantity received and the vendor id.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class StockTransactionPOReceiverResult implements Serializable
{

	private String itemNumber = "";
	/**
	 * Null until set. It sits alongside itemNumber, and nothing here keeps the two in step.
	 */
	private BB2Part part;
	private String poNumber = "";
	private String receivedBy = "";
	/**
	 * Null until setReceivedDate is called, unlike the string and amount fields, which start blank
	 * or at zero.
	 */
	private Date receivedDate;
	private String receiverNumber = "";
	private BigDecimal recQty = BigDecimal.ZERO;
	private String vendorId = "";

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
	}

	public Date getReceivedDate() {
		return receivedDate;
	}

	public void setReceivedDate(Date receivedDate) {
		this.receivedDate = receivedDate;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public BigDecimal getRecQty() {
		return recQty;
	}

	public void setRecQty(BigDecimal recQty) {
		this.recQty = recQty;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}
}
