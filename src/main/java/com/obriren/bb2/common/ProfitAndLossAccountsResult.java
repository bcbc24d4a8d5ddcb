/*
 * Pairs an account number and description with a profit and loss account number and description,
 * as a plain serializable holder. It defines no equals or hashCode, so two instances compare by
 * reference.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * The profit and loss accounts, as the server works it out for the client.
 */
public class ProfitAndLossAccountsResult implements Serializable {

	/**
	 * All four strings start empty rather than null, so the getters return non-null values unless
	 * a setter is handed null.
	 */
	private String accountNumber = "";
	private String description = "";
	private String plAccountNumber = "";
	private String plDescription = "";

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPlAccountNumber() {
		return plAccountNumber;
	}

	public void setPlAccountNumber(String plAccountNumber) {
		this.plAccountNumber = plAccountNumber;
	}

	public String getPlDescription() {
		return plDescription;
	}

	public void setPlDescription(String plDescription) {
		this.plDescription = plDescription;
	}
}
