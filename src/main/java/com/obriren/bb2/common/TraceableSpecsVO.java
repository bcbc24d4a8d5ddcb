/*
 * Holds a quality specification entry: a memo, a numeric quality id and the specification text. It
 * overrides only toString, which prints all three fields; equality and hashing come from VO.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class TraceableSpecsVO extends VO implements Serializable
{
	private String memo = "";
	/**
	 * A boxed Short with no default, so it is null until set, and a read that unboxes it throws
	 * NullPointerException.
	 */
	private Short qualityId;
	private String qualitySpecification = "";

	/** default constructor */
	public TraceableSpecsVO() {}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public Short getQualityId() {
		return qualityId;
	}

	public void setQualityId(Short qualityId) {
		this.qualityId = qualityId;
	}

	public String getQualitySpecification() {
		return qualitySpecification;
	}

	public void setQualitySpecification(String qualitySpecification) {
		this.qualitySpecification = qualitySpecification;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("memo", memo)
			.append("qualityId", qualityId)
			.append("qualitySpecification", qualitySpecification)
			.toString();
	}
}
