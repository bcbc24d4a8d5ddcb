/*
 * Holds one account receivable payment as a mutable bean. It carries the payment run and number,
 * customer, date and amount paid, payer address, currency, exchange value, language, status, and
 * the checking account with its company unit. Fields are reached only through plain getter and
 * setter pairs, with no checks or derived values. Equality and hashing both use paymentNumber
 * alone, so the two methods have to change together.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of account receivable payment; identity is paymentNumber alone.
 */
public class AccountReceivablePaymentVO extends VO implements Serializable {

	/**
	 * Text fields default to empty strings, so getters return "" rather than null until a setter
	 * stores null.
	 */
	private String paymentRunNumber = "";
	/**
	 * Sole identity field; it starts as an empty string, so two instances whose paymentNumber was
	 * never set compare equal and hash alike.
	 */
	private String paymentNumber = "";
	private String customerId = "";
	/**
	 * Left null until set; setDatePaid keeps the caller's Date reference, so mutating that Date
	 * later alters this payment too.
	 */
	private Date datePaid;
	private BigDecimal paid = BigDecimal.ZERO;
	private String name = "";
	private String addr1 = "";
	private String city = "";
	private String state = "";
	private String currency = "";
	private String addr2 = "";
	private String zip = "";
	private String country = "";
	/**
	 * Primitive byte defaulting to 0; it cannot hold null.
	 */
	private byte nnAr;
	private String language = "";
	/**
	 * Primitive int defaulting to 0 and independent of paymentNumber: updating one does not update
	 * the other.
	 */
	private int paymentNoInt;
	private String status = "";
	private String tn1 = "";
	private String tn2 = "";
	/**
	 * Starts at BigDecimal.ZERO like paid, so an unset exchange reads as zero.
	 */
	private BigDecimal exchange = BigDecimal.ZERO;
	private String gaChecking = "";
	private String companyUnitOfGaChecking = "";
	private String memo = "";
	private String remitId = "";

	public String getPaymentRunNumber() {
		return paymentRunNumber;
	}

	public void setPaymentRunNumber(String paymentRunNumber) {
		this.paymentRunNumber = paymentRunNumber;
	}

	public String getPaymentNumber() {
		return paymentNumber;
	}

	/**
	 * Changing paymentNumber on an instance already stored in a HashSet or used as a HashMap key
	 * strands it under its old hash.
	 */
	public void setPaymentNumber(String paymentNumber) {
		this.paymentNumber = paymentNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public Date getDatePaid() {
		return datePaid;
	}

	public void setDatePaid(Date datePaid) {
		this.datePaid = datePaid;
	}

	public BigDecimal getPaid() {
		return paid;
	}

	public void setPaid(BigDecimal paid) {
		this.paid = paid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddr1() {
		return addr1;
	}

	public void setAddr1(String addr1) {
		this.addr1 = addr1;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getAddr2() {
		return addr2;
	}

	public void setAddr2(String addr2) {
		this.addr2 = addr2;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public byte getNnAr() {
		return nnAr;
	}

	public void setNnAr(byte nnAr) {
		this.nnAr = nnAr;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public int getPaymentNoInt() {
		return paymentNoInt;
	}

	public void setPaymentNoInt(int paymentNoInt) {
		this.paymentNoInt = paymentNoInt;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTn1() {
		return tn1;
	}

	public void setTn1(String tn1) {
		this.tn1 = tn1;
	}

	public String getTn2() {
		return tn2;
	}

	public void setTn2(String tn2) {
		this.tn2 = tn2;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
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

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getRemitId() {
		return remitId;
	}

	public void setRemitId(String remitId) {
		this.remitId = remitId;
	}

	/**
	 * Compares paymentNumber alone through EqualsBuilder, which also matches two null values; the
	 * instanceof test lets subclass instances compare equal too.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountReceivablePaymentVO))
			return false;
		AccountReceivablePaymentVO castOther = (AccountReceivablePaymentVO) other;
		return new EqualsBuilder()
			.append(getPaymentNumber(), castOther.getPaymentNumber())
			.isEquals();
	}

	/**
	 * Hashes paymentNumber alone, matching equals so equal payments share a hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPaymentNumber())
			.toHashCode();
	}
}
