/*
 * Holds a feedback question as a mutable serializable bean with an id, texts in two language
 * fields, and a raw Set of answers. questionId alone drives equals, hashCode and toString.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class FeedbackQuestion extends PO implements Serializable {

	private String questionId = "";
	private String questionEn = "";
	private String questionCn = "";
	/**
	 * Starts as an empty HashSet, so getAnswers returns null only after setAnswers(null); the
	 * element type is unchecked.
	 */
	private Set answers = new HashSet();

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getQuestionEn() {
		return questionEn;
	}

	public void setQuestionEn(String questionEn) {
		this.questionEn = questionEn;
	}

	public String getQuestionCn() {
		return questionCn;
	}

	public void setQuestionCn(String questionCn) {
		this.questionCn = questionCn;
	}

	public Set getAnswers() {
		return answers;
	}

	/**
	 * Stores the given reference, replacing the initial set instead of merging into it.
	 */
	public void setAnswers(Set answers) {
		this.answers = answers;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("questionId", getQuestionId())
			.toString();
	}

	/**
	 * Questions with the same questionId but different texts or answers are equal.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof FeedbackQuestion) ) return false;
		FeedbackQuestion castOther = (FeedbackQuestion) other;
		return new EqualsBuilder()
			.append(this.getQuestionId(), castOther.getQuestionId())
			.isEquals();
	}

	/**
	 * Keep questionId fixed while the question is inside a hash-based collection, or lookups will
	 * miss it.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getQuestionId())
			.toHashCode();
	}
}
