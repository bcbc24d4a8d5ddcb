/*
 * Describes one part for an on-hand detail view: its key, min and max quantities, yearly and
 * quarterly usage, hold, drawing, bill and description text, a list of detail entries and an
 * on-hand total. It only stores values. totalOnhand is set on its own and is not summed from
 * details, so the caller that fills the list must also supply the matching total.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PartWithOnhandDetailInfoResult implements Serializable
{

	/**
	 * The key is the only field without a default and is null until setPartPk runs.
	 */
	private PartPK partPk;
	private BigDecimal maxQty = BigDecimal.ZERO;
	private BigDecimal minQty = BigDecimal.ZERO;
	private BigDecimal yearUsage = BigDecimal.ZERO;
	private BigDecimal quarterUsage = BigDecimal.ZERO;
	private String hold = "";
	private String drawing = "";
	private String bill = "";
	private String description = "";
	/**
	 * Starts as an empty ArrayList, so callers can add entries through getDetails() without a null
	 * check. The list is raw, so its element type is not fixed here and readers must cast.
	 */
	private List details = new ArrayList();
	private BigDecimal totalOnhand = BigDecimal.ZERO;

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public BigDecimal getMaxQty() {
		return maxQty;
	}

	public void setMaxQty(BigDecimal maxQty) {
		this.maxQty = maxQty;
	}

	public BigDecimal getMinQty() {
		return minQty;
	}

	public void setMinQty(BigDecimal minQty) {
		this.minQty = minQty;
	}

	public BigDecimal getYearUsage() {
		return yearUsage;
	}

	public void setYearUsage(BigDecimal yearUsage) {
		this.yearUsage = yearUsage;
	}

	public BigDecimal getQuarterUsage() {
		return quarterUsage;
	}

	public void setQuarterUsage(BigDecimal quarterUsage) {
		this.quarterUsage = quarterUsage;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns the stored list itself, not a copy. Adding to or removing from the result changes
	 * this object.
	 */
	public List getDetails() {
		return details;
	}

	/**
	 * Replaces the list reference outright; passing null makes getDetails return null afterwards.
	 */
	public void setDetails(List details) {
		this.details = details;
	}

	public BigDecimal getTotalOnhand() {
		return totalOnhand;
	}

	public void setTotalOnhand(BigDecimal totalOnhand) {
		this.totalOnhand = totalOnhand;
	}
}
