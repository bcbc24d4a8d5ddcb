/*
 * Carries the subset of equipment fields a list view shows, plus a warning flag. This class never
 * computes warning itself: it stays whatever was last set, and false otherwise. The class extends
 * nothing and declares no equals, hashCode or toString, so two rows compare equal only when they
 * are the same object. Strings start empty, the run-hour amounts start at zero, and the dates
 * start null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of an equipment list, filled by alias from EquipmentDao's queries; warning marks equipment that needs maintenance within a day.
 */
public class EquipmentListResult implements Serializable {

	private String equipmentId = "";
	private String ref = "";
	private String departmentId = "";
	private String description = "";
	private String model = "";
	private String manufacturerId = "";
	private String maintenanceBy = "";
	private String assetNum = "";
	/**
	 * The run-hour amounts default to BigDecimal.ZERO rather than null, so a row whose values were
	 * never set can be compared with compareTo without a null check. A setter can still store
	 * null.
	 */
	private BigDecimal currentRunHours = BigDecimal.ZERO;
	private BigDecimal runHoursLimit = BigDecimal.ZERO;
	/**
	 * Both maintenance dates stay null until set, so code that compares them with today must allow
	 * for null.
	 */
	private Date lastMaintenanceDate;
	private Date nextScheduledMaintenanceDate;
	private String equipmentNotes = "";
	private String status = "";
	private String type = "";
	private String workCenterId = "";
	/**
	 * A primitive boolean, so it cannot be null and reads false until setWarning is called.
	 */
	private boolean warning;

	public String getEquipmentId() {
		return equipmentId;
	}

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

	public BigDecimal getCurrentRunHours() {
		return currentRunHours;
	}

	/**
	 * Accepts null, which replaces the zero default and would make a later compareTo on the
	 * returned value throw NullPointerException.
	 */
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

	public boolean isWarning() {
		return warning;
	}

	public void setWarning(boolean warning) {
		this.warning = warning;
	}
}
