/*
 * Serializable summary row for one RMA receiver: receiver and RMA numbers, custID, receivedBy,
 * status and received date. Each value is a plain field behind an unchecked getter and setter. No
 * equals is declared, so rows compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

public class RMAReceiverListResult implements Serializable
{

	private String receiverNumber = "";
	private String rmaNumber = "";
	private String custID = "";
	/**
	 * dateReceived alone starts as null; the string fields start empty.
	 */
	private Date dateReceived;
	private String receivedBy = "";
	private String status = "";

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getRmaNumber() {
		return rmaNumber;
	}

	public void setRmaNumber(String rmaNumber) {
		this.rmaNumber = rmaNumber;
	}

	public String getCustID() {
		return custID;
	}

	public void setCustID(String custID) {
		this.custID = custID;
	}

	public Date getDateReceived() {
		return dateReceived;
	}

	public void setDateReceived(Date dateReceived) {
		this.dateReceived = dateReceived;
	}

	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
