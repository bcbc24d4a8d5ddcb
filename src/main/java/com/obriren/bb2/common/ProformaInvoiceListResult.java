/*
 * Summarizes one proforma invoice for a list: customer, bill-to and ship-to ids, invoice number,
 * status, ship date and last-change audit data. It carries no items or amounts and defines no
 * equals or hashCode, so rows compare by reference.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

public class ProformaInvoiceListResult implements Serializable
{

	private String customerId = "";
	private String billToId = "";
	private String shipToId = "";
	/**
	 * The invoice number is named pfnumber here, unlike the pfInvoiceNumber used by the other
	 * proforma classes, so code that copies by property name must use pfnumber.
	 */
	private String pfnumber = "";
	private String status = "";
	/**
	 * Both Date fields start null; the string fields start empty.
	 */
	private Date dateShipped;
	private String lastChangeUser = "";
	private Date lastChangeDate;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getBillToId() {
		return billToId;
	}

	public void setBillToId(String billToId) {
		this.billToId = billToId;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}

	public String getPfnumber() {
		return pfnumber;
	}

	public void setPfnumber(String pfnumber) {
		this.pfnumber = pfnumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getDateShipped() {
		return dateShipped;
	}

	public void setDateShipped(Date dateShipped) {
		this.dateShipped = dateShipped;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}
}
