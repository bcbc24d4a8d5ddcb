/*
 * Serializable bean for one user-to-user request: an original user name next to a user name, a
 * password, an int type, a reference id and comments. It only stores values, with no checks; every
 * text field starts as an empty string.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class User2UserAgent implements Serializable {

	private String originalUserName = "";
	private String userName = "";
	private String password = "";
	/**
	 * Defaults to 0 when never set; this class attaches no meaning to any value.
	 */
	private int type;
	private String refId = "";
	private String comments = "";

	public String getOriginalUserName() {
		return originalUserName;
	}

	public void setOriginalUserName(String originalUserName) {
		this.originalUserName = originalUserName;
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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
