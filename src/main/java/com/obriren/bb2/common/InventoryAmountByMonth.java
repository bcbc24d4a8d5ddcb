/*
 * Holds two maps from a String key to a BigDecimal amount, one for average cost and one for
 * standard cost. Both stay null until set, and no equals is defined, so instances compare by
 * identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;
import org.apache.commons.lang.builder.ToStringBuilder;

public class InventoryAmountByMonth implements Serializable {

	private Map<String,BigDecimal> avgCost;
	private Map<String,BigDecimal> stdCost;

	public InventoryAmountByMonth() {}

	public Map<String,BigDecimal> getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(Map<String,BigDecimal> avgCost) {
		this.avgCost = avgCost;
	}

	public Map<String,BigDecimal> getStdCost() {
		return stdCost;
	}

	public void setStdCost(Map<String,BigDecimal> stdCost) {
		this.stdCost = stdCost;
	}

	/**
	 * Each map is printed through its own toString. A map that was never set appears as
	 * ToStringBuilder's <null> text.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("avgCost", avgCost)
			.append("stdCost", stdCost)
			.toString();
	}
}
