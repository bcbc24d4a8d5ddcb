/*
 * Carries one pulled part line for a work order issue: its key, the part, a quantity and a cost,
 * as a plain serializable bean.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class PullFromWorkOrderPartDetailAgent implements Serializable
{

	/**
	 * qty and cost start at BigDecimal.ZERO rather than null, so adding them up needs no null
	 * check. pk and part start null.
	 */
	private BigDecimal qty = BigDecimal.ZERO;
	private WorkOrderItemIssuePK pk;
	private BB2Part part;
	private BigDecimal cost = BigDecimal.ZERO;

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public WorkOrderItemIssuePK getPk() {
		return pk;
	}

	public void setPk(WorkOrderItemIssuePK pk) {
		this.pk = pk;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}
}
