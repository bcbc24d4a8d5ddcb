/*
 * Composite key of a user name and an operation code, with value equality over both fields, so it
 * can serve as a map or set key.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OpCodeShortcutPK implements Serializable {

	private String userName = "";
	private String operateCode = "";

	public OpCodeShortcutPK() {
	}

	public OpCodeShortcutPK(String userName, String operateCode) {
		this.userName = userName;
		this.operateCode = operateCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getOperateCode() {
		return operateCode;
	}

	public void setOperateCode(String operateCode) {
		this.operateCode = operateCode;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("userName", userName)
			.append("operateCode", operateCode)
			.toString();
	}

	/**
	 * A null or foreign-typed argument fails the instanceof check and yields false. Otherwise both
	 * fields must match, and EqualsBuilder treats two nulls as equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof OpCodeShortcutPK)) return false;
		OpCodeShortcutPK castOther = (OpCodeShortcutPK) other;
		return new EqualsBuilder()
			.append(userName, castOther.userName)
			.append(operateCode, castOther.operateCode)
			.isEquals();
	}

	/**
	 * Hashes the same two fields that equals compares. Keep the two lists identical, or equal keys
	 * could hash differently.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(userName)
			.append(operateCode)
			.toHashCode();
	}
}
