package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Holds the opening, period and closing debit and credit totals for one date range; every amount
 * starts at zero, so a range with no activity reports zeros rather than nulls.
 */
public class GLByDateTotalResult implements Serializable {

	/**
	 * Starting and ending balances are kept as separate credit and debit amounts rather than one
	 * signed figure, so callers read the side they need.
	 */
	private BigDecimal startingBalanceCredit = BigDecimal.ZERO;
	private BigDecimal startingBalanceDebit = BigDecimal.ZERO;
	private BigDecimal totalDebit = BigDecimal.ZERO;
	private BigDecimal totalCredit = BigDecimal.ZERO;
	private BigDecimal endingBalanceCredit = BigDecimal.ZERO;
	private BigDecimal endingBalanceDebit = BigDecimal.ZERO;

	/**
	 * @param startingBalanceCredit
	 *            the startingBalanceCredit to set
	 */
	public void setStartingBalanceCredit(BigDecimal startingBalanceCredit) {
		// The setters accept null and overwrite the zero default, so a null amount can reach any
		// getter.
		this.startingBalanceCredit = startingBalanceCredit;
	}

	/**
	 * @param startingBalanceDebit
	 *            the startingBalanceDebit to set
	 */
	public void setStartingBalanceDebit(BigDecimal startingBalanceDebit) {
		this.startingBalanceDebit = startingBalanceDebit;
	}

	/**
	 * @param totalDebit
	 *            the totalDebit to set
	 */
	public void setTotalDebit(BigDecimal totalDebit) {
		this.totalDebit = totalDebit;
	}

	/**
	 * @param totalCredit
	 *            the totalCredit to set
	 */
	public void setTotalCredit(BigDecimal totalCredit) {
		this.totalCredit = totalCredit;
	}

	/**
	 * @param endingBalanceCredit
	 *            the endingBalanceCredit to set
	 */
	public void setEndingBalanceCredit(BigDecimal endingBalanceCredit) {
		this.endingBalanceCredit = endingBalanceCredit;
	}

	/**
	 * @param endingBalanceDebit
	 *            the endingBalanceDebit to set
	 */
	public void setEndingBalanceDebit(BigDecimal endingBalanceDebit) {
		this.endingBalanceDebit = endingBalanceDebit;
	}

	/**
	 * @return the startingBalanceCredit
	 */
	public BigDecimal getStartingBalanceCredit() {
		return startingBalanceCredit;
	}

	/**
	 * @return the startingBalanceDebit
	 */
	public BigDecimal getStartingBalanceDebit() {
		return startingBalanceDebit;
	}

	/**
	 * @return the totalDebit
	 */
	public BigDecimal getTotalDebit() {
		return totalDebit;
	}

	/**
	 * @return the totalCredit
	 */
	public BigDecimal getTotalCredit() {
		return totalCredit;
	}

	/**
	 * @return the endingBalanceCredit
	 */
	public BigDecimal getEndingBalanceCredit() {
		return endingBalanceCredit;
	}

	/**
	 * @return the endingBalanceDebit
	 */
	public BigDecimal getEndingBalanceDebit() {
		return endingBalanceDebit;
	}

}
