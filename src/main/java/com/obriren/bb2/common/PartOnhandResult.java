/*
 * Collects what an on-hand query reports for one part: description, totals and units, costs, the
 * related BB2Part and a map under locates. It is a plain holder; nothing here computes one field
 * from another, so a caller that fills it must set each total itself. Numbers start at zero, text
 * at "", and the part, date and shipping weight at null. No equals is defined, so results compare
 * by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PartOnhandResult implements Serializable
{

	private String description = "";
	private BigDecimal totalOnhand = BigDecimal.ZERO;
	private BB2Part part;
	private BigDecimal inSIP = BigDecimal.ZERO;
	private BigDecimal inWIP = BigDecimal.ZERO;
	/**
	 * Null until set; readers must check it before formatting or comparing.
	 */
	private Date lastOutDate;
	private String partUnit = "";
	/**
	 * A boxed Float left at null by default, unlike the zeroed BigDecimal fields, so unboxing it
	 * before it is set throws NullPointerException.
	 */
	private Float shippingWeight;
	private String shippingWeightUnit = "";
	private BigDecimal onLoan = BigDecimal.ZERO;
	/**
	 * Kept next to avgCost; no code here ties totalAvgCost to avgCost times totalOnhand, so the
	 * two agree only as far as the caller makes them.
	 */
	private BigDecimal totalAvgCost = BigDecimal.ZERO;
	private BigDecimal avgCost = BigDecimal.ZERO;
	private BigDecimal stdCost = BigDecimal.ZERO;
	private BigDecimal totalStdCost = BigDecimal.ZERO;
	/**
	 * A plain flag with no effect inside this class; it defaults to false.
	 */
	private boolean listOtherLocationsForSamePart;
	private Map locates = new HashMap();

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getTotalOnhand() {
		return totalOnhand;
	}

	public void setTotalOnhand(BigDecimal totalOnhand) {
		this.totalOnhand = totalOnhand;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public BigDecimal getInSIP() {
		return inSIP;
	}

	public void setInSIP(BigDecimal inSIP) {
		this.inSIP = inSIP;
	}

	public BigDecimal getInWIP() {
		return inWIP;
	}

	public void setInWIP(BigDecimal inWIP) {
		this.inWIP = inWIP;
	}

	public Date getLastOutDate() {
		return lastOutDate;
	}

	public void setLastOutDate(Date lastOutDate) {
		this.lastOutDate = lastOutDate;
	}

	public String getPartUnit() {
		return partUnit;
	}

	public void setPartUnit(String partUnit) {
		this.partUnit = partUnit;
	}

	public Float getShippingWeight() {
		return shippingWeight;
	}

	public void setShippingWeight(Float shippingWeight) {
		this.shippingWeight = shippingWeight;
	}

	public String getShippingWeightUnit() {
		return shippingWeightUnit;
	}

	public void setShippingWeightUnit(String shippingWeightUnit) {
		this.shippingWeightUnit = shippingWeightUnit;
	}

	public BigDecimal getOnLoan() {
		return onLoan;
	}

	public void setOnLoan(BigDecimal onLoan) {
		this.onLoan = onLoan;
	}

	public BigDecimal getTotalAvgCost() {
		return totalAvgCost;
	}

	public void setTotalAvgCost(BigDecimal totalAvgCost) {
		this.totalAvgCost = totalAvgCost;
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	public BigDecimal getTotalStdCost() {
		return totalStdCost;
	}

	public void setTotalStdCost(BigDecimal totalStdCost) {
		this.totalStdCost = totalStdCost;
	}

	public boolean isListOtherLocationsForSamePart() {
		return listOtherLocationsForSamePart;
	}

	public void setListOtherLocationsForSamePart(boolean listOtherLocationsForSamePart) {
		this.listOtherLocationsForSamePart = listOtherLocationsForSamePart;
	}

	/**
	 * Returns the live map; a caller's puts change this result, and setLocates may leave it null.
	 */
	public Map getLocates() {
		return locates;
	}

	public void setLocates(Map locates) {
		this.locates = locates;
	}
}
