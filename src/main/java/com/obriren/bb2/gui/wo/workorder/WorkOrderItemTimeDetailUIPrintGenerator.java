/*
 * Builds the PDF and spreadsheet forms of the time detail report from the result held by the
 * setting pane, which the constructor reads once. For PDF, addCustomInfo writes the three totals
 * as centred rows in a one-column table and then appends the item table. addXLSData writes the
 * item table and a totals row to a new sheet. Both build a HyperElementTable from the same XML
 * resource as the screen, with the remove column hidden.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.WorkOrderItemTimeDetailResult;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Collection;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class WorkOrderItemTimeDetailUIPrintGenerator extends TemplateGenerator
{
  WorkOrderItemTimeDetailUIPrintSettingPane parent = null;
  WorkOrderItemTimeDetailResult result = null;
  
  public WorkOrderItemTimeDetailUIPrintGenerator(WorkOrderItemTimeDetailUIPrintSettingPane parent)
  {
    this.parent = parent;
    // The result is read once here, so the setting pane must be created and given its data before
    // the generator is built.
    result = (WorkOrderItemTimeDetailResult)parent.getData();
  }
  
  protected void addItemTable(Document document) throws Exception
  {
    // Null or empty item lists add nothing, leaving only the totals in the PDF.
    if(result.getItems()!=null && result.getItems().size()>0)
    {
      Collection items = result.getItems();
      HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/WorkOrderItemTimeDetailVOResult.xml"); //$NON-NLS-1$ 
      table.getColumnByName("bb2.I18n:workorder:WorkOrderItemTimeDetailVOResult.2Remove").setVisible(false); //$NON-NLS-1$
      table.installTableData(items);
      ItextTableBuilder builder = new ItextTableBuilder(document,table);
      builder.setPrintLine(true);
      builder.setPrintBorder(true);
      PdfPTable itemsTable = builder.getItextTable();
      // Fifteen relative widths; iText requires the array length to equal the table's column
      // count.
      itemsTable.setWidths(new int[]{12,8,8,8,38,8,8,10,8,8,5,8,8,8,8});
      itemsTable.setSpacingBefore(20f);
      document.add(itemsTable);
    }
  }

  protected void addCustomInfo(PdfWriter writer, Document document) throws Exception
  {
    PdfPTable table = new PdfPTable(1);
    table.setWidthPercentage(100f);
        
    // Each value is joined to its label by plain string concatenation with no separator, unlike
    // the two-digit formatting on screen.
    String text = WorkOrderUtil.getString("WorkOrderItemTimeDetailUI.TotalTimeCardsCost")+result.getTotalCost(); //$NON-NLS-1$
    PdfPCell cell = new PdfPCell(getPhraseFromText(text,PrintConstant.VALUE_FONT));
    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
    table.addCell(cell);
    
    String text1 = WorkOrderUtil.getString("WorkOrderItemTimeDetailUI.TotalEmployeeLaborCost")+result.getTotalLabor(); //$NON-NLS-1$
    PdfPCell cell1 = new PdfPCell(getPhraseFromText(text1,PrintConstant.VALUE_FONT));
    cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
    table.addCell(cell1);
    
    String text2 = WorkOrderUtil.getString("WorkOrderItemTimeDetailUI.GrandTotal")+result.getTotal(); //$NON-NLS-1$
    PdfPCell cell2 = new PdfPCell(getPhraseFromText(text2,PrintConstant.VALUE_FONT));
    cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
    table.addCell(cell2);
    
    document.add(table);
    // Items are added after the totals, so in the PDF the totals appear above the item table.
    this.addItemTable(document);
  }
  
  public void addXLSData(WritableWorkbook workbook) throws Exception
  {
    // The sheet is named after the part number and inserted at index 0.
    WritableSheet sheet = workbook.createSheet(result.getPartPk().getPartNumber(),0);
    HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/WorkOrderItemTimeDetailVOResult.xml"); //$NON-NLS-1$ 
    table.getColumnByName("bb2.I18n:workorder:WorkOrderItemTimeDetailVOResult.2Remove").setVisible(false); //$NON-NLS-1$
    table.installTableData(result.getItems());
    
    // Widths are applied to columns 0 to 14 by position, one per entry.
    int[] width = { 15, 12, 12, 12, 45, 12, 12, 12, 12, 15, 12, 12, 15, 8, 10 };

    for (int i = 0; i < width.length; i++) {
        sheet.setColumnView(i, width[i]);
    }

    // The table starts at row 2; the row returned after it, plus one, receives the totals.
    int row = 2;
    row = XlsPrintUtil.addTableToSheet(sheet, row, table, this);
    row++;
    
    Label lbCost=new Label(0,row,WorkOrderUtil.getString("WorkOrderItemTimeDetailUI.TotalTimeCardsCost")+result.getTotalCost()); //$NON-NLS-1$
    sheet.addCell(lbCost);
    // Each total spans four merged cells on the same row: columns 0-3, 4-7 and 8-11.
    sheet.mergeCells(0,row,3,row);
    
    Label lbLabors=new Label(4,row,WorkOrderUtil.getString("WorkOrderItemTimeDetailUI.TotalEmployeeLaborCost")+result.getTotalLabor()); //$NON-NLS-1$
    sheet.addCell(lbLabors);
    sheet.mergeCells(4,row,7,row);
    
    Label lbTotal=new Label(8,row,WorkOrderUtil.getString("WorkOrderItemTimeDetailUI.GrandTotal")+result.getTotal()); //$NON-NLS-1$
    sheet.addCell(lbTotal);
    sheet.mergeCells(8,row,11,row);
  }

  protected boolean shouldRotate()
  {
    return true;
  }
}
