/*
 * Holds one AP prepay record as a mutable bean whose identity is apPrepayNumber: equals and
 * hashCode read only that field. Amounts default to BigDecimal.ZERO and strings to empty. Dates
 * and vendorAddressInfo default to null, and apPrepayItem to an empty raw HashSet. Every setter
 * stores its argument unchecked, and nothing here derives one amount from another.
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
 * Persistent AP prepay, identified by apPrepayNumber; PVFactory copies it to and from
 * common.ApPrepayVO by property name.
 */
public class ApPrepay extends PO implements Serializable {

	/**
	 * apPrepayDue, apPrepay, apPrepayApply, apPrepayGl and poTotal are independent fields. For
	 * example, setting apPrepay to 500 and apPrepayApply to 200 leaves apPrepayDue at ZERO on a
	 * fresh instance, since no subtraction happens here.
	 */
	private BigDecimal apPrepayDue = BigDecimal.ZERO;
	private String status = "";
	private BigDecimal apPrepay = BigDecimal.ZERO;
	/**
	 * Stored as given; no amount in this class is multiplied by it.
	 */
	private BigDecimal exchange = BigDecimal.ZERO;
	private String apPrepayNumber = "";
	private String currency = "";
	private BigDecimal apPrepayApply = BigDecimal.ZERO;
	private String companyUnitId = "";
	private String vendorSO = "";
	private String requester = "";
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private Date appDate;
	private String purchaseOrderNumber = "";
	private String vendorId = "";
	private String vendorInvoice = "";
	private BigDecimal apPrepayGl = BigDecimal.ZERO;
	private String check = "";
	/**
	 * Held by reference: getVendorAddressInfo returns the same object that was set, so changes
	 * made through that object show up here. Null until set.
	 */
	private CustomerVendorAddressInfo vendorAddressInfo;
	private BigDecimal poTotal = BigDecimal.ZERO;
	/**
	 * Raw Set that starts empty. getApPrepayItem returns this live set, and setApPrepayItem
	 * replaces it outright, with null allowed.
	 */
	private Set apPrepayItem = new HashSet();

	public BigDecimal getApPrepayDue() {
		return apPrepayDue;
	}

	public void setApPrepayDue(BigDecimal apPrepayDue) {
		this.apPrepayDue = apPrepayDue;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getApPrepay() {
		return apPrepay;
	}

	public void setApPrepay(BigDecimal apPrepay) {
		this.apPrepay = apPrepay;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public String getApPrepayNumber() {
		return apPrepayNumber;
	}

	public void setApPrepayNumber(String apPrepayNumber) {
		this.apPrepayNumber = apPrepayNumber;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getApPrepayApply() {
		return apPrepayApply;
	}

	public void setApPrepayApply(BigDecimal apPrepayApply) {
		this.apPrepayApply = apPrepayApply;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getVendorSO() {
		return vendorSO;
	}

	public void setVendorSO(String vendorSO) {
		this.vendorSO = vendorSO;
	}

	public String getRequester() {
		return requester;
	}

	public void setRequester(String requester) {
		this.requester = requester;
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

	public Date getAppDate() {
		return appDate;
	}

	public void setAppDate(Date appDate) {
		this.appDate = appDate;
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorInvoice() {
		return vendorInvoice;
	}

	public void setVendorInvoice(String vendorInvoice) {
		this.vendorInvoice = vendorInvoice;
	}

	public BigDecimal getApPrepayGl() {
		return apPrepayGl;
	}

	public void setApPrepayGl(BigDecimal apPrepayGl) {
		this.apPrepayGl = apPrepayGl;
	}

	public String getCheck() {
		return check;
	}

	public void setCheck(String check) {
		this.check = check;
	}

	public CustomerVendorAddressInfo getVendorAddressInfo() {
		return vendorAddressInfo;
	}

	public void setVendorAddressInfo(CustomerVendorAddressInfo vendorAddressInfo) {
		this.vendorAddressInfo = vendorAddressInfo;
	}

	public BigDecimal getPoTotal() {
		return poTotal;
	}

	public void setPoTotal(BigDecimal poTotal) {
		this.poTotal = poTotal;
	}

	public Set getApPrepayItem() {
		return apPrepayItem;
	}

	public void setApPrepayItem(Set apPrepayItem) {
		this.apPrepayItem = apPrepayItem;
	}

	public boolean equals(Object other) {
		if (this == other)
			return true;
		// instanceof makes equals(null) false and lets a subclass instance match on the same
		// number.
		if (!(other instanceof ApPrepay))
			return false;
		ApPrepay castOther = (ApPrepay) other;
		// Compares the apPrepayNumber strings with String.equals, counting two nulls as equal. Two
		// prepays with the same number but different amounts or statuses are equal.
		return new EqualsBuilder()
			.append(getApPrepayNumber(), castOther.getApPrepayNumber())
			.isEquals();
	}

	/**
	 * Uses the same single field as equals, so changing apPrepayNumber on an instance stored in a
	 * HashSet, or used as a HashMap key, strands it under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getApPrepayNumber())
			.toHashCode();
	}
}
