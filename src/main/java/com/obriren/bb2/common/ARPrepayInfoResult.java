/*
 * Serializable bean carrying one prepay item's key, due amount and pay date from server to client;
 * it holds no logic.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * The AR prepay info, as the server works it out for the client.
 */
public class ARPrepayInfoResult implements Serializable {

	/**
	 * Zero by default, so a result that is never filled reads as a zero amount rather than null.
	 */
	private BigDecimal arpiPrepayDue = BigDecimal.ZERO;
	private ArPrepayItemPK pk;
	private Date payDate;

	public BigDecimal getArpiPrepayDue() {
		return arpiPrepayDue;
	}

	public void setArpiPrepayDue(BigDecimal arpiPrepayDue) {
		this.arpiPrepayDue = arpiPrepayDue;
	}

	public ArPrepayItemPK getPk() {
		return pk;
	}

	public void setPk(ArPrepayItemPK pk) {
		this.pk = pk;
	}

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}
}
