/*
 * Serializable connection settings for reaching another server. An instance can be built with the
 * address, system and login only, or with every field including the port and language code.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * A server of another company (a subcompany) to call: its address and port, the system (company
 * database) to log in to, the user and password, and the language of the login.
 */
public class AnotherServer implements Serializable {

	private String server = "";
	/**
	 * Defaults to the string 80 and is held as text, not as a number.
	 */
	private String port = "80";
	private String system = "";
	private String username = "";
	private String password = "";
	private String languageCode = "";

	public AnotherServer() {
	}

	/**
	 * Leaves port at its default of 80 and languageCode as an empty string.
	 */
	public AnotherServer(String server, String system, String username, String password) {
		this.server = server;
		this.system = system;
		this.username = username;
		this.password = password;
	}

	/**
	 * Sets every field exactly as given, so a null port replaces the default of 80.
	 */
	public AnotherServer(String server, String port, String system, String username, String password, String languageCode) {
		this.server = server;
		this.port = port;
		this.system = system;
		this.username = username;
		this.password = password;
		this.languageCode = languageCode;
	}

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getSystem() {
		return system;
	}

	public void setSystem(String system) {
		this.system = system;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}
}
