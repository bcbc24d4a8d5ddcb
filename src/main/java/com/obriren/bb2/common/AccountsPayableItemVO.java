/*
 * Holds the fields of one accounts payable item line, amounts as BigDecimal and text as String,
 * plus a set of manufacturer entries, with identity taken from an AccountsPayableItemPK. Every
 * String starts as an empty string and every BigDecimal as BigDecimal.ZERO, so getters return
 * non-null values until a setter stores null; only pk starts as null. equals and hashCode consult
 * pk and nothing else, which decides how items behave inside the HashSet held by
 * AccountsPayableVO.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of accounts payable item; identity is pk alone.
 */
public class AccountsPayableItemVO extends VO implements Serializable {

	/**
	 * Setters store whatever they are given without checks, so a null passed in replaces these
	 * defaults and any later string or arithmetic call on the getter result must allow for it.
	 */
	private String description = "";
	private String comments = "";
	private String notes = "";
	/**
	 * Starting at BigDecimal.ZERO lets callers add unset amounts directly, for example
	 * ZERO.add(new BigDecimal("12.50")) gives 12.50, with no null check.
	 */
	private BigDecimal cost = BigDecimal.ZERO;
	/**
	 * pk starts as null, and since EqualsBuilder treats two nulls as equal, items whose key is
	 * still unset all compare equal, so a HashSet such as the one in AccountsPayableVO keeps just
	 * the first of them.
	 */
	private AccountsPayableItemPK pk;
	private String partNumber = "";
	/**
	 * Nothing in this class derives apTax, apNet or apTotal from taxRate or from each other; each
	 * amount is set independently.
	 */
	private BigDecimal taxRate = BigDecimal.ZERO;
	private BigDecimal apNet = BigDecimal.ZERO;
	private BigDecimal apTax = BigDecimal.ZERO;
	private BigDecimal apTotal = BigDecimal.ZERO;
	private String poNumber = "";
	private String status = "";
	private BigDecimal poRecQty = BigDecimal.ZERO;
	private String refDoc2 = "";
	private String refDoc1 = "";
	private String revision = "";
	private String partType = "";
	/**
	 * Declared as a raw Set and created as an empty HashSet, so it is non-null until the setter is
	 * given null; the element type is not enforced, so any object can be added.
	 */
	private Set accountsPayableItemManufacturer = new HashSet();
	private String partFrom = "";
	private String accountNumber = "";
	private BigDecimal apSub = BigDecimal.ZERO;
	private BigDecimal apDiscount = BigDecimal.ZERO;
	private BigDecimal apOpen = BigDecimal.ZERO;
	private BigDecimal qtyReceived = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal apReceived = BigDecimal.ZERO;
	private BigDecimal stdCost = BigDecimal.ZERO;
	private String receiverNumber = "";
	private String receiverItemNumber = "";
	private String moldeNumber = "";
	private String location = "";
	private BigDecimal quantity = BigDecimal.ZERO;
	private String unit = "";
	private String mfg = "";
	private String mpn = "";
	private String serial = "";
	private BigDecimal paid = BigDecimal.ZERO;
	private BigDecimal due = BigDecimal.ZERO;
	private String sentTo = "";
	private String condition = "";

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public AccountsPayableItemPK getPk() {
		return pk;
	}

	/**
	 * Change pk only while this item is outside any hash-based collection: hashCode is recomputed
	 * from the current key, so an item re-keyed inside a HashSet can no longer be found or
	 * removed.
	 */
	public void setPk(AccountsPayableItemPK pk) {
		this.pk = pk;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public BigDecimal getApNet() {
		return apNet;
	}

	public void setApNet(BigDecimal apNet) {
		this.apNet = apNet;
	}

	public BigDecimal getApTax() {
		return apTax;
	}

	public void setApTax(BigDecimal apTax) {
		this.apTax = apTax;
	}

	public BigDecimal getApTotal() {
		return apTotal;
	}

	public void setApTotal(BigDecimal apTotal) {
		this.apTotal = apTotal;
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

	public BigDecimal getPoRecQty() {
		return poRecQty;
	}

	public void setPoRecQty(BigDecimal poRecQty) {
		this.poRecQty = poRecQty;
	}

	public String getRefDoc2() {
		return refDoc2;
	}

	public void setRefDoc2(String refDoc2) {
		this.refDoc2 = refDoc2;
	}

	public String getRefDoc1() {
		return refDoc1;
	}

	public void setRefDoc1(String refDoc1) {
		this.refDoc1 = refDoc1;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	/**
	 * Returns the live set, not a copy, so adding or removing through the result changes this item
	 * directly.
	 */
	public Set getAccountsPayableItemManufacturer() {
		return accountsPayableItemManufacturer;
	}

	/**
	 * Replaces the reference rather than copying elements, so this item and the caller then share
	 * one set.
	 */
	public void setAccountsPayableItemManufacturer(Set accountsPayableItemManufacturer) {
		this.accountsPayableItemManufacturer = accountsPayableItemManufacturer;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public BigDecimal getApSub() {
		return apSub;
	}

	public void setApSub(BigDecimal apSub) {
		this.apSub = apSub;
	}

	public BigDecimal getApDiscount() {
		return apDiscount;
	}

	public void setApDiscount(BigDecimal apDiscount) {
		this.apDiscount = apDiscount;
	}

	public BigDecimal getApOpen() {
		return apOpen;
	}

	public void setApOpen(BigDecimal apOpen) {
		this.apOpen = apOpen;
	}

	public BigDecimal getQtyReceived() {
		return qtyReceived;
	}

	public void setQtyReceived(BigDecimal qtyReceived) {
		this.qtyReceived = qtyReceived;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getApReceived() {
		return apReceived;
	}

	public void setApReceived(BigDecimal apReceived) {
		this.apReceived = apReceived;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getReceiverItemNumber() {
		return receiverItemNumber;
	}

	public void setReceiverItemNumber(String receiverItemNumber) {
		this.receiverItemNumber = receiverItemNumber;
	}

	public String getMoldeNumber() {
		return moldeNumber;
	}

	public void setMoldeNumber(String moldeNumber) {
		this.moldeNumber = moldeNumber;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getMfg() {
		return mfg;
	}

	public void setMfg(String mfg) {
		this.mfg = mfg;
	}

	public String getMpn() {
		return mpn;
	}

	public void setMpn(String mpn) {
		this.mpn = mpn;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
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

	public String getSentTo() {
		return sentTo;
	}

	public void setSentTo(String sentTo) {
		this.sentTo = sentTo;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	/**
	 * Fields other than pk, amounts included, are ignored, so two items with the same key but
	 * different cost or quantity are treated as the same element.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountsPayableItemVO))
			return false;
		AccountsPayableItemVO castOther = (AccountsPayableItemVO) other;
		return new EqualsBuilder()
			.append(getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Kept in step with equals by hashing pk alone; adding a field to one method without the other
	 * would let equal items land in different buckets.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
