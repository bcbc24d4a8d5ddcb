package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The payment run item total, as the server works it out for the client, filled by alias from the
 * query.
 */
public class PaymentRunItemTotalResult implements Serializable {

	/**
	 * Each total starts at zero, so one that is never set reads as zero rather than null. A setter
	 * given null still replaces it.
	 */
	private BigDecimal arTotal = BigDecimal.ZERO;
	private BigDecimal totalDue = BigDecimal.ZERO;
	private BigDecimal totalPaid = BigDecimal.ZERO;
	private BigDecimal totalCheck = BigDecimal.ZERO;

	public BigDecimal getArTotal() {
		return arTotal;
	}

	public void setArTotal(BigDecimal arTotal) {
		this.arTotal = arTotal;
	}

	public BigDecimal getTotalDue() {
		return totalDue;
	}

	public void setTotalDue(BigDecimal totalDue) {
		this.totalDue = totalDue;
	}

	public BigDecimal getTotalPaid() {
		return totalPaid;
	}

	public void setTotalPaid(BigDecimal totalPaid) {
		this.totalPaid = totalPaid;
	}

	public BigDecimal getTotalCheck() {
		return totalCheck;
	}

	public void setTotalCheck(BigDecimal totalCheck) {
		this.totalCheck = totalCheck;
	}
}
