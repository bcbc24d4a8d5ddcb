/*
 * Serializable, mutable holder for a location, a BB2Part, a quantity, an ncrNumber, a cost and the
 * ii value. Fields are reached only through direct getters and setters. No equals is declared, so
 * instances compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class RebackInQAAgent implements Serializable
{

	/**
	 * ii and part have no default and read as null until set; the other fields start empty or at
	 * BigDecimal.ZERO.
	 */
	private Integer ii;
	private String locate = "";
	private BB2Part part;
	private BigDecimal quantity = BigDecimal.ZERO;
	private String ncrNumber = "";
	private BigDecimal cost = BigDecimal.ZERO;

	public Integer getIi() {
		return ii;
	}

	public void setIi(Integer ii) {
		this.ii = ii;
	}

	public String getLocate() {
		return locate;
	}

	public void setLocate(String locate) {
		this.locate = locate;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public String getNcrNumber() {
		return ncrNumber;
	}

	public void setNcrNumber(String ncrNumber) {
		this.ncrNumber = ncrNumber;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}
}
