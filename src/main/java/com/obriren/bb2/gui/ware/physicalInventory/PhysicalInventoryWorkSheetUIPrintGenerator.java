/*
 * Builds the printed and spreadsheet forms of a physical-inventory work sheet from the options in
 * a PhysicalInventoryWorkSheetUIPrintSettingPane. The constructor reads the pane once: the page
 * mode, a row table set up with the chosen on-hand and physical-count columns, and a matching
 * column-width array. addItemTable fills that one table with rows and turns it into a PDF table
 * per page, while the inner page event draws the signature lines, title and worksheet/page caption
 * on each PDF page. addXLSData reuses the same table and widths to write a single spreadsheet
 * sheet. The pane's checkInputAndGetData must already have succeeded, because the data it stored
 * decides what is printed.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * 
 * PrintGenerator for Physical inventory work sheet
 */
@SuppressWarnings("serial")
public class PhysicalInventoryWorkSheetUIPrintGenerator extends TemplateGenerator
{
    /**
     * Source of every print option; the page event and addXLSData read its check box and number
     * fields again at print time.
     */
    PhysicalInventoryWorkSheetUIPrintSettingPane settingPane;
    /**
     * In range mode this is the int[] {worksheet, from, to} built by checkInputAndGetData; in
     * single-page mode it is row data that is installed directly into the table.
     */
    Object vo;
    /**
     * These three are set only in range mode; in single-page mode they stay 0, and the worksheet
     * and page numbers are read from the pane instead.
     */
    int pageFrom;
    int pageTo;
    int workSheetNumber;

    /**
     * Relative PDF column widths; iText requires the array length to equal the table's column
     * count, which depends on the two show options.
     */
    float width[];
    HyperElementTable table;

    public PhysicalInventoryWorkSheetUIPrintGenerator(PhysicalInventoryWorkSheetUIPrintSettingPane settingPane)
    {
        this.settingPane = settingPane;
        vo = settingPane.getData();

        if (settingPane.cbPagesRange.isSelected())
        {
            int[] data = (int[]) vo;
            pageFrom = data[1];
            pageTo = data[2];
            workSheetNumber = data[0];
        }

        //initial table, then will install data later
        table = PhysicalInventoryActionManager.initPhysicalInventoryWorkSheetTable(false,
                settingPane.txtShowPhysicalCount.getValue(), false, settingPane.txtShowOnhand.getValue());
        // The page-number column is left out of the print, and the header caption names the page
        // instead.
        table.getColumnByName("pk.pageNumber").setVisible(false);
        // Printed rows follow the sort order of the parent UI's on-screen table.
        table.copyOrderBy(settingPane.parent.table);

        // There is one width set per combination of the two options: both shown gives 16 columns,
        // on-hand only 14, physical count only 13 and neither 11.
        if (settingPane.txtShowOnhand.getValue() && settingPane.txtShowPhysicalCount.getValue())
        {
            width = new float[] { 3.5f, 3.0f, 7.0f, 10.0f, 21.0f, 3.0f, 4.0f, 6.0f, 6.0f, 6.0f, 6.0f, 7.0f, 7.0f, 6.0f,
                    4.0f, 3.0f };
        }
        else if (settingPane.txtShowOnhand.getValue() && !settingPane.txtShowPhysicalCount.getValue())
        {
            width = new float[] { 3.5f, 3.5f, 7.0f, 10.0f, 24.0f, 3.0f, 4.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 4.0f };
        }
        else if (!settingPane.txtShowOnhand.getValue() && settingPane.txtShowPhysicalCount.getValue())
        {
            width = new float[] { 3.5f, 3.0f, 7.0f, 10.0f, 23.0f, 3.0f, 4.0f, 6.0f, 6.0f, 7.0f, 6.5f, 4.0f, 3.0f };
        }
        else
        {
            width = new float[] { 4.0f, 4.0f, 7.0f, 11.0f, 30.0f, 4.0f, 4.0f, 9.0f, 9.0f, 7.0f, 4.0f };
        }
    }

    @Override
    protected void addItemTable(Document document) throws Exception
    {
        // The builder is created once with the shared table and only swaps in 8-point fonts; the
        // loop below relies on each getItextTable call reading the rows installed just before it.
        ItextTableBuilder builder = new ItextTableBuilder(document, table)
        {
            @Override
            public Font getValueFont()
            {
                return PrintConstant.VALUE_FONT_8;
            }

            @Override
            public Font getColumnFont()
            {
                return PrintConstant.TITLE_FONT_8;
            }
        };

        builder.setPrintBorder(true);

        if (settingPane.cbPagesRange.isSelected())
        {
            // Each page in the range is fetched again from the server and rendered as its own
            // table, so from 2 to 4 gives three tables.
            for (int i = pageFrom; i <= pageTo; i++)
            {
                table.installTableData(WarehouseServerActionManager.getInstance().findPhysicalInventoryListResults(
                        workSheetNumber, i, 0, Integer.MAX_VALUE));

                PdfPTable itemsTable = builder.getItextTable();
                itemsTable.setWidths(width);
                itemsTable.setSpacingBefore(10);
                document.add(itemsTable);

                // A page break goes only between range pages, so 2 to 4 breaks after pages 2 and 3
                // and no blank page follows the last one.
                if (i < pageTo)
                {
                    document.newPage();
                }
            }
        }
        else
        {
            // In single-page mode vo already holds the rows, either the UI's own data or a server
            // fetch done during validation.
            table.installTableData(vo);

            PdfPTable itemsTable = builder.getItextTable();
            itemsTable.setWidths(width);
            itemsTable.setSpacingBefore(10);
            document.add(itemsTable);
        }

    }

    @Override
    public int getMarinTop()
    {
        // This top margin keeps the table clear of the header drawn in onEndPage, whose lowest
        // line is placed 120 points below the page top.
        return 132;
    }

    @Override
    protected PdfPageEventHelper getPageEvent()
    {
        return new PhysicalInventoryWorkSheetUIPageEvent();
    }

    class PhysicalInventoryWorkSheetUIPageEvent extends PrintPageEvents
    {

        public PhysicalInventoryWorkSheetUIPageEvent()
        {
            super(false, false, true);
        }

        @Override
        public void onEndPage(PdfWriter writer, Document document)
        {
            super.onEndPage(writer, document);

            // The header is drawn straight onto the page content after the superclass's own page
            // decoration.
            PdfContentByte cb = writer.getDirectContent();

            String signedBy = WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintGenerator.SignedBy");
            String date = WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintGenerator.Date");

            // Each label gets a template exactly as wide as its 8-point text and 12 points high;
            // setTextMatrix(0, 4) puts the baseline 4 points above the template bottom.
            float signedByLen = TemplateGenerator.getWidthPoint(signedBy, 8);
            float dateLen = TemplateGenerator.getWidthPoint(date, 8);

            PdfTemplate signedByHeader = cb.createTemplate(signedByLen, 12);
            PdfTemplate dateHeader = cb.createTemplate(dateLen, 12);

            // The signed-by label sits 30 points from the left and 30 below the top, with the date
            // label 12 points lower.
            cb.addTemplate(signedByHeader, 30, document.getPageSize().height() - 30);
            cb.addTemplate(dateHeader, 30, document.getPageSize().height() - 42);

            signedByHeader.beginText();
            signedByHeader.setTextMatrix(0, 4);
            TemplateGenerator.showText(signedByHeader, signedBy, 8);
            signedByHeader.endText();

            dateHeader.beginText();
            dateHeader.setTextMatrix(0, 4);
            TemplateGenerator.showText(dateHeader, date, 8);
            dateHeader.endText();

            // draw line
            cb.moveTo(30 + signedByLen, document.getPageSize().height() - 30);
            // Each underline starts right after its label and runs 40 points; both segments are
            // drawn by the single stroke call.
            cb.lineTo(30 + signedByLen + 40, document.getPageSize().height() - 30);
            cb.moveTo(30 + dateLen, document.getPageSize().height() - 42);
            cb.lineTo(30 + dateLen + 40, document.getPageSize().height() - 42);
            cb.stroke();

            // title
            String text = WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintGenerator.PhysicalInventoryCount");
            float length = TemplateGenerator.getWidthPoint(text, 10);
            PdfTemplate head = cb.createTemplate(length, 15);
            // The title is centered with x = (page width - text width) / 2, so a 200-point title
            // on a 595-point page starts at 197.5.
            cb.addTemplate(head, (document.getPageSize().width() - length) / 2, document.getPageSize().height() - 105);

            head.beginText();
            head.setTextMatrix(0, 4);
            TemplateGenerator.showText(head, text, 10);
            head.endText();

            // pages message
            String pageInfo;

            // The caption shows either the single page or the from-to range, matching the mode
            // used to pick the printed data.
            if (!settingPane.cbPagesRange.isSelected())
            {
                pageInfo = WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintGenerator.WorkSheet") + " "
                        + settingPane.getWorkSheetNumber() + " "
                        + WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintGenerator.CurrentPage") + " "
                        + settingPane.getCurrentPageNumber();
            }
            else
            {
                pageInfo = WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintGenerator.WorkSheet") + " "
                        + settingPane.getWorkSheetNumber() + " "
                        + WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintGenerator.PagesRange") + " "
                        + pageFrom + " " + WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintGenerator.to")
                        + " " + pageTo;
            }

            float pageInfoLen = TemplateGenerator.getWidthPoint(pageInfo, 10);
            PdfTemplate pageInfoHeader = cb.createTemplate(pageInfoLen, 15);
            cb.addTemplate(pageInfoHeader, (document.getPageSize().width() - pageInfoLen) / 2,
                    document.getPageSize().height() - 120);

            pageInfoHeader.beginText();
            pageInfoHeader.setTextMatrix(0, 4);
            TemplateGenerator.showText(pageInfoHeader, pageInfo, 10);
            pageInfoHeader.endText();
        }

    }

    @Override
    public void addXLSData(WritableWorkbook workbook) throws Exception
    {
        // One sheet, named inventory_audit_work_sheet, is created at index 0.
        WritableSheet sheet = workbook.createSheet("inventory_audit_work_sheet", 0);

        // set column width
        for (int i = 0; i < width.length; i++)
        {
            // Spreadsheet widths are the PDF weights scaled by 1.5 and truncated, so 21.0 becomes
            // 31 and 3.5 becomes 5.
            sheet.setColumnView(i, (int) (width[i] * 1.5));
        }

        // signedBy
        Label lbSingedBy = new Label(0, 0, WareHouseUtil
                .getString("PhysicalInventoryWorkSheetUIPrintGenerator.Signedby"), getFont8());
        sheet.addCell(lbSingedBy);
        // The signed-by and date labels each span columns 0-1, in rows 0 and 1; the print date
        // below spans columns 5-6 of row 2.
        sheet.mergeCells(0, 0, 1, 0);

        // signedDate
        Label lbSingedDate = new Label(0, 1, WareHouseUtil
                .getString("PhysicalInventoryWorkSheetUIPrintGenerator.Date"), getFont8());
        sheet.addCell(lbSingedDate);
        sheet.mergeCells(0, 1, 1, 1);

        // Date
        Label lbDate = new Label(5, 2, WareHouseUtil
                .getString("PhysicalInventoryWorkSheetUIPrintGenerator.PrintDate")
                + ClientUtil.getDateLocalString(BB2TimeFactory.getBB2Time()), getFont8());
        sheet.addCell(lbDate);
        sheet.mergeCells(5, 2, 6, 2);

        // title
        String title = WareHouseUtil
                .getString("PhysicalInventoryWorkSheetUIPrintGenerator.PhysicalInventoryCountWithAvgCost");

        // pages message
        if (settingPane.cbPagesRange.isSelected())
        {
            title += (WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintGenerator.WorkSheet") + " "
                    + settingPane.getWorkSheetNumber() + " "
                    + WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintGenerator.PagesRange") + " " + pageFrom
                    + " " + WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintGenerator.to") + " " + pageTo);
        }
        else
        {
            title += (WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintGenerator.WorkSheet") + " "
                    + settingPane.getWorkSheetNumber() + " "
                    + WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintGenerator.CurrentPage") + " " + settingPane.getCurrentPageNumber());
        }

        // The title and the worksheet/page caption share one cell merged over columns 1-6 of row
        // 3; the table starts at row 5, leaving row 4 empty.
        Label lbTitle = new Label(1, 3, title, getFont8());
        sheet.addCell(lbTitle);
        sheet.mergeCells(1, 3, 6, 3);

        int row = 5;

        if (settingPane.cbPagesRange.isSelected())
        {
            for (int i = pageFrom; i <= pageTo; i++)
            {
                table.installTableData(WarehouseServerActionManager.getInstance()
                        .findPhysicalInventoryListResults(workSheetNumber, i, 0, Integer.MAX_VALUE));

                // The first page uses the four-argument form; later pages use the overload with
                // extra 0 and false arguments, and each call continues at the row the previous
                // call returned.
                if (i == pageFrom)
                    row = XlsPrintUtil.addTableToSheet(sheet, row, table, this);
                else
                    row = XlsPrintUtil.addTableToSheet(sheet, 0, row, table, false, this);
            }
        }
        else
        {
            // add inventory detail
            table.installTableData(vo);
            // A single page's rows go in at row 5 through the four-argument form.
            XlsPrintUtil.addTableToSheet(sheet, row, table, this);
        }

    }

}
