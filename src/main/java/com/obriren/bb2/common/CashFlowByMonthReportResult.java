/*
 * Mutable holder for cash-flow figures. It keeps six raw Hashtables (openSo, openPo, ar, ap,
 * arPrepay, apPrepay) and five BigDecimal past-due amounts. No method builds, sums or checks any
 * of them; each getter returns exactly what its setter stored.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Hashtable;

/**
 * The cash flow by month report, as the server works it out for the client.
 */
public class CashFlowByMonthReportResult implements Serializable {

	/**
	 * The Hashtable fields have no initializer and are null until set. Callers must check for null
	 * before iterating them. As raw Hashtables they accept any key and value types, but a put with
	 * a null key or value throws NullPointerException.
	 */
	private Hashtable openSo;
	/**
	 * The past-due amounts start at ZERO, so one never set reads as zero rather than null. A
	 * setter given null replaces that default.
	 */
	private BigDecimal soPastDue = BigDecimal.ZERO;
	private Hashtable openPo;
	private BigDecimal apPastDue = BigDecimal.ZERO;
	private Hashtable ar;
	private BigDecimal arPastDue = BigDecimal.ZERO;
	private Hashtable ap;
	private Hashtable arPrepay;
	private BigDecimal arPrepayPastDue = BigDecimal.ZERO;
	private Hashtable apPrepay;
	private BigDecimal apPrepayPastDue = BigDecimal.ZERO;

	public Hashtable getOpenSo() {
		return openSo;
	}

	/**
	 * Hashtable setters keep the caller's table by reference, not a copy. Entries added or removed
	 * through the getter or the original reference change this result too.
	 */
	public void setOpenSo(Hashtable openSo) {
		this.openSo = openSo;
	}

	public BigDecimal getSoPastDue() {
		return soPastDue;
	}

	public void setSoPastDue(BigDecimal soPastDue) {
		this.soPastDue = soPastDue;
	}

	public Hashtable getOpenPo() {
		return openPo;
	}

	public void setOpenPo(Hashtable openPo) {
		this.openPo = openPo;
	}

	public BigDecimal getApPastDue() {
		return apPastDue;
	}

	public void setApPastDue(BigDecimal apPastDue) {
		this.apPastDue = apPastDue;
	}

	public Hashtable getAr() {
		return ar;
	}

	public void setAr(Hashtable ar) {
		this.ar = ar;
	}

	public BigDecimal getArPastDue() {
		return arPastDue;
	}

	public void setArPastDue(BigDecimal arPastDue) {
		this.arPastDue = arPastDue;
	}

	public Hashtable getAp() {
		return ap;
	}

	public void setAp(Hashtable ap) {
		this.ap = ap;
	}

	public Hashtable getArPrepay() {
		return arPrepay;
	}

	public void setArPrepay(Hashtable arPrepay) {
		this.arPrepay = arPrepay;
	}

	public BigDecimal getArPrepayPastDue() {
		return arPrepayPastDue;
	}

	public void setArPrepayPastDue(BigDecimal arPrepayPastDue) {
		this.arPrepayPastDue = arPrepayPastDue;
	}

	public Hashtable getApPrepay() {
		return apPrepay;
	}

	public void setApPrepay(Hashtable apPrepay) {
		this.apPrepay = apPrepay;
	}

	public BigDecimal getApPrepayPastDue() {
		return apPrepayPastDue;
	}

	public void setApPrepayPastDue(BigDecimal apPrepayPastDue) {
		this.apPrepayPastDue = apPrepayPastDue;
	}
}
