/*
 * Renders exchange rates right-aligned in tables and writes them to Excel and PDF. On screen, the
 * stored rate is shown as is when CompanySettingsUtil.isInDirectExchangeRate() is true. Otherwise
 * it is shown as its reciprocal, rounded half-up to the company decimal length. The Excel and PDF
 * paths ignore that setting and format the stored value through
 * ClientUtil.getExchangeRateNumberBigDecimal.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.CopyDisplayTextRenderer;
import com.obriren.bb2.gui.swing.PrintInfoRenderer;

import java.awt.Component;
import java.math.BigDecimal;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

/**
 * Exchange Rate column renderer
 */
public class ExchangeRateRenderer extends DefaultTableCellRenderer implements
        PrintInfoRenderer, CopyDisplayTextRenderer {
    public ExchangeRateRenderer() {
        super();
        this.setHorizontalAlignment(RIGHT);
    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object value, boolean isSelected, boolean hasFocus, int row,
                                                   int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // A null value keeps whatever text the super call set.
        if (value == null){
            return this;
        }
        if (CompanySettingsUtil.isInDirectExchangeRate()) {
            this.setText(ClientUtil.getStringControlledDecimal(value.toString()));
        } else {
            // This path needs the value to be a BigDecimal. For example, 8 with a decimal length
            // of 4 gives 1/8 = 0.1250 before decimal formatting, and a zero rate raises
            // ArithmeticException.
            BigDecimal number = BigDecimal.ONE.divide((BigDecimal) value, CompanySettingsUtil.getDecimalLength(), BigDecimal.ROUND_HALF_UP);
            this.setText(ClientUtil.getNumberStringControlledDecimal(number));
        }
        return this;
    }

    public void addPrintExcelCell(int colums, int row, Object vo,
                                  Object value, WritableCellFormat format, WritableSheet sheet)
            throws Exception {
        String text = "";
        if (value != null && !"".equals(value.toString().trim())) {
            // Null or blank values write an empty string. Otherwise the value is first cut to the
            // controlled decimals and then converted.
            text = ClientUtil.getExchangeRateNumberBigDecimal(ClientUtil.getStringControlledDecimal(value.toString())).toString();
        }
        // Copies the given format before turning on wrap, so the format passed in stays unchanged.
        WritableCellFormat cellFormat = new WritableCellFormat(format);
        cellFormat.setWrap(true);
        Label cell = new Label(colums, row, text, cellFormat);
        sheet.addCell(cell);
    }

    public PdfPCell getPrintCell(Object vo, Object value, Font font)
            throws Exception {
        PdfPCell cell = new PdfPCell();
        // Unlike the Excel path, the raw string goes straight to getExchangeRateNumberBigDecimal
        // without the controlled-decimal step. Blank values leave the cell empty.
        if (value != null && !"".equals(value.toString().trim())) {
            cell.setPhrase(TemplateGenerator.getPhraseFromText(ClientUtil.getExchangeRateNumberBigDecimal(value.toString()).toString(), font));
        }
        return cell;
    }

}
