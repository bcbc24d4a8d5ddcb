/*
 * Answer record with English and Chinese text, identified only by its FeedbackAnswerPK. equals,
 * hashCode and toString read only pk, so two answers with the same key but different text are
 * equal.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class FeedbackAnswerVO extends VO implements Serializable {

	/**
	 * Starts null. Two answers whose pk is still null compare equal and hash alike, because
	 * EqualsBuilder treats null against null as a match.
	 */
	private FeedbackAnswerPK pk;
	private String answerEn = "";
	private String answerCn = "";

	public FeedbackAnswerPK getPk() {
		return pk;
	}

	public void setPk(FeedbackAnswerPK pk) {
		this.pk = pk;
	}

	public String getAnswerEn() {
		return answerEn;
	}

	public void setAnswerEn(String answerEn) {
		this.answerEn = answerEn;
	}

	public String getAnswerCn() {
		return answerCn;
	}

	public void setAnswerCn(String answerCn) {
		this.answerCn = answerCn;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof FeedbackAnswerVO) ) return false;
		FeedbackAnswerVO castOther = (FeedbackAnswerVO) other;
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
