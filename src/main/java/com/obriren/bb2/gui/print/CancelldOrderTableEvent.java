package com.obriren.bb2.gui.print;

import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPTableEvent;

import java.awt.Color;
import java.util.ArrayList;

/**
 * Strikes through the rows of cancelled items of an order table with a red line.
 */
public abstract class CancelldOrderTableEvent implements PdfPTableEvent {

	/**
	 * The rows to strike through, counted from 0 over the whole table, header rows included.
	 */
	public abstract ArrayList<Integer> getStrikeList();

	public void tableLayout(PdfPTable table, float[][] widths, float[] heights, int headerRows, int rowStart, PdfContentByte[] canvases) {
		ArrayList<Integer> rows = getStrikeList();
		if (rows == null || rows.isEmpty()) {
			return;
		}
		// Lines go on the line canvas, above the cell backgrounds.
		PdfContentByte cb = canvases[PdfPTable.LINECANVAS];
		// Saving and restoring keeps the red color and width from reaching later drawing.
		cb.saveState();
		cb.setColorStroke(Color.red);
		cb.setLineWidth(1f);
		for (Integer row : rows) {
			// rows of this page: the header rows, then the body rows from rowStart on
			int drawn = row.intValue() < headerRows ? row.intValue() : row.intValue() - rowStart + headerRows;
			// Header rows are never struck; rows not on this page are skipped. heights has one
			// entry more than the rows, the bottom edge.
			if (row.intValue() < headerRows || drawn < headerRows || drawn >= widths.length || drawn + 1 >= heights.length) {
				continue;
			}
			float[] x = widths[drawn];
			// Halfway between the top and bottom edge of the row.
			float y = (heights[drawn] + heights[drawn + 1]) / 2;
			// From the left edge of the first cell to the right edge of the last.
			cb.moveTo(x[0], y);
			cb.lineTo(x[x.length - 1], y);
			cb.stroke();
		}
		cb.restoreState();
	}
}
