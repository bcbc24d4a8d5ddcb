/*
 * A mutable scratch row that lists one inventory part per username and months value. It holds the
 * part number, type, partFrom, rev, dwg, bom, description and location, with on-hand quantity,
 * average cost, a last-used text and an effective date. Only toString is overridden, and it shows
 * ii.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Equality is identity: the key is generated on insert, so new instances have none yet.
 */
public class TempInventoryNotUsed extends PO implements Serializable {

	private Long ii;
	/**
	 * Named username here, not user as in the other scratch rows, so any property-based lookup has
	 * to use username.
	 */
	private String username = "";
	/**
	 * A boxed Integer that is null until set.
	 */
	private Integer months;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String rev = "";
	private String dwg = "";
	private String bom = "";
	private String description = "";
	private String locate = "";
	/**
	 * On-hand quantity and average cost default to zero, and no total is derived from them here.
	 */
	private BigDecimal onhand = BigDecimal.ZERO;
	private BigDecimal avgCost = BigDecimal.ZERO;
	/**
	 * Kept as text rather than a Date, unlike effective, so no date parsing or ordering is applied
	 * to it.
	 */
	private String lastUsed = "";
	private Date effective;

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public Integer getMonths() {
		return months;
	}

	public void setMonths(Integer months) {
		this.months = months;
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

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getRev() {
		return rev;
	}

	public void setRev(String rev) {
		this.rev = rev;
	}

	public String getDwg() {
		return dwg;
	}

	public void setDwg(String dwg) {
		this.dwg = dwg;
	}

	public String getBom() {
		return bom;
	}

	public void setBom(String bom) {
		this.bom = bom;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public String getLastUsed() {
		return lastUsed;
	}

	public void setLastUsed(String lastUsed) {
		this.lastUsed = lastUsed;
	}

	public Date getEffective() {
		return effective;
	}

	public void setEffective(Date effective) {
		this.effective = effective;
	}

	/**
	 * Prints only ii, so unsaved rows for different parts all print alike.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.toString();
	}
}
