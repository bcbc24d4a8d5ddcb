/*
 * Pairs a currency and two day values with a list of items. The list starts as an empty ArrayList,
 * and the day values start null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SalesOnTimeResult implements Serializable {

	private String currency = "";
	private Integer day1;
	private Integer day2;
	/**
	 * Raw List with no element type, returned live by getItems so that callers can add to it in
	 * place; setItems replaces it and may leave it null.
	 */
	private List items = new ArrayList();

	public SalesOnTimeResult() {}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public Integer getDay1() {
		return day1;
	}

	public void setDay1(Integer day1) {
		this.day1 = day1;
	}

	public Integer getDay2() {
		return day2;
	}

	public void setDay2(Integer day2) {
		this.day2 = day2;
	}

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("currency", currency)
			.append("day1", day1)
			.append("day2", day2)
			.toString();
	}
}
