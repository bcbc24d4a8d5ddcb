/*
 * Carries the header of a payment run: its numbers, status, account and company-unit fields, wire
 * fee data, dates and a set of run items. Equality and hashing use paymentRunNumber only, so two
 * runs with the same run number count as one in sets and maps whatever their other fields. Fields
 * start as empty strings, as zero or as an empty set, while the three dates start as null.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent AR payment run, identified by paymentRunNumber; PVFactory copies it to and from
 * common.ARPaymentRunVO by property name.
 */
public class ARPaymentRun extends PO implements Serializable {

	/**
	 * paymentNumber sits beside paymentRunNumber but takes no part in identity.
	 */
	private String paymentNumber = "";
	private String paymentRunNumber = "";
	/**
	 * A raw set that starts empty, so getPaymentRunItems returns an empty set rather than null
	 * until a setter replaces it. The setter stores the given set itself and the getter hands out
	 * that same set, so changes made through it change the run.
	 */
	private Set paymentRunItems = new HashSet();
	private String status = "";
	private String gaChecking = "";
	private String companyUnitOfGaChecking = "";
	private Date transactionDate;
	private String wireFeeAccount = "";
	/**
	 * Starts at BigDecimal.ZERO, so the getter returns zero rather than null unless null is set
	 * explicitly.
	 */
	private BigDecimal totalWireFee = BigDecimal.ZERO;
	private String companyUnitOfWireFeeAcc = "";
	private String wireFeeApNumber = "";
	private String include = "";
	private String exclude = "";
	private String gaAr = "";
	private String madeBy = "";
	private String companyUnitOfGaAr = "";
	/**
	 * date1 and date2 have no default and stay null until they are set, unlike the string and
	 * amount fields.
	 */
	private Date date1;
	private Date date2;
	private String checked = "";

	public String getPaymentNumber() {
		return paymentNumber;
	}

	public void setPaymentNumber(String paymentNumber) {
		this.paymentNumber = paymentNumber;
	}

	public String getPaymentRunNumber() {
		return paymentRunNumber;
	}

	public void setPaymentRunNumber(String paymentRunNumber) {
		this.paymentRunNumber = paymentRunNumber;
	}

	public Set getPaymentRunItems() {
		return paymentRunItems;
	}

	public void setPaymentRunItems(Set paymentRunItems) {
		// Replaces the whole set, and null is accepted here.
		this.paymentRunItems = paymentRunItems;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public BigDecimal getTotalWireFee() {
		return totalWireFee;
	}

	public void setTotalWireFee(BigDecimal totalWireFee) {
		this.totalWireFee = totalWireFee;
	}

	public String getCompanyUnitOfWireFeeAcc() {
		return companyUnitOfWireFeeAcc;
	}

	public void setCompanyUnitOfWireFeeAcc(String companyUnitOfWireFeeAcc) {
		this.companyUnitOfWireFeeAcc = companyUnitOfWireFeeAcc;
	}

	public String getWireFeeApNumber() {
		return wireFeeApNumber;
	}

	public void setWireFeeApNumber(String wireFeeApNumber) {
		this.wireFeeApNumber = wireFeeApNumber;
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

	public String getGaAr() {
		return gaAr;
	}

	public void setGaAr(String gaAr) {
		this.gaAr = gaAr;
	}

	public String getMadeBy() {
		return madeBy;
	}

	public void setMadeBy(String madeBy) {
		this.madeBy = madeBy;
	}

	public String getCompanyUnitOfGaAr() {
		return companyUnitOfGaAr;
	}

	public void setCompanyUnitOfGaAr(String companyUnitOfGaAr) {
		this.companyUnitOfGaAr = companyUnitOfGaAr;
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
	 * Runs are compared by paymentRunNumber alone; when both numbers are null the runs count as
	 * equal, because EqualsBuilder treats two nulls as equal.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof ARPaymentRun))
			return false;
		ARPaymentRun castOther = (ARPaymentRun) other;
		return new EqualsBuilder()
			.append(getPaymentRunNumber(), castOther.getPaymentRunNumber())
			.isEquals();
	}

	/**
	 * Hashes the same field that equals compares, so the run number must not change while the run
	 * is held in a hash-based collection.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPaymentRunNumber())
			.toHashCode();
	}
}
