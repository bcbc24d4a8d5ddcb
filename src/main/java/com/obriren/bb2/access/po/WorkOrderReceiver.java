/*
 * Holds a mutable record of work-order, part and cost values as a JavaBean, where each setter
 * stores its argument unchecked and each getter returns it unchanged. Text fields start as "" and
 * BigDecimal fields as zero, while the two Dates and ii start null. ii alone decides identity:
 * toString, equals and hashCode read only it, so the other fields never affect comparison or
 * hashing.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderReceiver extends PO implements Serializable
{

	/**
	 * Because of these "" and zero defaults, a new instance returns non-null values from these
	 * getters. That holds only until a setter is passed null, since no setter rejects it.
	 */
	private String workOrderNumber = "";
	private String workOrderItemNumber = "";
	private String irNumber = "";
	private BigDecimal woicCost = BigDecimal.ZERO;
	private BigDecimal woisCost = BigDecimal.ZERO;
	private BigDecimal woisStdCost = BigDecimal.ZERO;
	private BigDecimal employeeLaborCost = BigDecimal.ZERO;
	private String companyUnitId = "";
	private String description = "";
	private String modelNumber = "";
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	private String refDoc2 = "";
	private String revision = "";
	private String unit = "";
	private String condition = "";
	private String serial = "";
	private String lot = "";
	private BigDecimal qtyAssy = BigDecimal.ZERO;
	private BigDecimal cost = BigDecimal.ZERO;
	private BigDecimal stdCost = BigDecimal.ZERO;
	/**
	 * No default here, so getLastChangeDate returns null until set. The setter keeps the caller's
	 * Date object itself, so changing that Date afterwards also changes what this object returns.
	 */
	private Date lastChangeDate;
	private String lastChangeUser = "";
	/**
	 * Null on a new instance. While it is null, two instances compare equal and share one hash
	 * code, because EqualsBuilder treats two nulls as equal.
	 */
	private Long ii;
	private String location = "";
	private Date dateMade;
	private String transactionNumber = "";

	/**
	 * Leaves every field at its declared default, so only setters give the object meaningful
	 * values.
	 */
	public WorkOrderReceiver() {
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	public String getWorkOrderItemNumber() {
		return workOrderItemNumber;
	}

	public void setWorkOrderItemNumber(String workOrderItemNumber) {
		this.workOrderItemNumber = workOrderItemNumber;
	}

	public String getIrNumber() {
		return irNumber;
	}

	public void setIrNumber(String irNumber) {
		this.irNumber = irNumber;
	}

	public BigDecimal getWoicCost() {
		return woicCost;
	}

	public void setWoicCost(BigDecimal woicCost) {
		this.woicCost = woicCost;
	}

	public BigDecimal getWoisCost() {
		return woisCost;
	}

	public void setWoisCost(BigDecimal woisCost) {
		this.woisCost = woisCost;
	}

	public BigDecimal getWoisStdCost() {
		return woisStdCost;
	}

	public void setWoisStdCost(BigDecimal woisStdCost) {
		this.woisStdCost = woisStdCost;
	}

	public BigDecimal getEmployeeLaborCost() {
		return employeeLaborCost;
	}

	public void setEmployeeLaborCost(BigDecimal employeeLaborCost) {
		this.employeeLaborCost = employeeLaborCost;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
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

	public String getRefDoc2() {
		return refDoc2;
	}

	public void setRefDoc2(String refDoc2) {
		this.refDoc2 = refDoc2;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getLot() {
		return lot;
	}

	public void setLot(String lot) {
		this.lot = lot;
	}

	public BigDecimal getQtyAssy() {
		return qtyAssy;
	}

	public void setQtyAssy(BigDecimal qtyAssy) {
		this.qtyAssy = qtyAssy;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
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

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public Date getDateMade() {
		return dateMade;
	}

	public void setDateMade(Date dateMade) {
		this.dateMade = dateMade;
	}

	public String getTransactionNumber() {
		return transactionNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}

	/**
	 * Prints only ii, in ToStringBuilder's default form of class name, identity hash and then
	 * [ii=...]. None of the cost, part or date values appear.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.toString();
	}

	/**
	 * Uses instanceof, so null gives false and a subclass instance can equal this one. Values are
	 * compared with Long.equals: two receivers with ii 5 are equal even if every cost differs.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof WorkOrderReceiver)) return false;
		WorkOrderReceiver castOther = (WorkOrderReceiver) other;
		return new EqualsBuilder()
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	/**
	 * Built from ii alone to match equals, using HashCodeBuilder's default seed 17 and multiplier
	 * 37. ii 5 gives 17*37+5 = 634, and a null ii gives 629. Changing ii after the object is put
	 * in a hash set or map leaves it filed under the old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getIi())
			.toHashCode();
	}
}
