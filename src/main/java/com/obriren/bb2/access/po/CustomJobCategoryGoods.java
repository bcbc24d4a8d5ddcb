/*
 * Pairs a composite key with a frequency value for one category-goods entry; equals, hashCode and
 * toString depend on the key alone.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.CustomJobCategoryGoodsPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CustomJobCategoryGoods extends PO implements Serializable {

	private CustomJobCategoryGoodsPK pk;
	/**
	 * Boxed and null until set, so unboxing it before any assignment throws NullPointerException.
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

	/**
	 * Two entries with equal keys are equal whatever their frequencies, so a HashSet holding both
	 * keeps only the first one added.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof CustomJobCategoryGoods)) return false;
		CustomJobCategoryGoods castOther = (CustomJobCategoryGoods) other;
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
