/*
 * Three-part key used by ChangeStdCostWorkSheetItemVO. toString, equals and hashCode read the same
 * three getters in the same order, so equal keys always share a hash. Changing any part of a key
 * that is already used in a hash collection strands that entry.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The key of change std cost work sheet item: ii, partNumber, partType.
 */
public class ChangeStdCostWorkSheetItemPK implements Serializable {

	/**
	 * Starts null, while both strings start as "". A key with only the strings set still compares
	 * unequal to one whose ii has been set.
	 */
	private Long ii;
	private String partNumber = "";
	private String partType = "";

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.append("partNumber", getPartNumber())
			.append("partType", getPartType())
			.toString();
	}

	public boolean equals(Object other) {
		// Identity shortcut returns true before any builder is made, and the result matches what
		// the field comparison would give.
		if (this == other)
			return true;
		if (!(other instanceof ChangeStdCostWorkSheetItemPK))
			return false;
		ChangeStdCostWorkSheetItemPK castOther = (ChangeStdCostWorkSheetItemPK) other;
		// Long.equals needs both values to be Long with the same value. ii 7 and ii 7 match, but
		// ii 7 and a null ii do not.
		return new EqualsBuilder()
			.append(getIi(), castOther.getIi())
			.append(getPartNumber(), castOther.getPartNumber())
			.append(getPartType(), castOther.getPartType())
			.isEquals();
	}

	/**
	 * For a fresh key: null ii gives 17*37 = 629, the empty partNumber gives 629*37+0 = 23273, and
	 * the empty partType gives 23273*37+0 = 861101.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getIi())
			.append(getPartNumber())
			.append(getPartType())
			.toHashCode();
	}
}
