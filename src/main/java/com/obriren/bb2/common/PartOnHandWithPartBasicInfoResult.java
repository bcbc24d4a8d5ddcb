/*
 * Carries one part's list price and on-hand quantity, keyed by a PartPK, on top of whatever it
 * inherits from PartBasicInfo. Both amounts start at zero and the key at null, and each changes
 * only through its setter.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;

public class PartOnHandWithPartBasicInfoResult extends PartBasicInfo implements Serializable
{
	private BigDecimal listPrice = BigDecimal.ZERO;
	private PartPK partPk;
	private BigDecimal onhand = BigDecimal.ZERO;

	/** default constructor */
	public PartOnHandWithPartBasicInfoResult() {}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	/**
	 * Prints only the three fields declared here; inherited fields are left out of the text.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("listPrice", listPrice)
			.append("partPk", partPk)
			.append("onhand", onhand)
			.toString();
	}
}
