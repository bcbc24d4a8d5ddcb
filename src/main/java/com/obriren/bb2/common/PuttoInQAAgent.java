/*
 * Carries a quantity, part, location and cost as plain values. Quantity and cost start at zero and
 * location starts empty, but part stays null until setPart is called. There is no equals, so
 * instances compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class PuttoInQAAgent implements Serializable
{

	private BigDecimal qty = BigDecimal.ZERO;
	private BB2Part part;
	private String locate = "";
	private BigDecimal cost = BigDecimal.ZERO;

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public String getLocate() {
		return locate;
	}

	public void setLocate(String locate) {
		this.locate = locate;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}
}
