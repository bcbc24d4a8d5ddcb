/*
 * Holds one account payable check as a mutable bean. It carries the check-run and check numbers,
 * vendor and payee address, amount and date paid, count of payables, currency, language,
 * change-tracking fields and status. Every field is read and written only through its plain getter
 * and setter pair, with no validation, derived value or syncing between fields. Equality and
 * hashing both rest on the single ii field, so the two methods must stay in step if the identity
 * ever changes.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of account payable check; identity is ii alone.
 */
public class AccountPayableCheckVO extends VO implements Serializable {

	/**
	 * String fields start as empty strings rather than null, so a fresh instance returns "" from
	 * these getters until a setter is called; the setters accept null and store it as given.
	 */
	private String checkRunNumber = "";
	private String vendorId = "";
	private String checkNumber = "";
	/**
	 * Starts at BigDecimal.ZERO, so an unset amount reads as zero with scale 0 rather than null.
	 */
	private BigDecimal paid = BigDecimal.ZERO;
	/**
	 * Boxed counter starting at zero rather than null, so it needs no null check unless a caller
	 * passes null to setNumberOfAPs.
	 */
	private Long numberOfAPs = new Long(0);
	/**
	 * Left null until set; no default date is supplied, unlike the string and number fields.
	 */
	private Date datePaid;
	private String name = "";
	private String memo = "";
	private String address1 = "";
	private String address2 = "";
	private String city = "";
	private String state = "";
	private String zip = "";
	private String country = "";
	/**
	 * Primitive int defaulting to 0 and kept apart from checkNumber: setting either one leaves the
	 * other unchanged.
	 */
	private int checkNumberInt;
	private String accountNumber = "";
	private String currency = "";
	private String language = "";
	/**
	 * Boxed and starting at zero; nothing in this class increments it, so it changes only through
	 * setVersion.
	 */
	private Integer version = new Integer(0);
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private String origin = "";
	private String paidExactly = "";
	private String comment = "";
	private String remitId = "";
	private String status = "";
	private String tn1 = "";
	private String tn2 = "";
	private String vendorInvoice = "";
	/**
	 * Identity key for equals and hashCode; starts null, unlike the other boxed fields.
	 */
	private Long ii;
	private String companyUnitId = "";

	public String getCheckRunNumber() {
		return checkRunNumber;
	}

	public void setCheckRunNumber(String checkRunNumber) {
		this.checkRunNumber = checkRunNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public BigDecimal getPaid() {
		return paid;
	}

	public void setPaid(BigDecimal paid) {
		this.paid = paid;
	}

	public Long getNumberOfAPs() {
		return numberOfAPs;
	}

	public void setNumberOfAPs(Long numberOfAPs) {
		this.numberOfAPs = numberOfAPs;
	}

	public Date getDatePaid() {
		return datePaid;
	}

	/**
	 * Stores the caller's Date reference directly, so later mutation of that Date object also
	 * changes this check's datePaid.
	 */
	public void setDatePaid(Date datePaid) {
		this.datePaid = datePaid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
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

	public int getCheckNumberInt() {
		return checkNumberInt;
	}

	public void setCheckNumberInt(int checkNumberInt) {
		this.checkNumberInt = checkNumberInt;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getPaidExactly() {
		return paidExactly;
	}

	public void setPaidExactly(String paidExactly) {
		this.paidExactly = paidExactly;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getRemitId() {
		return remitId;
	}

	public void setRemitId(String remitId) {
		this.remitId = remitId;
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

	public String getVendorInvoice() {
		return vendorInvoice;
	}

	public void setVendorInvoice(String vendorInvoice) {
		this.vendorInvoice = vendorInvoice;
	}

	public Long getIi() {
		return ii;
	}

	/**
	 * Changing ii on an instance already held in a HashSet or used as a HashMap key leaves it
	 * filed under its old hash, so set ii before such use.
	 */
	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	/**
	 * Compares ii alone through EqualsBuilder, which treats two null values as equal, so two
	 * checks that both lack an ii are equal regardless of every other field; the instanceof test
	 * also lets a subclass instance compare equal.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountPayableCheckVO))
			return false;
		AccountPayableCheckVO castOther = (AccountPayableCheckVO) other;
		return new EqualsBuilder()
			.append(getIi(), castOther.getIi())
			.isEquals();
	}

	/**
	 * Hashes ii alone so equal objects share a hash as equals requires; HashCodeBuilder's default
	 * seed makes every null ii hash to the same fixed value.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getIi())
			.toHashCode();
	}
}
