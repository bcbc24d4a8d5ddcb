/*
 * Carries the values for one result row: a BB2Part reference plus text fields, BigDecimal quantity
 * and cost fields, and three dates. The class has no behavior beyond its getters and setters.
 * Whoever builds a row fills each field separately, and no setter recomputes or checks any other
 * field.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class InventoryNotUsedInMonthsResult implements Serializable
{

	/**
	 * Starts null and is not tied to the fields beside it, so changing the part leaves
	 * description, dwg, rev and the costs as they were.
	 */
	private BB2Part part;
	/**
	 * Every BigDecimal here starts at BigDecimal.ZERO and every String at an empty string, so an
	 * untouched row reads as zero and blank rather than null; a setter given null still stores
	 * null.
	 */
	private BigDecimal avgCost = BigDecimal.ZERO;
	private String bill = "";
	private String description = "";
	private String dwg = "";
	/**
	 * Stored as given; setting onhand, avgCost or stdCost does not update this field or
	 * extStdCost.
	 */
	private BigDecimal extAvgCost = BigDecimal.ZERO;
	private BigDecimal extStdCost = BigDecimal.ZERO;
	private String locate = "";
	private BigDecimal onhand = BigDecimal.ZERO;
	private String rev = "";
	/**
	 * The three Date fields have no default and stay null until set, so readers of any of them
	 * must handle null.
	 */
	private Date lastOutDate;
	private Date lastInDate;
	private Date lastUsedDate;
	private BigDecimal stdCost = BigDecimal.ZERO;

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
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

	public String getDwg() {
		return dwg;
	}

	public void setDwg(String dwg) {
		this.dwg = dwg;
	}

	public BigDecimal getExtAvgCost() {
		return extAvgCost;
	}

	public void setExtAvgCost(BigDecimal extAvgCost) {
		this.extAvgCost = extAvgCost;
	}

	public BigDecimal getExtStdCost() {
		return extStdCost;
	}

	public void setExtStdCost(BigDecimal extStdCost) {
		this.extStdCost = extStdCost;
	}

	public String getLocate() {
		return locate;
	}

	public void setLocate(String locate) {
		this.locate = locate;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public String getRev() {
		return rev;
	}

	public void setRev(String rev) {
		this.rev = rev;
	}

	public Date getLastOutDate() {
		return lastOutDate;
	}

	/**
	 * Keeps the caller's Date object itself, so later changes to that object show through
	 * getLastOutDate.
	 */
	public void setLastOutDate(Date lastOutDate) {
		this.lastOutDate = lastOutDate;
	}

	public Date getLastInDate() {
		return lastInDate;
	}

	public void setLastInDate(Date lastInDate) {
		this.lastInDate = lastInDate;
	}

	public Date getLastUsedDate() {
		return lastUsedDate;
	}

	public void setLastUsedDate(Date lastUsedDate) {
		this.lastUsedDate = lastUsedDate;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}
}
