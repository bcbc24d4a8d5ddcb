/*
 * A unit record holding a numeric id and a name. Equals, hashCode and toString all go by the id
 * alone, so two units with the same id but different names are equal.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class UnitVO extends VO implements Serializable {

	private Long id;
	private String unitName = "";

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("id", id)
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof UnitVO)) return false;
		UnitVO castOther = (UnitVO) other;
		// Reads the id field directly rather than through getId, and two units whose ids are both
		// null compare equal.
		return new EqualsBuilder()
			.append(id, castOther.id)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(id)
			.toHashCode();
	}
}
