/*
 * Carries one account line for a shareholders' equity listing: account description and number, an
 * amount, and a debit-or-credit marker. There is no equals or hashCode, so rows compare by
 * identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ShareHoldersEquityResult implements Serializable {

	private String accountDescription = "";
	private String accountNumber = "";
	/**
	 * Starts at zero, so a row that is never filled adds nothing to a sum. setAmount accepts null,
	 * which would then reach any arithmetic done on it.
	 */
	private BigDecimal amount = BigDecimal.ZERO;
	private String debitOrCredit = "";

	public ShareHoldersEquityResult() {}

	public String getAccountDescription() {
		return accountDescription;
	}

	public void setAccountDescription(String accountDescription) {
		this.accountDescription = accountDescription;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getDebitOrCredit() {
		return debitOrCredit;
	}

	public void setDebitOrCredit(String debitOrCredit) {
		this.debitOrCredit = debitOrCredit;
	}

	/**
	 * Leaves out debitOrCredit, so two rows that differ only in that marker print the same.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("accountDescription", accountDescription)
			.append("accountNumber", accountNumber)
			.append("amount", amount)
			.toString();
	}
}
