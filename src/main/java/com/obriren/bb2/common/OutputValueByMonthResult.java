/*
 * Reports output value per month as a map from a Date to an amount, plus a separate total. Nothing
 * here computes the total from the map, so whoever fills the result keeps the two consistent.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OutputValueByMonthResult implements Serializable {

	/**
	 * Null until set, while the total starts at zero.
	 */
	private Map<Date,BigDecimal> monthOutputValues;
	private BigDecimal totalOutputValue = BigDecimal.ZERO;

	public OutputValueByMonthResult() {}

	public Map<Date,BigDecimal> getMonthOutputValues() {
		return monthOutputValues;
	}

	public void setMonthOutputValues(Map<Date,BigDecimal> monthOutputValues) {
		this.monthOutputValues = monthOutputValues;
	}

	public BigDecimal getTotalOutputValue() {
		return totalOutputValue;
	}

	public void setTotalOutputValue(BigDecimal totalOutputValue) {
		this.totalOutputValue = totalOutputValue;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("monthOutputValues", monthOutputValues)
			.append("totalOutputValue", totalOutputValue)
			.toString();
	}
}
