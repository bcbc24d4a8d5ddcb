/*
 * Holds a category type, a month-year string and a two-dimensional string table, with equality and
 * hash taken from the type alone.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of accounts chart advance category; identity is type alone.
 */
public class AccountsChartAdvanceCategoryVO extends VO implements Serializable {

	private String type = "";
	private String monthYear = "";
	/**
	 * Has no default, so it stays null until setData runs. The getter hands out the same array, so
	 * edits made by a caller change this object.
	 */
	private String[][] data;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMonthYear() {
		return monthYear;
	}

	public void setMonthYear(String monthYear) {
		this.monthYear = monthYear;
	}

	public String[][] getData() {
		return data;
	}

	public void setData(String[][] data) {
		this.data = data;
	}

	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountsChartAdvanceCategoryVO))
			return false;
		AccountsChartAdvanceCategoryVO castOther = (AccountsChartAdvanceCategoryVO) other;
		// monthYear and data are left out, so two objects of one type with different months or
		// tables compare equal and share a hash.
		return new EqualsBuilder()
			.append(getType(), castOther.getType())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getType())
			.toHashCode();
	}
}
