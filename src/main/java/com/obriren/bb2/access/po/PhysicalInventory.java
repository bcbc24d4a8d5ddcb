/*
 * Holds one line of a stock count: the on-hand quantity and location beside new on-hand and
 * location values, who counted it and when, a tag number, a committed flag, a difference value,
 * and part cost and quantity figures. All values are plain fields set by callers; diffCount, for
 * example, is stored rather than computed from onhand and newOnhand. Equality and hashing use only
 * the composite key object, and toString prints only that key.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.PhysicalInventoryPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PhysicalInventory extends PO implements Serializable
{

	private Integer ii;
	private PhysicalInventoryPK pk;
	private BigDecimal newOnhand = BigDecimal.ZERO;
	private String newLocation = "";
	private String countedBy = "";
	/**
	 * countedDate and physicalInventoryDate both start null and are set independently of each
	 * other.
	 */
	private Date countedDate;
	private String tagNumber = "";
	/**
	 * Primitive, so a new instance is uncommitted until setCommited(true) is called.
	 */
	private boolean commited;
	private String active = "";
	private String mn = "";
	private BigDecimal onhand = BigDecimal.ZERO;
	private Date physicalInventoryDate;
	/**
	 * Stored, not derived: with onhand 10 and newOnhand 8 it still reads 0 until a caller sets it.
	 */
	private BigDecimal diffCount = BigDecimal.ZERO;
	/**
	 * Separate from newLocation; both strings start empty and neither is updated from the other.
	 */
	private String locate = "";
	private String partNumber = "";
	private String partType = "";
	/**
	 * Cost and quantity figures start at zero; standardCost has its accessors at the end of the
	 * class, after hashCode.
	 */
	private BigDecimal averageCost = BigDecimal.ZERO;
	private BigDecimal standardCost = BigDecimal.ZERO;
	private BigDecimal workInProcessQty = BigDecimal.ZERO;
	private BigDecimal inQualityCheckingQty = BigDecimal.ZERO;

	/**
	 * Explicit no-argument constructor that leaves every field at its declared default.
	 */
	public PhysicalInventory() {
	}

	public PhysicalInventoryPK getPk() {
		return pk;
	}

	public void setPk(PhysicalInventoryPK pk) {
		this.pk = pk;
	}

	public BigDecimal getNewOnhand() {
		return newOnhand;
	}

	public void setNewOnhand(BigDecimal newOnhand) {
		this.newOnhand = newOnhand;
	}

	public String getNewLocation() {
		return newLocation;
	}

	public void setNewLocation(String newLocation) {
		this.newLocation = newLocation;
	}

	public String getCountedBy() {
		return countedBy;
	}

	public void setCountedBy(String countedBy) {
		this.countedBy = countedBy;
	}

	public Date getCountedDate() {
		return countedDate;
	}

	public void setCountedDate(Date countedDate) {
		this.countedDate = countedDate;
	}

	public String getTagNumber() {
		return tagNumber;
	}

	public void setTagNumber(String tagNumber) {
		this.tagNumber = tagNumber;
	}

	public boolean isCommited() {
		return commited;
	}

	public void setCommited(boolean commited) {
		this.commited = commited;
	}

	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public String getMn() {
		return mn;
	}

	public void setMn(String mn) {
		this.mn = mn;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public Date getPhysicalInventoryDate() {
		return physicalInventoryDate;
	}

	public void setPhysicalInventoryDate(Date physicalInventoryDate) {
		this.physicalInventoryDate = physicalInventoryDate;
	}

	public BigDecimal getDiffCount() {
		return diffCount;
	}

	public void setDiffCount(BigDecimal diffCount) {
		this.diffCount = diffCount;
	}

	public String getLocate() {
		return locate;
	}

	public void setLocate(String locate) {
		this.locate = locate;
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

	public BigDecimal getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
	}

	public BigDecimal getWorkInProcessQty() {
		return workInProcessQty;
	}

	public void setWorkInProcessQty(BigDecimal workInProcessQty) {
		this.workInProcessQty = workInProcessQty;
	}

	public BigDecimal getInQualityCheckingQty() {
		return inQualityCheckingQty;
	}

	public void setInQualityCheckingQty(BigDecimal inQualityCheckingQty) {
		this.inQualityCheckingQty = inQualityCheckingQty;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Only the key decides equality, so two counts with the same key but different newOnhand
	 * values are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof PhysicalInventory)) return false;
		PhysicalInventory castOther = (PhysicalInventory) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hashes the same key as equals; a null key gives 17 × 37 = 629 with the builder's default
	 * seeds.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}

	public Integer getIi() {
		return ii;
	}

	public void setIi(Integer ii) {
		this.ii = ii;
	}

	public BigDecimal getStandardCost() {
		return standardCost;
	}

	public void setStandardCost(BigDecimal standardCost) {
		this.standardCost = standardCost;
	}
}
