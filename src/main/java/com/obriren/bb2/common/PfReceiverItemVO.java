/*
 * Data holder for one received item: part number, type and source, vendor, ship date, quantity,
 * description, and separate comment and private note text. It overrides neither equals nor
 * hashCode, so its equality is whatever it inherits.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class PfReceiverItemVO extends VO implements Serializable
{

	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String vendorId = "";
	/**
	 * The only field without a default; it stays null until set, so callers formatting it must
	 * check for null.
	 */
	private Date dateShipped;
	/**
	 * Starts at BigDecimal.ZERO so arithmetic on an untouched item works; setQuantity(null)
	 * removes that guarantee.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private String description = "";
	private String itemComments = "";
	private String itemPrivateNotes = "";

	/**
	 * Leaves every field at its declared default.
	 */
	public PfReceiverItemVO() {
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

	public Date getDateShipped() {
		return dateShipped;
	}

	public void setDateShipped(Date dateShipped) {
		this.dateShipped = dateShipped;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getItemComments() {
		return itemComments;
	}

	public void setItemComments(String itemComments) {
		this.itemComments = itemComments;
	}

	public String getItemPrivateNotes() {
		return itemPrivateNotes;
	}

	public void setItemPrivateNotes(String itemPrivateNotes) {
		this.itemPrivateNotes = itemPrivateNotes;
	}
}
