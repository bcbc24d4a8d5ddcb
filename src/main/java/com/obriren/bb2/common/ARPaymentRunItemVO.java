/*
 * Carries one customer receivable within a payment run: its totals, amounts paid, status fields,
 * identifiers, dates, an address info object and a version number, all through plain accessors.
 * Identity comes only from pk, an ARPaymentRunItemPK, so two items with the same run and AR
 * numbers are equal whatever their amounts. Money fields start at zero and strings empty, but pk,
 * customerAddressInfo and the dates start null, and version starts at 0.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of AR payment run item; identity is pk alone.
 */
public class ARPaymentRunItemVO extends VO implements Serializable {

	private BigDecimal arTotal = BigDecimal.ZERO;
	private BigDecimal paidToDate = BigDecimal.ZERO;
	/**
	 * due is not worked out here from arTotal and paidToDate; for example, arTotal 100 with
	 * paidToDate 40 still leaves due at whatever was set, zero by default.
	 */
	private BigDecimal due = BigDecimal.ZERO;
	private BigDecimal paid = BigDecimal.ZERO;
	private String customerId = "";
	private Date payDate;
	private String status = "";
	private String memo = "";
	/**
	 * pk starts null, and two items that both have a null pk compare equal and share a hash, so a
	 * HashSet holds at most one unkeyed item.
	 */
	private ARPaymentRunItemPK pk;
	private String paymentNumber = "";
	private String transactionNo = "";
	/**
	 * arStatus is kept apart from status, and the class never brings one in line with the other.
	 */
	private String arStatus = "";
	/**
	 * version is a primitive int that starts at 0 and takes no part in equality.
	 */
	private int version;
	private Date lastChangeDate;
	private String language = "";
	private String currency = "";
	private String soNumber = "";
	/**
	 * customerAddressInfo is held by reference: the getter returns the same object the setter
	 * stored, so changes made through either side show in both.
	 */
	private CustomerVendorAddressInfoVO customerAddressInfo;
	private String sn = "";
	private String poNumber = "";
	private Date dateInvoiced;
	private BigDecimal exchange = BigDecimal.ZERO;

	public BigDecimal getArTotal() {
		return arTotal;
	}

	public void setArTotal(BigDecimal arTotal) {
		this.arTotal = arTotal;
	}

	public BigDecimal getPaidToDate() {
		return paidToDate;
	}

	public void setPaidToDate(BigDecimal paidToDate) {
		this.paidToDate = paidToDate;
	}

	public BigDecimal getDue() {
		return due;
	}

	public void setDue(BigDecimal due) {
		this.due = due;
	}

	public BigDecimal getPaid() {
		return paid;
	}

	public void setPaid(BigDecimal paid) {
		this.paid = paid;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public ARPaymentRunItemPK getPk() {
		return pk;
	}

	public void setPk(ARPaymentRunItemPK pk) {
		this.pk = pk;
	}

	public String getPaymentNumber() {
		return paymentNumber;
	}

	public void setPaymentNumber(String paymentNumber) {
		this.paymentNumber = paymentNumber;
	}

	public String getTransactionNo() {
		return transactionNo;
	}

	public void setTransactionNo(String transactionNo) {
		this.transactionNo = transactionNo;
	}

	public String getArStatus() {
		return arStatus;
	}

	public void setArStatus(String arStatus) {
		this.arStatus = arStatus;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getSoNumber() {
		return soNumber;
	}

	public void setSoNumber(String soNumber) {
		this.soNumber = soNumber;
	}

	public CustomerVendorAddressInfoVO getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	public void setCustomerAddressInfo(CustomerVendorAddressInfoVO customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public Date getDateInvoiced() {
		return dateInvoiced;
	}

	public void setDateInvoiced(Date dateInvoiced) {
		this.dateInvoiced = dateInvoiced;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	/**
	 * Only pk is compared, and EqualsBuilder delegates to ARPaymentRunItemPK.equals, which
	 * requires both the run number and the AR number to match.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof ARPaymentRunItemVO))
			return false;
		ARPaymentRunItemVO castOther = (ARPaymentRunItemVO) other;
		return new EqualsBuilder()
			.append(getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hashes pk through its own hashCode, so changing pk or its parts while the item is in a hash
	 * set loses it.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
