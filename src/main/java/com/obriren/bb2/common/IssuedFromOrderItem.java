/*
 * Describes where an order item was issued from: issuedFrom, cost, issuedLocate, item number, mfg,
 * mpn, partFrom and the part key. Every text starts empty and the cost starts at zero.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class IssuedFromOrderItem implements Serializable
{

	private String issuedFrom = "";
	private BigDecimal cost = BigDecimal.ZERO;
	private String issuedLocate = "";
	private String itemNumber = "";
	private String mfg = "";
	private String mpn = "";
	private String partFrom = "";
	/**
	 * The only field with no default, so it reads null until set.
	 */
	private PartPK partPk;

	public String getIssuedFrom() {
		return issuedFrom;
	}

	public void setIssuedFrom(String issuedFrom) {
		this.issuedFrom = issuedFrom;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public String getIssuedLocate() {
		return issuedLocate;
	}

	public void setIssuedLocate(String issuedLocate) {
		this.issuedLocate = issuedLocate;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String getMfg() {
		return mfg;
	}

	public void setMfg(String mfg) {
		this.mfg = mfg;
	}

	public String getMpn() {
		return mpn;
	}

	public void setMpn(String mpn) {
		this.mpn = mpn;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}
}
