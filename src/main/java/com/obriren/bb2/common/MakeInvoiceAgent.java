/*
 * Holds the values of one invoice-making request: amounts, identifying strings, two lists of item
 * keys, and flags. Strings default to empty, amounts to BigDecimal.ZERO, the two Boolean flags to
 * FALSE, lastChangeTimes to 0 and the lists to new empty ArrayLists, which leaves dateInvoiced as
 * the only field that starts null. Getters return the live field objects, so a caller may either
 * fill the lists in place or replace them through the setters.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * The input of the make invoice operation, sent by the client to the server.
 */
public class MakeInvoiceAgent implements Serializable {

	private BigDecimal subTotal = BigDecimal.ZERO;
	private String currency = "";
	private Date dateInvoiced;
	private String terms = "";
	private BigDecimal freight = BigDecimal.ZERO;
	private String customId = "";
	/**
	 * Starts empty, and the getter hands out this same instance, so adding to getSalesItemPks()
	 * changes the request directly without calling the setter.
	 */
	private ArrayList<SalesOrderItemPK> salesItemPks = new ArrayList();
	/**
	 * Behaves like salesItemPks: empty at first and returned live by its getter.
	 */
	private ArrayList<ShipperItemPK> shipperItemPks = new ArrayList();
	private String shipVia = "";
	private String glSummary = "";
	/**
	 * A primitive, so it is false unless set and can never be null, unlike the Boolean flags
	 * below.
	 */
	private boolean prepayApply;
	private BigDecimal tax = BigDecimal.ZERO;
	/**
	 * Boolean objects rather than primitives: they start FALSE, but a setter can store null, and a
	 * caller that unboxes a null one in an if test gets a NullPointerException.
	 */
	private Boolean reCalSubTotal = Boolean.FALSE;
	private Boolean reCalTax = Boolean.FALSE;
	private String shipperNumber = "";
	private String companyUnitId = "";
	private String debitAccount = "";
	/**
	 * Starts at 0, and nothing in this class changes it, so its value is only what a caller last
	 * set.
	 */
	private Integer lastChangeTimes = new Integer(0);

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public Date getDateInvoiced() {
		return dateInvoiced;
	}

	public void setDateInvoiced(Date dateInvoiced) {
		this.dateInvoiced = dateInvoiced;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public BigDecimal getFreight() {
		return freight;
	}

	public void setFreight(BigDecimal freight) {
		this.freight = freight;
	}

	public String getCustomId() {
		return customId;
	}

	public void setCustomId(String customId) {
		this.customId = customId;
	}

	public ArrayList<SalesOrderItemPK> getSalesItemPks() {
		return salesItemPks;
	}

	public void setSalesItemPks(ArrayList<SalesOrderItemPK> salesItemPks) {
		this.salesItemPks = salesItemPks;
	}

	public ArrayList<ShipperItemPK> getShipperItemPks() {
		return shipperItemPks;
	}

	public void setShipperItemPks(ArrayList<ShipperItemPK> shipperItemPks) {
		this.shipperItemPks = shipperItemPks;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public String getGlSummary() {
		return glSummary;
	}

	public void setGlSummary(String glSummary) {
		this.glSummary = glSummary;
	}

	public boolean isPrepayApply() {
		return prepayApply;
	}

	public void setPrepayApply(boolean prepayApply) {
		this.prepayApply = prepayApply;
	}

	public BigDecimal getTax() {
		return tax;
	}

	public void setTax(BigDecimal tax) {
		this.tax = tax;
	}

	public Boolean getReCalSubTotal() {
		return reCalSubTotal;
	}

	public void setReCalSubTotal(Boolean reCalSubTotal) {
		this.reCalSubTotal = reCalSubTotal;
	}

	public Boolean getReCalTax() {
		return reCalTax;
	}

	public void setReCalTax(Boolean reCalTax) {
		this.reCalTax = reCalTax;
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public Integer getLastChangeTimes() {
		return lastChangeTimes;
	}

	public void setLastChangeTimes(Integer lastChangeTimes) {
		this.lastChangeTimes = lastChangeTimes;
	}
}
