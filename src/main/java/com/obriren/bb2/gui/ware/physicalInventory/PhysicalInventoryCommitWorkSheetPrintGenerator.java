/*
 * Renders the commit-worksheet rows chosen in the print setting pane as a landscape PDF table and
 * as an Excel sheet. The constructor takes the rows from the setting pane and builds its own table
 * with the commit-table columns. It copies the sort order from the window's table, so printed rows
 * follow the on-screen order. The width array feeds both outputs.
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

public class PhysicalInventoryCommitWorkSheetPrintGenerator extends TemplateGenerator{
  PhysicalInventoryCommitWorkSheetPrintSettingPane  settingPane;
   Object vo;
   float[] width;
   HyperElementTable table;
   
   public PhysicalInventoryCommitWorkSheetPrintGenerator(PhysicalInventoryCommitWorkSheetPrintSettingPane settingPane){
      this.settingPane=settingPane;
      vo=settingPane.getData();
      table=new HyperElementTable();
      PhysicalInventoryActionManager.initCommitTable(table,false,true);
      // Without this copy the printout would use the table's default order instead of the user's
      // current sort.
      table.copyOrderBy(settingPane.parent.table);
      // Fifteen relative column weights; iText rejects setWidths when the count differs from the
      // table's column count.
      width=new float[] {4f,4f,7f,10f,25f,3f,4f,7f,7f,8f,8f,6f,4f,7f,11f};
   }

    
   protected void addItemTable(Document document) throws Exception{
     ItextTableBuilder builder=new ItextTableBuilder(document,table){
            public Font getValueFont(){
                return PrintConstant.VALUE_FONT_8;   
            }
            public Font getColumnFont(){
                return PrintConstant.TITLE_FONT_8;
            }
       };
      builder.setPrintBorder(true);
      // Rows must be installed before getItextTable so that the builder reads the current data
      // into the PDF table.
      table.installTableData(vo);
      PdfPTable itemsTable=builder.getItextTable();
      itemsTable.setWidths(width);
      itemsTable.setSpacingBefore(10f);
      document.add(itemsTable);
      
        }

    @Override
    protected boolean shouldRotate() {
        return true;
    }


    public void addXLSData(WritableWorkbook workbook) throws Exception{
        WritableSheet worksheet=workbook.createSheet("inventory_audit_work_sheet",0);

          for(int i=0;i<width.length;i++){
            // Excel widths reuse the PDF weights scaled by 1.5 and truncated, e.g. 25f becomes 37
            // and 3f becomes 4.
            worksheet.setColumnView(i, (int)(width[i]*1.5));
        }

        table.installTableData(vo);
      XlsPrintUtil.addTableToSheet(worksheet,0,table,this);

    }

}
