/*
 * Shows period-unit values as their PeriodUnitComboBox labels, centered in a table and also when
 * printed to PDF cells or Excel sheets. All three outputs map the value through
 * PeriodUnitComboBox.getLabelString.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.PeriodUnitComboBox;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.PrintInfoRenderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

public class PeriodUnitRenderer  extends DefaultTableCellRenderer implements PrintInfoRenderer {

    public PeriodUnitRenderer() {
        this.setHorizontalAlignment( SwingConstants.CENTER );
    }
    
    @Override
    public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column ) {
        super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column ) ;
        if ( !ClientUtil.isNullObject(value)) {
          // Values that ClientUtil.isNullObject treats as null show as empty text instead of a
          // label.
          setText(PeriodUnitComboBox.getLabelString(value));
        } else {
            setText("");
        }
        return this ;
    }
     public PdfPCell getPrintCell(Object vo, Object value, Font font) throws Exception {
        PdfPCell cell = new PdfPCell();
         if (value == null) {
             // A null value still yields an empty cell, so the PDF row keeps its column.
             return cell;
        }
        // The check runs on value.toString(), but the label is looked up from the original value.
        if ( !ClientUtil.isNullObject(value.toString()))
        { Phrase system = TemplateGenerator.getPhraseFromText( PeriodUnitComboBox.getLabelString(value), font );
            cell = new PdfPCell( system);
        }
         return cell ;
     }
    
    public void addPrintExcelCell(int colums, int row, Object vo, Object value, WritableCellFormat format, WritableSheet sheet) throws Exception {
        if (value == null) {
            // A null value writes an empty labelled cell so the sheet still has a formatted cell
            // at this position.
            sheet.addCell( new Label( colums, row, "", format ) );
            return;
        }
         // When the value's text counts as null, no cell is written, so this position in the sheet
         // is left blank.
         if ( !ClientUtil.isNullObject(value.toString()))
            {
                sheet.addCell( new Label( colums , row, PeriodUnitComboBox.getLabelString(value), format ) ) ;
            }        
     }

}
