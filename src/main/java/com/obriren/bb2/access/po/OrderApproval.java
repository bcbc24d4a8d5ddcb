/*
 * Holds an order approval request: order number and type, a status, applicant and apply date,
 * approver and approval date, a description and an untyped Set of items. Equality, hashing and
 * toString rest on the Long ii alone, read directly from the field rather than through getIi.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OrderApproval extends PO implements Serializable {

	private Long ii;
	private String applyBy = "";
	private String description = "";
	/**
	 * A raw Set that starts null, unlike the string fields, so it must be set before it is
	 * iterated; the code does not fix its element type.
	 */
	private Set items;
	private String orderNumber = "";
	private String orderType = "";
	private String status = "";
	private Date applyDate;
	private Date approvedDate;
	private String approvedBy = "";

	/**
	 * Field initialisers still run with this no-argument constructor, so the strings start empty
	 * and the dates and items start null.
	 */
	public OrderApproval() {}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getApplyBy() {
		return applyBy;
	}

	public void setApplyBy(String applyBy) {
		this.applyBy = applyBy;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Set getItems() {
		return items;
	}

	public void setItems(Set items) {
		this.items = items;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getApplyDate() {
		return applyDate;
	}

	public void setApplyDate(Date applyDate) {
		this.applyDate = applyDate;
	}

	public Date getApprovedDate() {
		return approvedDate;
	}

	public void setApprovedDate(Date approvedDate) {
		this.approvedDate = approvedDate;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", ii)
			.toString();
	}

	public boolean equals(Object other) {
		// Null fails instanceof and yields false. Two approvals whose ii is null compare equal,
		// and two with ii = 7 are equal whatever their status.
		if ( !(other instanceof OrderApproval) ) return false;
		OrderApproval castOther = (OrderApproval) other;
		return new EqualsBuilder()
			.append(this.ii, castOther.ii)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(ii)
			.toHashCode();
	}
}
