/*
 * Carries a part's manufacturer id and manufacturer part number together with the part's own
 * number, type, description, drawing, bill and revision, as a mutable bean. All eight string
 * fields start as empty strings. The class has no superclass and does not override equals or
 * hashCode, so two instances are equal only when they are the same object.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class PartWithManufacturerInfoResult implements Serializable
{
	/**
	 * The empty-string defaults keep getters from returning null on a fresh object. A setter given
	 * null stores null, and ToStringBuilder then prints that field in its null form.
	 */
	private String manufacturerId = "";
	private String manufacturerPartNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String description = "";
	private String drawing = "";
	private String bill = "";
	private String revision = "";

	/** default constructor */
	public PartWithManufacturerInfoResult() {}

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	/**
	 * Reports only manufacturerId, manufacturerPartNumber, partNumber and partType. Description,
	 * drawing, bill and revision never appear in the output, so log lines built from this method
	 * will not show them.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("manufacturerId", manufacturerId)
			.append("manufacturerPartNumber", manufacturerPartNumber)
			.append("partNumber", partNumber)
			.append("partType", partType)
			.toString();
	}
}
