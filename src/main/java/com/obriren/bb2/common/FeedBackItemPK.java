/*
 * Key made of a feedback number and a question id, with equals, hashCode and toString all built
 * over both fields through Commons Lang builders, so equal keys hash alike in sets and maps.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class FeedBackItemPK implements Serializable {

	/**
	 * Both fields start as empty strings rather than null, so keys from the no-argument
	 * constructor equal one another until a setter changes them.
	 */
	private String feedBackNumber = "";
	private String questionId = "";

	public FeedBackItemPK() {
	}

	public FeedBackItemPK(String feedBackNumber, String questionId) {
		this.feedBackNumber = feedBackNumber;
		this.questionId = questionId;
	}

	public String getFeedBackNumber() {
		return feedBackNumber;
	}

	public void setFeedBackNumber(String feedBackNumber) {
		this.feedBackNumber = feedBackNumber;
	}

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("feedBackNumber", getFeedBackNumber())
			.append("questionId", getQuestionId())
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof FeedBackItemPK) ) return false;
		FeedBackItemPK castOther = (FeedBackItemPK) other;
		return new EqualsBuilder()
			.append(this.getFeedBackNumber(), castOther.getFeedBackNumber())
			.append(this.getQuestionId(), castOther.getQuestionId())
			.isEquals();
	}

	/**
	 * Appends the same fields that equals compares, in the same order. Changing either field while
	 * the key sits in a hash set or map leaves it under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getFeedBackNumber())
			.append(getQuestionId())
			.toHashCode();
	}
}
