/*
 * Writes an inspection conformance report to a single Excel sheet through jxl. The header fields
 * go in as label/value pairs in fixed cells, and the item rows come from a read-only item table
 * written by the shared print utility. Every cell uses the same 8-point Arial format.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.InspectionConformanceReportVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.quality.QualityUtil;

import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class IcrPrintGenerator extends TemplateGenerator{
    IcrDetailUI parent;
    InspectionConformanceReportVO vo = null;
    
    /**
     * Keeps the parent's vo as it is at construction, so if the parent later assigns another
     * report, this generator still prints the earlier one.
     */
    public IcrPrintGenerator(IcrDetailUI parent){
        this.parent = parent;
        this.vo = parent.vo;
    }
    
    @Override
    public void addXLSData(WritableWorkbook workbook) throws Exception {
        // jxl Label takes column then row, both zero-based; the report title sits in row 0,
        // columns 2 and 3.
        WritableSheet sheet = workbook.createSheet("1", 0);

        int row = 0;
        WritableCellFormat textCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8));
        
        {
            WritableCell cell = new Label(2, 0, QualityUtil.getString("IcrPrintGenerator.IR")+": ", textCellFormat);
            sheet.addCell(cell);
            cell = new Label(3, 0, vo.getIcrNumber(), textCellFormat);
            sheet.addCell(cell);
        }
        
        {
            // Rows 2 to 4 hold the header fields as label/value pairs in columns 0–1, 2–3 and 4–5;
            // dates are turned into local strings first.
            WritableCell cell = new Label(0, 2, QualityUtil.getString("UWIcrGeneralPane.PurchaseOrderNumber"), textCellFormat);
            sheet.addCell(cell);
            cell = new Label(1, 2, vo.getPurchaseOrder(), textCellFormat);
            sheet.addCell(cell);
            
            cell = new Label(2, 2, QualityUtil.getString("UWIcrGeneralPane.WorkOrderNumber"), textCellFormat);
            sheet.addCell(cell);
            cell = new Label(3, 2, vo.getWorkOrder(), textCellFormat);
            sheet.addCell(cell);
            
            cell = new Label(4, 2, QualityUtil.getString("UWIcrGeneralPane.IcrDate"), textCellFormat);
            sheet.addCell(cell);
            cell = new Label(5, 2, ClientUtil.getDateLocalString(vo.getIcrDate()), textCellFormat);
            sheet.addCell(cell);
        }

        {
            WritableCell cell = new Label(0, 3, QualityUtil.getString("UWIcrGeneralPane.VendorId"), textCellFormat);
            sheet.addCell(cell);
            cell = new Label(1, 3, vo.getVendorId(), textCellFormat);
            sheet.addCell(cell);
            
            cell = new Label(2, 3, QualityUtil.getString("UWIcrGeneralPane.VendorName"), textCellFormat);
            sheet.addCell(cell);
            // Requires the vendor address info to be present, since the name is read from it
            // directly.
            cell = new Label(3, 3, vo.getVendorAddressInfo().getName(), textCellFormat);
            sheet.addCell(cell);
            
            cell = new Label(4, 3, QualityUtil.getString("UWIcrGeneralPane.Status"), textCellFormat);
            sheet.addCell(cell);
            cell = new Label(5, 3, vo.getStatus(), textCellFormat);
            sheet.addCell(cell);
        }
        
        {
            WritableCell cell = new Label(0, 4, QualityUtil.getString("UWIcrGeneralPane.ClosedOutDate"), textCellFormat);
            sheet.addCell(cell);
            cell = new Label(1, 4, ClientUtil.getDateLocalString(vo.getClosedOutDate()), textCellFormat);
            sheet.addCell(cell);

            cell = new Label(2, 4, QualityUtil.getString("UWIcrGeneralPane.Comments"), textCellFormat);
            sheet.addCell(cell);
            cell = new Label(3, 4, vo.getComments(), textCellFormat);
            sheet.addCell(cell);
        }
        
        {
            // Row 6 holds the items heading, and row 7 is where the item table starts.
            WritableCell cell = new Label(2, 6, QualityUtil.getString("IRTablePane.InspectItems"), textCellFormat);
            sheet.addCell(cell);
        }

        // The table is never shown; it only lays out the items in the same columns the screen uses
        // so the print utility can copy them into the sheet.
        IcrItemTable table = new IcrItemTable(false);
        table.installTableData(vo.getIcrItems());
        row = XlsPrintUtil.addTableToSheet(sheet, 7, table, this);
        row++;
    }
}
