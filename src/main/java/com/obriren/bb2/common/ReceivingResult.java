/*
 * Carries the header for receiving against one order, plus a hold flag and a raw set of receiving
 * items. The header covers the order, change order, vendor, debit account, freight, company unit,
 * related document, user and project. The class has only accessors and defines no equals or
 * hashCode, so two instances compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

public class ReceivingResult implements Serializable
{

	private String orderNumber = "";
	private String changeOrder = "";
	private String vendorId = "";
	private String vendorName = "";
	private String debitAccount = "";
	/**
	 * Freight starts at BigDecimal.ZERO, so adding it to other amounts works before it is set.
	 */
	private BigDecimal freight = BigDecimal.ZERO;
	private String companyUnitId = "";
	private String relatedDoc = "";
	/**
	 * A primitive boolean, so a fresh result reads hold as false.
	 */
	private boolean hold;
	/**
	 * A raw Set that starts empty; its elements are not type-checked, so callers cast them, and
	 * setReceivingItems can replace it with another set or with null.
	 */
	private Set receivingItems = new HashSet();
	private String userName = "";
	private String project = "";

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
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

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public BigDecimal getFreight() {
		return freight;
	}

	public void setFreight(BigDecimal freight) {
		this.freight = freight;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public boolean isHold() {
		return hold;
	}

	public void setHold(boolean hold) {
		this.hold = hold;
	}

	public Set getReceivingItems() {
		return receivingItems;
	}

	public void setReceivingItems(Set receivingItems) {
		this.receivingItems = receivingItems;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}
}
