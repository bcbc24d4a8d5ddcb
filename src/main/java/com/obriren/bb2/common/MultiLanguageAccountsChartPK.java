/*
 * Keys a translated accounts chart entry by language and account number, with equality, hash and
 * text form all built from both fields.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The key of multi language accounts chart: language, accountNumber.
 */
public class MultiLanguageAccountsChartPK implements Serializable {

	private String language = "";
	private String accountNumber = "";

	public MultiLanguageAccountsChartPK() {
	}

	/**
	 * Takes the account number first, though language is declared, printed and compared first;
	 * swapping the two arguments gives a different key.
	 */
	public MultiLanguageAccountsChartPK(String accountNumber, String language) {
		this.accountNumber = accountNumber;
		this.language = language;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("language", getLanguage())
			.append("accountNumber", getAccountNumber())
			.toString();
	}

	/**
	 * Equal only when both language and account number match, after an early return for the same
	 * reference; both strings default to "", so two new keys are equal.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof MultiLanguageAccountsChartPK))
			return false;
		MultiLanguageAccountsChartPK castOther = (MultiLanguageAccountsChartPK) other;
		return new EqualsBuilder()
			.append(getLanguage(), castOther.getLanguage())
			.append(getAccountNumber(), castOther.getAccountNumber())
			.isEquals();
	}

	/**
	 * Uses the same two fields as equals, so equal keys share a hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getLanguage())
			.append(getAccountNumber())
			.toHashCode();
	}
}
