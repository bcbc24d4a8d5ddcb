/*
 * Three-part key of a cycle count row: worksheet, page and row number. equals and hashCode use all
 * three parts, so two keys match only when every part matches. CycleCountVO, CycleCountAgent and
 * CycleCountListResult each hold one of these as their pk.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CycleCountPK implements Serializable
{

	/**
	 * Boxed Integers, so each part can be null; the no-arg constructor leaves all three null.
	 */
	private Integer rowNumber;
	private Integer pageNumber;
	private Integer workSheetNumber;

	public CycleCountPK() {
	}

	/**
	 * Takes its arguments in the order worksheet, page, row, while the fields and toString run
	 * row, page, worksheet; callers must follow the parameter order.
	 */
	public CycleCountPK(Integer workSheetNumber, Integer pageNumber, Integer rowNumber) {
		this.workSheetNumber = workSheetNumber;
		this.pageNumber = pageNumber;
		this.rowNumber = rowNumber;
	}

	public Integer getRowNumber() {
		return rowNumber;
	}

	public void setRowNumber(Integer rowNumber) {
		this.rowNumber = rowNumber;
	}

	public Integer getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(Integer pageNumber) {
		this.pageNumber = pageNumber;
	}

	public Integer getWorkSheetNumber() {
		return workSheetNumber;
	}

	public void setWorkSheetNumber(Integer workSheetNumber) {
		this.workSheetNumber = workSheetNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("rowNumber", getRowNumber())
			.append("pageNumber", getPageNumber())
			.append("workSheetNumber", getWorkSheetNumber())
			.toString();
	}

	/**
	 * Example: (worksheet 1, page 2, row 3) equals another (1, 2, 3) but not (1, 2, 4). A null
	 * part matches only another null part.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof CycleCountPK)) return false;
		CycleCountPK castOther = (CycleCountPK) other;
		return new EqualsBuilder()
			.append(this.getRowNumber(), castOther.getRowNumber())
			.append(this.getPageNumber(), castOther.getPageNumber())
			.append(this.getWorkSheetNumber(), castOther.getWorkSheetNumber())
			.isEquals();
	}

	/**
	 * Uses the same three parts as equals, so equal keys hash alike. Changing a part while the key
	 * is held in a hash set breaks lookups.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getRowNumber())
			.append(getPageNumber())
			.append(getWorkSheetNumber())
			.toHashCode();
	}
}
