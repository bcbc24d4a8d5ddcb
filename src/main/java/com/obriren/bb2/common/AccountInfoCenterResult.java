/*
 * Groups four sets of items for an info center view: the due and open items on the payable side
 * and on the receivable side. Each is a raw HashSet that starts null and is replaced whole by its
 * setter, so readers must check for null before iterating.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.HashSet;
import org.apache.commons.lang.builder.ToStringBuilder;

public class AccountInfoCenterResult implements Serializable {

	private HashSet apDueItems;
	private HashSet apOpenItems;
	private HashSet arDueItems;
	private HashSet arOpenItems;

	public AccountInfoCenterResult() {}

	public HashSet getApDueItems() {
		return apDueItems;
	}

	public void setApDueItems(HashSet apDueItems) {
		this.apDueItems = apDueItems;
	}

	public HashSet getApOpenItems() {
		return apOpenItems;
	}

	public void setApOpenItems(HashSet apOpenItems) {
		this.apOpenItems = apOpenItems;
	}

	public HashSet getArDueItems() {
		return arDueItems;
	}

	public void setArDueItems(HashSet arDueItems) {
		this.arDueItems = arDueItems;
	}

	public HashSet getArOpenItems() {
		return arOpenItems;
	}

	public void setArOpenItems(HashSet arOpenItems) {
		this.arOpenItems = arOpenItems;
	}

	/**
	 * Builds its text in ToStringBuilder's default style from the fields named below.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("apDueItems", apDueItems)
			.append("apOpenItems", apOpenItems)
			.append("arDueItems", arDueItems)
			.toString();
	}
}
