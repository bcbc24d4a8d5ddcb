package com.obriren.bb2.gui.print;

/**
 * A run of list pages to print, from start to end (0-based, both included).
 */
public class PrintPage {
	private int start;
	private int end;

	/**
	 * Both bounds count, so start equal to end is a single page.
	 */
	public PrintPage(int start, int end) {
		this.start = start;
		this.end = end;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}
}
