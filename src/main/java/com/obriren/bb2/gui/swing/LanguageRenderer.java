/*
 * Shows a language code as translated text in table cells and in PDF and Excel print output. Table
 * cells look up a "LanguageComboBox." resource key and get a tooltip naming the language in its
 * own locale; the print methods build the key after removing spaces and slashes from the value.
 */
package com.obriren.bb2.gui.swing;

import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.obriren.bb2.gui.ClientConst;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.print.TemplateGenerator;

import java.awt.Color;
import java.awt.Component;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

@SuppressWarnings("serial")
public class LanguageRenderer extends DefaultTableCellRenderer implements
		PrintInfoRenderer {

	public LanguageRenderer() {
		setHorizontalAlignment(CENTER);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);

		// Fixed black on white for unselected rows replaces whatever colors the default renderer
		// chose.
		if (isSelected) {
			super.setForeground(table.getSelectionForeground());
			super.setBackground(table.getSelectionBackground());
		} else {
			super.setForeground(Color.black);
			super.setBackground(Color.white);
		}

		Locale locale = ClientConst.ENGLISH;
		// A null value is treated as "en"; for example "ZH" lowercases to "zh", picks the Chinese
		// locale and looks up "LanguageComboBox.zh".
		String language = value == null ? "en" : value.toString().toLowerCase();
		if (language.equalsIgnoreCase("zh")
				|| language.equalsIgnoreCase("cn")) {
			locale = ClientConst.CHINESE;
		} else if (language.equalsIgnoreCase("es")) {
			locale = ClientConst.SPANISH;
		} else {
			locale = ClientConst.ENGLISH;
		}

		setText(GeneralUtil.getString("LanguageComboBox." + language));
		// Each locale names itself in its own language, so the tooltip reads the same whatever the
		// user's locale.
		setToolTipText(locale.getDisplayLanguage(locale));
		return this;
	}

	@Override
	public PdfPCell getPrintCell(Object vo, Object value, Font font)
			throws Exception {
		PdfPCell cell = new PdfPCell();
		if (value == null) {
			return cell;
		}
		
		// A null value gives an empty cell, as does a string for which ClientUtil.isNullObject
		// returns true.
		if (!ClientUtil.isNullObject(value.toString())) {
			Phrase system = TemplateGenerator.getPhraseFromText(GeneralUtil.getString("LanguageComboBox." + value.toString().replaceAll(" ", "").replaceAll("/", "")),font);
			cell = new PdfPCell(system);
		}
		
		return cell;
	}

	@Override
	public void addPrintExcelCell(int colums, int row, Object vo, Object value,
			WritableCellFormat format, WritableSheet sheet) throws Exception {
		if (value == null) {
			sheet.addCell(new Label(colums, row, "", format));
			return;
		}
		// Unlike a null value, which writes an empty label, a value that isNullObject flags adds
		// no cell at all.
		if (!ClientUtil.isNullObject(value.toString())) {
			sheet.addCell(new Label(colums, row, GeneralUtil.getString("LanguageComboBox." + value.toString().replaceAll(" ", "").replaceAll("/", "")), format));
		}
	}
	

	
}
