/*
 * Holds one currency's aging totals: a total due, a current bucket and four day-range buckets.
 * Every amount starts at zero, so a bucket the query does not fill stays zero rather than null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The account aging total, as the server works it out for the client, filled by alias from the
 * query.
 */
public class AccountAgingTotalResult implements Serializable {

	private String currency = "";
	private BigDecimal totalDue = BigDecimal.ZERO;
	private BigDecimal current = BigDecimal.ZERO;
	/**
	 * Because rows are filled by alias, the names d01_30 through d90_plus, underscores included,
	 * are part of that contract; renaming one would break its mapping.
	 */
	private BigDecimal d01_30 = BigDecimal.ZERO;
	private BigDecimal d31_60 = BigDecimal.ZERO;
	private BigDecimal d61_90 = BigDecimal.ZERO;
	private BigDecimal d90_plus = BigDecimal.ZERO;

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getTotalDue() {
		return totalDue;
	}

	public void setTotalDue(BigDecimal totalDue) {
		this.totalDue = totalDue;
	}

	public BigDecimal getCurrent() {
		return current;
	}

	public void setCurrent(BigDecimal current) {
		this.current = current;
	}

	public BigDecimal getD01_30() {
		return d01_30;
	}

	public void setD01_30(BigDecimal d01_30) {
		this.d01_30 = d01_30;
	}

	public BigDecimal getD31_60() {
		return d31_60;
	}

	public void setD31_60(BigDecimal d31_60) {
		this.d31_60 = d31_60;
	}

	public BigDecimal getD61_90() {
		return d61_90;
	}

	public void setD61_90(BigDecimal d61_90) {
		this.d61_90 = d61_90;
	}

	public BigDecimal getD90_plus() {
		return d90_plus;
	}

	public void setD90_plus(BigDecimal d90_plus) {
		this.d90_plus = d90_plus;
	}
}
