/*
 * Holds one quotation message header and its set of item objects. Equality, hashing and the
 * printed form use only the message number, so the date, status, code, comments and items do not
 * affect comparison.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class RfqMessageVO extends VO implements Serializable {

	private String rfqMessageNumber = "";
	private String rfqNumber = "";
	private String vendorId = "";
	private Date rfqMessageDate;
	private String status = "";
	private String validateCode = "";
	private String comments = "";
	/**
	 * A HashSet of items, which relies on the item class's key-based equals: when two items with
	 * equal keys are added, only the first is kept. The getter returns this same set, so callers
	 * can add or remove items through it.
	 */
	private Set<RfqMessageItemVO> items = new HashSet<RfqMessageItemVO>();

	public String getRfqMessageNumber() {
		return rfqMessageNumber;
	}

	public void setRfqMessageNumber(String rfqMessageNumber) {
		this.rfqMessageNumber = rfqMessageNumber;
	}

	public String getRfqNumber() {
		return rfqNumber;
	}

	public void setRfqNumber(String rfqNumber) {
		this.rfqNumber = rfqNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public Date getRfqMessageDate() {
		return rfqMessageDate;
	}

	public void setRfqMessageDate(Date rfqMessageDate) {
		this.rfqMessageDate = rfqMessageDate;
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

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Set<RfqMessageItemVO> getItems() {
		return items;
	}

	public void setItems(Set<RfqMessageItemVO> items) {
		this.items = items;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("rfqMessageNumber", getRfqMessageNumber())
			.toString();
	}

	/**
	 * The instanceof test rejects null and other types. Two messages with the same number are
	 * equal, including two whose numbers are both empty.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof RfqMessageVO)) return false;
		RfqMessageVO castOther = (RfqMessageVO) other;
		return new EqualsBuilder()
			.append(this.getRfqMessageNumber(), castOther.getRfqMessageNumber())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getRfqMessageNumber())
			.toHashCode();
	}
}
