/*
 * Holds a quality specification text and a memo under a boxed Short quality id, the only field
 * read by equals, hashCode and toString.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class TraceableSpecs extends PO implements Serializable {

	/**
	 * Boxed Short with no default, so it is null until set and two new instances compare equal;
	 * ids are capped at 32767.
	 */
	private Short qualityId;
	private String memo = "";
	private String qualitySpecification = "";

	public Short getQualityId() {
		return qualityId;
	}

	public void setQualityId(Short qualityId) {
		this.qualityId = qualityId;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getQualitySpecification() {
		return qualitySpecification;
	}

	public void setQualitySpecification(String qualitySpecification) {
		this.qualitySpecification = qualitySpecification;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("qualityId", getQualityId())
			.toString();
	}

	/**
	 * EqualsBuilder compares the ids with Short.equals, so the same number matches even when the
	 * boxed objects are distinct.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof TraceableSpecs)) return false;
		TraceableSpecs castOther = (TraceableSpecs) other;
		return new EqualsBuilder()
			.append(this.getQualityId(), castOther.getQualityId())
			.isEquals();
	}

	/**
	 * A null id hashes to 629 with the builder's seeds 17 and 37; otherwise Short's hash is its
	 * value, so id 5 gives 629 + 5 = 634.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getQualityId())
			.toHashCode();
	}
}
