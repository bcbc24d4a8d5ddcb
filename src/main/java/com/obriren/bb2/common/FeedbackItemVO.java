/*
 * Feedback item holding one answerItem string, identified only by its FeedBackItemPK. equals,
 * hashCode and toString ignore answerItem, so an item stays equal to its old self after its answer
 * changes.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class FeedbackItemVO extends VO implements Serializable {

	/**
	 * Null until setPk is called, and any two items that both lack a pk are equal.
	 */
	private FeedBackItemPK pk;
	private String answerItem = "";

	public FeedBackItemPK getPk() {
		return pk;
	}

	public void setPk(FeedBackItemPK pk) {
		this.pk = pk;
	}

	public String getAnswerItem() {
		return answerItem;
	}

	public void setAnswerItem(String answerItem) {
		this.answerItem = answerItem;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof FeedbackItemVO) ) return false;
		FeedbackItemVO castOther = (FeedbackItemVO) other;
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
