/*
 * A mutable scratch row for a receivable or payable aging listing, keyed per user and mothedParm.
 * It holds one document's number, date and pay date, the customer, currency and exchange, the
 * total, paid and due amounts, a PO number, a status and a company unit. Nothing is computed
 * between fields; each setter stores its value as given.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Equality is identity: the key is generated on insert, so new instances have none yet.
 */
public class TempArApAging extends PO implements Serializable {

	private Long ii;
	private String user = "";
	private String mothedParm = "";
	private Date lastChangeDate;
	private String arApNumber = "";
	private Date arApDate;
	private Date payDate;
	/**
	 * Unlike the other strings, customerId has no default and is null until set.
	 */
	private String customerId;
	private String customerName = "";
	private String currency = "";
	/**
	 * The four amounts start null here, not zero, so code that adds or compares them must check
	 * for null first.
	 */
	private BigDecimal exchange;
	private BigDecimal arApTotal;
	private BigDecimal paid;
	/**
	 * Due is stored, not worked out. Setting arApTotal to 500 and paid to 200 leaves due null
	 * until setDue(300) or another value is passed.
	 */
	private BigDecimal due;
	private String poNumber = "";
	private String status = "";
	/**
	 * Defaults to the string "0" rather than empty, so a row that is never given a unit still
	 * carries that value.
	 */
	private String companyUnitId = "0";

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getMothedParm() {
		return mothedParm;
	}

	public void setMothedParm(String mothedParm) {
		this.mothedParm = mothedParm;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getArApNumber() {
		return arApNumber;
	}

	public void setArApNumber(String arApNumber) {
		this.arApNumber = arApNumber;
	}

	public Date getArApDate() {
		return arApDate;
	}

	public void setArApDate(Date arApDate) {
		this.arApDate = arApDate;
	}

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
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

	public BigDecimal getArApTotal() {
		return arApTotal;
	}

	public void setArApTotal(BigDecimal arApTotal) {
		this.arApTotal = arApTotal;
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

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}
}
