package com.obriren.bb2.access.po;

import java.io.Serializable;

public class ExpenseAccount extends PO implements Serializable {

	private String description = "";
	private String accountNumber = "";
	private String type = "";

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
