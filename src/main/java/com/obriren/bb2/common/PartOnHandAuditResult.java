/*
 * Collects a part's key and description, its onhand, onhandTotal, sip, soSip and auditSip figures,
 * and a breakPoint date. The numbers default to BigDecimal.ZERO, and breakPoint and pk start null.
 * The class derives none of these values from the others, so callers must fill each one. It
 * defines no equals, hashCode or toString.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class PartOnHandAuditResult implements Serializable
{

	private BigDecimal auditSip = BigDecimal.ZERO;
	/**
	 * The only date in the row; null until set, with no default.
	 */
	private Date breakPoint;
	private BigDecimal onhandTotal = BigDecimal.ZERO;
	private BigDecimal soSip = BigDecimal.ZERO;
	private String description = "";
	private BigDecimal onhand = BigDecimal.ZERO;
	private BigDecimal sip = BigDecimal.ZERO;
	private PartPK pk;

	public BigDecimal getAuditSip() {
		return auditSip;
	}

	public void setAuditSip(BigDecimal auditSip) {
		this.auditSip = auditSip;
	}

	public Date getBreakPoint() {
		return breakPoint;
	}

	public void setBreakPoint(Date breakPoint) {
		this.breakPoint = breakPoint;
	}

	public BigDecimal getOnhandTotal() {
		return onhandTotal;
	}

	public void setOnhandTotal(BigDecimal onhandTotal) {
		this.onhandTotal = onhandTotal;
	}

	public BigDecimal getSoSip() {
		return soSip;
	}

	public void setSoSip(BigDecimal soSip) {
		this.soSip = soSip;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BigDecimal getSip() {
		return sip;
	}

	public void setSip(BigDecimal sip) {
		this.sip = sip;
	}

	public PartPK getPk() {
		return pk;
	}

	public void setPk(PartPK pk) {
		this.pk = pk;
	}
}
