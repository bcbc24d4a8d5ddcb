/*
 * Renders a part-source value in a table cell and in PDF and Excel printouts. In each case it
 * replaces the stored value with its translation, using the same "DrawingTypeComboBox." key scheme
 * as the part-source combo box.
 */
package com.obriren.bb2.gui.base;

import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.PrintInfoRenderer;

import java.awt.Component;

import javax.swing.JTable;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

/**
 * <pre>
 * This is a cell renderer for table, which shows the i18n value of the part source.
 * </pre> 
 */
public class PartFromRenderer extends CenteredRenderer implements
    PrintInfoRenderer {

    public PartFromRenderer() {
        super();
    }

    public Component getTableCellRendererComponent(
        JTable table,
        Object value,
        boolean isSelected,
        boolean hasFocus,
        int row,
        int column) {
        super.getTableCellRendererComponent(
            table,
            value,
            isSelected,
            hasFocus,
            row,
            column);
        // A null value keeps the text the centered base renderer set.
        if (value != null) {
            String key=ClientUtil.replaceStringNew(value.toString(), " ", "_");
            setText(BB2Translator.getString("DrawingTypeComboBox." + key));
        }
        return this;
    }

    /**
     * Returns an empty cell for a null value, or when ClientUtil.isNullObject flags the text. Only
     * otherwise is the translated phrase built in the given font.
     */
    public PdfPCell getPrintCell(Object vo, Object value, Font font)
        throws Exception {
        PdfPCell cell = new PdfPCell();
        if (value == null) {// no value, empty cell
            return cell;
        }
        if(!ClientUtil.isNullObject(value.toString())){
        	String key=ClientUtil.replaceStringNew(value.toString(), " ", "_");
        	Phrase system=TemplateGenerator.getPhraseFromText(BB2Translator.getString("DrawingTypeComboBox." + key),font);
        	cell=new PdfPCell(system);
        }
        return cell;
    }

    /**
     * A null value writes an empty label at the given column and row. A value that
     * ClientUtil.isNullObject flags writes no cell at all, and anything else writes the translated
     * text.
     */
    public void addPrintExcelCell(
        int colums,
        int row,
        Object vo,
        Object value,
        WritableCellFormat format,
        WritableSheet sheet)
        throws Exception {
        if (value == null) {
        	sheet.addCell(new Label(colums,row,"",format));
        	return;
        }
        if(!ClientUtil.isNullObject(value.toString())){
        	   String key=ClientUtil.replaceStringNew(value.toString(), " ", "_");
        	   sheet.addCell(new Label(colums,row,BB2Translator.getString("DrawingTypeComboBox." + key),format));
        }
    }

}
