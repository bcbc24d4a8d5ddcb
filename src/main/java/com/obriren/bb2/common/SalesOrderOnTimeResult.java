/*
 * Holds six on-time and margin measures, gross margin percent, gross margin shipped on time, due
 * items, due total, shipped items on time and shipped total on time, each kept for the five
 * periods 12MonthAvg, Fysical, LastMonth, ThisMonth and Ytd. All thirty values are BigDecimal
 * fields that start at BigDecimal.ZERO and are set and read one at a time. No method derives one
 * value from another or checks them against each other, and toString reports only three of them.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SalesOrderOnTimeResult implements Serializable {

	/**
	 * Each name is measure plus period suffix, and every group uses the same five suffixes in the
	 * same order, so adding a period means a new field, getter and setter in all six groups.
	 */
	private BigDecimal grossMarginPct12MonthAvg = BigDecimal.ZERO;
	private BigDecimal grossMarginPctFysical = BigDecimal.ZERO;
	private BigDecimal grossMarginPctLastMonth = BigDecimal.ZERO;
	private BigDecimal grossMarginPctThisMonth = BigDecimal.ZERO;
	private BigDecimal grossMarginPctYtd = BigDecimal.ZERO;
	/**
	 * A separate group from the overall gross margin percent above; nothing here ties a period's
	 * shipped-on-time margin to its overall margin.
	 */
	private BigDecimal grossMarginShippedOnTime12MonthAvg = BigDecimal.ZERO;
	private BigDecimal grossMarginShippedOnTimeFysical = BigDecimal.ZERO;
	private BigDecimal grossMarginShippedOnTimeLastMonth = BigDecimal.ZERO;
	private BigDecimal grossMarginShippedOnTimeThisMonth = BigDecimal.ZERO;
	private BigDecimal grossMarginShippedOnTimeYtd = BigDecimal.ZERO;
	/**
	 * Due item counts are held as BigDecimal, not int, so values need not be whole; 150 items
	 * spread over 12 months can be stored as 12.5.
	 */
	private BigDecimal soDueItems12MonthAvg = BigDecimal.ZERO;
	private BigDecimal soDueItemsFysical = BigDecimal.ZERO;
	private BigDecimal soDueItemsLastMonth = BigDecimal.ZERO;
	private BigDecimal soDueItemsThisMonth = BigDecimal.ZERO;
	private BigDecimal soDueItemsYtd = BigDecimal.ZERO;
	/**
	 * Like every field here, these start at BigDecimal.ZERO, so a period no caller fills reads as
	 * 0 and cannot be told apart from a real zero.
	 */
	private BigDecimal soDueTotal12MonthAvg = BigDecimal.ZERO;
	private BigDecimal soDueTotalFysical = BigDecimal.ZERO;
	private BigDecimal soDueTotalLastMonth = BigDecimal.ZERO;
	private BigDecimal soDueTotalThisMonth = BigDecimal.ZERO;
	private BigDecimal soDueTotalYtd = BigDecimal.ZERO;
	/**
	 * These two groups spell Ontime with a lowercase t, while the gross margin group uses OnTime;
	 * accessor names follow each field's spelling, so anything that finds properties by name must
	 * match it exactly.
	 */
	private BigDecimal soShippedItemOntime12MonthAvg = BigDecimal.ZERO;
	private BigDecimal soShippedItemOntimeFysical = BigDecimal.ZERO;
	private BigDecimal soShippedItemOntimeLastMonth = BigDecimal.ZERO;
	private BigDecimal soShippedItemOntimeThisMonth = BigDecimal.ZERO;
	private BigDecimal soShippedItemOntimeYtd = BigDecimal.ZERO;
	/**
	 * Shipped-on-time totals sit beside the due totals for each period, but no method here
	 * computes a ratio between them.
	 */
	private BigDecimal soShippedTotalOntime12MonthAvg = BigDecimal.ZERO;
	private BigDecimal soShippedTotalOntimeFysical = BigDecimal.ZERO;
	private BigDecimal soShippedTotalOntimeLastMonth = BigDecimal.ZERO;
	private BigDecimal soShippedTotalOntimeThisMonth = BigDecimal.ZERO;
	private BigDecimal soShippedTotalOntimeYtd = BigDecimal.ZERO;

	/**
	 * The sole constructor; it adds nothing to the field initializers, so every value starts at
	 * zero.
	 */
	public SalesOrderOnTimeResult() {}

	/**
	 * Returns the stored BigDecimal itself; since BigDecimal is immutable, a caller cannot alter
	 * this object's value through the returned reference.
	 */
	public BigDecimal getGrossMarginPct12MonthAvg() {
		return grossMarginPct12MonthAvg;
	}

	/**
	 * Stores the argument as given, including null, which replaces the zero default, is returned
	 * by the getter and is printed by toString as <null>.
	 */
	public void setGrossMarginPct12MonthAvg(BigDecimal grossMarginPct12MonthAvg) {
		this.grossMarginPct12MonthAvg = grossMarginPct12MonthAvg;
	}

	public BigDecimal getGrossMarginPctFysical() {
		return grossMarginPctFysical;
	}

	public void setGrossMarginPctFysical(BigDecimal grossMarginPctFysical) {
		this.grossMarginPctFysical = grossMarginPctFysical;
	}

	public BigDecimal getGrossMarginPctLastMonth() {
		return grossMarginPctLastMonth;
	}

	public void setGrossMarginPctLastMonth(BigDecimal grossMarginPctLastMonth) {
		this.grossMarginPctLastMonth = grossMarginPctLastMonth;
	}

	public BigDecimal getGrossMarginPctThisMonth() {
		return grossMarginPctThisMonth;
	}

	public void setGrossMarginPctThisMonth(BigDecimal grossMarginPctThisMonth) {
		this.grossMarginPctThisMonth = grossMarginPctThisMonth;
	}

	public BigDecimal getGrossMarginPctYtd() {
		return grossMarginPctYtd;
	}

	public void setGrossMarginPctYtd(BigDecimal grossMarginPctYtd) {
		this.grossMarginPctYtd = grossMarginPctYtd;
	}

	/**
	 * The shipped-on-time margin getters mirror the percent group's periods one for one, e.g.
	 * getGrossMarginShippedOnTimeYtd pairs with getGrossMarginPctYtd.
	 */
	public BigDecimal getGrossMarginShippedOnTime12MonthAvg() {
		return grossMarginShippedOnTime12MonthAvg;
	}

	public void setGrossMarginShippedOnTime12MonthAvg(BigDecimal grossMarginShippedOnTime12MonthAvg) {
		this.grossMarginShippedOnTime12MonthAvg = grossMarginShippedOnTime12MonthAvg;
	}

	public BigDecimal getGrossMarginShippedOnTimeFysical() {
		return grossMarginShippedOnTimeFysical;
	}

	public void setGrossMarginShippedOnTimeFysical(BigDecimal grossMarginShippedOnTimeFysical) {
		this.grossMarginShippedOnTimeFysical = grossMarginShippedOnTimeFysical;
	}

	public BigDecimal getGrossMarginShippedOnTimeLastMonth() {
		return grossMarginShippedOnTimeLastMonth;
	}

	public void setGrossMarginShippedOnTimeLastMonth(BigDecimal grossMarginShippedOnTimeLastMonth) {
		this.grossMarginShippedOnTimeLastMonth = grossMarginShippedOnTimeLastMonth;
	}

	public BigDecimal getGrossMarginShippedOnTimeThisMonth() {
		return grossMarginShippedOnTimeThisMonth;
	}

	public void setGrossMarginShippedOnTimeThisMonth(BigDecimal grossMarginShippedOnTimeThisMonth) {
		this.grossMarginShippedOnTimeThisMonth = grossMarginShippedOnTimeThisMonth;
	}

	public BigDecimal getGrossMarginShippedOnTimeYtd() {
		return grossMarginShippedOnTimeYtd;
	}

	public void setGrossMarginShippedOnTimeYtd(BigDecimal grossMarginShippedOnTimeYtd) {
		this.grossMarginShippedOnTimeYtd = grossMarginShippedOnTimeYtd;
	}

	public BigDecimal getSoDueItems12MonthAvg() {
		return soDueItems12MonthAvg;
	}

	/**
	 * Setting a due item figure does not touch the matching due total or shipped figures; each of
	 * the thirty setters changes exactly one field.
	 */
	public void setSoDueItems12MonthAvg(BigDecimal soDueItems12MonthAvg) {
		this.soDueItems12MonthAvg = soDueItems12MonthAvg;
	}

	public BigDecimal getSoDueItemsFysical() {
		return soDueItemsFysical;
	}

	public void setSoDueItemsFysical(BigDecimal soDueItemsFysical) {
		this.soDueItemsFysical = soDueItemsFysical;
	}

	public BigDecimal getSoDueItemsLastMonth() {
		return soDueItemsLastMonth;
	}

	public void setSoDueItemsLastMonth(BigDecimal soDueItemsLastMonth) {
		this.soDueItemsLastMonth = soDueItemsLastMonth;
	}

	public BigDecimal getSoDueItemsThisMonth() {
		return soDueItemsThisMonth;
	}

	public void setSoDueItemsThisMonth(BigDecimal soDueItemsThisMonth) {
		this.soDueItemsThisMonth = soDueItemsThisMonth;
	}

	public BigDecimal getSoDueItemsYtd() {
		return soDueItemsYtd;
	}

	public void setSoDueItemsYtd(BigDecimal soDueItemsYtd) {
		this.soDueItemsYtd = soDueItemsYtd;
	}

	/**
	 * Due totals use the same five period suffixes; getSoDueTotalFysical pairs with
	 * getSoDueItemsFysical.
	 */
	public BigDecimal getSoDueTotal12MonthAvg() {
		return soDueTotal12MonthAvg;
	}

	public void setSoDueTotal12MonthAvg(BigDecimal soDueTotal12MonthAvg) {
		this.soDueTotal12MonthAvg = soDueTotal12MonthAvg;
	}

	public BigDecimal getSoDueTotalFysical() {
		return soDueTotalFysical;
	}

	public void setSoDueTotalFysical(BigDecimal soDueTotalFysical) {
		this.soDueTotalFysical = soDueTotalFysical;
	}

	public BigDecimal getSoDueTotalLastMonth() {
		return soDueTotalLastMonth;
	}

	public void setSoDueTotalLastMonth(BigDecimal soDueTotalLastMonth) {
		this.soDueTotalLastMonth = soDueTotalLastMonth;
	}

	public BigDecimal getSoDueTotalThisMonth() {
		return soDueTotalThisMonth;
	}

	public void setSoDueTotalThisMonth(BigDecimal soDueTotalThisMonth) {
		this.soDueTotalThisMonth = soDueTotalThisMonth;
	}

	public BigDecimal getSoDueTotalYtd() {
		return soDueTotalYtd;
	}

	public void setSoDueTotalYtd(BigDecimal soDueTotalYtd) {
		this.soDueTotalYtd = soDueTotalYtd;
	}

	public BigDecimal getSoShippedItemOntime12MonthAvg() {
		return soShippedItemOntime12MonthAvg;
	}

	/**
	 * Accessor names keep the field spelling, e.g. setSoShippedItemOntime12MonthAvg, not an OnTime
	 * form.
	 */
	public void setSoShippedItemOntime12MonthAvg(BigDecimal soShippedItemOntime12MonthAvg) {
		this.soShippedItemOntime12MonthAvg = soShippedItemOntime12MonthAvg;
	}

	public BigDecimal getSoShippedItemOntimeFysical() {
		return soShippedItemOntimeFysical;
	}

	public void setSoShippedItemOntimeFysical(BigDecimal soShippedItemOntimeFysical) {
		this.soShippedItemOntimeFysical = soShippedItemOntimeFysical;
	}

	public BigDecimal getSoShippedItemOntimeLastMonth() {
		return soShippedItemOntimeLastMonth;
	}

	public void setSoShippedItemOntimeLastMonth(BigDecimal soShippedItemOntimeLastMonth) {
		this.soShippedItemOntimeLastMonth = soShippedItemOntimeLastMonth;
	}

	public BigDecimal getSoShippedItemOntimeThisMonth() {
		return soShippedItemOntimeThisMonth;
	}

	public void setSoShippedItemOntimeThisMonth(BigDecimal soShippedItemOntimeThisMonth) {
		this.soShippedItemOntimeThisMonth = soShippedItemOntimeThisMonth;
	}

	public BigDecimal getSoShippedItemOntimeYtd() {
		return soShippedItemOntimeYtd;
	}

	public void setSoShippedItemOntimeYtd(BigDecimal soShippedItemOntimeYtd) {
		this.soShippedItemOntimeYtd = soShippedItemOntimeYtd;
	}

	public BigDecimal getSoShippedTotalOntime12MonthAvg() {
		return soShippedTotalOntime12MonthAvg;
	}

	public void setSoShippedTotalOntime12MonthAvg(BigDecimal soShippedTotalOntime12MonthAvg) {
		this.soShippedTotalOntime12MonthAvg = soShippedTotalOntime12MonthAvg;
	}

	public BigDecimal getSoShippedTotalOntimeFysical() {
		return soShippedTotalOntimeFysical;
	}

	public void setSoShippedTotalOntimeFysical(BigDecimal soShippedTotalOntimeFysical) {
		this.soShippedTotalOntimeFysical = soShippedTotalOntimeFysical;
	}

	public BigDecimal getSoShippedTotalOntimeLastMonth() {
		return soShippedTotalOntimeLastMonth;
	}

	public void setSoShippedTotalOntimeLastMonth(BigDecimal soShippedTotalOntimeLastMonth) {
		this.soShippedTotalOntimeLastMonth = soShippedTotalOntimeLastMonth;
	}

	public BigDecimal getSoShippedTotalOntimeThisMonth() {
		return soShippedTotalOntimeThisMonth;
	}

	public void setSoShippedTotalOntimeThisMonth(BigDecimal soShippedTotalOntimeThisMonth) {
		this.soShippedTotalOntimeThisMonth = soShippedTotalOntimeThisMonth;
	}

	/**
	 * The class keeps no list or map of the figures, so code wanting all thirty must call each
	 * getter by name.
	 */
	public BigDecimal getSoShippedTotalOntimeYtd() {
		return soShippedTotalOntimeYtd;
	}

	public void setSoShippedTotalOntimeYtd(BigDecimal soShippedTotalOntimeYtd) {
		this.soShippedTotalOntimeYtd = soShippedTotalOntimeYtd;
	}

	/**
	 * Lists only grossMarginPct12MonthAvg, grossMarginPctFysical and grossMarginPctLastMonth; the
	 * other twenty-seven values never appear, so output shows none of the due or shipped figures
	 * nor this month's and Ytd margin percent.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("grossMarginPct12MonthAvg", grossMarginPct12MonthAvg)
			.append("grossMarginPctFysical", grossMarginPctFysical)
			.append("grossMarginPctLastMonth", grossMarginPctLastMonth)
			.toString();
	}
}
