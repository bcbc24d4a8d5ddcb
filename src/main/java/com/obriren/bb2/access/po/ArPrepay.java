/*
 * Carries one AR prepay document: its amounts (prepay, applied, due, GL, sales-order total and
 * exchange), currency, customer and address references, audit fields and a set of item records.
 * Every property is a plain get/set pair with no derived values or checks, and equality and
 * hashing depend on the document number alone. Text and amount fields start as empty strings and
 * zero, dates and the address object start null, and the item set starts as an empty HashSet.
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
 * Persistent AR prepay, identified by arPrepayNumber; PVFactory copies it to and from
 * common.ArPrepayVO by property name.
 */
public class ArPrepay extends PO implements Serializable {

	private BigDecimal arPrepayDue = BigDecimal.ZERO;
	private String status = "";
	private BigDecimal arPrepay = BigDecimal.ZERO;
	private BigDecimal exchange = BigDecimal.ZERO;
	private String companyUnitId = "";
	private String arPrepayNumber = "";
	private String currency = "";
	private BigDecimal arPrepayApply = BigDecimal.ZERO;
	private String salesOrderNumber = "";
	private String customerId = "";
	/**
	 * Held as a full object rather than an id like billToId and shipToId, so it starts null and
	 * callers must check it before reading its fields.
	 */
	private CustomerVendorAddressInfo customerAddressInfo;
	private String customerPO = "";
	private BigDecimal arPrepayGl = BigDecimal.ZERO;
	private Date lastChangeDate;
	private String check = "";
	private String billToId = "";
	private String shipToId = "";
	private String requester = "";
	private BigDecimal soTotal = BigDecimal.ZERO;
	private String lastChangeUser = "";
	private Date arpDate;
	/**
	 * Raw Set with no element type; this class does not check what is stored in it, so readers
	 * must cast elements themselves.
	 */
	private Set arPrepayItem = new HashSet();

	public BigDecimal getArPrepayDue() {
		return arPrepayDue;
	}

	public void setArPrepayDue(BigDecimal arPrepayDue) {
		this.arPrepayDue = arPrepayDue;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getArPrepay() {
		return arPrepay;
	}

	public void setArPrepay(BigDecimal arPrepay) {
		this.arPrepay = arPrepay;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getArPrepayNumber() {
		return arPrepayNumber;
	}

	public void setArPrepayNumber(String arPrepayNumber) {
		this.arPrepayNumber = arPrepayNumber;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getArPrepayApply() {
		return arPrepayApply;
	}

	public void setArPrepayApply(BigDecimal arPrepayApply) {
		this.arPrepayApply = arPrepayApply;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public CustomerVendorAddressInfo getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	public void setCustomerAddressInfo(CustomerVendorAddressInfo customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
	}

	public String getCustomerPO() {
		return customerPO;
	}

	public void setCustomerPO(String customerPO) {
		this.customerPO = customerPO;
	}

	public BigDecimal getArPrepayGl() {
		return arPrepayGl;
	}

	public void setArPrepayGl(BigDecimal arPrepayGl) {
		this.arPrepayGl = arPrepayGl;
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

	public String getBillToId() {
		return billToId;
	}

	public void setBillToId(String billToId) {
		this.billToId = billToId;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}

	public String getRequester() {
		return requester;
	}

	public void setRequester(String requester) {
		this.requester = requester;
	}

	public BigDecimal getSoTotal() {
		return soTotal;
	}

	public void setSoTotal(BigDecimal soTotal) {
		this.soTotal = soTotal;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getArpDate() {
		return arpDate;
	}

	public void setArpDate(Date arpDate) {
		this.arpDate = arpDate;
	}

	/**
	 * Returns the live set, not a copy, so adding or removing through the result changes this
	 * prepay's items directly.
	 */
	public Set getArPrepayItem() {
		return arPrepayItem;
	}

	/**
	 * Stores the given reference as is; passing null replaces the empty default, after which
	 * getArPrepayItem returns null.
	 */
	public void setArPrepayItem(Set arPrepayItem) {
		this.arPrepayItem = arPrepayItem;
	}

	/**
	 * Documents with the same number are equal regardless of amounts or status, so a HashSet holds
	 * at most one of them; a null number on both sides also counts as equal.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof ArPrepay))
			return false;
		ArPrepay castOther = (ArPrepay) other;
		return new EqualsBuilder()
			.append(getArPrepayNumber(), castOther.getArPrepayNumber())
			.isEquals();
	}

	/**
	 * Consistent with equals because it hashes only the number; for example, a number of "A" gives
	 * 17 * 37 + 65 = 694. Renumbering a prepay that is already in a hash-based collection leaves
	 * it in its old bucket.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getArPrepayNumber())
			.toHashCode();
	}
}
