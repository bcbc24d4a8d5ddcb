/*
 * Records one movement of a tracked part: its part number and type, tracking number, quantities in
 * and out, two reference documents, location, an operation type code, a description, and who
 * changed it and when. All members are plain accessors, and toString shows only ii.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Equality is identity: the key is generated on insert, so new instances have none yet.
 */
public class LogTracking extends PO implements Serializable {

	/**
	 * ii is null until assigned, so toString prints it as null for a new row.
	 */
	private Long ii;
	private String partNumber = "";
	private String partType = "";
	private String trackingNumber = "";
	/**
	 * Quantities start at BigDecimal.ZERO, so a movement that sets only inQty reads zero, not
	 * null, for outQty.
	 */
	private BigDecimal inQty = BigDecimal.ZERO;
	private BigDecimal outQty = BigDecimal.ZERO;
	private String refDoc1 = "";
	private String refDoc2 = "";
	private String location = "";
	/**
	 * operationType is an int and defaults to 0; nothing here checks which codes are allowed.
	 */
	private int operationType;
	private String lastChangeUser = "";
	/**
	 * lastChangeDate has no default and stays null until set.
	 */
	private Date lastChangeDate;
	private String description = "";

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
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

	public String getTrackingNumber() {
		return trackingNumber;
	}

	public void setTrackingNumber(String trackingNumber) {
		this.trackingNumber = trackingNumber;
	}

	public BigDecimal getInQty() {
		return inQty;
	}

	public void setInQty(BigDecimal inQty) {
		this.inQty = inQty;
	}

	public BigDecimal getOutQty() {
		return outQty;
	}

	public void setOutQty(BigDecimal outQty) {
		this.outQty = outQty;
	}

	public String getRefDoc1() {
		return refDoc1;
	}

	public void setRefDoc1(String refDoc1) {
		this.refDoc1 = refDoc1;
	}

	public String getRefDoc2() {
		return refDoc2;
	}

	public void setRefDoc2(String refDoc2) {
		this.refDoc2 = refDoc2;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public int getOperationType() {
		return operationType;
	}

	public void setOperationType(int operationType) {
		this.operationType = operationType;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.toString();
	}
}
