/*
 * A single list row holding a balance and a year balance, both zero by default, together with an
 * ii value.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the accounts chart category list.
 */
public class AccountsChartCategoryListResult implements Serializable {

	private BigDecimal balance = BigDecimal.ZERO;
	private BigDecimal yearBalance = BigDecimal.ZERO;
	/**
	 * Unlike the balances, ii has no default and stays null until setIi runs.
	 */
	private Long ii;

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	public BigDecimal getYearBalance() {
		return yearBalance;
	}

	public void setYearBalance(BigDecimal yearBalance) {
		this.yearBalance = yearBalance;
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}
}
