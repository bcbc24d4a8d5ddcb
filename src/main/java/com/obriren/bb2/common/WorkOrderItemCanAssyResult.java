/*
 * Holds one result row for a work order item. It carries the item key, the part number, type,
 * partFrom, rev and description, mfgStatus, and start and required dates. It also holds the
 * quantities qty, shortQty, avialQty, maxAssyQty and asm. No quantity is derived from another
 * here; each holds what the caller set, and rows compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderItemCanAssyResult implements Serializable {

	/**
	 * Property names follow the field spelling, so avialQty must be written exactly as spelled
	 * when binding by name.
	 */
	private BigDecimal avialQty = BigDecimal.ZERO;
	private BigDecimal maxAssyQty = BigDecimal.ZERO;
	private BigDecimal asm = BigDecimal.ZERO;
	private String mfgStatus = "";
	private String partNumber = "";
	private String partType = "";
	/**
	 * The item key starts null and is stored as given. The class has no equals of its own, so two
	 * rows with the same pk are still different objects.
	 */
	private WorkOrderItemPK pk;
	private BigDecimal qty = BigDecimal.ZERO;
	private BigDecimal shortQty = BigDecimal.ZERO;
	private String partFrom = "";
	private String rev = "";
	private String description = "";
	/**
	 * Both dates start null and are stored independently of each other.
	 */
	private Date startDate;
	private Date dateRequired;

	public WorkOrderItemCanAssyResult() {}

	public BigDecimal getAvialQty() {
		return avialQty;
	}

	public void setAvialQty(BigDecimal avialQty) {
		this.avialQty = avialQty;
	}

	public BigDecimal getMaxAssyQty() {
		return maxAssyQty;
	}

	public void setMaxAssyQty(BigDecimal maxAssyQty) {
		this.maxAssyQty = maxAssyQty;
	}

	public BigDecimal getAsm() {
		return asm;
	}

	public void setAsm(BigDecimal asm) {
		this.asm = asm;
	}

	public String getMfgStatus() {
		return mfgStatus;
	}

	public void setMfgStatus(String mfgStatus) {
		this.mfgStatus = mfgStatus;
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

	public WorkOrderItemPK getPk() {
		return pk;
	}

	public void setPk(WorkOrderItemPK pk) {
		this.pk = pk;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public BigDecimal getShortQty() {
		return shortQty;
	}

	public void setShortQty(BigDecimal shortQty) {
		this.shortQty = shortQty;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getRev() {
		return rev;
	}

	public void setRev(String rev) {
		this.rev = rev;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
	}

	/**
	 * Prints only avialQty, maxAssyQty and asm; the key, the part data and shortQty are left out.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("avialQty", avialQty)
			.append("maxAssyQty", maxAssyQty)
			.append("asm", asm)
			.toString();
	}
}
