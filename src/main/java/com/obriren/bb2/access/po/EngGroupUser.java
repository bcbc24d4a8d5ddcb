/*
 * Links a user to a group through a composite EngGroupUserPK, with a userName and comments stored
 * alongside. Identity rests on the key alone.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.EngGroupUserPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class EngGroupUser extends PO implements Serializable {

	private String comments = "";
	/**
	 * Null until set. Two links without keys compare equal and both hash to 629.
	 */
	private EngGroupUserPK pk;
	private String userName = "";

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

	/**
	 * Stored apart from the key; equals and hashCode ignore it, so it can differ between instances
	 * that compare equal.
	 */
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Returns false for null or other types; otherwise defers to the key's own equals.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof EngGroupUser)) return false;
		EngGroupUser castOther = (EngGroupUser) other;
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
