/*
 * Holds a part key, a quantity and two text values as a serializable bean with plain getters and
 * setters and no logic beyond a debug string.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderItemSetupItemAgent implements Serializable {

	/**
	 * Starts null, unlike the other fields, so callers must set it before anything dereferences
	 * it.
	 */
	private PartPK partPk;
	/**
	 * Defaults to BigDecimal.ZERO, and the strings default to empty, so a fresh instance has no
	 * nulls apart from partPk; the setters store whatever is passed, null included.
	 */
	private BigDecimal qty = BigDecimal.ZERO;
	private String replaceItem = "";
	private String partFrom = "";

	public WorkOrderItemSetupItemAgent() {}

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

	public String getReplaceItem() {
		return replaceItem;
	}

	public void setReplaceItem(String replaceItem) {
		this.replaceItem = replaceItem;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	/**
	 * Renders partPk, qty and replaceItem through ToStringBuilder; partFrom is left out, so two
	 * instances that differ only there print alike.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("partPk", partPk)
			.append("qty", qty)
			.append("replaceItem", replaceItem)
			.toString();
	}
}
