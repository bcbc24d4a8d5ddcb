/*
 * Records one part's inventory figures at a date: quantities for stock in several states, the
 * on-hand amount, and average, list and standard costs. Identity is the combination of partNumber,
 * partType and date, which equals, hashCode and toString all use in the same order, so one part
 * can have many snapshots told apart by date. Quantities and costs start at BigDecimal.ZERO, and
 * no arithmetic links them.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class HistoricalInventory extends PO implements Serializable {

	private String partNumber = "";
	private String partType = "";
	private String description = "";
	/**
	 * Null until set. java.util.Date compares to the millisecond, so two snapshots on the same day
	 * at different times are different keys.
	 */
	private Date date;
	/**
	 * Like the other quantity and cost fields, this starts at zero with scale 0; compare values
	 * with compareTo, since equals tells 0 from 0.00.
	 */
	private BigDecimal shipInProcessQty = BigDecimal.ZERO;
	private BigDecimal shipInTransactionQty = BigDecimal.ZERO;
	private BigDecimal onloanQty = BigDecimal.ZERO;
	private BigDecimal inQualityCheckingQty = BigDecimal.ZERO;
	private BigDecimal onhand = BigDecimal.ZERO;
	private BigDecimal averageCost = BigDecimal.ZERO;
	private BigDecimal listPrice = BigDecimal.ZERO;
	private BigDecimal standardCost = BigDecimal.ZERO;
	private BigDecimal workInProcessQty = BigDecimal.ZERO;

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public BigDecimal getShipInProcessQty() {
		return shipInProcessQty;
	}

	public void setShipInProcessQty(BigDecimal shipInProcessQty) {
		this.shipInProcessQty = shipInProcessQty;
	}

	public BigDecimal getShipInTransactionQty() {
		return shipInTransactionQty;
	}

	public void setShipInTransactionQty(BigDecimal shipInTransactionQty) {
		this.shipInTransactionQty = shipInTransactionQty;
	}

	public BigDecimal getOnloanQty() {
		return onloanQty;
	}

	public void setOnloanQty(BigDecimal onloanQty) {
		this.onloanQty = onloanQty;
	}

	public BigDecimal getInQualityCheckingQty() {
		return inQualityCheckingQty;
	}

	public void setInQualityCheckingQty(BigDecimal inQualityCheckingQty) {
		this.inQualityCheckingQty = inQualityCheckingQty;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BigDecimal getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public BigDecimal getStandardCost() {
		return standardCost;
	}

	public void setStandardCost(BigDecimal standardCost) {
		this.standardCost = standardCost;
	}

	public BigDecimal getWorkInProcessQty() {
		return workInProcessQty;
	}

	public void setWorkInProcessQty(BigDecimal workInProcessQty) {
		this.workInProcessQty = workInProcessQty;
	}

	/**
	 * Prints the three key fields in the same order that equals and hashCode use.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("partNumber", getPartNumber())
			.append("partType", getPartType())
			.append("date", getDate())
			.toString();
	}

	/**
	 * All three parts of the key must match. For example, the same partNumber and partType with
	 * dates one millisecond apart are unequal. instanceof rejects null, and two null dates count
	 * as equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof HistoricalInventory)) return false;
		HistoricalInventory castOther = (HistoricalInventory) other;
		return new EqualsBuilder()
			.append(this.getPartNumber(), castOther.getPartNumber())
			.append(this.getPartType(), castOther.getPartType())
			.append(this.getDate(), castOther.getDate())
			.isEquals();
	}

	/**
	 * Combines the three key fields with seed 17 and multiplier 37. For a new instance, "" hashes
	 * to 0 twice and the null date adds 0, so the result is 17*37*37*37 = 861101.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPartNumber())
			.append(getPartType())
			.append(getDate())
			.toHashCode();
	}
}
