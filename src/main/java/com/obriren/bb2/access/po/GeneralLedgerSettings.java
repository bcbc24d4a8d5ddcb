/*
 * Holds GL settings as a bean with two dates and an int. It defines no equals or hashCode of its
 * own, so equality is whatever PO provides.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

/**
 * Persistent general ledger settings; PVFactory copies it to and from
 * common.GeneralLedgerSettingsVO by property name.
 */
public class GeneralLedgerSettings extends PO implements Serializable {

	/**
	 * Both dates start null. fy1, being a primitive int, starts at 0 and can never be null, so an
	 * unset value and 0 cannot be told apart.
	 */
	private Date lockedTransactionDate;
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
