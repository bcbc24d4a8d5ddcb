/*
 * Holds one account line of an amounts statement: account number and type, a debitOrCredit marker,
 * a description and the total amount. Values are kept as set, and the class neither derives
 * totalAmount nor checks debitOrCredit.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The amounts statement, as the server works it out for the client.
 */
public class AmountsStatementResult implements Serializable {

	private String accountNumber = "";
	private String accountType = "";
	private String debitOrCredit = "";
	private String description = "";
	/**
	 * Starts at zero, so an unset line reports 0 rather than null.
	 */
	private BigDecimal totalAmount = BigDecimal.ZERO;

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getDebitOrCredit() {
		return debitOrCredit;
	}

	public void setDebitOrCredit(String debitOrCredit) {
		this.debitOrCredit = debitOrCredit;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}
}
