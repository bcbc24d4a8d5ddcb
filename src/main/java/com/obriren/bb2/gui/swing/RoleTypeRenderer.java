package com.obriren.bb2.gui.swing;

import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.security.SecurityUtil;

import java.awt.Component;

import javax.swing.JTable;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

/**
 * Shows a role's system flag as its role type: a system role (true) or a user-defined role
 * (false), in the table, in PDF cells and in Excel cells.
 */
@SuppressWarnings("serial")
public class RoleTypeRenderer extends CenteredRenderer implements PrintInfoRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// The superclass sets the cell's colours and look first, and the text is replaced
		// afterwards.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		String text = getRoleType(value);
		setText(text);
		// A null flag gives empty text and so no tooltip.
		setToolTipText(text.equals("") ? null : text);
		return this;
	}

	/**
	 * The translated role type of the flag (a Boolean or its text); empty for null.
	 */
	private static String getRoleType(Object value) {
		if (value == null) {
			return "";
		}
		// Text other than "true" in any letter case, such as "yes" or "1", counts as a user role.
		boolean system = value instanceof Boolean ? ((Boolean) value).booleanValue() : Boolean.valueOf(value.toString().trim())
				.booleanValue();
		return system ? SecurityUtil.getString("RoleTypeRenderer.System") : SecurityUtil.getString("RoleTypeRenderer.User");
	}

	public PdfPCell getPrintCell(Object vo, Object value, Font font) throws Exception {
		// PDF cells use the same text as the table, so the print matches the screen.
		return new PdfPCell(TemplateGenerator.getPhraseFromText(getRoleType(value), font));
	}

	public void addPrintExcelCell(int column, int row, Object vo, Object value, WritableCellFormat format, WritableSheet sheet)
			throws Exception {
		// Excel cells likewise use the table's text, with the format the caller gives.
		sheet.addCell(new Label(column, row, getRoleType(value), format));
	}
}
