/*
 * Stores company name, serial number and item number as plain strings rather than a key object,
 * alongside a part reference, two descriptions and two numeric values. It only sets and returns
 * fields. It has no equals or hashCode, so rows compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * A row of the items of a serial number.
 */
public class SerialNumberItemResult implements Serializable
{
	private String companyName = "";
	private String description = "";
	private String itemNumber = "";
	/**
	 * length and control are boxed Longs that start null, so an unset value can be told apart from
	 * zero.
	 */
	private Long length;
	/**
	 * Null until set. partDescription is a separate field and is not read from this part.
	 */
	private BB2Part part;
	private String serialNumber = "";
	private Long control;
	/**
	 * Kept apart from description. Setting one leaves the other unchanged.
	 */
	private String partDescription = "";

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public Long getLength() {
		return length;
	}

	public void setLength(Long length) {
		this.length = length;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public Long getControl() {
		return control;
	}

	public void setControl(Long control) {
		this.control = control;
	}

	public String getPartDescription() {
		return partDescription;
	}

	public void setPartDescription(String partDescription) {
		this.partDescription = partDescription;
	}

}
