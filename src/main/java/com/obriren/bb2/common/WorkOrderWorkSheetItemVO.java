/*
 * Holds one line of a work order work sheet as a mutable bean: a part, quantities, a month count,
 * a delivery date, vendor and maker ids, notes and a last-change stamp, keyed by a
 * WorkOrderWorkSheetItemPK. Identity rests on that key alone. equals, hashCode and toString read
 * only pk, so every other field can change without changing how the object compares or hashes.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderWorkSheetItemVO extends VO implements Serializable {

	private Date delivery;
	private Date lastChangeDate;
	/**
	 * String fields start as empty strings rather than null, so a read before any setter returns
	 * ""; the setters still accept null.
	 */
	private String lastChangeUser = "";
	private String makeWo = "";
	private String mfgIds = "";
	/**
	 * monthQty and quantity start at BigDecimal.ZERO and months at 0, while delivery,
	 * lastChangeDate, pk and both Byte ids start null.
	 */
	private BigDecimal monthQty = BigDecimal.ZERO;
	private Integer months = 0;
	private String partNumber = "";
	private String partType = "";
	/**
	 * This key alone decides equality and hashing. While an item sits in a hash-based set,
	 * replacing pk leaves the item filed under its old hash.
	 */
	private WorkOrderWorkSheetItemPK pk;
	private BigDecimal quantity = BigDecimal.ZERO;
	/**
	 * Byte holds values from -128 to 127, with null meaning unset; mfgId below has the same range.
	 */
	private Byte vendId;
	private String vendIdWritein = "";
	private String comments = "";
	private Byte mfgId;
	private String privateNotes = "";

	public WorkOrderWorkSheetItemVO() {}

	public Date getDelivery() {
		return delivery;
	}

	public void setDelivery(Date delivery) {
		this.delivery = delivery;
	}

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

	public String getMakeWo() {
		return makeWo;
	}

	public void setMakeWo(String makeWo) {
		this.makeWo = makeWo;
	}

	public String getMfgIds() {
		return mfgIds;
	}

	public void setMfgIds(String mfgIds) {
		this.mfgIds = mfgIds;
	}

	public BigDecimal getMonthQty() {
		return monthQty;
	}

	public void setMonthQty(BigDecimal monthQty) {
		this.monthQty = monthQty;
	}

	public Integer getMonths() {
		return months;
	}

	public void setMonths(Integer months) {
		this.months = months;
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

	public WorkOrderWorkSheetItemPK getPk() {
		return pk;
	}

	public void setPk(WorkOrderWorkSheetItemPK pk) {
		this.pk = pk;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public Byte getVendId() {
		return vendId;
	}

	public void setVendId(Byte vendId) {
		this.vendId = vendId;
	}

	public String getVendIdWritein() {
		return vendIdWritein;
	}

	public void setVendIdWritein(String vendIdWritein) {
		this.vendIdWritein = vendIdWritein;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Byte getMfgId() {
		return mfgId;
	}

	public void setMfgId(Byte mfgId) {
		this.mfgId = mfgId;
	}

	public String getPrivateNotes() {
		return privateNotes;
	}

	public void setPrivateNotes(String privateNotes) {
		this.privateNotes = privateNotes;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	public boolean equals(Object other) {
		// The instanceof test returns false for null and lets an instance of a subclass pass.
		if ( !(other instanceof WorkOrderWorkSheetItemVO) ) return false;
		WorkOrderWorkSheetItemVO castOther = (WorkOrderWorkSheetItemVO) other;
		// EqualsBuilder compares the two keys through their own equals, so two items whose keys
		// are both null count as equal.
		return new EqualsBuilder()
			.append(this.pk, castOther.pk)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(pk)
			.toHashCode();
	}
}
