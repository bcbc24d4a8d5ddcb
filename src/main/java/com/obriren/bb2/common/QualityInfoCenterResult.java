/*
 * Holds quality summary figures that are set from outside. Counts are Integer and start null; the
 * cost and quantity totals are BigDecimal and start at zero. No equals or hashCode is defined, so
 * instances compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import org.apache.commons.lang.builder.ToStringBuilder;

public class QualityInfoCenterResult implements Serializable {

	/**
	 * Reading either count as an int before it is set throws NullPointerException on unboxing.
	 */
	private Integer openNcrCount;
	private Integer pastDueNcrCount;
	private BigDecimal totalInQaByCost = BigDecimal.ZERO;
	private BigDecimal currentMonthRejectQty = BigDecimal.ZERO;
	private BigDecimal lastMonthRejectQty = BigDecimal.ZERO;

	public QualityInfoCenterResult() {}

	public Integer getOpenNcrCount() {
		return openNcrCount;
	}

	public void setOpenNcrCount(Integer openNcrCount) {
		this.openNcrCount = openNcrCount;
	}

	public Integer getPastDueNcrCount() {
		return pastDueNcrCount;
	}

	public void setPastDueNcrCount(Integer pastDueNcrCount) {
		this.pastDueNcrCount = pastDueNcrCount;
	}

	public BigDecimal getTotalInQaByCost() {
		return totalInQaByCost;
	}

	public void setTotalInQaByCost(BigDecimal totalInQaByCost) {
		this.totalInQaByCost = totalInQaByCost;
	}

	public BigDecimal getCurrentMonthRejectQty() {
		return currentMonthRejectQty;
	}

	public void setCurrentMonthRejectQty(BigDecimal currentMonthRejectQty) {
		this.currentMonthRejectQty = currentMonthRejectQty;
	}

	public BigDecimal getLastMonthRejectQty() {
		return lastMonthRejectQty;
	}

	public void setLastMonthRejectQty(BigDecimal lastMonthRejectQty) {
		this.lastMonthRejectQty = lastMonthRejectQty;
	}

	/**
	 * Prints the two counts and totalInQaByCost only, leaving out the reject quantities. In the
	 * default style a fresh instance prints openNcrCount=<null>, pastDueNcrCount=<null> and
	 * totalInQaByCost=0.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("openNcrCount", openNcrCount)
			.append("pastDueNcrCount", pastDueNcrCount)
			.append("totalInQaByCost", totalInQaByCost)
			.toString();
	}
}
