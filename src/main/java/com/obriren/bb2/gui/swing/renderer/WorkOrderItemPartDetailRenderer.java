/*
 * Shows a work order item key as a centered hyperlink cell in Swing tables, and writes the same
 * text into Excel and PDF exports. Every output path formats the key through getPKString, so the
 * cell text, tooltip, spreadsheet cell and PDF phrase all read "order.item". Clicking the link
 * opens the part detail view for that key.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.PrintInfoRenderer;
import com.obriren.bb2.gui.wo.workorder.WorkOrderActionManager;

import java.awt.Component;

import javax.swing.JTable;

import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

public class WorkOrderItemPartDetailRenderer
	extends CenteredHyperRenderer
	implements ActionRenderer, PrintInfoRenderer {
	/**
	 * Values that are not WorkOrderItemPK, including null, are ignored, so clicking such a cell
	 * does nothing.
	 */
	@Override
	public void actionPerformed(java.awt.Component parent, Object value) {
		if (value instanceof WorkOrderItemPK) {
			WorkOrderItemPK pk = (WorkOrderItemPK) value;
			WorkOrderActionManager.showWorkOrderItemPartDetailUI(this, pk);
		}
	}

	@Override
	public java.awt.Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The superclass setup runs first, and the text and tooltip are replaced only for key
		// values; for any other value the superclass result stands unchanged.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (value instanceof WorkOrderItemPK) {
			WorkOrderItemPK pk = (WorkOrderItemPK) value;
			this.setText(getRendererHtmlText(getPKString(pk), isSelected));
			this.setToolTipText(getPKString(pk));
		}

		return this;
	}

	@Override
	public void addPrintExcelCell(int colums, int row, Object vo, Object value, WritableCellFormat format, WritableSheet sheet) throws Exception {
		// Null or non-key values add no cell, so that sheet position stays empty.
		if (value == null) {
			return;
		}
		if (value instanceof WorkOrderItemPK) {
			WritableCell cell = new Label(colums, row, getPKString((WorkOrderItemPK) value), format);
			sheet.addCell(cell);
		}
	}

	@Override
	public PdfPCell getPrintCell(Object vo, Object value, com.lowagie.text.Font font) throws Exception {
		// Returns null rather than a cell for null or non-key values.
		if (value == null) {
			return null;
		}
		if (value instanceof WorkOrderItemPK) {
			PdfPCell cell = new PdfPCell();
			cell.setPhrase(TemplateGenerator.getPhraseFromText(getPKString((WorkOrderItemPK) value), font));
			return cell;
		} else {
			return null;
		}
	}

	/**
	 * Joins the work order number and item number with a dot; for example, order 1024 item 3 gives
	 * "1024.3". A null key gives an empty string.
	 */
	private String getPKString(WorkOrderItemPK pk) {
		if (pk == null) {
			return "";
		} else {
			return new StringBuilder().append(pk.getWorkOrderNumber()).append(".")
				.append(pk.getWorkOrderItemNumber())
				.toString();
		}
	}
}
