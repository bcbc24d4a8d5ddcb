/*
 * Holds the monthly issue rows for a chart together with overall totals for issued and received
 * quantity and cost. The totals are set separately and are not summed from the list here.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WOIssuedByMonthChartResult implements Serializable {

	/**
	 * Null until set, unlike the totals, which start at zero. A reader must check for null before
	 * looping.
	 */
	private ArrayList<WOIssuedByMonthResult> issuedByMonthList;
	private BigDecimal totalIssued = BigDecimal.ZERO;
	private BigDecimal totalIssuedCost = BigDecimal.ZERO;
	private BigDecimal totalRec = BigDecimal.ZERO;
	private BigDecimal totalRecCost = BigDecimal.ZERO;

	public WOIssuedByMonthChartResult() {}

	public ArrayList<WOIssuedByMonthResult> getIssuedByMonthList() {
		return issuedByMonthList;
	}

	public void setIssuedByMonthList(ArrayList<WOIssuedByMonthResult> issuedByMonthList) {
		this.issuedByMonthList = issuedByMonthList;
	}

	public BigDecimal getTotalIssued() {
		return totalIssued;
	}

	public void setTotalIssued(BigDecimal totalIssued) {
		this.totalIssued = totalIssued;
	}

	public BigDecimal getTotalIssuedCost() {
		return totalIssuedCost;
	}

	public void setTotalIssuedCost(BigDecimal totalIssuedCost) {
		this.totalIssuedCost = totalIssuedCost;
	}

	public BigDecimal getTotalRec() {
		return totalRec;
	}

	public void setTotalRec(BigDecimal totalRec) {
		this.totalRec = totalRec;
	}

	public BigDecimal getTotalRecCost() {
		return totalRecCost;
	}

	public void setTotalRecCost(BigDecimal totalRecCost) {
		this.totalRecCost = totalRecCost;
	}

	/**
	 * Prints the list and the two issued totals only, leaving out totalRec and totalRecCost.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("issuedByMonthList", issuedByMonthList)
			.append("totalIssued", totalIssued)
			.append("totalIssuedCost", totalIssuedCost)
			.toString();
	}
}
