/*
 * Flat row for one inventory adjustment in a listing. It holds the counting, quantity, cost and
 * change fields of InventoryAdjustmentVO plus a description, but no partFrom. No equals or
 * hashCode is defined, so rows compare by identity, and two rows with the same ii stay separate
 * entries in a HashSet.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class InventoryAdjustmentListResult implements Serializable
{

	private String description = "";
	private String partNumber = "";
	private String partType = "";
	private String lastChangeUser = "";
	/**
	 * Both dates stay null until set and are stored by reference, not copied.
	 */
	private Date lastChangeDate;
	private Date countedDate;
	private String countedBy = "";
	/**
	 * The old and new on-hand and cost pairs start at zero and are stored independently. No
	 * difference is computed, so a change from old 10 to new 7 has to be worked out by the reader
	 * as -3.
	 */
	private BigDecimal oldOnhandQty = BigDecimal.ZERO;
	private BigDecimal newOnhandQty = BigDecimal.ZERO;
	private BigDecimal oldCost = BigDecimal.ZERO;
	private BigDecimal newCost = BigDecimal.ZERO;
	private String comments = "";
	/**
	 * ii and version are wrapper types that start null, unlike the zero-initialised amounts.
	 * Unboxing either one before it is set throws NullPointerException.
	 */
	private Long ii;
	private Integer version;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public Date getCountedDate() {
		return countedDate;
	}

	public void setCountedDate(Date countedDate) {
		this.countedDate = countedDate;
	}

	public String getCountedBy() {
		return countedBy;
	}

	public void setCountedBy(String countedBy) {
		this.countedBy = countedBy;
	}

	public BigDecimal getOldOnhandQty() {
		return oldOnhandQty;
	}

	public void setOldOnhandQty(BigDecimal oldOnhandQty) {
		this.oldOnhandQty = oldOnhandQty;
	}

	public BigDecimal getNewOnhandQty() {
		return newOnhandQty;
	}

	public void setNewOnhandQty(BigDecimal newOnhandQty) {
		this.newOnhandQty = newOnhandQty;
	}

	public BigDecimal getOldCost() {
		return oldCost;
	}

	public void setOldCost(BigDecimal oldCost) {
		this.oldCost = oldCost;
	}

	public BigDecimal getNewCost() {
		return newCost;
	}

	public void setNewCost(BigDecimal newCost) {
		this.newCost = newCost;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}
}
