/*
 * Records one receipt of a part: quantity, cost, serial number, who received it and from where,
 * the receiver number, an ncrNumber and a refDoc. Identity is the ii number alone: equals,
 * hashCode and toString read only getIi, so two records with the same ii but different quantities
 * are equal.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartInQA extends PO implements Serializable
{

	private String comments = "";
	/**
	 * Starts at BigDecimal.ZERO, as does cost, so sums over unset records need no null check; a
	 * setter can still store null.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private String ncrNumber = "";
	private String receivedBy = "";
	/**
	 * Null until set; no default time is filled in.
	 */
	private Date receivedDate;
	/**
	 * Wrapper Integer and the only identity field; it is null until set, so unsaved records
	 * without an ii all compare equal and share one hash code.
	 */
	private Integer ii;
	private String serialNo = "";
	private String receivedFrom = "";
	private String refDoc = "";
	/**
	 * Stored as given; nothing here multiplies it by quantity or checks its sign.
	 */
	private BigDecimal cost = BigDecimal.ZERO;
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	private String receiverNumber = "";

	public PartInQA() {
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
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

	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
	}

	public Date getReceivedDate() {
		return receivedDate;
	}

	public void setReceivedDate(Date receivedDate) {
		this.receivedDate = receivedDate;
	}

	public Integer getIi() {
		return ii;
	}

	public void setIi(Integer ii) {
		this.ii = ii;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public String getReceivedFrom() {
		return receivedFrom;
	}

	public void setReceivedFrom(String receivedFrom) {
		this.receivedFrom = receivedFrom;
	}

	public String getRefDoc() {
		return refDoc;
	}

	public void setRefDoc(String refDoc) {
		this.refDoc = refDoc;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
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

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.toString();
	}

	public boolean equals(Object other) {
		// instanceof also rejects null, so equals(null) returns false instead of throwing.
		if (!(other instanceof PartInQA)) return false;
		PartInQA castOther = (PartInQA) other;
		return new EqualsBuilder()
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	/**
	 * Matches equals by using ii alone; changing ii while the instance sits in a hash-based
	 * collection leaves it under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getIi())
			.toHashCode();
	}
}
