/*
 * Holds a type key, a month-year string and a two-dimensional string table; equality, hashing and
 * toString all use type alone.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class AccountsChartAdvanceCategory extends PO implements Serializable {

	private String type = "";
	private String monthYear = "";
	/**
	 * data has no default, so it is null until set; the getter and setter pass the same array
	 * reference, so edits made through either side show in the other.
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

	/**
	 * Prints only type, leaving monthYear and data out of the text.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("type", getType())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof AccountsChartAdvanceCategory)) return false;
		AccountsChartAdvanceCategory castOther = (AccountsChartAdvanceCategory) other;
		return new EqualsBuilder()
			.append(this.getType(), castOther.getType())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getType())
			.toHashCode();
	}
}
