/*
 * Records one inventory movement for a part at a location and serial. It holds quantities and cost
 * going in and out, two reference documents, and paired before-and-after values for on-hand, cost,
 * InQA, Sip, Sit and Wip. Every field is a plain accessor, and ii is the key that toString, equals
 * and hashCode use. Equality falls back to object identity while either side lacks a key, and
 * hashCode falls back to the identity hash, so rows without a key stay distinct.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class LogInventory extends PO implements Serializable
{

	private String location = "";
	private String serial = "";
	/**
	 * This is null until assigned. While it is null, equals and hashCode work on object identity.
	 */
	private Long ii;
	/**
	 * Every amount starts at BigDecimal.ZERO, so a movement that sets only inQty still reads zero
	 * for outQty instead of null. BigDecimal is immutable, so the shared constant can't be altered
	 * through one instance.
	 */
	private BigDecimal oldCost = BigDecimal.ZERO;
	private BigDecimal newOnhand = BigDecimal.ZERO;
	private BigDecimal oldOnhand = BigDecimal.ZERO;
	private BigDecimal inCost = BigDecimal.ZERO;
	private String refDoc1 = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private BigDecimal inQty = BigDecimal.ZERO;
	private BigDecimal outQty = BigDecimal.ZERO;
	private BigDecimal outCost = BigDecimal.ZERO;
	private BigDecimal newCost = BigDecimal.ZERO;
	/**
	 * Each old/new pair holds one quantity before and after the movement, in the same way as
	 * oldOnhand and newOnhand.
	 */
	private BigDecimal oldInQA = BigDecimal.ZERO;
	private BigDecimal newInQA = BigDecimal.ZERO;
	private BigDecimal oldSip = BigDecimal.ZERO;
	private BigDecimal newSip = BigDecimal.ZERO;
	private BigDecimal oldSit = BigDecimal.ZERO;
	private BigDecimal newSit = BigDecimal.ZERO;
	private BigDecimal oldWip = BigDecimal.ZERO;
	private BigDecimal newWip = BigDecimal.ZERO;
	private String refDoc2 = "";
	private String lastChangeUser = "";
	/**
	 * lastChangeDate alone has no default and is null until set.
	 */
	private Date lastChangeDate;

	public LogInventory() {
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public BigDecimal getOldCost() {
		return oldCost;
	}

	public void setOldCost(BigDecimal oldCost) {
		this.oldCost = oldCost;
	}

	public BigDecimal getNewOnhand() {
		return newOnhand;
	}

	public void setNewOnhand(BigDecimal newOnhand) {
		this.newOnhand = newOnhand;
	}

	public BigDecimal getOldOnhand() {
		return oldOnhand;
	}

	public void setOldOnhand(BigDecimal oldOnhand) {
		this.oldOnhand = oldOnhand;
	}

	public BigDecimal getInCost() {
		return inCost;
	}

	public void setInCost(BigDecimal inCost) {
		this.inCost = inCost;
	}

	public String getRefDoc1() {
		return refDoc1;
	}

	public void setRefDoc1(String refDoc1) {
		this.refDoc1 = refDoc1;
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

	public BigDecimal getOutCost() {
		return outCost;
	}

	public void setOutCost(BigDecimal outCost) {
		this.outCost = outCost;
	}

	public BigDecimal getNewCost() {
		return newCost;
	}

	public void setNewCost(BigDecimal newCost) {
		this.newCost = newCost;
	}

	public BigDecimal getOldInQA() {
		return oldInQA;
	}

	public void setOldInQA(BigDecimal oldInQA) {
		this.oldInQA = oldInQA;
	}

	public BigDecimal getNewInQA() {
		return newInQA;
	}

	public void setNewInQA(BigDecimal newInQA) {
		this.newInQA = newInQA;
	}

	public BigDecimal getOldSip() {
		return oldSip;
	}

	public void setOldSip(BigDecimal oldSip) {
		this.oldSip = oldSip;
	}

	public BigDecimal getNewSip() {
		return newSip;
	}

	public void setNewSip(BigDecimal newSip) {
		this.newSip = newSip;
	}

	public BigDecimal getOldSit() {
		return oldSit;
	}

	public void setOldSit(BigDecimal oldSit) {
		this.oldSit = oldSit;
	}

	public BigDecimal getNewSit() {
		return newSit;
	}

	public void setNewSit(BigDecimal newSit) {
		this.newSit = newSit;
	}

	public BigDecimal getOldWip() {
		return oldWip;
	}

	public void setOldWip(BigDecimal oldWip) {
		this.oldWip = oldWip;
	}

	public BigDecimal getNewWip() {
		return newWip;
	}

	public void setNewWip(BigDecimal newWip) {
		this.newWip = newWip;
	}

	public String getRefDoc2() {
		return refDoc2;
	}

	public void setRefDoc2(String refDoc2) {
		this.refDoc2 = refDoc2;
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

	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof LogInventory)) return false;
		LogInventory castOther = (LogInventory) other;
		// If either key is null, only the very same object is equal. For a with ii null and b with
		// ii 7, a.equals(b) is false while a.equals(a) is true. This keeps two rows without a key
		// from merging in a set.
		if (this.getIi() == null || castOther.getIi() == null) return this == other;
		return new EqualsBuilder()
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	public int hashCode() {
		// This matches the identity fallback in equals. The hash changes once ii is assigned, so
		// an instance without a key must not sit in a hash-based collection across that point, or
		// it can no longer be found there.
		if (getIi() == null) return System.identityHashCode(this);
		// With a key, ii = 5 hashes to 17 * 37 + 5 = 634.
		return new HashCodeBuilder()
			.append(getIi())
			.toHashCode();
	}
}
