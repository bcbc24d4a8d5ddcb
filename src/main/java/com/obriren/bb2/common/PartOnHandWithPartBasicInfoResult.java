package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;

public class PartOnHandWithPartBasicInfoResult implements Serializable
{
	private BigDecimal listPrice = BigDecimal.ZERO;
	private PartPK partPk;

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

	public String toString() {
		return new ToStringBuilder(this)
			.append("listPrice", listPrice)
			.append("partPk", partPk)
			.toString();
	}
}
