/*
 * Renders status codes through BB2Translator in tables, PDF and Excel output. The lookup key is
 * "GeneralStatusComboBox." plus the value with spaces and slashes removed, so "NOT APPROVED"
 * becomes GeneralStatusComboBox.NOTAPPROVED.
 */
package com.obriren.bb2.gui.swing;

import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.print.TemplateGenerator;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

public class StatusRenderer extends DefaultTableCellRenderer implements
		PrintInfoRenderer {
	public StatusRenderer() {
		super();
		setHorizontalAlignment(CENTER);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		if (!ClientUtil.isNullObject(value)) {
			String str = BB2Translator
					.getString("GeneralStatusComboBox."
							+ value.toString().replaceAll(" ", "").replaceAll(
									"/", ""));
			// If the translator returns the key itself, no translation exists, so the raw value is
			// shown instead.
			if (str
					.equals("GeneralStatusComboBox."
							+ value.toString().replaceAll(" ", "").replaceAll(
									"/", ""))) {
				setText(value.toString());
			} else {
				setText(BB2Translator
						.getString("GeneralStatusComboBox."
								+ value.toString().replaceAll(" ", "")
										.replaceAll("/", "")));
			}

		} else {
			setText("");
		}

		return this;
	}

	public PdfPCell getPrintCell(Object vo, Object value, Font font)
			throws Exception {
		// A null value yields an empty cell rather than null, so the caller always receives a
		// cell.
		PdfPCell cell = new PdfPCell();
		if (value == null) {
			return cell;
		}

		// Unlike the table path, the PDF and Excel paths use the translated string without falling
		// back to the raw value.
		if (!ClientUtil.isNullObject(value.toString())) {
			Phrase system = TemplateGenerator
					.getPhraseFromText(
							BB2Translator
									.getString("GeneralStatusComboBox."
											+ value.toString().replaceAll(" ",
													"").replaceAll("/", "")),
							font);
			cell = new PdfPCell(system);
		}

		return cell;
	}

	public void addPrintExcelCell(int colums, int row, Object vo, Object value,
			WritableCellFormat format, WritableSheet sheet) throws Exception {
		if (value == null) {
			// A null value still writes an empty label so the cell keeps its format. A value that
			// ClientUtil.isNullObject rejects adds no cell at all.
			sheet.addCell(new Label(colums, row, "", format));
			return;
		}

		if (!ClientUtil.isNullObject(value.toString())) {

			sheet.addCell(new Label(colums, row, BB2Translator
					.getString("GeneralStatusComboBox."
							+ value.toString().replaceAll(" ", "").replaceAll(
									"/", "")), format));

		}
	}

}
