/*
 * Carries one row of account payable prepay figures from server to client. It holds the prepay
 * amounts, due, net, vendor total and prepay due, along with the AP, PO, receiver and app numbers,
 * vendor details, buyer, status and pay date. The class computes nothing: each field is filled by
 * its setter and read back unchanged, so any relation among the amounts must be kept by whoever
 * fills it. Every field type is itself serializable, so the object can cross the wire as is.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * The account payable info with prepay, as the server works it out for the client, filled by alias
 * from the query.
 */
public class AccountPayableInfoWithPrepayResult implements Serializable {

	/**
	 * All amount fields start at BigDecimal.ZERO, so a field the query does not fill reads as zero
	 * rather than null unless its setter is handed null.
	 */
	private BigDecimal apPrepay = BigDecimal.ZERO;
	private BigDecimal apPrepayGl = BigDecimal.ZERO;
	private BigDecimal apPrepayApply = BigDecimal.ZERO;
	private BigDecimal due = BigDecimal.ZERO;
	/**
	 * String fields start as empty strings, so unset text reads as "" instead of null.
	 */
	private String apNumber = "";
	/**
	 * The only field left null by default; callers formatting the pay date must allow for null.
	 */
	private Date payDate;
	private String vendorId = "";
	private String vendorName = "";
	private String vendorInvoice = "";
	private BigDecimal vendorTotal = BigDecimal.ZERO;
	private BigDecimal apNet = BigDecimal.ZERO;
	private String poNumber = "";
	private String companyUnitId = "";
	/**
	 * Held separately from apNumber; neither setter touches the other.
	 */
	private String appNumber = "";
	private BigDecimal apPrepayDue = BigDecimal.ZERO;
	private String receiverNumber = "";
	private String buyer = "";
	private String status = "";

	public BigDecimal getApPrepay() {
		return apPrepay;
	}

	public void setApPrepay(BigDecimal apPrepay) {
		this.apPrepay = apPrepay;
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

	public BigDecimal getDue() {
		return due;
	}

	public void setDue(BigDecimal due) {
		this.due = due;
	}

	public String getApNumber() {
		return apNumber;
	}

	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
	}

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getVendorInvoice() {
		return vendorInvoice;
	}

	public void setVendorInvoice(String vendorInvoice) {
		this.vendorInvoice = vendorInvoice;
	}

	public BigDecimal getVendorTotal() {
		return vendorTotal;
	}

	public void setVendorTotal(BigDecimal vendorTotal) {
		this.vendorTotal = vendorTotal;
	}

	public BigDecimal getApNet() {
		return apNet;
	}

	public void setApNet(BigDecimal apNet) {
		this.apNet = apNet;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getAppNumber() {
		return appNumber;
	}

	public void setAppNumber(String appNumber) {
		this.appNumber = appNumber;
	}

	public BigDecimal getApPrepayDue() {
		return apPrepayDue;
	}

	public void setApPrepayDue(BigDecimal apPrepayDue) {
		this.apPrepayDue = apPrepayDue;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
