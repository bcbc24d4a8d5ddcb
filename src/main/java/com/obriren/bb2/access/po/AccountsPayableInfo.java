/*
 * Holds one accounts payable record as mutable bean properties. String fields start empty, amounts
 * start at BigDecimal.ZERO, and the two dates and the address info start null. Each getter returns
 * the stored reference and each setter stores its argument unchanged, with no validation and no
 * derived values, so fields such as apTotal or due hold whatever a caller last wrote. Only
 * apNumber takes part in equals and hashCode, so two instances with different amounts or a
 * different id still compare equal.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent accounts payable info, identified by apNumber; PVFactory copies it to and from
 * common.AccountsPayableInfoVO by property name.
 */
public class AccountsPayableInfo extends PO implements Serializable {

	/**
	 * Non-null defaults mean a newly constructed object yields no nulls from these getters, but
	 * setters accept null and store it as given.
	 */
	private String tracking = "";
	private String vendorInvoice = "";
	/**
	 * Each amount is kept on its own; nothing in this class recomputes apTotal, apOpen, paid or
	 * due when a related amount changes.
	 */
	private BigDecimal apNet = BigDecimal.ZERO;
	private BigDecimal apRecieved = BigDecimal.ZERO;
	private BigDecimal apOpen = BigDecimal.ZERO;
	private BigDecimal apDiscount = BigDecimal.ZERO;
	private BigDecimal apTax = BigDecimal.ZERO;
	private BigDecimal apTotal = BigDecimal.ZERO;
	private BigDecimal paid = BigDecimal.ZERO;
	private BigDecimal due = BigDecimal.ZERO;
	private String currency = "";
	private String status = "";
	private String vendorId = "";
	/**
	 * Unlike the string and amount fields, payDate and apDate start null, so readers must handle a
	 * record whose dates were never set.
	 */
	private Date payDate;
	private BigDecimal apSub = BigDecimal.ZERO;
	private BigDecimal apFreight = BigDecimal.ZERO;
	private BigDecimal apPaidRcv = BigDecimal.ZERO;
	/**
	 * id is separate from apNumber and is ignored by equals and hashCode.
	 */
	private String id = "";
	/**
	 * This is the identity key, read through getApNumber by equals and hashCode. Changing it while
	 * the object is in a HashSet, or is a HashMap key, leaves the object filed under its old hash.
	 */
	private String apNumber = "";
	private String buyer = "";
	private String debitAccount = "";
	private String companyUnitId = "";
	private Date apDate;
	private String poNumber = "";
	/**
	 * With the BigDecimal.ZERO default, multiplying by an unset rate gives zero, and dividing by
	 * it throws ArithmeticException.
	 */
	private BigDecimal exchange = BigDecimal.ZERO;
	private String receiverNumber = "";
	/**
	 * Starts null; the object passed to the setter is stored and shared, not copied.
	 */
	private CustomerVendorAddressInfo customerAddressInfo;
	private String vendorPackage = "";
	private BigDecimal vendorTotal = BigDecimal.ZERO;

	/**
	 * The property names come from these getter and setter pairs, so renaming a pair changes which
	 * property it matches when values are copied by name.
	 */
	public String getTracking() {
		return tracking;
	}

	public void setTracking(String tracking) {
		this.tracking = tracking;
	}

	public String getVendorInvoice() {
		return vendorInvoice;
	}

	public void setVendorInvoice(String vendorInvoice) {
		this.vendorInvoice = vendorInvoice;
	}

	public BigDecimal getApNet() {
		return apNet;
	}

	public void setApNet(BigDecimal apNet) {
		this.apNet = apNet;
	}

	public BigDecimal getApRecieved() {
		return apRecieved;
	}

	public void setApRecieved(BigDecimal apRecieved) {
		this.apRecieved = apRecieved;
	}

	public BigDecimal getApOpen() {
		return apOpen;
	}

	public void setApOpen(BigDecimal apOpen) {
		this.apOpen = apOpen;
	}

	public BigDecimal getApDiscount() {
		return apDiscount;
	}

	public void setApDiscount(BigDecimal apDiscount) {
		this.apDiscount = apDiscount;
	}

	public BigDecimal getApTax() {
		return apTax;
	}

	public void setApTax(BigDecimal apTax) {
		this.apTax = apTax;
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

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	/**
	 * Returns the stored Date itself, so a caller that mutates it also changes this record's pay
	 * date.
	 */
	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}

	public BigDecimal getApSub() {
		return apSub;
	}

	public void setApSub(BigDecimal apSub) {
		this.apSub = apSub;
	}

	public BigDecimal getApFreight() {
		return apFreight;
	}

	public void setApFreight(BigDecimal apFreight) {
		this.apFreight = apFreight;
	}

	public BigDecimal getApPaidRcv() {
		return apPaidRcv;
	}

	public void setApPaidRcv(BigDecimal apPaidRcv) {
		this.apPaidRcv = apPaidRcv;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getApNumber() {
		return apNumber;
	}

	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
	}

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public Date getApDate() {
		return apDate;
	}

	public void setApDate(Date apDate) {
		this.apDate = apDate;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public CustomerVendorAddressInfo getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	public void setCustomerAddressInfo(CustomerVendorAddressInfo customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
	}

	public String getVendorPackage() {
		return vendorPackage;
	}

	public void setVendorPackage(String vendorPackage) {
		this.vendorPackage = vendorPackage;
	}

	public BigDecimal getVendorTotal() {
		return vendorTotal;
	}

	public void setVendorTotal(BigDecimal vendorTotal) {
		this.vendorTotal = vendorTotal;
	}

	/**
	 * A same-reference check returns early. The instanceof test rejects null and unrelated types
	 * but accepts subclass instances.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountsPayableInfo))
			return false;
		AccountsPayableInfo castOther = (AccountsPayableInfo) other;
		// EqualsBuilder compares the two apNumber values with String.equals; two nulls count as
		// equal and one null as unequal. No other field is consulted.
		return new EqualsBuilder()
			.append(getApNumber(), castOther.getApNumber())
			.isEquals();
	}

	/**
	 * HashCodeBuilder starts at 17, multiplies by 37 and adds the apNumber hash, so a null
	 * apNumber gives 17 × 37 = 629. Because equals and hashCode both use only apNumber, they stay
	 * consistent.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getApNumber())
			.toHashCode();
	}
}
