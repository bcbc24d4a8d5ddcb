/*
 * Holds the issued and received quantity and cost for one month, keyed by date. The amounts start
 * at zero and the date is null until set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WOIssuedByMonthResult implements Serializable {

	/**
	 * The month this row stands for. It is null until set, and nothing here trims it to the first
	 * day of a month.
	 */
	private Date date;
	private BigDecimal issueCost = BigDecimal.ZERO;
	private BigDecimal issueQuantity = BigDecimal.ZERO;
	private BigDecimal recCost = BigDecimal.ZERO;
	private BigDecimal recQuantity = BigDecimal.ZERO;

	public WOIssuedByMonthResult() {}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public BigDecimal getIssueCost() {
		return issueCost;
	}

	public void setIssueCost(BigDecimal issueCost) {
		this.issueCost = issueCost;
	}

	public BigDecimal getIssueQuantity() {
		return issueQuantity;
	}

	public void setIssueQuantity(BigDecimal issueQuantity) {
		this.issueQuantity = issueQuantity;
	}

	public BigDecimal getRecCost() {
		return recCost;
	}

	public void setRecCost(BigDecimal recCost) {
		this.recCost = recCost;
	}

	public BigDecimal getRecQuantity() {
		return recQuantity;
	}

	public void setRecQuantity(BigDecimal recQuantity) {
		this.recQuantity = recQuantity;
	}

	/**
	 * Prints the date and the two issue amounts, but not the received cost or quantity.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("date", date)
			.append("issueCost", issueCost)
			.append("issueQuantity", issueQuantity)
			.toString();
	}
}
