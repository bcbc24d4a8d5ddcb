/*
 * Shows a tax type code as translated text, centered in the table. The same
 * "TaxTypeRenderer."+code key is used for PDF cells and Excel labels, so screen, PDF and
 * spreadsheet output match.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.PrintInfoRenderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

public class TaxTypeRenderer extends DefaultTableCellRenderer implements PrintInfoRenderer {

	public TaxTypeRenderer(){
		// Center alignment is set once here and applies to every cell this instance renders.
		setHorizontalAlignment(SwingConstants.CENTER);
	}
	
	public Component getTableCellRendererComponent(JTable table,Object value, boolean isSelected, boolean hasFocus, int row,int column) {
		super.getTableCellRendererComponent(table, value, isSelected,hasFocus, row, column);
		if(value != null)
			setText(BB2Translator.getString("TaxTypeRenderer."+value.toString()));
		return this;
	}

	public PdfPCell getPrintCell(Object vo, Object value, Font font) throws Exception {
		PdfPCell cell = new PdfPCell();
		// A null value yields an empty PDF cell rather than a lookup.
		if(value == null)
			return cell;
		Phrase system = TemplateGenerator.getPhraseFromText(BB2Translator.getString("TaxTypeRenderer."+value.toString()), font);
		cell = new PdfPCell(system);
		return cell;
	}

	public void addPrintExcelCell(int colums, int row, Object vo, Object value, WritableCellFormat format, WritableSheet sheet) throws Exception {
		// A null value writes an empty label, so the sheet cell still gets its format.
		if(value == null)
			sheet.addCell(new Label(colums, row, "", format));
		else
		sheet.addCell(new Label(colums, row, BB2Translator.getString("TaxTypeRenderer."+value.toString()), format));
	}

}
