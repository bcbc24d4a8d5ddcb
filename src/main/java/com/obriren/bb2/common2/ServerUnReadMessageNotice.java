package com.obriren.bb2.common2;

import com.obriren.bb2.access.po.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The unread notices of one user, with the user's name, mail address and mobile number, so the
 * server can remind the user of them.
 */
public class ServerUnReadMessageNotice {

	private String userName;
	/**
	 * Contact fields start as "" rather than null, so a notice built from the user name alone can
	 * be read without null checks.
	 */
	private String systemUserName = "";
	private String email = "";
	private String mobile = "";
	private List<Message> contexts = new ArrayList<Message>();

	public ServerUnReadMessageNotice(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public String getSystemUserName() {
		return systemUserName;
	}

	public void setSystemUserName(String systemUserName) {
		this.systemUserName = systemUserName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * Returns the list itself, not a copy: the unread messages are added through it.
	 */
	public List<Message> getContexts() {
		return contexts;
	}
}
