/*
 * Holds closing figures for one account and month, keyed by AccountMonthPK. The figures are an
 * amount, begin-of-period and period balances split by debit and credit, plain and "all" debit and
 * credit amounts, two PL actual amounts, an original amount, a debit-or-credit marker and an
 * account type. Nothing here derives one figure from another: each is stored and returned exactly
 * as set, so callers keep any relation between them. equals and hashCode read pk only.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;

import com.obriren.bb2.common.AccountMonthPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent GL closed, identified by pk; PVFactory copies it to and from common.GlClosedVO by
 * property name.
 */
public class GlClosed extends PO implements Serializable {

	/**
	 * All thirteen amount fields start at BigDecimal.ZERO, so unset figures add as zero instead of
	 * throwing a NullPointerException. Because BigDecimal.equals still tells 0 from 0.00, compare
	 * them with compareTo.
	 */
	private BigDecimal amount = BigDecimal.ZERO;
	/**
	 * Stays null after the no-argument constructor until setPk is called; the four-argument
	 * constructor sets it directly.
	 */
	private AccountMonthPK pk;
	private BigDecimal beginPeriodBalance = BigDecimal.ZERO;
	private BigDecimal debitBeginPeriodBalance = BigDecimal.ZERO;
	private BigDecimal creditBeginPeriodBalance = BigDecimal.ZERO;
	private BigDecimal debitAmount = BigDecimal.ZERO;
	private BigDecimal creditAmount = BigDecimal.ZERO;
	private BigDecimal plActualAmount = BigDecimal.ZERO;
	private BigDecimal plActualAllAmount = BigDecimal.ZERO;
	private BigDecimal debitPeriodBalance = BigDecimal.ZERO;
	private BigDecimal creditPeriodBalance = BigDecimal.ZERO;
	private BigDecimal originalAmount = BigDecimal.ZERO;
	private BigDecimal debitAllAmount = BigDecimal.ZERO;
	private BigDecimal creditAllAmount = BigDecimal.ZERO;
	/**
	 * A free-form String that starts empty; this class never checks its value.
	 */
	private String debitOrCredit = "";
	private String accountType = "";

	/**
	 * Leaves every field at its initializer, including a null pk. It must be declared explicitly
	 * because declaring the other constructor removes Java's implicit no-argument one.
	 */
	public GlClosed() {
	}

	/**
	 * Sets only the key, type, side marker and amount; the other twelve BigDecimals keep their
	 * zero defaults. For example, passing an amount of 150.00 gives getAmount 150.00 while
	 * getDebitAmount still returns 0. A null amount is stored as null, replacing the ZERO default.
	 */
	public GlClosed(AccountMonthPK pk, String accountType, String debitOrCredit, BigDecimal amount) {
		this.pk = pk;
		this.accountType = accountType;
		this.debitOrCredit = debitOrCredit;
		this.amount = amount;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public AccountMonthPK getPk() {
		return pk;
	}

	public void setPk(AccountMonthPK pk) {
		this.pk = pk;
	}

	public BigDecimal getBeginPeriodBalance() {
		return beginPeriodBalance;
	}

	public void setBeginPeriodBalance(BigDecimal beginPeriodBalance) {
		this.beginPeriodBalance = beginPeriodBalance;
	}

	public BigDecimal getDebitBeginPeriodBalance() {
		return debitBeginPeriodBalance;
	}

	public void setDebitBeginPeriodBalance(BigDecimal debitBeginPeriodBalance) {
		this.debitBeginPeriodBalance = debitBeginPeriodBalance;
	}

	public BigDecimal getCreditBeginPeriodBalance() {
		return creditBeginPeriodBalance;
	}

	public void setCreditBeginPeriodBalance(BigDecimal creditBeginPeriodBalance) {
		this.creditBeginPeriodBalance = creditBeginPeriodBalance;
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

	public BigDecimal getPlActualAmount() {
		return plActualAmount;
	}

	public void setPlActualAmount(BigDecimal plActualAmount) {
		this.plActualAmount = plActualAmount;
	}

	public BigDecimal getPlActualAllAmount() {
		return plActualAllAmount;
	}

	public void setPlActualAllAmount(BigDecimal plActualAllAmount) {
		this.plActualAllAmount = plActualAllAmount;
	}

	public BigDecimal getDebitPeriodBalance() {
		return debitPeriodBalance;
	}

	public void setDebitPeriodBalance(BigDecimal debitPeriodBalance) {
		this.debitPeriodBalance = debitPeriodBalance;
	}

	public BigDecimal getCreditPeriodBalance() {
		return creditPeriodBalance;
	}

	public void setCreditPeriodBalance(BigDecimal creditPeriodBalance) {
		this.creditPeriodBalance = creditPeriodBalance;
	}

	public BigDecimal getOriginalAmount() {
		return originalAmount;
	}

	public void setOriginalAmount(BigDecimal originalAmount) {
		this.originalAmount = originalAmount;
	}

	public BigDecimal getDebitAllAmount() {
		return debitAllAmount;
	}

	public void setDebitAllAmount(BigDecimal debitAllAmount) {
		this.debitAllAmount = debitAllAmount;
	}

	public BigDecimal getCreditAllAmount() {
		return creditAllAmount;
	}

	public void setCreditAllAmount(BigDecimal creditAllAmount) {
		this.creditAllAmount = creditAllAmount;
	}

	public String getDebitOrCredit() {
		return debitOrCredit;
	}

	public void setDebitOrCredit(String debitOrCredit) {
		this.debitOrCredit = debitOrCredit;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	/**
	 * Reads pk only, so two closings for the same account-month key are equal even when their
	 * amounts differ.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof GlClosed))
			return false;
		GlClosed castOther = (GlClosed) other;
		return new EqualsBuilder()
			.append(getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Built from pk alone, which keeps it consistent with equals; a null pk hashes to 629.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
