/*
 * Says how often one goods kind goes to one job category, keyed by a CustomJobCategoryGoodsPK.
 * Equality and hash come from that key, so the frequency plays no part.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Goods a job category receives and how often.
 */
public class CustomJobCategoryGoodsVO extends VO implements Serializable {

	/**
	 * Null until set; two entries without a key compare equal.
	 */
	private CustomJobCategoryGoodsPK pk;
	/**
	 * Boxed, so it can be null when no frequency is known; callers that unbox it must check first.
	 */
	private Integer frequency;

	public CustomJobCategoryGoodsPK getPk() {
		return pk;
	}

	public void setPk(CustomJobCategoryGoodsPK pk) {
		this.pk = pk;
	}

	public Integer getFrequency() {
		return frequency;
	}

	public void setFrequency(Integer frequency) {
		this.frequency = frequency;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof CustomJobCategoryGoodsVO) ) return false;
		CustomJobCategoryGoodsVO castOther = (CustomJobCategoryGoodsVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
