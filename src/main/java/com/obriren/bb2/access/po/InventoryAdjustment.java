/*
 * Holds one inventory adjustment record: a part's on-hand quantity and cost before and after a
 * count, who counted it and when, and who last changed it. Its members are plain accessors over
 * private fields. Only ii takes part in toString, equals and hashCode, so identity in collections
 * follows that key alone.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class InventoryAdjustment extends PO implements Serializable
{

	private Integer version;
	private String comments = "";
	private Date countedDate;
	private Date lastChangeDate;
	/**
	 * The amount fields start at BigDecimal.ZERO rather than null, so an adjustment built without
	 * them reads as zero. BigDecimal is immutable, so sharing the ZERO constant across instances
	 * can't leak a change from one to another.
	 */
	private BigDecimal newCost = BigDecimal.ZERO;
	private BigDecimal newOnhandQty = BigDecimal.ZERO;
	private BigDecimal oldCost = BigDecimal.ZERO;
	private BigDecimal oldOnhandQty = BigDecimal.ZERO;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	/**
	 * This is the key used by equals, hashCode and toString. It is null on a new instance until
	 * something assigns it.
	 */
	private Long ii;
	private String lastChangeUser = "";
	private String countedBy = "";

	public InventoryAdjustment() {
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Date getCountedDate() {
		return countedDate;
	}

	public void setCountedDate(Date countedDate) {
		this.countedDate = countedDate;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public BigDecimal getNewCost() {
		return newCost;
	}

	public void setNewCost(BigDecimal newCost) {
		this.newCost = newCost;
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

	public BigDecimal getOldOnhandQty() {
		return oldOnhandQty;
	}

	public void setOldOnhandQty(BigDecimal oldOnhandQty) {
		this.oldOnhandQty = oldOnhandQty;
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

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public String getCountedBy() {
		return countedBy;
	}

	public void setCountedBy(String countedBy) {
		this.countedBy = countedBy;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.toString();
	}

	public boolean equals(Object other) {
		// Any object that is not an InventoryAdjustment, including null, is unequal; instanceof
		// also admits subclasses.
		if (!(other instanceof InventoryAdjustment)) return false;
		InventoryAdjustment castOther = (InventoryAdjustment) other;
		// Only ii is compared. When both keys are null, EqualsBuilder treats them as equal, so two
		// adjustments that have no key yet compare equal.
		return new EqualsBuilder()
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	public int hashCode() {
		// The default builder starts at 17 and multiplies by 37. So ii = 5 gives 17 * 37 + 5 =
		// 634, and a null ii gives 17 * 37 = 629.
		return new HashCodeBuilder()
			.append(getIi())
			.toHashCode();
	}
}
