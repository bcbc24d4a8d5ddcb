package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * One entry of a short pick list sent to the client: its identifier and its text.
 */
public class ClientListItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String identifier;
	private String str;

	/**
	 * Both fields are set only here and have no setters, so an item never changes after creation.
	 */
	public ClientListItem(String identifier, String str) {
		this.identifier = identifier;
		this.str = str;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getStr() {
		return str;
	}
}
