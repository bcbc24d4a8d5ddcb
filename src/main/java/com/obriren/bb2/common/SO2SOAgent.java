/*
 * Serializable carrier of a sales order number with customer, bill-to, ship-to, contact and
 * purchase order text, three dates and a day count. Text fields start as empty strings, while the
 * dates and delayDays have no default and stay null until set. It declares no equals or hashCode,
 * so instances compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

public class SO2SOAgent implements Serializable
{
	/**
	 * The Date setters keep the given object itself, so later changes to that Date show through
	 * the getters.
	 */
	private Date arriveDate;
	private String billToId = "";
	private String contact = "";
	private String customerId = "";
	private String customerPo = "";
	/**
	 * An Integer rather than an int, so an unset count is null and unboxing it into an int throws
	 * NullPointerException.
	 */
	private Integer delayDays;
	private Date originalDate;
	private Date shipDate;
	private String shipToId = "";
	private String soNumber = "";

	public SO2SOAgent() {}

	public Date getArriveDate() {
		return arriveDate;
	}

	public void setArriveDate(Date arriveDate) {
		this.arriveDate = arriveDate;
	}

	public String getBillToId() {
		return billToId;
	}

	public void setBillToId(String billToId) {
		this.billToId = billToId;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerPo() {
		return customerPo;
	}

	public void setCustomerPo(String customerPo) {
		this.customerPo = customerPo;
	}

	public Integer getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(Integer delayDays) {
		this.delayDays = delayDays;
	}

	public Date getOriginalDate() {
		return originalDate;
	}

	public void setOriginalDate(Date originalDate) {
		this.originalDate = originalDate;
	}

	public Date getShipDate() {
		return shipDate;
	}

	public void setShipDate(Date shipDate) {
		this.shipDate = shipDate;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}

	public String getSoNumber() {
		return soNumber;
	}

	public void setSoNumber(String soNumber) {
		this.soNumber = soNumber;
	}
}
