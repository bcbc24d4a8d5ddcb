/*
 * Carries a set of summary counts: the dwf total, the dwf counts for the current and last month,
 * open ECN, EDC and NCR counts, parts on hold, and past-due ECN. It is a plain bean whose getters
 * and setters pass the Integer objects straight through. It defines no equals or hashCode.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.ToStringBuilder;

public class EngineeringInfoCenterResult implements Serializable {

	/**
	 * The counts are Integer rather than int, so a count that was never set reads as null instead
	 * of 0. Unboxing such a null into an int, for example in arithmetic, throws
	 * NullPointerException.
	 */
	private Integer dwfAddedCurrentMonthCount;
	private Integer dwfAddedLastMonthCount;
	private Integer dwfCount;
	private Integer openEcnCount;
	private Integer openEdcCount;
	private Integer openNcrCount;
	private Integer partOnholdCount;
	private Integer pastDueEcnCount;

	public EngineeringInfoCenterResult() {}

	public Integer getDwfAddedCurrentMonthCount() {
		return dwfAddedCurrentMonthCount;
	}

	public void setDwfAddedCurrentMonthCount(Integer dwfAddedCurrentMonthCount) {
		this.dwfAddedCurrentMonthCount = dwfAddedCurrentMonthCount;
	}

	public Integer getDwfAddedLastMonthCount() {
		return dwfAddedLastMonthCount;
	}

	public void setDwfAddedLastMonthCount(Integer dwfAddedLastMonthCount) {
		this.dwfAddedLastMonthCount = dwfAddedLastMonthCount;
	}

	public Integer getDwfCount() {
		return dwfCount;
	}

	public void setDwfCount(Integer dwfCount) {
		this.dwfCount = dwfCount;
	}

	public Integer getOpenEcnCount() {
		return openEcnCount;
	}

	public void setOpenEcnCount(Integer openEcnCount) {
		this.openEcnCount = openEcnCount;
	}

	public Integer getOpenEdcCount() {
		return openEdcCount;
	}

	public void setOpenEdcCount(Integer openEdcCount) {
		this.openEdcCount = openEdcCount;
	}

	public Integer getOpenNcrCount() {
		return openNcrCount;
	}

	public void setOpenNcrCount(Integer openNcrCount) {
		this.openNcrCount = openNcrCount;
	}

	public Integer getPartOnholdCount() {
		return partOnholdCount;
	}

	public void setPartOnholdCount(Integer partOnholdCount) {
		this.partOnholdCount = partOnholdCount;
	}

	public Integer getPastDueEcnCount() {
		return pastDueEcnCount;
	}

	public void setPastDueEcnCount(Integer pastDueEcnCount) {
		this.pastDueEcnCount = pastDueEcnCount;
	}

	/**
	 * Only the three dwf counts are printed, so the open, on-hold and past-due counts do not
	 * appear in log output.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("dwfAddedCurrentMonthCount", dwfAddedCurrentMonthCount)
			.append("dwfAddedLastMonthCount", dwfAddedLastMonthCount)
			.append("dwfCount", dwfCount)
			.toString();
	}
}
