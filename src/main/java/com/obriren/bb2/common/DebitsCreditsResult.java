/*
 * Groups credit entries and debit entries for one order number and currency. The two lists are
 * only stored side by side; nothing is computed here.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The debits credits, as the server works it out for the client.
 */
public class DebitsCreditsResult implements Serializable {

	private String orderNumber = "";
	private String currency = "";
	/**
	 * Both lists start empty rather than null, so callers can add to them or loop over them at
	 * once. The getters return the live lists, so changes made through them land in this object.
	 */
	private List<AccountsCreditDebitListResult> credits = new ArrayList();
	private List<AccountsCreditDebitListResult> debits = new ArrayList();

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public List<AccountsCreditDebitListResult> getCredits() {
		return credits;
	}

	/**
	 * Replaces the whole list; passing null makes later getCredits calls return null.
	 */
	public void setCredits(List<AccountsCreditDebitListResult> credits) {
		this.credits = credits;
	}

	public List<AccountsCreditDebitListResult> getDebits() {
		return debits;
	}

	public void setDebits(List<AccountsCreditDebitListResult> debits) {
		this.debits = debits;
	}
}
