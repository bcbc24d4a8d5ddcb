/*
 * Carries a part key, its partFrom value and a quantity as a mutable bean compared by identity.
 * qty starts at BigDecimal.ZERO and partPk at null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderItemAgent implements Serializable {

	private String partFrom = "";
	private PartPK partPk;
	private BigDecimal qty = BigDecimal.ZERO;

	public WorkOrderItemAgent() {}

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

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	/**
	 * Prints all three fields; partPk appears through its own toString, or as null when unset.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("partFrom", partFrom)
			.append("partPk", partPk)
			.append("qty", qty)
			.toString();
	}
}
