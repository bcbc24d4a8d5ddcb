package com.obriren.bb2.gui.print;

/**
 * Whether a document prints the description of its incoterm, and which incoterm that is.
 */
public class PrintIncotermDescOption {
	private boolean print;
	private String incoterm;

	/**
	 * Both values are fixed here; a null or empty incoterm prints no description.
	 */
	public PrintIncotermDescOption(boolean print, String incoterm) {
		this.print = print;
		this.incoterm = incoterm;
	}

	public boolean isPrint() {
		return print;
	}

	public String getIncoterm() {
		return incoterm;
	}
}
