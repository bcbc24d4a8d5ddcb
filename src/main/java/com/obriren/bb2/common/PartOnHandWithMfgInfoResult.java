/*
 * Flattens into one row a part's key, bill, description, drawing and revision; its onhand,
 * ondemand, onorder and inWip quantities; its standard and average cost; and one manufacturer's
 * id, name and part number. Every number defaults to BigDecimal.ZERO and every string to empty;
 * only partPk starts null. A part with several manufacturers therefore takes one row each. With no
 * equals or hashCode, those rows stay distinct even when they share a key.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * An item part of a bill with its inventory figures and one of its manufacturers.
 */
public class PartOnHandWithMfgInfoResult implements Serializable
{
	private PartPK partPk;
	private String bill = "";
	private String description = "";
	private String drawing = "";
	private String revision = "";
	/**
	 * The four quantities are stored as given, and none is derived from another. A net figure has
	 * to be worked out by the reader; for example, onhand 10 less ondemand 4 gives 6.
	 */
	private BigDecimal onhand = BigDecimal.ZERO;
	private BigDecimal ondemand = BigDecimal.ZERO;
	private BigDecimal onorder = BigDecimal.ZERO;
	private BigDecimal inWip = BigDecimal.ZERO;
	/**
	 * Both costs default to zero, so an unset cost cannot be told apart from a cost of zero.
	 */
	private BigDecimal standardCost = BigDecimal.ZERO;
	private BigDecimal averageCost = BigDecimal.ZERO;
	private String manufacturerId = "";
	private String manufacturerName = "";
	private String manufacturerPartNumber = "";

	/** default constructor */
	public PartOnHandWithMfgInfoResult() {}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getBill() {
		return bill;
	}

	public void setBill(String bill) {
		this.bill = bill;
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

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BigDecimal getOndemand() {
		return ondemand;
	}

	public void setOndemand(BigDecimal ondemand) {
		this.ondemand = ondemand;
	}

	public BigDecimal getOnorder() {
		return onorder;
	}

	public void setOnorder(BigDecimal onorder) {
		this.onorder = onorder;
	}

	public BigDecimal getInWip() {
		return inWip;
	}

	public void setInWip(BigDecimal inWip) {
		this.inWip = inWip;
	}

	public BigDecimal getStandardCost() {
		return standardCost;
	}

	public void setStandardCost(BigDecimal standardCost) {
		this.standardCost = standardCost;
	}

	public BigDecimal getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
	}

	public String getManufacturerId() {
		return manufacturerId;
	}

	public void setManufacturerId(String manufacturerId) {
		this.manufacturerId = manufacturerId;
	}

	public String getManufacturerName() {
		return manufacturerName;
	}

	public void setManufacturerName(String manufacturerName) {
		this.manufacturerName = manufacturerName;
	}

	public String getManufacturerPartNumber() {
		return manufacturerPartNumber;
	}

	public void setManufacturerPartNumber(String manufacturerPartNumber) {
		this.manufacturerPartNumber = manufacturerPartNumber;
	}

	/**
	 * Prints the key, bill, description and drawing only, leaving out the quantities, costs and
	 * manufacturer.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("partPk", partPk)
			.append("bill", bill)
			.append("description", description)
			.append("drawing", drawing)
			.toString();
	}
}
