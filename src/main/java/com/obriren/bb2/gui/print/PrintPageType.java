package com.obriren.bb2.gui.print;

import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;

/**
 * Paper sizes of printing: office paper for documents and reports, label sizes for label
 * printers. Instances are compared by identity; toString is the combo box label.
 */
public class PrintPageType {
	/**
	 * There are 72 points per inch and 25.4 mm per inch, so 106 mm is about 300.5 points.
	 */
	private static final float POINTS_PER_MM = 72f / 25.4f;

	public static final PrintPageType A4 = new PrintPageType("A4", PageSize.A4);
	public static final PrintPageType LETTER = new PrintPageType("Letter", PageSize.LETTER);
	public static final PrintPageType LABEL_106_38 = new PrintPageType("Label 106 x 38 mm", labelSize(106, 38));
	public static final PrintPageType LABEL_106_29 = new PrintPageType("Label 106 x 29 mm", labelSize(106, 29));

	private static final PrintPageType[] PAPER_TYPES = { LETTER, A4 };
	private static final PrintPageType[] LABEL_TYPES = { LABEL_106_38, LABEL_106_29 };

	private String name;
	private Rectangle pageSize;

	private PrintPageType(String name, Rectangle pageSize) {
		this.name = name;
		this.pageSize = pageSize;
	}

	private static Rectangle labelSize(int widthMM, int heightMM) {
		return new Rectangle(widthMM * POINTS_PER_MM, heightMM * POINTS_PER_MM);
	}

	/**
	 * The sizes a page size chooser offers: label sizes or paper sizes.
	 */
	public static PrintPageType[] getPageTypes(boolean label) {
		// A copy is returned so that callers cannot reorder the shared arrays. The first entry is
		// what a combo box selects at first.
		return (label ? LABEL_TYPES : PAPER_TYPES).clone();
	}

	public Rectangle getPageSize() {
		// A copy is returned, so a caller changing it leaves the shared size as it is.
		return new Rectangle(pageSize);
	}

	public boolean isLabel() {
		// The constructor is private, so these two constants are the only label instances and
		// identity is enough.
		return this == LABEL_106_38 || this == LABEL_106_29;
	}

	public String toString() {
		return name;
	}
}
