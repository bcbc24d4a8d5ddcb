package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DebitsCreditsResult implements Serializable {

	private String orderNumber = "";
	private String currency = "";
	private List credits = new ArrayList();
	private List debits = new ArrayList();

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

	public List getCredits() {
		return credits;
	}

	public void setCredits(List credits) {
		this.credits = credits;
	}

	public List getDebits() {
		return debits;
	}

	public void setDebits(List debits) {
		this.debits = debits;
	}
}
