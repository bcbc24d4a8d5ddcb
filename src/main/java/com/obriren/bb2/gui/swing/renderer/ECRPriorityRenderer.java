/*
 * Shows ECR priority codes as translated labels in a table, an Excel sheet and a PDF cell. Each
 * path strips spaces and slashes from the value, looks up "ECRPriorityComboBox." plus that key in
 * BB2Translator, and maps the string "0" to "3" before a lookup. The table path falls back to the
 * raw value when no translation exists, while the Excel and PDF paths use the translator's result
 * directly.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.PrintInfoRenderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

/**
 * ECR Management Priority table renderer
 *
 */
public class ECRPriorityRenderer extends DefaultTableCellRenderer implements PrintInfoRenderer {

    /**
     * ECRPriorityRenderer constructor
     */
    public ECRPriorityRenderer() {
        super();
    }

    /* (non-Javadoc)
     * @see javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
     */
    public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
        super.getTableCellRendererComponent(table, value, isSelected,hasFocus,row,column);
        // Values that ClientUtil.isNullObject counts as null are shown blank, unless they reduce
        // to "0" after stripping, so a zero priority still gets text.
        if (value != null && (!ClientUtil.isNullObject(value) || value.toString().replaceAll(" ", "").replaceAll("/", "").equals("0"))) {
            // This first lookup uses the key built from the original value, before any "0" to "3"
            // mapping.
            String str = (BB2Translator.getString("ECRPriorityComboBox." + value.toString().replaceAll(" ", "").replaceAll("/", "")));
            // The equals test matches only a String value that is exactly "0".
            if ("0".equals(value)) {
                value = "3";
            }
            // an untranslated key means there is no display text for this priority
            if (str.equals("ECRPriorityComboBox." + value.toString().replaceAll(" ", "").replaceAll("/", ""))) {
                // By this point value may already be "3", so the key compared is built from the
                // remapped value, while str came from the original key. When they match, the cell
                // shows the value itself.
                setText(value.toString());
            } else {
                if ("0".equals(value)) {
                    value = "3";
                }
                setText(BB2Translator.getString("ECRPriorityComboBox." + value.toString().replaceAll(" ", "").replaceAll("/", "")));
            }
        } else {
            setText("");
        }
        // Returns this renderer, with the styling from the super call and the text set above.
        return this;
    }


    public void addPrintExcelCell(int colums, int row, Object vo,
            Object value, WritableCellFormat format, WritableSheet sheet)
            throws Exception {
        // A null value still writes an empty label, so the cell keeps the given format.
        if (value==null) {
            sheet.addCell(new Label(colums, row, "", format));
            return;
        }
        // Values that isNullObject counts as blank write no cell at all, unlike null, which writes
        // an empty one.
        if (!ClientUtil.isNullObject(value.toString())) {
            if ("0".equals(value)) {
                value = "3";
            }
            // Writes whatever the translator returns, with no fallback to the raw value.
            sheet.addCell(new Label(colums, row, BB2Translator.getString("ECRPriorityComboBox." + value.toString().replaceAll(" ", "").replaceAll("/", "")), format));
        }
    }

    public PdfPCell getPrintCell(Object vo, Object value, Font font)
            throws Exception {
        PdfPCell cell = new PdfPCell();
        // Null gives an empty cell rather than no cell.
        if (value==null)
            return cell;
        if (!ClientUtil.isNullObject(value.toString())) {

            /*
             * 如果是0，改成3.
             */
            if ("0".equals(value)) {
                value = "3";
            }
            Phrase system = TemplateGenerator.getPhraseFromText(
                    BB2Translator.getString("ECRPriorityComboBox." + value.toString().replaceAll(" ", "").replaceAll("/", "")), font);
            cell = new PdfPCell(system);
        }
        return cell;
    }
}
