/*
 * Shows work-center type codes as localized text in a table, a PDF cell and an Excel cell, each
 * looking the code up under the WorkCenterTypeComboBox. prefix. Only the table path falls back to
 * the raw code when no translation is found. Only the Excel path strips spaces and slashes from
 * the code before the lookup.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.PrintInfoRenderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

public class WorkCenterTypeRenderer extends DefaultTableCellRenderer implements PrintInfoRenderer {

	public WorkCenterTypeRenderer() {
		super();
		// Type text is centered in table cells.
		this.setHorizontalAlignment(SwingConstants.CENTER);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		if (!ClientUtil.isNullObject(value)) {
			String str = ManufacturingUtil.getString("WorkCenterTypeComboBox." +value.toString());
			// A lookup result equal to its own key is treated as a missing translation, so the raw
			// value is shown instead.
			if (str.equals("WorkCenterTypeComboBox." + value.toString()))
				setText(value.toString());
			else
				setText(ManufacturingUtil.getString("WorkCenterTypeComboBox." + value.toString()));
		} else {
			// Values rejected by ClientUtil.isNullObject render as blank text.
			setText("");
		}
		return this;
	}

	@Override
	public PdfPCell getPrintCell(Object vo, Object value, com.lowagie.text.Font font) throws Exception {
		PdfPCell cell = new PdfPCell();
		// A null value gives an empty cell without a lookup.
		if (value == null) {
			return cell;
		}
		if (!ClientUtil.isNullObject(value.toString())) {
			Phrase system = TemplateGenerator.getPhraseFromText(ManufacturingUtil.getString("WorkCenterTypeComboBox." + value.toString()), font);
			cell = new PdfPCell(system);
		}
		return cell;
	}

	@Override
	public void addPrintExcelCell(int colums, int row, Object vo, Object value, WritableCellFormat format, WritableSheet sheet) throws Exception {
		if (value == null) {
			sheet.addCell(new Label(colums, row, "", format));
			return;
		} 
		if (!ClientUtil.isNullObject(value.toString())) {
			// Spaces and slashes are removed before the lookup, so "A B/C" is looked up as "ABC".
			// When isNullObject returns true for the value's text, no cell is written at all.
			sheet.addCell(new Label(colums, row, ManufacturingUtil.getString("WorkCenterTypeComboBox." + value.toString().replaceAll(" ", "").replaceAll("/", "")), format));
		}
	}
}
