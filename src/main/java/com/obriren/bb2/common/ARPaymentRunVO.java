/*
 * Describes an AR payment run: the general accounts and company units it posts to, a transaction
 * date, a wire fee account and total, the AP number of the wire fee, and the set of items in the
 * run. It also carries the madeBy, paymentNumber, status, include, exclude and checked strings and
 * the date1 and date2 dates. Equality and hashing use only paymentRunNumber, so runs with the same
 * number are equal whatever their items or totals. Strings start empty, totalWireFee at zero, the
 * dates null and paymentRunItems as an empty HashSet.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of AR payment run; identity is paymentRunNumber alone.
 */
public class ARPaymentRunVO extends VO implements Serializable {

	private String paymentRunNumber = "";
	private String companyUnitOfGaAr = "";
	private String gaAr = "";
	private String gaChecking = "";
	private String companyUnitOfGaChecking = "";
	private Date transactionDate;
	private String wireFeeAccount = "";
	private String companyUnitOfWireFeeAcc = "";
	/**
	 * totalWireFee is stored as set; it is not summed from the items.
	 */
	private BigDecimal totalWireFee = BigDecimal.ZERO;
	private String wireFeeApNumber = "";
	/**
	 * This raw Set is created empty, so getPaymentRunItems returns null only if setPaymentRunItems
	 * was given null; the type puts no limit on what the set holds.
	 */
	private Set paymentRunItems = new HashSet();
	private String madeBy = "";
	private String paymentNumber = "";
	private String status = "";
	private String include = "";
	private String exclude = "";
	private Date date1;
	private Date date2;
	private String checked = "";

	public String getPaymentRunNumber() {
		return paymentRunNumber;
	}

	public void setPaymentRunNumber(String paymentRunNumber) {
		this.paymentRunNumber = paymentRunNumber;
	}

	public String getCompanyUnitOfGaAr() {
		return companyUnitOfGaAr;
	}

	public void setCompanyUnitOfGaAr(String companyUnitOfGaAr) {
		this.companyUnitOfGaAr = companyUnitOfGaAr;
	}

	public String getGaAr() {
		return gaAr;
	}

	public void setGaAr(String gaAr) {
		this.gaAr = gaAr;
	}

	public String getGaChecking() {
		return gaChecking;
	}

	public void setGaChecking(String gaChecking) {
		this.gaChecking = gaChecking;
	}

	public String getCompanyUnitOfGaChecking() {
		return companyUnitOfGaChecking;
	}

	public void setCompanyUnitOfGaChecking(String companyUnitOfGaChecking) {
		this.companyUnitOfGaChecking = companyUnitOfGaChecking;
	}

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	public String getWireFeeAccount() {
		return wireFeeAccount;
	}

	public void setWireFeeAccount(String wireFeeAccount) {
		this.wireFeeAccount = wireFeeAccount;
	}

	public String getCompanyUnitOfWireFeeAcc() {
		return companyUnitOfWireFeeAcc;
	}

	public void setCompanyUnitOfWireFeeAcc(String companyUnitOfWireFeeAcc) {
		this.companyUnitOfWireFeeAcc = companyUnitOfWireFeeAcc;
	}

	public BigDecimal getTotalWireFee() {
		return totalWireFee;
	}

	public void setTotalWireFee(BigDecimal totalWireFee) {
		this.totalWireFee = totalWireFee;
	}

	public String getWireFeeApNumber() {
		return wireFeeApNumber;
	}

	public void setWireFeeApNumber(String wireFeeApNumber) {
		this.wireFeeApNumber = wireFeeApNumber;
	}

	/**
	 * Returns the live set, not a copy, so adding or removing through the returned set changes
	 * this run directly.
	 */
	public Set getPaymentRunItems() {
		return paymentRunItems;
	}

	/**
	 * Replaces the set by reference, so the caller's set becomes this run's set and later changes
	 * to it show here.
	 */
	public void setPaymentRunItems(Set paymentRunItems) {
		this.paymentRunItems = paymentRunItems;
	}

	public String getMadeBy() {
		return madeBy;
	}

	public void setMadeBy(String madeBy) {
		this.madeBy = madeBy;
	}

	public String getPaymentNumber() {
		return paymentNumber;
	}

	public void setPaymentNumber(String paymentNumber) {
		this.paymentNumber = paymentNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getInclude() {
		return include;
	}

	public void setInclude(String include) {
		this.include = include;
	}

	public String getExclude() {
		return exclude;
	}

	public void setExclude(String exclude) {
		this.exclude = exclude;
	}

	public Date getDate1() {
		return date1;
	}

	public void setDate1(Date date1) {
		this.date1 = date1;
	}

	public Date getDate2() {
		return date2;
	}

	public void setDate2(Date date2) {
		this.date2 = date2;
	}

	public String getChecked() {
		return checked;
	}

	public void setChecked(String checked) {
		this.checked = checked;
	}

	/**
	 * Two runs with the same paymentRunNumber are equal even if one has items and the other none,
	 * and every run still holding the default number equals every other such run.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof ARPaymentRunVO))
			return false;
		ARPaymentRunVO castOther = (ARPaymentRunVO) other;
		return new EqualsBuilder()
			.append(getPaymentRunNumber(), castOther.getPaymentRunNumber())
			.isEquals();
	}

	/**
	 * Hashes only paymentRunNumber, which keeps it consistent with equals.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPaymentRunNumber())
			.toHashCode();
	}
}
