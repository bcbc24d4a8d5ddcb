/*
 * Holds a lookup entry made of an Integer ii and a description, identified by ii alone in equals,
 * hashCode and toString.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OperatingInstructionsInspectStandard extends PO implements Serializable {

	private Integer ii;
	/**
	 * Starts empty, not null, and is ignored by equality.
	 */
	private String description = "";

	public Integer getIi() {
		return ii;
	}

	public void setIi(Integer ii) {
		this.ii = ii;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof OperatingInstructionsInspectStandard)) return false;
		OperatingInstructionsInspectStandard castOther = (OperatingInstructionsInspectStandard) other;
		return new EqualsBuilder()
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	/**
	 * With HashCodeBuilder's default constants, ii = 5 gives 17 * 37 + Integer.hashCode(5) = 629 +
	 * 5 = 634, and a null ii gives 629.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getIi())
			.toHashCode();
	}
}
