package com.obriren.bb2.gui.base;

/**
 * A look and feel the preferences offer: its display name and class.
 */
public class LnFInfo {
	private String name;
	private String className;

	public LnFInfo(String name, String className) {
		this.name = name;
		this.className = className;
	}

	public String getName() {
		return name;
	}

	public String getClassName() {
		return className;
	}

	/**
	 * The display name is what a list or combo box shows.
	 */
	public String toString() {
		return name;
	}
}
