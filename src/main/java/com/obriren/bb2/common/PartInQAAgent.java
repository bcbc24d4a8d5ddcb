/*
 * Holds a part together with a quantity, cost, source, serial number, reference document and
 * ncrNumber, all changed through plain accessors. It defines no equals, hashCode or toString, so
 * comparison is by identity and printing shows only the class and hash.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class PartInQAAgent implements Serializable
{

	/**
	 * Starts null; unlike the numeric and text fields it has no default value.
	 */
	private BB2Part part;
	/**
	 * qty and cost default to BigDecimal.ZERO, so arithmetic on an unset agent yields zero instead
	 * of failing on null.
	 */
	private BigDecimal qty = BigDecimal.ZERO;
	private String receivedFrom = "";
	private BigDecimal cost = BigDecimal.ZERO;
	private String comments = "";
	private String ncrNumber = "";
	private String refDoc = "";
	private String serialNo = "";

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public String getReceivedFrom() {
		return receivedFrom;
	}

	public void setReceivedFrom(String receivedFrom) {
		this.receivedFrom = receivedFrom;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getNcrNumber() {
		return ncrNumber;
	}

	public void setNcrNumber(String ncrNumber) {
		this.ncrNumber = ncrNumber;
	}

	public String getRefDoc() {
		return refDoc;
	}

	public void setRefDoc(String refDoc) {
		this.refDoc = refDoc;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
}
