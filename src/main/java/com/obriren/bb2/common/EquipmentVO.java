/*
 * Holds one piece of equipment: identity and location fields, purchase and power data, run hours
 * against a limit, maintenance dates with a period, and a set of maintenance items. Identity rests
 * on equipmentId alone. equals, hashCode and toString all read it through getEquipmentId, so two
 * objects with the same id are equal whatever their other fields hold. maintenanceItems starts as
 * an empty HashSet, so items can be added to a new object without a null check.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class EquipmentVO extends VO implements Serializable {

	private String equipmentId = "";
	private String ref = "";
	private String departmentId = "";
	private String description = "";
	private String model = "";
	private String manufacturerId = "";
	private String maintenanceBy = "";
	private String assetNum = "";
	private String serial = "";
	private Date installedDate;
	/**
	 * Each BigDecimal amount starts at ZERO, so new objects return a usable number. Every setter
	 * accepts null, though, and that replaces the default.
	 */
	private BigDecimal originalCost = BigDecimal.ZERO;
	private String costCurrency = "";
	private BigDecimal totalPower = BigDecimal.ZERO;
	private String powerUnit = "";
	private BigDecimal currentRunHours = BigDecimal.ZERO;
	private BigDecimal runHoursLimit = BigDecimal.ZERO;
	private Date lastMaintenanceDate;
	private Date nextScheduledMaintenanceDate;
	/**
	 * The period is an Integer that stays null until set. Its unit is a separate free-text string,
	 * and nothing here converts between units or checks the pair.
	 */
	private Integer maintencePeriod;
	private String periodUnit = "";
	private String equipmentNotes = "";
	private String status = "";
	private String type = "";
	private String workCenterId = "";
	/**
	 * A raw Set, so element types are not checked at compile time. The getter returns this live
	 * set, so adding through it changes this object.
	 */
	private Set maintenanceItems = new HashSet();

	public String getEquipmentId() {
		return equipmentId;
	}

	/**
	 * Changing the id changes both equality and hash. Do not change it while the object sits in a
	 * HashSet or is used as a HashMap key, or the entry becomes unreachable.
	 */
	public void setEquipmentId(String equipmentId) {
		this.equipmentId = equipmentId;
	}

	public String getRef() {
		return ref;
	}

	public void setRef(String ref) {
		this.ref = ref;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getManufacturerId() {
		return manufacturerId;
	}

	public void setManufacturerId(String manufacturerId) {
		this.manufacturerId = manufacturerId;
	}

	public String getMaintenanceBy() {
		return maintenanceBy;
	}

	public void setMaintenanceBy(String maintenanceBy) {
		this.maintenanceBy = maintenanceBy;
	}

	public String getAssetNum() {
		return assetNum;
	}

	public void setAssetNum(String assetNum) {
		this.assetNum = assetNum;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public Date getInstalledDate() {
		return installedDate;
	}

	public void setInstalledDate(Date installedDate) {
		this.installedDate = installedDate;
	}

	public BigDecimal getOriginalCost() {
		return originalCost;
	}

	public void setOriginalCost(BigDecimal originalCost) {
		this.originalCost = originalCost;
	}

	public String getCostCurrency() {
		return costCurrency;
	}

	public void setCostCurrency(String costCurrency) {
		this.costCurrency = costCurrency;
	}

	public BigDecimal getTotalPower() {
		return totalPower;
	}

	public void setTotalPower(BigDecimal totalPower) {
		this.totalPower = totalPower;
	}

	public String getPowerUnit() {
		return powerUnit;
	}

	public void setPowerUnit(String powerUnit) {
		this.powerUnit = powerUnit;
	}

	public BigDecimal getCurrentRunHours() {
		return currentRunHours;
	}

	public void setCurrentRunHours(BigDecimal currentRunHours) {
		this.currentRunHours = currentRunHours;
	}

	public BigDecimal getRunHoursLimit() {
		return runHoursLimit;
	}

	public void setRunHoursLimit(BigDecimal runHoursLimit) {
		this.runHoursLimit = runHoursLimit;
	}

	public Date getLastMaintenanceDate() {
		return lastMaintenanceDate;
	}

	public void setLastMaintenanceDate(Date lastMaintenanceDate) {
		this.lastMaintenanceDate = lastMaintenanceDate;
	}

	public Date getNextScheduledMaintenanceDate() {
		return nextScheduledMaintenanceDate;
	}

	public void setNextScheduledMaintenanceDate(Date nextScheduledMaintenanceDate) {
		this.nextScheduledMaintenanceDate = nextScheduledMaintenanceDate;
	}

	public Integer getMaintencePeriod() {
		return maintencePeriod;
	}

	public void setMaintencePeriod(Integer maintencePeriod) {
		this.maintencePeriod = maintencePeriod;
	}

	public String getPeriodUnit() {
		return periodUnit;
	}

	public void setPeriodUnit(String periodUnit) {
		this.periodUnit = periodUnit;
	}

	public String getEquipmentNotes() {
		return equipmentNotes;
	}

	public void setEquipmentNotes(String equipmentNotes) {
		this.equipmentNotes = equipmentNotes;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getWorkCenterId() {
		return workCenterId;
	}

	public void setWorkCenterId(String workCenterId) {
		this.workCenterId = workCenterId;
	}

	public Set getMaintenanceItems() {
		return maintenanceItems;
	}

	/**
	 * Replaces the set reference with the caller's. Passing null makes getMaintenanceItems return
	 * null, and later adds through it would then fail.
	 */
	public void setMaintenanceItems(Set maintenanceItems) {
		this.maintenanceItems = maintenanceItems;
	}

	/**
	 * Prints only equipmentId, so every other field is left out of log output.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("equipmentId", getEquipmentId())
			.toString();
	}

	/**
	 * Compares only the ids, using String equality. Because the id defaults to an empty string,
	 * two new objects whose id was never set are equal, and a HashSet keeps just one of them. A
	 * null argument fails the instanceof test and returns false.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof EquipmentVO)) return false;
		EquipmentVO castOther = (EquipmentVO) other;
		return new EqualsBuilder()
			.append(this.getEquipmentId(), castOther.getEquipmentId())
			.isEquals();
	}

	/**
	 * Built from the same single field as equals, so equal objects always hash alike. For example,
	 * two objects with id E1 land in the same bucket however their other fields differ.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getEquipmentId())
			.toHashCode();
	}
}
