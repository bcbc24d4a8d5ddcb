package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SgClientProgramUser extends PO implements Serializable {

	private String userName = "";
	private String password = "";
	private String custID = "";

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

	public String getCustID() {
		return custID;
	}

	public void setCustID(String custID) {
		this.custID = custID;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("userName", getUserName())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof SgClientProgramUser)) return false;
		SgClientProgramUser castOther = (SgClientProgramUser) other;
		return new EqualsBuilder()
			.append(this.getUserName(), castOther.getUserName())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getUserName())
			.toHashCode();
	}
}
