/*
 * A flat row joining a tool's part number, type, hold, drawing, bill, calibration and description
 * strings with one manufacturer's item number, id, part number and name. It has no key object and
 * no equals or hashCode, so rows compare by identity, and two rows with identical values stay
 * distinct in a set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * One tool with one of its manufacturers, as ToolDao's manufacturer searches return it.
 */
public class ToolWithManufacturerInfoResult implements Serializable {

	/**
	 * Every string column starts empty rather than null, so an unset value reads as "" unless a
	 * setter passes null.
	 */
	private String partNumber = "";
	private String partType = "";
	private String hold = "";
	private String drawing = "";
	private String bill = "";
	private String calibration = "";
	private String description = "";
	/**
	 * A boxed Byte with no default, so it stays null until set, which tells a row without a
	 * manufacturer item apart from item 0. Any value that is set lies in -128 to 127.
	 */
	private Byte manufacturerItem;
	private String manufacturerId = "";
	private String manufacturerPartNumber = "";
	private String manufacturerName = "";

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

	public String getHold() {
		return hold;
	}

	public void setHold(String hold) {
		this.hold = hold;
	}

	public String getDrawing() {
		return drawing;
	}

	public void setDrawing(String drawing) {
		this.drawing = drawing;
	}

	public String getBill() {
		return bill;
	}

	public void setBill(String bill) {
		this.bill = bill;
	}

	public String getCalibration() {
		return calibration;
	}

	public void setCalibration(String calibration) {
		this.calibration = calibration;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Byte getManufacturerItem() {
		return manufacturerItem;
	}

	public void setManufacturerItem(Byte manufacturerItem) {
		this.manufacturerItem = manufacturerItem;
	}

	public String getManufacturerId() {
		return manufacturerId;
	}

	public void setManufacturerId(String manufacturerId) {
		this.manufacturerId = manufacturerId;
	}

	public String getManufacturerPartNumber() {
		return manufacturerPartNumber;
	}

	public void setManufacturerPartNumber(String manufacturerPartNumber) {
		this.manufacturerPartNumber = manufacturerPartNumber;
	}

	public String getManufacturerName() {
		return manufacturerName;
	}

	public void setManufacturerName(String manufacturerName) {
		this.manufacturerName = manufacturerName;
	}
}
