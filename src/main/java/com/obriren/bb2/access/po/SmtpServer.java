/*
 * Holds mail-sending settings as a plain mutable bean: server host and port, optional login,
 * sender address and display name, an auth flag and free-text comments. No field is checked or
 * derived from another, so callers read whichever they need.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

/**
 * The mail server settings, a single row read with "from SmtpServer". Equality is identity.
 */
public class SmtpServer extends PO implements Serializable {

	private String host = "";
	/**
	 * Stays 0 until setPort is called, because an int field cannot start empty the way the string
	 * fields do.
	 */
	private int port;
	private String userName = "";
	private String password = "";
	private String sendFrom = "";
	private String displayName = "";
	/**
	 * False by default. Whether userName and password are used alongside it is up to the caller.
	 */
	private boolean requireAuth;
	private String comments = "";

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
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

	public String getSendFrom() {
		return sendFrom;
	}

	public void setSendFrom(String sendFrom) {
		this.sendFrom = sendFrom;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public boolean isRequireAuth() {
		return requireAuth;
	}

	public void setRequireAuth(boolean requireAuth) {
		this.requireAuth = requireAuth;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
