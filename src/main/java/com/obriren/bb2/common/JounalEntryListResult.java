/*
 * Holds one entry row as a plain bean, filled field by field. It carries a balance, debitOrCredit,
 * the debit and credit amounts, and the transaction number, date and description. It also holds
 * the category id and sequence, the relevant account and its description, and whether the row is
 * posted. Only transactionDate starts null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the jounal entry list, filled by alias from the query.
 */
public class JounalEntryListResult implements Serializable {

	private BigDecimal balance = BigDecimal.ZERO;
	/**
	 * Free text with no check on its value, stored beside the separate debit and credit amounts.
	 */
	private String debitOrCredit = "";
	private String description = "";
	private Date transactionDate;
	private String categoryId = "";
	/**
	 * Built with new Integer(0), a fresh boxed zero, so compare it with equals rather than ==.
	 */
	private Integer categorySequence = new Integer(0);
	private String relevantAccountDescription = "";
	/**
	 * Both amounts start at zero, so a row filled on one side reads zero on the other.
	 */
	private BigDecimal debitAmount = BigDecimal.ZERO;
	private BigDecimal creditAmount = BigDecimal.ZERO;
	/**
	 * Text, so transaction numbers compare as strings: "10" sorts before "9".
	 */
	private String transactionNumber = "";
	private String relevantAccount = "";
	/**
	 * A primitive, so it reads false until set and is never null.
	 */
	private boolean posted;

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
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

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public Integer getCategorySequence() {
		return categorySequence;
	}

	public void setCategorySequence(Integer categorySequence) {
		this.categorySequence = categorySequence;
	}

	public String getRelevantAccountDescription() {
		return relevantAccountDescription;
	}

	public void setRelevantAccountDescription(String relevantAccountDescription) {
		this.relevantAccountDescription = relevantAccountDescription;
	}

	public BigDecimal getDebitAmount() {
		return debitAmount;
	}

	public void setDebitAmount(BigDecimal debitAmount) {
		this.debitAmount = debitAmount;
	}

	public BigDecimal getCreditAmount() {
		return creditAmount;
	}

	public void setCreditAmount(BigDecimal creditAmount) {
		this.creditAmount = creditAmount;
	}

	public String getTransactionNumber() {
		return transactionNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}

	public String getRelevantAccount() {
		return relevantAccount;
	}

	public void setRelevantAccount(String relevantAccount) {
		this.relevantAccount = relevantAccount;
	}

	public boolean isPosted() {
		return posted;
	}

	public void setPosted(boolean posted) {
		this.posted = posted;
	}
}
