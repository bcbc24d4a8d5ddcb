/*
 * Holds one PO message: its header fields (numbers, vendor, date, status, approval, comments), a
 * group of BigDecimal amounts and a set of item objects. Identity rests on poMessageNumber alone,
 * because equals, hashCode and toString read only that field. Strings start as "", amounts as
 * BigDecimal.ZERO, the two dates as null and the items as an empty HashSet. Setters store whatever
 * reference they are given, null included, without checks.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PoMessageVO extends VO implements Serializable {

	private String poMessageNumber = "";
	private String poNumber = "";
	private String vendorId = "";
	/**
	 * Unlike the strings, poMessageDate and vendorApproved have no default and stay null until a
	 * setter is called.
	 */
	private Date poMessageDate;
	private String status = "";
	private String validateCode = "";
	private String vendorApprovedBy = "";
	private Date vendorApproved;
	private String comments = "";
	/**
	 * All seven amounts start at zero, so a new message can be summed without null checks; this
	 * holds only until a setter stores null.
	 */
	private BigDecimal apNet = BigDecimal.ZERO;
	private BigDecimal apOpen = BigDecimal.ZERO;
	private BigDecimal apReceived = BigDecimal.ZERO;
	private BigDecimal subTotal = BigDecimal.ZERO;
	private BigDecimal totalDiscount = BigDecimal.ZERO;
	private BigDecimal totalTax = BigDecimal.ZERO;
	private BigDecimal totalFreight = BigDecimal.ZERO;
	private BigDecimal grantTotal = BigDecimal.ZERO;
	/**
	 * Items sit in a HashSet, so adding an item that equals one already present leaves the set
	 * unchanged.
	 */
	private Set<PoMessageItemVO> items = new HashSet<PoMessageItemVO>();

	public String getPoMessageNumber() {
		return poMessageNumber;
	}

	public void setPoMessageNumber(String poMessageNumber) {
		this.poMessageNumber = poMessageNumber;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public Date getPoMessageDate() {
		return poMessageDate;
	}

	public void setPoMessageDate(Date poMessageDate) {
		this.poMessageDate = poMessageDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getValidateCode() {
		return validateCode;
	}

	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}

	public String getVendorApprovedBy() {
		return vendorApprovedBy;
	}

	public void setVendorApprovedBy(String vendorApprovedBy) {
		this.vendorApprovedBy = vendorApprovedBy;
	}

	public Date getVendorApproved() {
		return vendorApproved;
	}

	public void setVendorApproved(Date vendorApproved) {
		this.vendorApproved = vendorApproved;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public BigDecimal getApNet() {
		return apNet;
	}

	public void setApNet(BigDecimal apNet) {
		this.apNet = apNet;
	}

	public BigDecimal getApOpen() {
		return apOpen;
	}

	public void setApOpen(BigDecimal apOpen) {
		this.apOpen = apOpen;
	}

	public BigDecimal getApReceived() {
		return apReceived;
	}

	public void setApReceived(BigDecimal apReceived) {
		this.apReceived = apReceived;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public BigDecimal getTotalDiscount() {
		return totalDiscount;
	}

	public void setTotalDiscount(BigDecimal totalDiscount) {
		this.totalDiscount = totalDiscount;
	}

	public BigDecimal getTotalTax() {
		return totalTax;
	}

	public void setTotalTax(BigDecimal totalTax) {
		this.totalTax = totalTax;
	}

	public BigDecimal getTotalFreight() {
		return totalFreight;
	}

	public void setTotalFreight(BigDecimal totalFreight) {
		this.totalFreight = totalFreight;
	}

	public BigDecimal getGrantTotal() {
		return grantTotal;
	}

	public void setGrantTotal(BigDecimal grantTotal) {
		this.grantTotal = grantTotal;
	}

	/**
	 * Returns the stored set itself, so adding or removing through the result changes this
	 * message.
	 */
	public Set<PoMessageItemVO> getItems() {
		return items;
	}

	/**
	 * Replaces the set reference; passing null makes getItems return null instead of the empty
	 * default.
	 */
	public void setItems(Set<PoMessageItemVO> items) {
		this.items = items;
	}

	/**
	 * Prints only the message number, so two messages with different amounts or items print the
	 * same way.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("poMessageNumber", getPoMessageNumber())
			.toString();
	}

	/**
	 * Compares only poMessageNumber. Two messages numbered alike are equal whatever their amounts
	 * or items. EqualsBuilder treats two null numbers as equal, and two new messages with the ""
	 * default are equal too.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof PoMessageVO)) return false;
		PoMessageVO castOther = (PoMessageVO) other;
		return new EqualsBuilder()
			.append(this.getPoMessageNumber(), castOther.getPoMessageNumber())
			.isEquals();
	}

	/**
	 * Hashes the same single field that equals compares, so equal messages hash alike. Changing
	 * poMessageNumber while the message is in a HashSet or is a HashMap key leaves it under its
	 * old hash, so lookups miss it.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPoMessageNumber())
			.toHashCode();
	}
}
