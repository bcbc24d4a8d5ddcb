/*
 * Holds settings for a help server as a bean: an IP and a port stored as strings, a wiki space
 * name and home page, a language, an actived flag and a description, keyed by a Long ii. It
 * defines no equals, hashCode or toString, so those come from PO or Object.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

/**
 * Equality is identity: the key is generated on insert, so new instances have none yet.
 */
public class HelpServer extends PO implements Serializable {

	private Long ii;
	/**
	 * The port is a String, so no numeric or range check happens here; any parsing is left to
	 * callers.
	 */
	private String helpServerIP = "";
	private String helpServerPort = "";
	private String wikiSpaceName = "";
	private String spaceHomePage = "";
	private String language = "";
	/**
	 * A primitive that defaults to false, so a new instance reads false until setActived(true) is
	 * called.
	 */
	private boolean actived;
	private String description = "";

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getHelpServerIP() {
		return helpServerIP;
	}

	public void setHelpServerIP(String helpServerIP) {
		this.helpServerIP = helpServerIP;
	}

	public String getHelpServerPort() {
		return helpServerPort;
	}

	public void setHelpServerPort(String helpServerPort) {
		this.helpServerPort = helpServerPort;
	}

	public String getWikiSpaceName() {
		return wikiSpaceName;
	}

	public void setWikiSpaceName(String wikiSpaceName) {
		this.wikiSpaceName = wikiSpaceName;
	}

	public String getSpaceHomePage() {
		return spaceHomePage;
	}

	public void setSpaceHomePage(String spaceHomePage) {
		this.spaceHomePage = spaceHomePage;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public boolean isActived() {
		return actived;
	}

	public void setActived(boolean actived) {
		this.actived = actived;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
