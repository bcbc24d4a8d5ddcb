/*
 * Carries a short summary of one receiver as a serializable value object with plain accessors: its
 * number, vendor, purchase order, status, payable number, buyer, currency and received date.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

public class ReceiverInfoVO extends VO implements Serializable
{

	/**
	 * Every String field starts as "", so getters give "" rather than null unless a setter passed
	 * null; dateReceived is the only field left null by default.
	 */
	private String receiverNumber = "";
	private String vendorId = "";
	private String purchaseOrderNumber = "";
	private String status = "";
	private String accountPayableNumber = "";
	private String buyer = "";
	private String currency = "";
	private Date dateReceived;

	/**
	 * The public no-argument constructor lets the object be built empty and then filled through
	 * setters.
	 */
	public ReceiverInfoVO() {
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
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
}
