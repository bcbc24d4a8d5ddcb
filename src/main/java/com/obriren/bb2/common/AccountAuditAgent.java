/*
 * Carries the audit query's filters from client to server: two pattern strings, a start date and a
 * currency, stored without any checks.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

/**
 * The input of the account audit operation, sent by the client to the server.
 */
public class AccountAuditAgent implements Serializable {

	/**
	 * The Like strings and the currency default to empty rather than null; only startDate stays
	 * null until it is set.
	 */
	private String orderNumLike = "";
	private String addressIDLike = "";
	private Date startDate;
	private String currency = "";

	public String getOrderNumLike() {
		return orderNumLike;
	}

	public void setOrderNumLike(String orderNumLike) {
		this.orderNumLike = orderNumLike;
	}

	public String getAddressIDLike() {
		return addressIDLike;
	}

	public void setAddressIDLike(String addressIDLike) {
		this.addressIDLike = addressIDLike;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}
}
