package com.obriren.bb2.gui.base;

/**
 * A server of the login list: its name and address. The text is the address, which is what is
 * connected to and saved.
 */
public class ServerNameAndAddress {
	private String name;
	private String address;

	public ServerNameAndAddress(String name, String address) {
		this.name = name;
		this.address = address;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	/**
	 * Returns the address, so a list or editor showing this item shows and edits the address, not
	 * the name.
	 */
	public String toString() {
		return address;
	}
}
