/*
 * Holds one part row for a listing that carries no location data: the key, a description, hold,
 * drawing, bill, saleable, revision, make-or-buy, model number, commodity code and unit as text,
 * and an on-hand quantity. The bean only stores values. Flags such as hold and saleable are plain
 * strings whose allowed values are not checked here.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class PartWithoutLocateResult implements Serializable
{

	/**
	 * partPk is the only field with no default and is null until set.
	 */
	private PartPK partPk;
	private String description = "";
	/**
	 * These text fields start as empty strings, so getters return non-null values until a setter
	 * stores null.
	 */
	private String hold = "";
	private String drawing = "";
	private String bill = "";
	private String saleable = "";
	/**
	 * onhand is the only number in the row and starts at BigDecimal.ZERO.
	 */
	private BigDecimal onhand = BigDecimal.ZERO;
	private String revision = "";
	/**
	 * Stored as free text with no check on the values it may take.
	 */
	private String makeBuy = "";
	private String modelNumber = "";
	private String commodityCode = "";
	private String partUnit = "";

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public String getSaleable() {
		return saleable;
	}

	public void setSaleable(String saleable) {
		this.saleable = saleable;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getMakeBuy() {
		return makeBuy;
	}

	public void setMakeBuy(String makeBuy) {
		this.makeBuy = makeBuy;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public String getPartUnit() {
		return partUnit;
	}

	public void setPartUnit(String partUnit) {
		this.partUnit = partUnit;
	}
}
