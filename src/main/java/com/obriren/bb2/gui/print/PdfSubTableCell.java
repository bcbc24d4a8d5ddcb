package com.obriren.bb2.gui.print;

import com.lowagie.text.pdf.PdfPTable;

/**
 * A table cell that stacks several cells in one column, e.g. the headers or values of a group of
 * list columns printed one above the other.
 */
public class PdfSubTableCell extends PdfPTable {

	public PdfSubTableCell() {
		// One column, so each added cell goes below the previous one.
		super(1);
		setWidthPercentage(100);
		// Padding of 2 points for every cell added without its own settings.
		getDefaultCell().setPadding(2);
	}
}
