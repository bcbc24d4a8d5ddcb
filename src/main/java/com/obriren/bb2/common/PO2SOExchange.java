/*
 * Carries a purchase order as exchanged for a sales order: header data on the purchaser, seller,
 * bill-to and ship-to parties by id and name, plus carrier, contact, currency, incoterm, terms,
 * comments and its items. It has no identity methods, so instances compare by reference, and
 * getters hand out the stored objects themselves, including the item set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

public class PO2SOExchange implements Serializable {

	/**
	 * Every text field starts as "" so an unset value reads as empty rather than null; poDate
	 * starts null.
	 */
	private String purchaseOrderNumber = "";
	private Date poDate;
	private String purchaserId = "";
	private String purchaerName = "";
	private String sellerId = "";
	private String sellerName = "";
	private String billtoId = "";
	private String billtoName = "";
	private String shiptoId = "";
	private String shiptoName = "";
	private String carrier = "";
	private String contact = "";
	private String currency = "";
	private String incoterm = "";
	private String terms = "";
	private String comments = "";
	/**
	 * LinkedHashSet keeps items in the order they were added; the set is raw, so the compiler
	 * checks nothing about what goes in.
	 */
	private Set items = new LinkedHashSet();

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public Date getPoDate() {
		return poDate;
	}

	public void setPoDate(Date poDate) {
		this.poDate = poDate;
	}

	public String getPurchaserId() {
		return purchaserId;
	}

	public void setPurchaserId(String purchaserId) {
		this.purchaserId = purchaserId;
	}

	public String getPurchaerName() {
		return purchaerName;
	}

	public void setPurchaerName(String purchaerName) {
		this.purchaerName = purchaerName;
	}

	public String getSellerId() {
		return sellerId;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public String getBilltoId() {
		return billtoId;
	}

	public void setBilltoId(String billtoId) {
		this.billtoId = billtoId;
	}

	public String getBilltoName() {
		return billtoName;
	}

	public void setBilltoName(String billtoName) {
		this.billtoName = billtoName;
	}

	public String getShiptoId() {
		return shiptoId;
	}

	public void setShiptoId(String shiptoId) {
		this.shiptoId = shiptoId;
	}

	public String getShiptoName() {
		return shiptoName;
	}

	public void setShiptoName(String shiptoName) {
		this.shiptoName = shiptoName;
	}

	public String getCarrier() {
		return carrier;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getIncoterm() {
		return incoterm;
	}

	public void setIncoterm(String incoterm) {
		this.incoterm = incoterm;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * Returns the live set, so adding to it changes this exchange directly.
	 */
	public Set getItems() {
		return items;
	}

	/**
	 * Replaces the set outright; a null argument leaves items null, and a later getItems caller
	 * must handle that.
	 */
	public void setItems(Set items) {
		this.items = items;
	}
}
