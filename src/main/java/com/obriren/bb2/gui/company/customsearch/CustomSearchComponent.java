package com.obriren.bb2.gui.company.customsearch;

import java.io.Serializable;

/**
 * One search field of a custom search: the key of its value, its label and the kind of component
 * that edits it, as read from the custom search XML.
 */
public class CustomSearchComponent implements Serializable {

	/**
	 * The fields start as "", so an unset field reads as empty rather than null.
	 */
	private String key = "";
	private String label = "";
	private String component = "";

	public String getKey() {
		return key;
	}

	/**
	 * The key names the parameter the entered value is passed under; with two equal keys the later
	 * component's value wins.
	 */
	public void setKey(String key) {
		this.key = key;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getComponent() {
		return component;
	}

	public void setComponent(String component) {
		this.component = component;
	}
}
