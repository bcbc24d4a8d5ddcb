/*
 * Links an employee to an eng group through an EngGroupUserPK, with a user name and comments, as a
 * serializable bean extending VO whose identity is the key alone.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class EngGroupUserVO extends VO implements Serializable
{
	private String comments = "";
	/**
	 * Starts null. Equality uses EngGroupUserPK.equals, so the same group and employee pair counts
	 * as one entry whatever the comments or user name.
	 */
	private EngGroupUserPK pk;
	private String userName = "";

	/** default constructor */
	public EngGroupUserVO() {}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public EngGroupUserPK getPk() {
		return pk;
	}

	public void setPk(EngGroupUserPK pk) {
		this.pk = pk;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Prints the key only.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof EngGroupUserVO) ) return false;
		EngGroupUserVO castOther = (EngGroupUserVO) other;
		return new EqualsBuilder()
			.append(this.pk, castOther.pk)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(pk)
			.toHashCode();
	}
}
