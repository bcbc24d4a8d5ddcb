package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.Money;
import com.obriren.bb2.gui.ClientUtil;

/**
 * A count of documents with their total as one table cell, shown as "3 / USD 1,200.00".
 */
public class CountAndMony {
	private Integer count;
	private Money money;

	public CountAndMony(Integer count, Money money) {
		this.count = count;
		this.money = money;
	}

	public String toString() {
		// With no currency the leading space is removed by the trim below.
		String total = money == null ? "" : ClientUtil.getStringWithoutNull(money.getCurrency()) + " " + ClientUtil.getNumberStringWithTwoDigits(money.getValue());
		// A null count shows as 0, and null money leaves nothing after the slash: "0 /".
		return (count == null ? "0" : count.toString()) + " / " + total.trim();
	}
}
