/*
 * Carries monthly chart data in two String-keyed maps. In one, each key holds a date-keyed map of
 * InfoByMonthResult objects with counts and money; the other holds one total for each key. Both
 * start null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import org.apache.commons.lang.builder.ToStringBuilder;

public class InfoByMonthChartResult implements Serializable {

	/**
	 * Outer key is a String and inner key a Date; the inner type is fixed to HashMap, so callers
	 * must build HashMap instances to set it.
	 */
	private Map<String,HashMap<Date,InfoByMonthResult>> infoByMonthMap;
	private Map<String,BigDecimal> infoTotalMap;

	public InfoByMonthChartResult() {}

	public Map<String,HashMap<Date,InfoByMonthResult>> getInfoByMonthMap() {
		return infoByMonthMap;
	}

	public void setInfoByMonthMap(Map<String,HashMap<Date,InfoByMonthResult>> infoByMonthMap) {
		this.infoByMonthMap = infoByMonthMap;
	}

	public Map<String,BigDecimal> getInfoTotalMap() {
		return infoTotalMap;
	}

	public void setInfoTotalMap(Map<String,BigDecimal> infoTotalMap) {
		this.infoTotalMap = infoTotalMap;
	}

	/**
	 * Prints both maps in full, including each nested result's own text.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("infoByMonthMap", infoByMonthMap)
			.append("infoTotalMap", infoTotalMap)
			.toString();
	}
}
