/*
 * Holds one AP prepay header: purchase order number, vendor, requester, company unit, dates,
 * purchase order total, currency and exchange, status, the prepay, GL, apply and due amounts,
 * vendor document references and vendor address info. Its items live in a raw Set that starts
 * empty and is returned by reference, so callers add to it directly. Equality and hashing use
 * apPrepayNumber only, so two objects with the same number are equal whatever their amounts or
 * items.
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
 * Value object of AP prepay; identity is apPrepayNumber alone.
 */
public class ApPrepayVO extends VO implements Serializable {

	/**
	 * The sole identity field. It starts as an empty string, so two fresh objects are equal until
	 * their numbers are set.
	 */
	private String apPrepayNumber = "";
	private String purchaseOrderNumber = "";
	/**
	 * The money fields start at BigDecimal.ZERO. The class computes none of apPrepay, apPrepayGl,
	 * apPrepayApply or apPrepayDue from the others; each holds whatever was last set.
	 */
	private BigDecimal apPrepay = BigDecimal.ZERO;
	private String vendorId = "";
	private String requester = "";
	private String companyUnitId = "";
	private Date appDate;
	private BigDecimal poTotal = BigDecimal.ZERO;
	private String currency = "";
	private String status = "";
	private BigDecimal apPrepayGl = BigDecimal.ZERO;
	private BigDecimal apPrepayApply = BigDecimal.ZERO;
	private BigDecimal apPrepayDue = BigDecimal.ZERO;
	/**
	 * A raw HashSet, so the element type is unchecked. Elements are placed by their own hashCode,
	 * and an element whose hash changes after insertion can no longer be found by contains or
	 * remove.
	 */
	private Set apPrepayItem = new HashSet();
	/**
	 * Starts at zero like the other amounts, so it reads 0 until a rate is set.
	 */
	private BigDecimal exchange = BigDecimal.ZERO;
	private String vendorSO = "";
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private String vendorInvoice = "";
	private String check = "";
	/**
	 * Null until set, unlike the string fields, so callers of getVendorAddressInfo need a null
	 * check.
	 */
	private CustomerVendorAddressInfoVO vendorAddressInfo;

	public String getApPrepayNumber() {
		return apPrepayNumber;
	}

	public void setApPrepayNumber(String apPrepayNumber) {
		this.apPrepayNumber = apPrepayNumber;
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public BigDecimal getApPrepay() {
		return apPrepay;
	}

	public void setApPrepay(BigDecimal apPrepay) {
		this.apPrepay = apPrepay;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getRequester() {
		return requester;
	}

	public void setRequester(String requester) {
		this.requester = requester;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public Date getAppDate() {
		return appDate;
	}

	public void setAppDate(Date appDate) {
		this.appDate = appDate;
	}

	public BigDecimal getPoTotal() {
		return poTotal;
	}

	public void setPoTotal(BigDecimal poTotal) {
		this.poTotal = poTotal;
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

	public BigDecimal getApPrepayGl() {
		return apPrepayGl;
	}

	public void setApPrepayGl(BigDecimal apPrepayGl) {
		this.apPrepayGl = apPrepayGl;
	}

	public BigDecimal getApPrepayApply() {
		return apPrepayApply;
	}

	public void setApPrepayApply(BigDecimal apPrepayApply) {
		this.apPrepayApply = apPrepayApply;
	}

	public BigDecimal getApPrepayDue() {
		return apPrepayDue;
	}

	public void setApPrepayDue(BigDecimal apPrepayDue) {
		this.apPrepayDue = apPrepayDue;
	}

	public Set getApPrepayItem() {
		return apPrepayItem;
	}

	public void setApPrepayItem(Set apPrepayItem) {
		this.apPrepayItem = apPrepayItem;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public String getVendorSO() {
		return vendorSO;
	}

	public void setVendorSO(String vendorSO) {
		this.vendorSO = vendorSO;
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

	public String getVendorInvoice() {
		return vendorInvoice;
	}

	public void setVendorInvoice(String vendorInvoice) {
		this.vendorInvoice = vendorInvoice;
	}

	public String getCheck() {
		return check;
	}

	public void setCheck(String check) {
		this.check = check;
	}

	public CustomerVendorAddressInfoVO getVendorAddressInfo() {
		return vendorAddressInfo;
	}

	public void setVendorAddressInfo(CustomerVendorAddressInfoVO vendorAddressInfo) {
		this.vendorAddressInfo = vendorAddressInfo;
	}

	/**
	 * The same reference returns true at once, and null or another type returns false. Otherwise
	 * only apPrepayNumber is compared: two objects numbered P1 with different vendorId values are
	 * equal.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof ApPrepayVO))
			return false;
		ApPrepayVO castOther = (ApPrepayVO) other;
		return new EqualsBuilder()
			.append(getApPrepayNumber(), castOther.getApPrepayNumber())
			.isEquals();
	}

	/**
	 * Hashes apPrepayNumber alone, which matches equals. Changing the number while the object is
	 * in a hash set or used as a map key leaves it under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getApPrepayNumber())
			.toHashCode();
	}
}
