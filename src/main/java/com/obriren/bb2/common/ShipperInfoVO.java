/*
 * Holds a summary of one shipper: customer, bill-to, sales order, invoice number, currency,
 * status, salesman, who shipped it and when. Its getters and setters store and return fields
 * unchanged. Text fields start as "" and dateShipped starts as null, so a new object reports empty
 * strings rather than nulls until a setter is given null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of shipper info; identity is shipperNumber alone.
 */
public class ShipperInfoVO extends VO implements Serializable {

	private String customerId = "";
	private String billToId = "";
	private String salesOrderNumber = "";
	private String shipperNumber = "";
	private String arInvoiceNumber = "";
	private String currency = "";
	private String status = "";
	private String salesman = "";
	private String shippedBy = "";
	/**
	 * The only field without a default, so anything formatting it must handle null until
	 * setDateShipped is called.
	 */
	private Date dateShipped;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getBillToId() {
		return billToId;
	}

	public void setBillToId(String billToId) {
		this.billToId = billToId;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public String getArInvoiceNumber() {
		return arInvoiceNumber;
	}

	public void setArInvoiceNumber(String arInvoiceNumber) {
		this.arInvoiceNumber = arInvoiceNumber;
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

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public String getShippedBy() {
		return shippedBy;
	}

	public void setShippedBy(String shippedBy) {
		this.shippedBy = shippedBy;
	}

	public Date getDateShipped() {
		return dateShipped;
	}

	public void setDateShipped(Date dateShipped) {
		this.dateShipped = dateShipped;
	}

	/**
	 * Returns true for the same reference and false for null or any non-ShipperInfoVO. Otherwise
	 * it compares shipperNumber alone through EqualsBuilder, so two records for "S100" with
	 * different customers or statuses are equal. Two objects whose shipperNumber were both set to
	 * null also compare equal.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof ShipperInfoVO))
			return false;
		ShipperInfoVO castOther = (ShipperInfoVO) other;
		return new EqualsBuilder()
			.append(getShipperNumber(), castOther.getShipperNumber())
			.isEquals();
	}

	/**
	 * Hashes the same single field that equals compares, so equal objects share a bucket. Changing
	 * shipperNumber while the object is a HashSet element or HashMap key leaves it filed under its
	 * old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getShipperNumber())
			.toHashCode();
	}
}
