/*
 * Holds one row of the AR commission list as a serializable bean: an invoice with its customer,
 * sales order, dates, sales code, address, employee, amounts, currency and customer PO, plus a
 * commission rate and a total commission. Each field has a plain getter and setter, and no method
 * reads another field, so whoever builds the row must set every value, totalCommission included.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the AR commission list.
 */
public class ArCommissionListResult implements Serializable {

	/**
	 * String fields start as an empty string and BigDecimal fields as BigDecimal.ZERO, so an unset
	 * text or amount reads as empty or zero instead of null. BigDecimal is immutable and a setter
	 * replaces the reference, so every row can share the ZERO constant without one row's change
	 * reaching another.
	 */
	private String customerId = "";
	/**
	 * Stored and returned exactly as given; nothing here scales it or checks it against
	 * totalCommission.
	 */
	private BigDecimal commissionRate = BigDecimal.ZERO;
	private String invoiceNumber = "";
	private String status = "";
	private String salesOrderNumber = "";
	/**
	 * The three dates have no default and stay null until set. A getter hands back the same Date
	 * object it holds, so calling a mutator such as setTime on the returned value changes this row
	 * too.
	 */
	private Date paidDate;
	private Date dateInvoiced;
	private Date payDate;
	private String salesCodeId = "";
	private String salesCodeName = "";
	private String addressId = "";
	private String addressName = "";
	private String employeeId = "";
	/**
	 * The sub unit, sub discount, sub net, tax, freight and grand totals are stored side by side;
	 * no method derives one from another or checks that they agree, so the caller sets each one.
	 */
	private BigDecimal subUnitTotal = BigDecimal.ZERO;
	private BigDecimal subDiscountTotal = BigDecimal.ZERO;
	private BigDecimal subNetTotal = BigDecimal.ZERO;
	private BigDecimal taxTotal = BigDecimal.ZERO;
	private BigDecimal freightTotal = BigDecimal.ZERO;
	private BigDecimal grandTotal = BigDecimal.ZERO;
	private String currency = "";
	private String customerPO = "";
	/**
	 * Held as given, not computed from commissionRate and the totals; changing the rate leaves
	 * this value as it was.
	 */
	private BigDecimal totalCommission = BigDecimal.ZERO;

	public String getCustomerId() {
		return customerId;
	}

	/**
	 * None of the setters checks its argument: passing null replaces the empty or zero default,
	 * and the matching getter then returns null.
	 */
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public BigDecimal getCommissionRate() {
		return commissionRate;
	}

	public void setCommissionRate(BigDecimal commissionRate) {
		this.commissionRate = commissionRate;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public Date getPaidDate() {
		return paidDate;
	}

	public void setPaidDate(Date paidDate) {
		this.paidDate = paidDate;
	}

	public Date getDateInvoiced() {
		return dateInvoiced;
	}

	public void setDateInvoiced(Date dateInvoiced) {
		this.dateInvoiced = dateInvoiced;
	}

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}

	public String getSalesCodeId() {
		return salesCodeId;
	}

	public void setSalesCodeId(String salesCodeId) {
		this.salesCodeId = salesCodeId;
	}

	public String getSalesCodeName() {
		return salesCodeName;
	}

	public void setSalesCodeName(String salesCodeName) {
		this.salesCodeName = salesCodeName;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getAddressName() {
		return addressName;
	}

	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public BigDecimal getSubUnitTotal() {
		return subUnitTotal;
	}

	public void setSubUnitTotal(BigDecimal subUnitTotal) {
		this.subUnitTotal = subUnitTotal;
	}

	public BigDecimal getSubDiscountTotal() {
		return subDiscountTotal;
	}

	public void setSubDiscountTotal(BigDecimal subDiscountTotal) {
		this.subDiscountTotal = subDiscountTotal;
	}

	public BigDecimal getSubNetTotal() {
		return subNetTotal;
	}

	public void setSubNetTotal(BigDecimal subNetTotal) {
		this.subNetTotal = subNetTotal;
	}

	public BigDecimal getTaxTotal() {
		return taxTotal;
	}

	public void setTaxTotal(BigDecimal taxTotal) {
		this.taxTotal = taxTotal;
	}

	public BigDecimal getFreightTotal() {
		return freightTotal;
	}

	public void setFreightTotal(BigDecimal freightTotal) {
		this.freightTotal = freightTotal;
	}

	public BigDecimal getGrandTotal() {
		return grandTotal;
	}

	public void setGrandTotal(BigDecimal grandTotal) {
		this.grandTotal = grandTotal;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCustomerPO() {
		return customerPO;
	}

	public void setCustomerPO(String customerPO) {
		this.customerPO = customerPO;
	}

	public BigDecimal getTotalCommission() {
		return totalCommission;
	}

	public void setTotalCommission(BigDecimal totalCommission) {
		this.totalCommission = totalCommission;
	}
}
