/*
 * Pairs a part's basic information with the array of PartWhereUsedItemResult entries that refer to
 * it. Both start null, and the array is stored and returned as the same object, so a caller's
 * edits to it show up here. No equals is defined, so results compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class PartWhereUsedResult implements Serializable
{
	private PartBasicInfo partBasicInfo;
	private PartWhereUsedItemResult[] partWhereUsedItemResult;

	/** default constructor */
	public PartWhereUsedResult() {}

	public PartBasicInfo getPartBasicInfo() {
		return partBasicInfo;
	}

	public void setPartBasicInfo(PartBasicInfo partBasicInfo) {
		this.partBasicInfo = partBasicInfo;
	}

	public PartWhereUsedItemResult[] getPartWhereUsedItemResult() {
		return partWhereUsedItemResult;
	}

	public void setPartWhereUsedItemResult(PartWhereUsedItemResult[] partWhereUsedItemResult) {
		this.partWhereUsedItemResult = partWhereUsedItemResult;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("partBasicInfo", partBasicInfo)
			.append("partWhereUsedItemResult", partWhereUsedItemResult)
			.toString();
	}
}
