/*
 * Five BigDecimal totals for a check run item: vendorTotal, apTotal, totalPaid, totalDue and
 * totalToBePaid. No total is derived from the others here, so callers must set each one.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The check run item total, as the server works it out for the client.
 */
public class CheckRunItemTotalResult implements Serializable {

	/**
	 * Each total starts at ZERO so an unset one reads as zero, but each setter accepts null.
	 */
	private BigDecimal vendorTotal = BigDecimal.ZERO;
	private BigDecimal apTotal = BigDecimal.ZERO;
	private BigDecimal totalPaid = BigDecimal.ZERO;
	private BigDecimal totalDue = BigDecimal.ZERO;
	private BigDecimal totalToBePaid = BigDecimal.ZERO;

	public BigDecimal getVendorTotal() {
		return vendorTotal;
	}

	public void setVendorTotal(BigDecimal vendorTotal) {
		this.vendorTotal = vendorTotal;
	}

	public BigDecimal getApTotal() {
		return apTotal;
	}

	public void setApTotal(BigDecimal apTotal) {
		this.apTotal = apTotal;
	}

	public BigDecimal getTotalPaid() {
		return totalPaid;
	}

	public void setTotalPaid(BigDecimal totalPaid) {
		this.totalPaid = totalPaid;
	}

	public BigDecimal getTotalDue() {
		return totalDue;
	}

	public void setTotalDue(BigDecimal totalDue) {
		this.totalDue = totalDue;
	}

	public BigDecimal getTotalToBePaid() {
		return totalToBePaid;
	}

	public void setTotalToBePaid(BigDecimal totalToBePaid) {
		this.totalToBePaid = totalToBePaid;
	}
}
