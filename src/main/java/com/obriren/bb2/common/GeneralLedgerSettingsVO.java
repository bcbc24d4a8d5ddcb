/*
 * Holds general ledger settings: a locked transaction date, a valid transaction date and the int
 * fy1. It defines no equals or hashCode itself.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object of general ledger settings.
 */
public class GeneralLedgerSettingsVO extends VO implements Serializable {

	private Date lockedTransactionDate;
	/**
	 * A primitive int, so it reads 0 until set and can never be null, unlike the two dates.
	 */
	private int fy1;
	private Date validTransactionDate;

	public Date getLockedTransactionDate() {
		return lockedTransactionDate;
	}

	public void setLockedTransactionDate(Date lockedTransactionDate) {
		this.lockedTransactionDate = lockedTransactionDate;
	}

	public int getFy1() {
		return fy1;
	}

	public void setFy1(int fy1) {
		this.fy1 = fy1;
	}

	public Date getValidTransactionDate() {
		return validTransactionDate;
	}

	public void setValidTransactionDate(Date validTransactionDate) {
		this.validTransactionDate = validTransactionDate;
	}
}
