package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One journal line that carries both converted amounts and the amounts before the exchange rate is
 * applied.
 */
public class GeneralLedgerEntry implements Serializable {

	private String description = "";
	private String accountNumber = "";
	private String accountNumberDescription = "";
	private String firstLevelAccountNumber = "";
	private String firstLevelAccountNumberDescription = "";
	/**
	 * Debit and credit start at zero, so a line that sets only one side still reads zero on the
	 * other.
	 */
	private BigDecimal debit = BigDecimal.ZERO;
	private BigDecimal credit = BigDecimal.ZERO;
	/**
	 * The original amounts are kept separately from debit and credit, and nothing here
	 * recalculates one from the other through exchange.
	 */
	private BigDecimal originalCredit = BigDecimal.ZERO;
	private BigDecimal originalDebit = BigDecimal.ZERO;
	/**
	 * The exchange rate defaults to 1, so an entry with no rate set reports the same figure on
	 * both sides, for example an original debit of 100 with a debit of 100.
	 */
	private BigDecimal exchange = BigDecimal.ONE;

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the accountNumber
	 */
	public String getAccountNumber() {
		return accountNumber;
	}

	/**
	 * @param accountNumber
	 *            the accountNumber to set
	 */
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	/**
	 * @return the credit
	 */
	public BigDecimal getCredit() {
		return credit;
	}

	/**
	 * @param credit
	 *            the credit to set
	 */
	public void setCredit(BigDecimal credit) {
		this.credit = credit;
	}

	/**
	 * @return the debit
	 */
	public BigDecimal getDebit() {
		return debit;
	}

	/**
	 * @param debit
	 *            the debit to set
	 */
	public void setDebit(BigDecimal debit) {
		this.debit = debit;
	}

	/**
	 * @return the exchange
	 */
	public BigDecimal getExchange() {
		return exchange;
	}

	/**
	 * @param exchange
	 *            the exchange to set
	 */
	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	/**
	 * @return the originalCredit
	 */
	public BigDecimal getOriginalCredit() {
		return originalCredit;
	}

	/**
	 * @param originalCredit
	 *            the originalCredit to set
	 */
	public void setOriginalCredit(BigDecimal originalCredit) {
		this.originalCredit = originalCredit;
	}

	/**
	 * @return the originalDebit
	 */
	public BigDecimal getOriginalDebit() {
		return originalDebit;
	}

	/**
	 * @param originalDebit
	 *            the originalDebit to set
	 */
	public void setOriginalDebit(BigDecimal originalDebit) {
		this.originalDebit = originalDebit;
	}

	/**
	 * @return the accountNumberDescription
	 */
	public String getAccountNumberDescription() {
		return accountNumberDescription;
	}

	/**
	 * @param accountNumberDescription
	 *            the accountNumberDescription to set
	 */
	public void setAccountNumberDescription(String accountNumberDescription) {
		this.accountNumberDescription = accountNumberDescription;
	}

	/**
	 * @return the firstLevelAccountNumber
	 */
	public String getFirstLevelAccountNumber() {
		// The first-level account and its description are stored alongside the account, and this
		// class does not derive one from the other.
		return firstLevelAccountNumber;
	}

	/**
	 * @param firstLevelAccountNumber
	 *            the firstLevelAccountNumber to set
	 */
	public void setFirstLevelAccountNumber(String firstLevelAccountNumber) {
		this.firstLevelAccountNumber = firstLevelAccountNumber;
	}

	/**
	 * @return the firstLevelAccountNumberDescription
	 */
	public String getFirstLevelAccountNumberDescription() {
		return firstLevelAccountNumberDescription;
	}

	/**
	 * @param firstLevelAccountNumberDescription
	 *            the firstLevelAccountNumberDescription to set
	 */
	public void setFirstLevelAccountNumberDescription(String firstLevelAccountNumberDescription) {
		this.firstLevelAccountNumberDescription = firstLevelAccountNumberDescription;
	}

}
