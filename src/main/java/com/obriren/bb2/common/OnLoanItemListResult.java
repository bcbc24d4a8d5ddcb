/*
 * Holds one row of a loan-item listing as flat fields: status, loan and item numbers, part
 * identity, description and three quantities. It has only accessors and no equals or hashCode, so
 * two rows compare by identity even when their loan and item numbers match. It keeps no key
 * object; the loan and item numbers sit here as two plain strings.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class OnLoanItemListResult implements Serializable
{

	/**
	 * Strings start empty and quantities start at BigDecimal.ZERO, so getters return non-null
	 * values until a setter is handed null; the setters store whatever they receive without
	 * checks.
	 */
	private String status = "";
	private String loanNumber = "";
	private String loanItemNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String description = "";
	/**
	 * BigDecimal.equals also compares scale, so ZERO and a value such as 0.00 differ under equals
	 * but match under compareTo; use compareTo when testing these quantities.
	 */
	private BigDecimal loanQuantity = BigDecimal.ZERO;
	private BigDecimal shippedQuantity = BigDecimal.ZERO;
	private BigDecimal receivedQuantity = BigDecimal.ZERO;
	/**
	 * Unlike the other fields it starts null and stays null until setVersion is called.
	 */
	private Integer version;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getLoanNumber() {
		return loanNumber;
	}

	public void setLoanNumber(String loanNumber) {
		this.loanNumber = loanNumber;
	}

	public String getLoanItemNumber() {
		return loanItemNumber;
	}

	public void setLoanItemNumber(String loanItemNumber) {
		this.loanItemNumber = loanItemNumber;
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

	public BigDecimal getLoanQuantity() {
		return loanQuantity;
	}

	public void setLoanQuantity(BigDecimal loanQuantity) {
		this.loanQuantity = loanQuantity;
	}

	public BigDecimal getShippedQuantity() {
		return shippedQuantity;
	}

	public void setShippedQuantity(BigDecimal shippedQuantity) {
		this.shippedQuantity = shippedQuantity;
	}

	public BigDecimal getReceivedQuantity() {
		return receivedQuantity;
	}

	public void setReceivedQuantity(BigDecimal receivedQuantity) {
		this.receivedQuantity = receivedQuantity;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}
}
