/*
 * A value object for a term record: an ii value, the term number, an alias, days, value text,
 * discount and comments. equals, hashCode and toString all use ii alone, so two TermVO objects
 * stand for the same record whenever their ii values match, whatever their other fields hold.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class TermVO extends VO implements Serializable {

	/**
	 * Null until set. Because equals compares this field, two objects that both still have a null
	 * ii are equal to each other.
	 */
	private Integer ii;
	private Integer term;
	private String termAlias = "";
	private Integer days;
	private String termValue = "";
	private BigDecimal discount = BigDecimal.ZERO;
	private String comments = "";

	public Integer getIi() {
		return ii;
	}

	public void setIi(Integer ii) {
		this.ii = ii;
	}

	public Integer getTerm() {
		return term;
	}

	public void setTerm(Integer term) {
		this.term = term;
	}

	public String getTermAlias() {
		return termAlias;
	}

	public void setTermAlias(String termAlias) {
		this.termAlias = termAlias;
	}

	public Integer getDays() {
		return days;
	}

	public void setDays(Integer days) {
		this.days = days;
	}

	public String getTermValue() {
		return termValue;
	}

	public void setTermValue(String termValue) {
		this.termValue = termValue;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", ii)
			.toString();
	}

	public boolean equals(Object other) {
		// No same-reference shortcut is taken here. instanceof rejects null and other types, so
		// both return false.
		if (!(other instanceof TermVO)) return false;
		TermVO castOther = (TermVO) other;
		return new EqualsBuilder()
			.append(ii, castOther.ii)
			.isEquals();
	}

	/**
	 * Hashes the same field that equals compares, so equal objects always share a hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(ii)
			.toHashCode();
	}
}
