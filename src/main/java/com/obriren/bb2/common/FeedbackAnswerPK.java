/*
 * Key made of a question id and an answer item. equals and hashCode both cover the two fields
 * through Commons Lang builders, which keeps equal keys on equal hashes.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class FeedbackAnswerPK implements Serializable {

	/**
	 * Fields start empty rather than null. EqualsBuilder also counts two nulls as equal, so keys
	 * set to null on the same field still match.
	 */
	private String questionId = "";
	private String answerItem = "";

	public FeedbackAnswerPK() {
	}

	public FeedbackAnswerPK(String questionId, String answerItem) {
		this.questionId = questionId;
		this.answerItem = answerItem;
	}

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getAnswerItem() {
		return answerItem;
	}

	public void setAnswerItem(String answerItem) {
		this.answerItem = answerItem;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("questionId", getQuestionId())
			.append("answerItem", getAnswerItem())
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof FeedbackAnswerPK) ) return false;
		FeedbackAnswerPK castOther = (FeedbackAnswerPK) other;
		return new EqualsBuilder()
			.append(this.getQuestionId(), castOther.getQuestionId())
			.append(this.getAnswerItem(), castOther.getAnswerItem())
			.isEquals();
	}

	/**
	 * Must keep using exactly the fields that equals uses, or equal keys could land in different
	 * hash buckets.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getQuestionId())
			.append(getAnswerItem())
			.toHashCode();
	}
}
