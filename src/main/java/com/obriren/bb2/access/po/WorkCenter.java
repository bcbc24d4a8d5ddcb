/*
 * Describes a work center: id, group id and flag, department, cost center, type and description,
 * plus BigDecimal capacity and cost figures for machines and workers, an hourly rate and days per
 * week. It keeps a set of related vendors that starts as an empty HashSet. No figure is computed
 * from others here; every amount is stored as set. Identity, hashing and toString use workCenterId
 * alone, so changes to figures or to the vendor set leave a center's identity unchanged.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkCenter extends PO implements Serializable {

	/**
	 * Key field; keep it stable while the instance is in a hash-based collection.
	 */
	private String workCenterId = "";
	private String lastChangeUser = "";
	/**
	 * The only date field; it starts null, unlike the empty-text strings and zero amounts.
	 */
	private Date lastChangeDate;
	private String origin = "";
	private String workCenterGroupId = "";
	/**
	 * Held beside workCenterGroupId; nothing here checks the two against each other.
	 */
	private String workCenterGroupFlag = "";
	/**
	 * Starts at BigDecimal.ZERO like every amount below; setters accept null, which replaces the
	 * zero default.
	 */
	private BigDecimal daysPerWeek = BigDecimal.ZERO;
	private String department = "";
	private String description = "";
	private String costCenter = "";
	private String workCenterType = "";
	/**
	 * These four machine fields are stored independently; no combined capacity or cost is computed
	 * from them here.
	 */
	private BigDecimal machineQty = BigDecimal.ZERO;
	private BigDecimal machineHoursPerDay = BigDecimal.ZERO;
	private BigDecimal machinePerformance = BigDecimal.ZERO;
	private BigDecimal machinePay = BigDecimal.ZERO;
	/**
	 * The worker fields mirror the machine fields and are just as independent.
	 */
	private BigDecimal workerQty = BigDecimal.ZERO;
	private BigDecimal workerHoursPerDay = BigDecimal.ZERO;
	private BigDecimal workerPerformance = BigDecimal.ZERO;
	private BigDecimal workerPay = BigDecimal.ZERO;
	/**
	 * Stored, not derived: setting machinePay or workerPay does not update it.
	 */
	private BigDecimal ratePerHour = BigDecimal.ZERO;
	/**
	 * Starts as an empty HashSet rather than null, so it can be iterated on a new instance; the
	 * getter returns this same set, so additions through it change this center.
	 */
	private Set workCenterVendors = new HashSet();

	public String getWorkCenterId() {
		return workCenterId;
	}

	public void setWorkCenterId(String workCenterId) {
		this.workCenterId = workCenterId;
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

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getWorkCenterGroupId() {
		return workCenterGroupId;
	}

	public void setWorkCenterGroupId(String workCenterGroupId) {
		this.workCenterGroupId = workCenterGroupId;
	}

	public String getWorkCenterGroupFlag() {
		return workCenterGroupFlag;
	}

	public void setWorkCenterGroupFlag(String workCenterGroupFlag) {
		this.workCenterGroupFlag = workCenterGroupFlag;
	}

	public BigDecimal getDaysPerWeek() {
		return daysPerWeek;
	}

	public void setDaysPerWeek(BigDecimal daysPerWeek) {
		this.daysPerWeek = daysPerWeek;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCostCenter() {
		return costCenter;
	}

	public void setCostCenter(String costCenter) {
		this.costCenter = costCenter;
	}

	public String getWorkCenterType() {
		return workCenterType;
	}

	public void setWorkCenterType(String workCenterType) {
		this.workCenterType = workCenterType;
	}

	public BigDecimal getMachineQty() {
		return machineQty;
	}

	public void setMachineQty(BigDecimal machineQty) {
		this.machineQty = machineQty;
	}

	public BigDecimal getMachineHoursPerDay() {
		return machineHoursPerDay;
	}

	public void setMachineHoursPerDay(BigDecimal machineHoursPerDay) {
		this.machineHoursPerDay = machineHoursPerDay;
	}

	public BigDecimal getMachinePerformance() {
		return machinePerformance;
	}

	public void setMachinePerformance(BigDecimal machinePerformance) {
		this.machinePerformance = machinePerformance;
	}

	public BigDecimal getMachinePay() {
		return machinePay;
	}

	public void setMachinePay(BigDecimal machinePay) {
		this.machinePay = machinePay;
	}

	public BigDecimal getWorkerQty() {
		return workerQty;
	}

	public void setWorkerQty(BigDecimal workerQty) {
		this.workerQty = workerQty;
	}

	public BigDecimal getWorkerHoursPerDay() {
		return workerHoursPerDay;
	}

	public void setWorkerHoursPerDay(BigDecimal workerHoursPerDay) {
		this.workerHoursPerDay = workerHoursPerDay;
	}

	public BigDecimal getWorkerPerformance() {
		return workerPerformance;
	}

	public void setWorkerPerformance(BigDecimal workerPerformance) {
		this.workerPerformance = workerPerformance;
	}

	public BigDecimal getWorkerPay() {
		return workerPay;
	}

	public void setWorkerPay(BigDecimal workerPay) {
		this.workerPay = workerPay;
	}

	public BigDecimal getRatePerHour() {
		return ratePerHour;
	}

	public void setRatePerHour(BigDecimal ratePerHour) {
		this.ratePerHour = ratePerHour;
	}

	public Set getWorkCenterVendors() {
		return workCenterVendors;
	}

	/**
	 * Keeps the passed reference without copying; passing null drops the empty default.
	 */
	public void setWorkCenterVendors(Set workCenterVendors) {
		this.workCenterVendors = workCenterVendors;
	}

	/**
	 * Prints only the id, so the vendor set is not traversed.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("workCenterId", getWorkCenterId())
			.toString();
	}

	/**
	 * Two centers with the same id are equal even if their figures or vendor sets differ.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof WorkCenter)) return false;
		WorkCenter castOther = (WorkCenter) other;
		return new EqualsBuilder()
			.append(this.getWorkCenterId(), castOther.getWorkCenterId())
			.isEquals();
	}

	/**
	 * Hash from workCenterId alone, 629 plus the id's String hash, matching equals.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getWorkCenterId())
			.toHashCode();
	}
}
