/*
 * Holds one row of a part catalog audit as a flat, mutable bean: a boolean flag, a cause text and
 * the part's identifying and descriptive strings, each set and read through its own accessor. It
 * defines no equals or hashCode, so two instances compare by reference.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class PartCatalogAuditResult implements Serializable
{
	/**
	 * A primitive boolean, so it reads false until setAlarmValue(true) is called.
	 */
	private boolean alarmValue;
	private String cause = "";
	private String catalog = "";
	/**
	 * This field, partType and partFrom mirror the three fields of PartCatalogPK but are kept as
	 * separate strings, so no key equality applies to them here.
	 */
	private String partNumber = "";
	private String partType = "";
	private String saleable = "";
	private String description = "";
	private String name = "";
	private String partFrom = "";

	public PartCatalogAuditResult() {}

	public boolean isAlarmValue() {
		return alarmValue;
	}

	public void setAlarmValue(boolean alarmValue) {
		this.alarmValue = alarmValue;
	}

	public String getCause() {
		return cause;
	}

	public void setCause(String cause) {
		this.cause = cause;
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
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

	public String getSaleable() {
		return saleable;
	}

	public void setSaleable(String saleable) {
		this.saleable = saleable;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}
}
