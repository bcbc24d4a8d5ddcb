/*
 * Shows serial-number type codes as localized words in table cells and in Excel and PDF exports.
 * Every path runs the raw code through getShowintText, which maps the zero, single and multiple
 * codes to their ManufacturingUtil strings. Values that are not Strings keep the text the
 * superclass rendered, or produce no export cell.
 */
package com.obriren.bb2.gui.swing;

import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.TemplateGenerator;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;

import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

public class SerialNumberCountRenderer extends CenteredRenderer implements
		PrintInfoRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		// Only String values are replaced; any other value keeps the text set by the superclass
		// call above.
		if (value instanceof String) {
			String text = (String) value;
			setText(getShowintText(text));
		}

		return this;
	}

	public void addPrintExcelCell(int colums, int row, Object vo, Object value,
			WritableCellFormat format, WritableSheet sheet) throws Exception {
		if (value == null) {
			return;
		}
		if (value instanceof String) {
			String text = value.toString();
			WritableCell cell = new Label(colums, row, getShowintText(text),
					format);
			sheet.addCell(cell);

		}
	}

	public PdfPCell getPrintCell(Object vo, Object value, Font font)
			throws Exception {
		// A null value, or one that is not a String, returns null instead of a cell.
		if (value == null) {
			return null;
		}
		if (value instanceof String) {
			String text = value.toString();
			PdfPCell cell = new PdfPCell();
			cell.setPhrase(TemplateGenerator.getPhraseFromText(
					getShowintText(text), font));
			return cell;
		}
		return null;
	}

	/**
	 * The lookup map is rebuilt on every call. A null or empty value gives an empty string. A
	 * non-empty value that matches none of the three codes gives null, because map.get finds no
	 * entry.
	 */
	public static String getShowintText(String value) {
		String text = "";
		String zero = ManufacturingUtil
				.getString("OITypeSerialNumberTypeComboBox.Zero");
		String single = ManufacturingUtil
				.getString("OITypeSerialNumberTypeComboBox.Single");
		String multiple = ManufacturingUtil
				.getString("OITypeSerialNumberTypeComboBox.Multiple");
		Map<String, String> map = new HashMap<String, String>();
		map.put(Constant.OITypeSerialNumberType.SINGLE, single);
		map.put(Constant.OITypeSerialNumberType.ZERO, zero);
		map.put(Constant.OITypeSerialNumberType.MULTIPLE, multiple);

		if (value != null && !"".equals(value.toString())) {
			text = map.get(value);
		} else {
			text = "";
		}
		return text;
	}

}
