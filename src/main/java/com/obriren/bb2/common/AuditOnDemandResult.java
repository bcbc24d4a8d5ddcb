/*
 * Holds, for one part, pairs of system and audited figures side by side: on-hand quantity, WIP,
 * on-order, on-demand, yearly usage and quarterly usage, plus the part's description. The class
 * only carries the values; it neither compares a pair nor computes a difference, and it has no
 * equals or hashCode, so instances compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class AuditOnDemandResult implements Serializable {

	/**
	 * The only field with no initial value, so it is null until setPartPk is called; the
	 * BigDecimal fields all start at zero and the description empty.
	 */
	private PartPK partPk;
	private String description = "";
	/**
	 * onhandQty pairs with auditOnhandQty; unlike the other pairs it lacks a system prefix, so
	 * look for it by this name when matching the two sides.
	 */
	private BigDecimal onhandQty = BigDecimal.ZERO;
	private BigDecimal auditOnhandQty = BigDecimal.ZERO;
	/**
	 * A figure never set reads as zero, indistinguishable from a real zero.
	 */
	private BigDecimal systemWip = BigDecimal.ZERO;
	private BigDecimal auditWip = BigDecimal.ZERO;
	private BigDecimal systemOnorder = BigDecimal.ZERO;
	private BigDecimal auditOnorder = BigDecimal.ZERO;
	private BigDecimal systemOndemand = BigDecimal.ZERO;
	private BigDecimal auditOndemand = BigDecimal.ZERO;
	/**
	 * Usage figures come as a yearly and a quarterly pair; each is a separate stored value and
	 * neither is derived from the other here.
	 */
	private BigDecimal systemYrUsage = BigDecimal.ZERO;
	private BigDecimal auditYrUsage = BigDecimal.ZERO;
	private BigDecimal systemQtrUsage = BigDecimal.ZERO;
	private BigDecimal auditQtrUsage = BigDecimal.ZERO;

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getOnhandQty() {
		return onhandQty;
	}

	public void setOnhandQty(BigDecimal onhandQty) {
		this.onhandQty = onhandQty;
	}

	public BigDecimal getAuditOnhandQty() {
		return auditOnhandQty;
	}

	public void setAuditOnhandQty(BigDecimal auditOnhandQty) {
		this.auditOnhandQty = auditOnhandQty;
	}

	public BigDecimal getSystemWip() {
		return systemWip;
	}

	public void setSystemWip(BigDecimal systemWip) {
		this.systemWip = systemWip;
	}

	public BigDecimal getAuditWip() {
		return auditWip;
	}

	public void setAuditWip(BigDecimal auditWip) {
		this.auditWip = auditWip;
	}

	public BigDecimal getSystemOnorder() {
		return systemOnorder;
	}

	public void setSystemOnorder(BigDecimal systemOnorder) {
		this.systemOnorder = systemOnorder;
	}

	public BigDecimal getAuditOnorder() {
		return auditOnorder;
	}

	public void setAuditOnorder(BigDecimal auditOnorder) {
		this.auditOnorder = auditOnorder;
	}

	public BigDecimal getSystemOndemand() {
		return systemOndemand;
	}

	public void setSystemOndemand(BigDecimal systemOndemand) {
		this.systemOndemand = systemOndemand;
	}

	public BigDecimal getAuditOndemand() {
		return auditOndemand;
	}

	public void setAuditOndemand(BigDecimal auditOndemand) {
		this.auditOndemand = auditOndemand;
	}

	public BigDecimal getSystemYrUsage() {
		return systemYrUsage;
	}

	public void setSystemYrUsage(BigDecimal systemYrUsage) {
		this.systemYrUsage = systemYrUsage;
	}

	public BigDecimal getAuditYrUsage() {
		return auditYrUsage;
	}

	public void setAuditYrUsage(BigDecimal auditYrUsage) {
		this.auditYrUsage = auditYrUsage;
	}

	public BigDecimal getSystemQtrUsage() {
		return systemQtrUsage;
	}

	public void setSystemQtrUsage(BigDecimal systemQtrUsage) {
		this.systemQtrUsage = systemQtrUsage;
	}

	public BigDecimal getAuditQtrUsage() {
		return auditQtrUsage;
	}

	public void setAuditQtrUsage(BigDecimal auditQtrUsage) {
		this.auditQtrUsage = auditQtrUsage;
	}
}
