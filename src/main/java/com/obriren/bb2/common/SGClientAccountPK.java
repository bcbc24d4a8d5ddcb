/*
 * Wraps the e-mail that keys a client account, and bases equals, hashCode and toString on that one
 * text field.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SGClientAccountPK implements Serializable
{
	/**
	 * Defaults to "", so two keys built with the no-argument constructor and never set compare
	 * equal.
	 */
	private String userEmail = "";

	/** default constructor */
	public SGClientAccountPK() {}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("userEmail", userEmail)
			.toString();
	}

	/**
	 * Comparison is case-sensitive String equality through EqualsBuilder, and a null e-mail equals
	 * only another null.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof SGClientAccountPK) ) return false;
		SGClientAccountPK castOther = (SGClientAccountPK) other;
		return new EqualsBuilder()
			.append(this.userEmail, castOther.userEmail)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(userEmail)
			.toHashCode();
	}
}
