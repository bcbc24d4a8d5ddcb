/*
 * Turns the rows of a commit worksheet into a PDF table or an Excel sheet. The constructor takes
 * the rows from the setting pane's data, builds a new CycleCountWorkSheetTable and copies the sort
 * order of the parent window's table into it. addItemTable and addXLSData each load the rows into
 * that table before writing it. The two outputs share one array of column widths.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class CycleCountCommitWorkSheetPrintGenerator extends TemplateGenerator {
    CycleCountCommitWorkSheetPrintSettingPane settingPane;
    Object vo;
    float[] width;
    HyperElementTable table;
    public CycleCountCommitWorkSheetPrintGenerator(CycleCountCommitWorkSheetPrintSettingPane settingPane) {
        super();
        this.settingPane = settingPane;
        this.vo = settingPane.getData();
        table = new CycleCountWorkSheetTable();
        table.copyOrderBy(settingPane.parent.table);
        // Fourteen relative widths, one for each printed column; iText's setWidths needs exactly
        // one entry per table column. The PDF uses them as proportions, while the sheet scales
        // each by 1.5 and truncates, so 25 becomes 37.
        width = new float[]{4,4,7,10,25,3,7,7,8,8,6,4,7,11};
    }
    
    protected void addItemTable(Document document) throws Exception {

        // An anonymous builder subclass that sets both the value and the header fonts to the
        // 8-point constants.
        ItextTableBuilder builder = new ItextTableBuilder(document,table){
            public Font getValueFont(){
                return PrintConstant.VALUE_FONT_8;
            }
            public Font getColumnFont(){
                return PrintConstant.TITLE_FONT_8; 
            }
        };
        
        builder.setPrintBorder(true);

        // The rows are loaded into the table before the builder produces the PDF table from it.
        table.installTableData(vo);
        
        PdfPTable itemsTable = builder.getItextTable();
        itemsTable.setWidths(width);
        itemsTable.setSpacingBefore(10f);
        document.add(itemsTable);        
    }

    protected boolean shouldRotate() {
        return true;
    }

   public void addXLSData(WritableWorkbook document) throws Exception {
      // The sheet is inserted at index 0, so it comes first in the workbook.
      WritableSheet sheet = document.createSheet("inventory_audit_work_sheet", 0);     
      for (int i = 0; i < width.length; i++) {
         // Converts each relative width to a column width; for example, 7 × 1.5 = 10.5, which
         // becomes 10.
         sheet.setColumnView(i, (int)(width[i] * 1.5));
      }
      table.installTableData(vo);
      XlsPrintUtil.addTableToSheet(sheet, 0, table, this);
      
   }
   
}
