/*
 * Holds one AR prepay: customer, sales order, customer PO, requester, prepay amounts, currency and
 * exchange value, bill-to and ship-to ids, status, a set of items, customer address info, and the
 * last change date and user. Every field has a plain getter and setter with no checks, and no
 * amount is computed from another here. Equality and hashing use arPrepayNumber only, so the other
 * fields can change without altering how the object compares.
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
 * Value object of AR prepay; identity is arPrepayNumber alone.
 */
public class ArPrepayVO extends VO implements Serializable {

	/**
	 * Sole identity field; it starts as an empty string, so two prepays that were never numbered
	 * compare equal, and a HashSet given both keeps one.
	 */
	private String arPrepayNumber = "";
	private String customerId = "";
	private String salesOrderNumber = "";
	private String customerPO = "";
	private String requester = "";
	/**
	 * arPrepay, soTotal, exchange and the due, GL and apply amounts all start at zero and are
	 * independent; setting one does not update the others.
	 */
	private BigDecimal arPrepay = BigDecimal.ZERO;
	/**
	 * arpDate and lastChangeDate have no default and are null until set.
	 */
	private Date arpDate;
	private String companyUnitId = "";
	private String status = "";
	private BigDecimal soTotal = BigDecimal.ZERO;
	private String currency = "";
	private BigDecimal exchange = BigDecimal.ZERO;
	private BigDecimal arPrepayDue = BigDecimal.ZERO;
	private BigDecimal arPrepayGl = BigDecimal.ZERO;
	private BigDecimal arPrepayApply = BigDecimal.ZERO;
	private String billToId = "";
	/**
	 * A raw Set that starts as an empty HashSet, so getArPrepayItem does not return null unless
	 * the setter was given null. The getter returns the live set, so adding or removing through it
	 * changes this prepay, and the setter keeps the caller's set itself rather than a copy.
	 */
	private Set arPrepayItem = new HashSet();
	/**
	 * Null until set, unlike the string and amount fields.
	 */
	private CustomerVendorAddressInfoVO customerAddressInfo;
	private Date lastChangeDate;
	private String check = "";
	private String shipToId = "";
	private String lastChangeUser = "";

	public String getArPrepayNumber() {
		return arPrepayNumber;
	}

	public void setArPrepayNumber(String arPrepayNumber) {
		this.arPrepayNumber = arPrepayNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getCustomerPO() {
		return customerPO;
	}

	public void setCustomerPO(String customerPO) {
		this.customerPO = customerPO;
	}

	public String getRequester() {
		return requester;
	}

	public void setRequester(String requester) {
		this.requester = requester;
	}

	public BigDecimal getArPrepay() {
		return arPrepay;
	}

	public void setArPrepay(BigDecimal arPrepay) {
		this.arPrepay = arPrepay;
	}

	public Date getArpDate() {
		return arpDate;
	}

	public void setArpDate(Date arpDate) {
		this.arpDate = arpDate;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getSoTotal() {
		return soTotal;
	}

	public void setSoTotal(BigDecimal soTotal) {
		this.soTotal = soTotal;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public BigDecimal getArPrepayDue() {
		return arPrepayDue;
	}

	public void setArPrepayDue(BigDecimal arPrepayDue) {
		this.arPrepayDue = arPrepayDue;
	}

	public BigDecimal getArPrepayGl() {
		return arPrepayGl;
	}

	public void setArPrepayGl(BigDecimal arPrepayGl) {
		this.arPrepayGl = arPrepayGl;
	}

	public BigDecimal getArPrepayApply() {
		return arPrepayApply;
	}

	public void setArPrepayApply(BigDecimal arPrepayApply) {
		this.arPrepayApply = arPrepayApply;
	}

	public String getBillToId() {
		return billToId;
	}

	public void setBillToId(String billToId) {
		this.billToId = billToId;
	}

	public Set getArPrepayItem() {
		return arPrepayItem;
	}

	public void setArPrepayItem(Set arPrepayItem) {
		this.arPrepayItem = arPrepayItem;
	}

	public CustomerVendorAddressInfoVO getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	public void setCustomerAddressInfo(CustomerVendorAddressInfoVO customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getCheck() {
		return check;
	}

	public void setCheck(String check) {
		this.check = check;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	/**
	 * Compares arPrepayNumber only; items, amounts and status play no part.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof ArPrepayVO))
			return false;
		ArPrepayVO castOther = (ArPrepayVO) other;
		return new EqualsBuilder()
			.append(getArPrepayNumber(), castOther.getArPrepayNumber())
			.isEquals();
	}

	/**
	 * Hashes the same single field as equals, so renumbering a prepay that sits in a hash-based
	 * collection strands it under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getArPrepayNumber())
			.toHashCode();
	}
}
