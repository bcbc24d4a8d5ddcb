/*
 * Holds one description for a key made of language and account number, with equality and hash
 * taken from the key alone.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of multi language accounts chart; identity is pk alone.
 */
public class MultiLanguageAccountsChartVO extends VO implements Serializable {

	/**
	 * Null in a new object; two objects whose keys are both null count as equal.
	 */
	private MultiLanguageAccountsChartPK pk;
	private String description = "";

	public MultiLanguageAccountsChartVO() {
	}

	public MultiLanguageAccountsChartVO(MultiLanguageAccountsChartPK pk, String description) {
		this.pk = pk;
		this.description = description;
	}

	public MultiLanguageAccountsChartPK getPk() {
		return pk;
	}

	public void setPk(MultiLanguageAccountsChartPK pk) {
		this.pk = pk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Two objects with the same key are equal even when their descriptions differ.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof MultiLanguageAccountsChartVO))
			return false;
		MultiLanguageAccountsChartVO castOther = (MultiLanguageAccountsChartVO) other;
		return new EqualsBuilder()
			.append(getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Built from pk only, so pk must stay unchanged while the object sits in a hash set or serves
	 * as a map key.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
