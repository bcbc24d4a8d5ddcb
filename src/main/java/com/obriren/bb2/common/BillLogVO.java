/*
 * Stores a change record for a bill item. The part number, quantity, type and spare value are kept
 * in two sets of fields, one plain and one prefixed with new. It also holds the bill's number and
 * type, the item number, and a change time and user. It declares no equals or hashCode.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

public class BillLogVO extends VO implements Serializable
{
	/**
	 * The item number, with billNumber and billType below, gives the same three parts as a
	 * BillItemPK but in loose fields. Building a key from this record therefore needs new
	 * BillItemPK(billNumber, billType, billItemNumber).
	 */
	private String billItemNumber = "";
	/**
	 * This is the only field with no default. The change time is null until setLastChangeTime is
	 * called, and the Date is held by reference.
	 */
	private Date lastChangeTime;
	private String lastChangeUser = "";
	private String newPartNumber = "";
	/**
	 * Both quantities start at BigDecimal.ZERO, and the text fields start as empty strings.
	 */
	private BigDecimal newPartQuantity = BigDecimal.ZERO;
	private String newPartType = "";
	private String newSparePart = "";
	private String partNumber = "";
	private BigDecimal partQuantity = BigDecimal.ZERO;
	private String partType = "";
	private String sparePart = "";
	private String billNumber = "";
	private String billType = "";

	/** default constructor */
	public BillLogVO() {}

	public String getBillItemNumber() {
		return billItemNumber;
	}

	public void setBillItemNumber(String billItemNumber) {
		this.billItemNumber = billItemNumber;
	}

	/**
	 * Returns the stored Date object itself, so a caller that modifies it changes this record too.
	 */
	public Date getLastChangeTime() {
		return lastChangeTime;
	}

	public void setLastChangeTime(Date lastChangeTime) {
		this.lastChangeTime = lastChangeTime;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public String getNewPartNumber() {
		return newPartNumber;
	}

	public void setNewPartNumber(String newPartNumber) {
		this.newPartNumber = newPartNumber;
	}

	public BigDecimal getNewPartQuantity() {
		return newPartQuantity;
	}

	public void setNewPartQuantity(BigDecimal newPartQuantity) {
		this.newPartQuantity = newPartQuantity;
	}

	public String getNewPartType() {
		return newPartType;
	}

	public void setNewPartType(String newPartType) {
		this.newPartType = newPartType;
	}

	public String getNewSparePart() {
		return newSparePart;
	}

	public void setNewSparePart(String newSparePart) {
		this.newSparePart = newSparePart;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public BigDecimal getPartQuantity() {
		return partQuantity;
	}

	public void setPartQuantity(BigDecimal partQuantity) {
		this.partQuantity = partQuantity;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getSparePart() {
		return sparePart;
	}

	public void setSparePart(String sparePart) {
		this.sparePart = sparePart;
	}

	public String getBillNumber() {
		return billNumber;
	}

	public void setBillNumber(String billNumber) {
		this.billNumber = billNumber;
	}

	public String getBillType() {
		return billType;
	}

	public void setBillType(String billType) {
		this.billType = billType;
	}

	/**
	 * The text form shows only the item number, change time, change user and new part number. It
	 * leaves out the plain part values, the other new values, and the bill number and type.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("billItemNumber", billItemNumber)
			.append("lastChangeTime", lastChangeTime)
			.append("lastChangeUser", lastChangeUser)
			.append("newPartNumber", newPartNumber)
			.toString();
	}
}
