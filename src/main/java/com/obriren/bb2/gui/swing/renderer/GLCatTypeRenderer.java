/*
 * Renders a general-ledger category value as centered, localized text in a table cell, and
 * supplies the same text for PDF and Excel export. All three paths build the lookup key the same
 * way: the prefix "GLTypeComboBox." followed by the value with spaces and slashes removed.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.PrintInfoRenderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class GLCatTypeRenderer extends DefaultTableCellRenderer implements PrintInfoRenderer {

    public GLCatTypeRenderer() {
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    /**
     * Calls the superclass first so selection colors and fonts are applied, then overwrites the
     * text it set.
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (value != null && !ClientUtil.isNullObject(value.toString())) {
            // For example, "Asset / Liability" becomes the key "GLTypeComboBox.AssetLiability".
            String str = CompanySettingsUtil.getString("GLTypeComboBox." + value.toString().replaceAll(" ", "").replaceAll("/", ""));
            // When the lookup hands back the key itself, the code treats it as having no
            // translation and shows the raw value instead.
            if (str.equals("GLTypeComboBox." + value.toString().replaceAll(" ", "").replaceAll("/", ""))) {
                setText(value.toString());
            } else {
                setText(CompanySettingsUtil.getString("GLTypeComboBox." + value.toString().replaceAll(" ", "").replaceAll("/", "")));
            }
        } else {
            setText("");
        }
        return this;
    }

    /**
     * Produces an empty cell for a null value or one that ClientUtil treats as null; otherwise the
     * cell holds the looked-up string, with no raw-value fallback.
     */
    public com.lowagie.text.pdf.PdfPCell getPrintCell(Object vo, Object value, com.lowagie.text.Font font) throws Exception {
        com.lowagie.text.pdf.PdfPCell cell = new com.lowagie.text.pdf.PdfPCell();
        if (value == null) {
            return cell;
        }
        if (!ClientUtil.isNullObject(value.toString())) {
            com.lowagie.text.Phrase system = TemplateGenerator.getPhraseFromText(
                    CompanySettingsUtil.getString("GLTypeComboBox." + value.toString().replaceAll(" ", "").replaceAll("/", "")), font);
            cell = new com.lowagie.text.pdf.PdfPCell(system);
        }
        return cell;
    }

    /**
     * A null value still writes an empty label, so the column position stays filled in the sheet.
     */
    public void addPrintExcelCell(int colums, int row, Object vo, Object value, jxl.write.WritableCellFormat format, jxl.write.WritableSheet sheet) throws Exception {
        if (value == null) {
            sheet.addCell(new jxl.write.Label(colums, row, "", format));
            return;
        }
        if (!ClientUtil.isNullObject(value.toString())) {
            sheet.addCell(new jxl.write.Label(colums, row, CompanySettingsUtil.getString("GLTypeComboBox." + value.toString().replaceAll(" ", "").replaceAll("/", "")), format));
        }

    }
}
