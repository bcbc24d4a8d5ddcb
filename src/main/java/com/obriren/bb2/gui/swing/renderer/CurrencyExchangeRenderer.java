/*
 * Displays exchange rates right-aligned and exports them to Excel and PDF. On screen, when
 * isInDirectExchangeRate is true the stored value is shown with controlled decimals; otherwise its
 * reciprocal is shown. Both export hooks format the stored value through the exchange-rate
 * formatter. For a null or blank value, both export hooks write an empty cell.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.CopyDisplayTextRenderer;
import com.obriren.bb2.gui.swing.DefaultHyperRenderer;
import com.obriren.bb2.gui.swing.PrintInfoRenderer;

import java.awt.Component;
import java.math.BigDecimal;

import javax.swing.JTable;
import javax.swing.SwingConstants;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

public class CurrencyExchangeRenderer extends DefaultHyperRenderer implements PrintInfoRenderer, CopyDisplayTextRenderer {
    public CurrencyExchangeRenderer() {
        super();
        setHorizontalAlignment(SwingConstants.RIGHT);
    }
    @Override public Component getTableCellRendererComponent(JTable table,Object value,
            boolean isSelected,boolean hasFocus,int row, int column) {     
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if(value == null) {
            return this;
        }
        // In the reciprocal branch, a stored 8 with a decimal length of 4 divides to 0.1250,
        // rounding half up, before display formatting. A stored zero makes the division throw
        // ArithmeticException.
        if(CompanySettingsUtil.isInDirectExchangeRate()) {
            setText(ClientUtil.getStringControlledDecimal(value.toString()));
        } else {
            setText(ClientUtil.getNumberStringControlledDecimal(BigDecimal.ONE.divide(ClientUtil.getStringBigDeciaml(value.toString()),
                    CompanySettingsUtil.getDecimalLength(), BigDecimal.ROUND_HALF_UP)));
        }
        return this;
    }
    
    public void addPrintExcelCell(int colums, int row, Object vo, Object value, WritableCellFormat format, WritableSheet sheet) throws Exception {        
        String text = "";
        if(value != null && !"".equals(value.toString().trim())) {
            text = ClientUtil.getExchangeRateNumberBigDecimal(ClientUtil.getStringBigDeciaml(value.toString())).toString();
        }
        // The format is copied so that turning on wrap does not change the format passed in, which
        // other cells may share.
        WritableCellFormat cellFormat = new WritableCellFormat(format);
        cellFormat.setWrap(true);
        Label cell = new Label(colums, row, text, cellFormat);
        sheet.addCell(cell);       
    }  

    public PdfPCell getPrintCell(Object vo, Object value, Font font) throws Exception {
        PdfPCell cell = new PdfPCell();
        // A null or blank value returns a cell with no phrase.
        if(value != null && !"".equals(value.toString().trim())) {
            cell.setPhrase(TemplateGenerator.getPhraseFromText(ClientUtil.getExchangeRateNumberBigDecimal(ClientUtil.getStringBigDeciaml(value.toString())).toString(),font));
            return cell;
        }
        return cell;
    } 
}
