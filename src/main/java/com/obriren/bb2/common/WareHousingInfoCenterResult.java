/*
 * Holds the figures of a warehousing summary: receiver and shipper counts for the current month,
 * fiscal year and year to date, due and on-hold sales order counts, and two counts with money
 * totals. All are boxed Integer or Money values that stay null until set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WareHousingInfoCenterResult implements Serializable {

	/**
	 * Boxed Integer rather than int, so an unset count is null. Unboxing it, as in arithmetic or a
	 * compare to an int, throws NullPointerException.
	 */
	private Integer currentMonthReceiverCount;
	private Integer currentMonthReceiverItemCount;
	private Integer currentMonthShipperCount;
	private Integer currentMonthShipperItemCount;
	private Integer dueSOCount;
	private Integer fyReceiverCount;
	/**
	 * The field name is used as it stands; its getter and setter carry the same name.
	 */
	private Integer fyShippperCount;
	private Integer inSipCount;
	/**
	 * Both Money totals are null until set. Each is paired with the count just above it, but the
	 * two are set separately.
	 */
	private Money inSipTotal;
	private Integer inSitCount;
	private Money inSitTotal;
	private Integer soWithPartOnHoldCount;
	private Integer ytdReceiverCount;
	private Integer ytdShipperCount;

	/**
	 * Leaves every field null. A caller that reads the result must null-check each count and total
	 * it uses.
	 */
	public WareHousingInfoCenterResult() {}

	public Integer getCurrentMonthReceiverCount() {
		return currentMonthReceiverCount;
	}

	public void setCurrentMonthReceiverCount(Integer currentMonthReceiverCount) {
		this.currentMonthReceiverCount = currentMonthReceiverCount;
	}

	public Integer getCurrentMonthReceiverItemCount() {
		return currentMonthReceiverItemCount;
	}

	public void setCurrentMonthReceiverItemCount(Integer currentMonthReceiverItemCount) {
		this.currentMonthReceiverItemCount = currentMonthReceiverItemCount;
	}

	public Integer getCurrentMonthShipperCount() {
		return currentMonthShipperCount;
	}

	public void setCurrentMonthShipperCount(Integer currentMonthShipperCount) {
		this.currentMonthShipperCount = currentMonthShipperCount;
	}

	public Integer getCurrentMonthShipperItemCount() {
		return currentMonthShipperItemCount;
	}

	public void setCurrentMonthShipperItemCount(Integer currentMonthShipperItemCount) {
		this.currentMonthShipperItemCount = currentMonthShipperItemCount;
	}

	public Integer getDueSOCount() {
		return dueSOCount;
	}

	public void setDueSOCount(Integer dueSOCount) {
		this.dueSOCount = dueSOCount;
	}

	public Integer getFyReceiverCount() {
		return fyReceiverCount;
	}

	public void setFyReceiverCount(Integer fyReceiverCount) {
		this.fyReceiverCount = fyReceiverCount;
	}

	public Integer getFyShippperCount() {
		return fyShippperCount;
	}

	public void setFyShippperCount(Integer fyShippperCount) {
		this.fyShippperCount = fyShippperCount;
	}

	public Integer getInSipCount() {
		return inSipCount;
	}

	public void setInSipCount(Integer inSipCount) {
		this.inSipCount = inSipCount;
	}

	public Money getInSipTotal() {
		return inSipTotal;
	}

	public void setInSipTotal(Money inSipTotal) {
		this.inSipTotal = inSipTotal;
	}

	public Integer getInSitCount() {
		return inSitCount;
	}

	public void setInSitCount(Integer inSitCount) {
		this.inSitCount = inSitCount;
	}

	public Money getInSitTotal() {
		return inSitTotal;
	}

	public void setInSitTotal(Money inSitTotal) {
		this.inSitTotal = inSitTotal;
	}

	public Integer getSoWithPartOnHoldCount() {
		return soWithPartOnHoldCount;
	}

	public void setSoWithPartOnHoldCount(Integer soWithPartOnHoldCount) {
		this.soWithPartOnHoldCount = soWithPartOnHoldCount;
	}

	public Integer getYtdReceiverCount() {
		return ytdReceiverCount;
	}

	public void setYtdReceiverCount(Integer ytdReceiverCount) {
		this.ytdReceiverCount = ytdReceiverCount;
	}

	public Integer getYtdShipperCount() {
		return ytdShipperCount;
	}

	public void setYtdShipperCount(Integer ytdShipperCount) {
		this.ytdShipperCount = ytdShipperCount;
	}

	/**
	 * Prints only the three current-month receiver and shipper counts; the other counts and both
	 * totals are left out.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("currentMonthReceiverCount", currentMonthReceiverCount)
			.append("currentMonthReceiverItemCount", currentMonthReceiverItemCount)
			.append("currentMonthShipperCount", currentMonthShipperCount)
			.toString();
	}
}
