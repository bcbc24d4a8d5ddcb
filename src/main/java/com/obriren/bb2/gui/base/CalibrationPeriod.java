/*
 * Holds an inspection period and its unit as strings and renders them as "period unit" for
 * display.
 */
package com.obriren.bb2.gui.base;

public class CalibrationPeriod {
	private String inspectionPeriod;
	private String inspectionPeriodUnit;

	public CalibrationPeriod(String inspectionPeriod, String inspectionPeriodUnit) {
		this.inspectionPeriod = inspectionPeriod;
		this.inspectionPeriodUnit = inspectionPeriodUnit;
	}

	public String getInspectionPeriod() {
		return inspectionPeriod;
	}
	public void setInspectionPeriod(String inspectionPeriod) {
		this.inspectionPeriod = inspectionPeriod;
	}
	public String getInspectionPeriodUnit() {
		return inspectionPeriodUnit;
	}
	public void setInspectionPeriodUnit(String inspectionPeriodUnit) {
		this.inspectionPeriodUnit = inspectionPeriodUnit;
	}

	@Override
	public String toString() {
		// Null parts print as empty, so two nulls give a single space; e.g. "6" and "months" give
		// "6 months".
		return new StringBuilder().append((inspectionPeriod == null) ? "" : inspectionPeriod).append(" ").append((inspectionPeriodUnit == null) ? "" : inspectionPeriodUnit).toString();
	}
}
