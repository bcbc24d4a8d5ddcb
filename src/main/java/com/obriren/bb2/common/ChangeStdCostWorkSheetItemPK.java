package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ChangeStdCostWorkSheetItemPK implements Serializable {

	private Long ii = new Long(0);

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", ii)
			.toString();
	}

	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof ChangeStdCostWorkSheetItemPK))
			return false;
		ChangeStdCostWorkSheetItemPK castOther = (ChangeStdCostWorkSheetItemPK) other;
		return new EqualsBuilder()
			.append(ii, castOther.ii)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(ii)
			.toHashCode();
	}
}
