/*
 * Bean pairing a user name and a password with a composite key pk; identity and the string form
 * rest on pk only.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.SGClientAccountPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SGClientAccount extends PO implements Serializable {

	private SGClientAccountPK pk;
	private String userName = "";
	/**
	 * Stored exactly as passed and starting empty; toString prints only pk, so neither userName
	 * nor password appears in its output.
	 */
	private String password = "";

	public SGClientAccountPK getPk() {
		return pk;
	}

	public void setPk(SGClientAccountPK pk) {
		this.pk = pk;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Compares pk only, so two accounts with the same key but different user names or passwords
	 * are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof SGClientAccount)) return false;
		SGClientAccount castOther = (SGClientAccount) other;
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
