/*
 * Describes the cost and quantity of a part held in work in process for one work order item line,
 * with cost and stdCost beside woisCost and woisStdCost, plus audit fields. Equality uses three
 * fields together. Unlike the sibling beans, it has no toString, and its equals adds a
 * same-reference shortcut.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent work order item part detail in WIP, identified by workOrderNumber and
 * workOrderItemNumber and itemNumber; PVFactory copies it to and from
 * common.WorkOrderItemPartDetailInWipVO by property name.
 */
public class WorkOrderItemPartDetailInWip extends PO implements Serializable {

	private Date lastChangeDate;
	private String lastChangeUser = "";
	/**
	 * The class keeps woisCost, woisStdCost, cost and stdCost apart and derives none from another.
	 */
	private BigDecimal woisCost = BigDecimal.ZERO;
	private BigDecimal woisStdCost = BigDecimal.ZERO;
	private String workOrderNumber = "";
	private Date dateIssued;
	/**
	 * Starts at zero; nothing here reduces it or compares it with an issued amount.
	 */
	private BigDecimal qtyInWip = BigDecimal.ZERO;
	private String workOrderItemNumber = "";
	/**
	 * A Short wrapper, null until set, while the other two key parts start as empty strings; two
	 * records with equal strings and both item numbers null compare equal.
	 */
	private Short itemNumber;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String description = "";
	private BigDecimal cost = BigDecimal.ZERO;
	private BigDecimal stdCost = BigDecimal.ZERO;
	private String transactionNumber = "";

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public BigDecimal getWoisCost() {
		return woisCost;
	}

	public void setWoisCost(BigDecimal woisCost) {
		this.woisCost = woisCost;
	}

	public BigDecimal getWoisStdCost() {
		return woisStdCost;
	}

	public void setWoisStdCost(BigDecimal woisStdCost) {
		this.woisStdCost = woisStdCost;
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	public Date getDateIssued() {
		return dateIssued;
	}

	public void setDateIssued(Date dateIssued) {
		this.dateIssued = dateIssued;
	}

	public BigDecimal getQtyInWip() {
		return qtyInWip;
	}

	public void setQtyInWip(BigDecimal qtyInWip) {
		this.qtyInWip = qtyInWip;
	}

	public String getWorkOrderItemNumber() {
		return workOrderItemNumber;
	}

	public void setWorkOrderItemNumber(String workOrderItemNumber) {
		this.workOrderItemNumber = workOrderItemNumber;
	}

	public Short getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(Short itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	public String getTransactionNumber() {
		return transactionNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}

	/**
	 * The same-reference check returns true at once; otherwise instanceof rejects null and foreign
	 * types. All three key parts must then match. For example, order "W1", line "2", item 3 equals
	 * another "W1", "2", 3 even when quantities and costs differ, but item 4 does not.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof WorkOrderItemPartDetailInWip))
			return false;
		WorkOrderItemPartDetailInWip castOther = (WorkOrderItemPartDetailInWip) other;
		return new EqualsBuilder()
			.append(getWorkOrderNumber(), castOther.getWorkOrderNumber())
			.append(getWorkOrderItemNumber(), castOther.getWorkOrderItemNumber())
			.append(getItemNumber(), castOther.getItemNumber())
			.isEquals();
	}

	/**
	 * Hashes the same three fields in the same order as equals, so equal records hash alike. Keep
	 * both lists in step if the key changes, and do not alter key fields while the record sits in
	 * a hash-based collection.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getWorkOrderNumber())
			.append(getWorkOrderItemNumber())
			.append(getItemNumber())
			.toHashCode();
	}
}
