/*
 * A composite key pairing a job category id with a goods id. equals, hashCode and toString all
 * combine both parts in the same order, so one key stands for one category and goods pair.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of the goods a job category receives.
 */
public class CustomJobCategoryGoodsPK implements Serializable {

	private String jobId = "";
	private String goodsId = "";

	/**
	 * The no-argument constructor leaves both parts as empty strings. The two-argument one stores
	 * the given values unchecked, null included.
	 */
	public CustomJobCategoryGoodsPK() {}

	public CustomJobCategoryGoodsPK(String jobId, String goodsId) {
		this.jobId = jobId;
		this.goodsId = goodsId;
	}

	public String getJobId() {
		return jobId;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("jobId", getJobId())
			.append("goodsId", getGoodsId())
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof CustomJobCategoryGoodsPK) ) return false;
		CustomJobCategoryGoodsPK castOther = (CustomJobCategoryGoodsPK) other;
		return new EqualsBuilder()
			.append(this.getJobId(), castOther.getJobId())
			.append(this.getGoodsId(), castOther.getGoodsId())
			.isEquals();
	}

	/**
	 * Uses the same fields as equals, so equal keys share a hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getJobId())
			.append(getGoodsId())
			.toHashCode();
	}
}
