/*
 * Produces the audit report as PDF and as an Excel sheet from a private copy of the parent's table
 * holding only its selected rows. The constructor must run before either output method, since it
 * fills and sorts that copy and hides its check column. addCustomInfo writes a title and the table
 * through ItextTableBuilder, and addXLSData writes a date header, a merged title row and then the
 * table.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 *  Audit On Demand Report print generator
 */
public class AuditOnDemandPrintGenerator extends TemplateGenerator {

    AuditOnDemandUI parent = null;
    AuditOnDemandItemsTable table = new AuditOnDemandItemsTable();

    public AuditOnDemandPrintGenerator(AuditOnDemandUI parent) {
        this.parent = parent;
        // Only rows selected in the parent's table are printed; an empty selection gives a table
        // with no data rows.
        table.installTableData(this.parent.table.getSelectedObjects());
        table.copyOrderBy(parent.table); //copy table sort,so that correspond with result
        table.getColumnByIndex(0).setVisible(false); //we do not need check column
        table.setColumnAutoResizable(true); //auto resize,to make content more clearly
    }

    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
        document.add(getTitle(PurchasingUtil.getString("AuditOnDemandPrintGenerator.AuditReport"), PrintConstant.TITLE_FONT));
        ItextTableBuilder builder = new ItextTableBuilder(document, table) {
            public Font getValueFont() {
                return PrintConstant.VALUE_FONT_6;
            }
        };
        builder.setPrintBorder(true);
        PdfPTable auditItemsTable = builder.getItextTable();
        auditItemsTable.setSpacingBefore(0f);
        document.add(auditItemsTable);
    }

    public void addXLSData(WritableWorkbook workbook) throws Exception {
        WritableSheet sheet = workbook.createSheet("Audit_Report", 0);
        // Twelve widths, one per Excel column 0 to 11, the same span the title row merges below.
        int[] width = new int[]{
                13, 20, 9, 9, 12, 12,
                14, 14, 12, 12,24,13
        };
        for (int i = 0; i < width.length; i++) {
            sheet.setColumnView(i, width[i]);
        }
        //Add print date
        addXLSCell(sheet, 0, 0, WareHouseUtil.getString("InvoicePrintGenerator.PrintDate"), getFontBold12());
        addXLSCell(sheet, 1, 0, BB2TimeFactory.getBB2Time(), getFontDateBold8());
        //Add report title
        addXLSCell(sheet, 0, 1, PurchasingUtil.getString("AuditOnDemandPrintSettingPane.ReportPrint"), getFontBoldCenter10());
        sheet.mergeCells(0, 1, 11, 1);

        // Rows 0 and 1 hold the print date and the title, so the table starts at row 3 and row 2
        // stays blank.
        int row = 0;
        row += 3;
        //Add table
        XlsPrintUtil.addTableToSheet(sheet, row, table, this);
    }
}
