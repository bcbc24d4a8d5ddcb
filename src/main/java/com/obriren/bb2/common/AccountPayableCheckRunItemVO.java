/*
 * Holds one payable line inside a check run: the transaction, invoice, PO and receiver references,
 * the payable total with paid, due and to-be-paid amounts, vendor and check totals, two statuses,
 * a check number, a currency, several dates and the vendor's address information. Items with equal
 * PayableCheckRunItemPK keys compare equal regardless of their amounts or status. The class
 * derives nothing: due is not computed from apTotal and paid, and the vendor and check totals are
 * not summed here from the items.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of account payable check run item; identity is pk alone.
 */
public class AccountPayableCheckRunItemVO extends VO implements Serializable {

	private String transactionNo = "";
	/**
	 * These four amounts must be kept consistent by the caller. For example, an apTotal of 500
	 * with 200 paid implies 300 due, but setting paid does not touch due, which keeps whatever
	 * value was set last.
	 */
	private BigDecimal apTotal = BigDecimal.ZERO;
	private BigDecimal paid = BigDecimal.ZERO;
	private BigDecimal due = BigDecimal.ZERO;
	private BigDecimal toBePaid = BigDecimal.ZERO;
	/**
	 * Zero by default, like every amount here. vendorTotal and checkTotal are single values stored
	 * on each item, not sums kept up to date across items.
	 */
	private BigDecimal vendorTotal = BigDecimal.ZERO;
	private String vendorId = "";
	/**
	 * There are two status strings, status and apStatus, each set separately; updating one does
	 * not change the other.
	 */
	private String status = "";
	private String memo = "";
	private String checkNumber = "";
	private CustomerVendorAddressInfoVO customerAddressInfo;
	private String vendorInvoice = "";
	/**
	 * Null until set. Items whose pk are all null compare equal and hash alike, so a HashSet keeps
	 * only one of them.
	 */
	private PayableCheckRunItemPK pk;
	private String currency = "";
	private BigDecimal checkTotal = BigDecimal.ZERO;
	private Date payDate;
	private String apStatus = "";
	private Date lastChangeDate;
	private String language = "";
	/**
	 * A primitive int, so an unset version reads as 0 rather than null.
	 */
	private int version;
	private String poNumber = "";
	private String receiverNumber = "";
	private Date vendorInvoiceDate;

	public String getTransactionNo() {
		return transactionNo;
	}

	public void setTransactionNo(String transactionNo) {
		this.transactionNo = transactionNo;
	}

	public BigDecimal getApTotal() {
		return apTotal;
	}

	public void setApTotal(BigDecimal apTotal) {
		this.apTotal = apTotal;
	}

	public BigDecimal getPaid() {
		return paid;
	}

	public void setPaid(BigDecimal paid) {
		this.paid = paid;
	}

	public BigDecimal getDue() {
		return due;
	}

	public void setDue(BigDecimal due) {
		this.due = due;
	}

	public BigDecimal getToBePaid() {
		return toBePaid;
	}

	public void setToBePaid(BigDecimal toBePaid) {
		this.toBePaid = toBePaid;
	}

	public BigDecimal getVendorTotal() {
		return vendorTotal;
	}

	public void setVendorTotal(BigDecimal vendorTotal) {
		this.vendorTotal = vendorTotal;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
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

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public CustomerVendorAddressInfoVO getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	public void setCustomerAddressInfo(CustomerVendorAddressInfoVO customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
	}

	public String getVendorInvoice() {
		return vendorInvoice;
	}

	public void setVendorInvoice(String vendorInvoice) {
		this.vendorInvoice = vendorInvoice;
	}

	public PayableCheckRunItemPK getPk() {
		return pk;
	}

	public void setPk(PayableCheckRunItemPK pk) {
		this.pk = pk;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getCheckTotal() {
		return checkTotal;
	}

	public void setCheckTotal(BigDecimal checkTotal) {
		this.checkTotal = checkTotal;
	}

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}

	public String getApStatus() {
		return apStatus;
	}

	public void setApStatus(String apStatus) {
		this.apStatus = apStatus;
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

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public Date getVendorInvoiceDate() {
		return vendorInvoiceDate;
	}

	public void setVendorInvoiceDate(Date vendorInvoiceDate) {
		this.vendorInvoiceDate = vendorInvoiceDate;
	}

	/**
	 * Only pk decides equality and the hash code. Change pk only while the item is outside any
	 * hash-based collection, such as the check run's item set.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountPayableCheckRunItemVO))
			return false;
		AccountPayableCheckRunItemVO castOther = (AccountPayableCheckRunItemVO) other;
		return new EqualsBuilder()
			.append(getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
