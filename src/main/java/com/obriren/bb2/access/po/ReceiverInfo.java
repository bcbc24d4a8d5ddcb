/*
 * Carries eight receiver header fields as a mutable bean with plain getters and setters: the
 * number, status, payable number, vendor, buyer, currency, date received and purchase order
 * number. Equality, hashing and toString use receiverNumber alone.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ReceiverInfo extends PO implements Serializable {

	private String receiverNumber = "";
	private String status = "";
	private String accountPayableNumber = "";
	private String vendorId = "";
	private String buyer = "";
	private String currency = "";
	/**
	 * The only field without a default: dateReceived reads null until set, while every String
	 * starts empty.
	 */
	private Date dateReceived;
	private String purchaseOrderNumber = "";

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAccountPayableNumber() {
		return accountPayableNumber;
	}

	public void setAccountPayableNumber(String accountPayableNumber) {
		this.accountPayableNumber = accountPayableNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public Date getDateReceived() {
		return dateReceived;
	}

	public void setDateReceived(Date dateReceived) {
		this.dateReceived = dateReceived;
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("receiverNumber", getReceiverNumber())
			.toString();
	}

	/**
	 * Checks instanceof ReceiverInfo, and neither this class nor Receiver extends the other. A
	 * Receiver with the same receiverNumber is therefore never equal to a ReceiverInfo, while two
	 * ReceiverInfo objects with equal numbers are equal whatever their other fields hold.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ReceiverInfo)) return false;
		ReceiverInfo castOther = (ReceiverInfo) other;
		return new EqualsBuilder()
			.append(this.getReceiverNumber(), castOther.getReceiverNumber())
			.isEquals();
	}

	/**
	 * Hashes only receiverNumber, matching equals, so the number must not change while the
	 * instance is in a hashed collection.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getReceiverNumber())
			.toHashCode();
	}
}
