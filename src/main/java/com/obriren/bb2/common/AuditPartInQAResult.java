/*
 * Carries one part's QA position: the quantity held in QA against a total, the part's number, type
 * and partFrom, and a further quantity with an ncrNumber and ncrStatus. It only holds values set
 * on it, with no computation and no equals or hashCode.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class AuditPartInQAResult implements Serializable
{

	/**
	 * inQAQty and totalQty are stored independently; nothing here keeps inQAQty at or below
	 * totalQty.
	 */
	private BigDecimal inQAQty = BigDecimal.ZERO;
	private BigDecimal totalQty = BigDecimal.ZERO;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private BigDecimal quantity = BigDecimal.ZERO;
	/**
	 * Empty until set, and null only if a caller sets null.
	 */
	private String ncrNumber = "";
	private String ncrStatus = "";

	public BigDecimal getInQAQty() {
		return inQAQty;
	}

	public void setInQAQty(BigDecimal inQAQty) {
		this.inQAQty = inQAQty;
	}

	public BigDecimal getTotalQty() {
		return totalQty;
	}

	public void setTotalQty(BigDecimal totalQty) {
		this.totalQty = totalQty;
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

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public String getNcrNumber() {
		return ncrNumber;
	}

	public void setNcrNumber(String ncrNumber) {
		this.ncrNumber = ncrNumber;
	}

	public String getNcrStatus() {
		return ncrStatus;
	}

	public void setNcrStatus(String ncrStatus) {
		this.ncrStatus = ncrStatus;
	}
}
