/*
 * Builds a stock transaction report for one part, both as an Excel sheet and as a PDF body. The
 * constructor takes the filter from the setting pane's data and runs five server queries: PO
 * receivers, WO receivers, SO shippers, WO shippers and adjustments. addXLSData and addCustomInfo
 * then render the same content in the same order: a part header, an inventory summary, and one
 * titled table per non-empty result collection. The five collections are filled once here, and
 * both render methods only read them.
 */
package com.obriren.bb2.gui.ware.warehouse;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.Collection;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Keeps the query results as fields, so the Excel and PDF paths both print from a single fetch
 * made at construction.
 */
public class StockTransactionUIPrintGenerator extends TemplateGenerator {

    /**
     * Kept for its parent window, which the constructor passes to ClientUtil.showException when a
     * query fails.
     */
    StockTransactionUIPrintSettingPane settingPane;
    StockTransactionVO vo;
    /**
     * Each of these five holds the rows of one query. A field stays null if its query, or an
     * earlier one, threw. Both print methods skip any section whose collection is null or empty.
     */
    Collection pOReceiverResults;
    Collection wOReceiverResults;
    Collection sOShipperResults;
    Collection wOShipperResults;
    Collection adjustmentResults;
    
    /**
     * All five queries run here, so creating a generator contacts the server five times with the
     * same filter.
     */
    public StockTransactionUIPrintGenerator(StockTransactionUIPrintSettingPane settingPane) {
        this.settingPane = settingPane;
        // The pane's data must be a StockTransactionVO or the cast throws ClassCastException. A
        // null value makes the first query line throw NullPointerException, which the catch below
        // does not handle because it only takes ServerActionException.
        vo = (StockTransactionVO)settingPane.getData();
        try {
            // All five calls pass the same from date, to date, part number and part type, followed
            // by 0 and Integer.MAX_VALUE as the last two arguments. The calls run in sequence, so
            // if this one throws, the other four are never made and their fields stay null.
            pOReceiverResults = WarehouseServerActionManager.getInstance().findStockTransactionPOReceiverResults(vo.getFrom(), vo.getTo(), vo.getPartPk().getPartNumber(), vo.getPartPk().getPartType(), 0, Integer.MAX_VALUE);
            wOReceiverResults = WarehouseServerActionManager.getInstance().findStockTransactionWOReceiverResults(vo.getFrom(), vo.getTo(), vo.getPartPk().getPartNumber(), vo.getPartPk().getPartType(), 0, Integer.MAX_VALUE);
            sOShipperResults = WarehouseServerActionManager.getInstance().findStockTransactionSOShipperResults(vo.getFrom(), vo.getTo(), vo.getPartPk().getPartNumber(), vo.getPartPk().getPartType(), 0, Integer.MAX_VALUE);
            wOShipperResults = WarehouseServerActionManager.getInstance().findStockTransactionWOShipperResults(vo.getFrom(), vo.getTo(), vo.getPartPk().getPartNumber(), vo.getPartPk().getPartType(), 0, Integer.MAX_VALUE);
            adjustmentResults = WarehouseServerActionManager.getInstance().findStockTransactionAdjustmentResults(vo.getFrom(), vo.getTo(), vo.getPartPk().getPartNumber(), vo.getPartPk().getPartType(), 0, Integer.MAX_VALUE);
        } catch (ServerActionException e) {
            // Failures are logged and shown to the user; the report is still built with whatever
            // collections were filled, so sections can drop out.
            e.printStackTrace();
            ClientUtil.showException(settingPane.parent, e);
        }
    }
    
    @Override
    public void addXLSData(WritableWorkbook workbook) throws Exception {
        // 创建xls sheet
        WritableSheet writableSheet = workbook.createSheet(vo.getPartPk().getPartNumber(), 0);
        // Rows 0 to 2 stay empty (the base template writes nothing to this sheet); printing
        // starts at row 3 (zero based).
        int row = 3;
        // Labels, header rows and value rows all start in column 0. Result tables are shifted one
        // column right, to column 1.
        int col = 0;
        // Header labels on row 3 and values on row 4 use the same seven columns (0 to 6), so
        // column n of row 4 holds the value named in column n of row 3.
        addXLSCell(writableSheet, col, row, EngineeringUtil.getString("PartUIGeneralPane.PartNumber"), getFont8());
        addXLSCell(writableSheet, col + 1, row, EngineeringUtil.getString("PartUIGeneralPane.PartType"), getFont8());
        addXLSCell(writableSheet, col + 2, row, EngineeringUtil.getString("PartUIGeneralPane.Has_BOM"), getFont8());
        addXLSCell(writableSheet, col + 3, row, EngineeringUtil.getString("PartUIGeneralPane.Revision"), getFont8());
        addXLSCell(writableSheet, col + 4, row, EngineeringUtil.getString("PartUIGeneralPane.Hold"), getFont8());
        addXLSCell(writableSheet, col + 5, row, EngineeringUtil.getString("PartUIGeneralPane.Has_Drawing"), getFont8());
        addXLSCell(writableSheet, col + 6, row, EngineeringUtil.getString("PartUIGeneralPane.Part_Description"), getFont8());
        row++;
        // Values go in as the getters return them, without the
        // ClientUtil.getNumberStringWithTwoDigits formatting that the PDF path applies to the
        // inventory figures.
        addXLSCell(writableSheet, col, row, vo.getPartPk().getPartNumber(), getFont8());
        addXLSCell(writableSheet, col + 1, row, vo.getPartPk().getPartType(), getFont8());
        addXLSCell(writableSheet, col + 2, row, vo.getPartInfo().getBill(), getFont8());
        addXLSCell(writableSheet, col + 3, row, vo.getPartInfo().getRev(), getFont8());
        addXLSCell(writableSheet, col + 4, row, vo.getPartInfo().getHold(), getFont8());
        addXLSCell(writableSheet, col + 5, row, vo.getPartInfo().getDwg(), getFont8());
        addXLSCell(writableSheet, col + 6, row, vo.getPartInfo().getDescription(), getFont8());
        row++;
        // Inventory labels on row 5 and their values on row 6 use nine columns, 0 to 8.
        addXLSCell(writableSheet, col, row, EngineeringUtil.getString("PartInventoryPane.OnHand"), getFont8());
        addXLSCell(writableSheet, col + 1, row, EngineeringUtil.getString("PartInventoryPane.InWIp"), getFont8());
        addXLSCell(writableSheet, col + 2, row, EngineeringUtil.getString("PartInventoryPane.OnDemand"), getFont8());
        addXLSCell(writableSheet, col + 3, row, EngineeringUtil.getString("PartInventoryPane.OnOrder"), getFont8());
        addXLSCell(writableSheet, col + 4, row, EngineeringUtil.getString("PartInventoryPane.Min_Qty"), getFont8());
        addXLSCell(writableSheet, col + 5, row, EngineeringUtil.getString("PartInventoryPane.Max_Qty"), getFont8());
        addXLSCell(writableSheet, col + 6, row, EngineeringUtil.getString("PartInventoryPane.Lead_Time"), getFont8());
        addXLSCell(writableSheet, col + 7, row, EngineeringUtil.getString("PartInventoryPane.Qtr_Usage"), getFont8());
        addXLSCell(writableSheet, col + 8, row, EngineeringUtil.getString("PartInventoryPane.Yr_Usage"), getFont8());
        row++;
        addXLSCell(writableSheet, col, row, vo.getPartInfo().getOnhand(), getFont8());
        addXLSCell(writableSheet, col + 1, row, vo.getPartInfo().getInWip(), getFont8());
        addXLSCell(writableSheet, col + 2, row, vo.getPartInfo().getOndemand(), getFont8());
        addXLSCell(writableSheet, col + 3, row, vo.getPartInfo().getOnorder(), getFont8());
        addXLSCell(writableSheet, col + 4, row, vo.getPartInfo().getMinQty(), getFont8());
        addXLSCell(writableSheet, col + 5, row, vo.getPartInfo().getMaxQty(), getFont8());
        addXLSCell(writableSheet, col + 6, row, vo.getPartInfo().getLendTime(), getFont8());
        addXLSCell(writableSheet, col + 7, row, vo.getPartInfo().getQtrUsage(), getFont8());
        addXLSCell(writableSheet, col + 8, row, vo.getPartInfo().getYUsage(), getFont8());
        // Row goes from 6 to 8, leaving row 7 empty before the first section title.
        row += 2;
        if(pOReceiverResults != null && pOReceiverResults.size() > 0) {
            // Traced with this section present: the title is at row 8, column 0, and the table
            // starts at row 9, column 1. If the collection is empty, row goes from 8 to 10 and the
            // next title lands on row 10.
            addXLSCell(writableSheet, col, row, EngineeringUtil.getString("PartInventoryPane.ReceiverRecordsFromPORMA"), getFontBold8());
            // Each section builds its table from its own classpath XML resource path and fills it
            // with that section's collection.
            HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/StockTransactionPOReceiverResult.xml");
            table.installTableData(pOReceiverResults);
            // The title row is consumed before the table is added; row then moves to the first
            // row below the table.
            row++;
            row = XlsPrintUtil.addTableToSheet(writableSheet, col + 1, row, table, true, this);
        }
        // Each section, printed or not, moves row on by two more, so the next title never lands
        // on a row of the table above it.
        row += 2;
        if(wOReceiverResults != null && wOReceiverResults.size() > 0) {
            addXLSCell(writableSheet, col, row, EngineeringUtil.getString("PartInventoryPane.ReceiverRecordsFromWO"), getFontBold8());
            HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/StockTransactionWOReceiverResult.xml");
            table.installTableData(wOReceiverResults);
            row++;
            row = XlsPrintUtil.addTableToSheet(writableSheet, col + 1, row, table, true, this);
        }
        row += 2;
        if(sOShipperResults != null && sOShipperResults.size() > 0) {
            addXLSCell(writableSheet, col, row, EngineeringUtil.getString("PartInventoryPane.ShipperRecordsToSO"), getFontBold8());
            HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/StockTransactionSOShipperResult.xml");
            table.installTableData(sOShipperResults);
            row++;
            row = XlsPrintUtil.addTableToSheet(writableSheet, col + 1, row, table, true, this);
        }
        row += 2;
        if(wOShipperResults != null && wOShipperResults.size() > 0) {
            addXLSCell(writableSheet, col, row, EngineeringUtil.getString("PartInventoryPane.ShipperRecordsToWO"), getFontBold8());
            HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/StockTransactionWOShipperResult.xml");
            table.installTableData(wOShipperResults);
            row++;
            row = XlsPrintUtil.addTableToSheet(writableSheet, col + 1, row, table, true, this);
        }
        row += 2;
        if(adjustmentResults != null && adjustmentResults.size() > 0) {
            addXLSCell(writableSheet, col, row, EngineeringUtil.getString("PartInventoryPane.InventoryAdjustmentRecords"), getFontBold8());
            HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/StockTransactionAdjustmentResult.xml");
            table.installTableData(adjustmentResults);
            row++;
            // The returned row is not kept here because nothing is written after the last section.
            XlsPrintUtil.addTableToSheet(writableSheet, col + 1, row, table, true, this);
        }
    }


    @Override
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
        // The seven relative widths sum to 91. The description column gets 50/91, about 55 percent
        // of the width, and each width-5 column about 5.5 percent.
        PdfPTable baseTable = new PdfPTable(7);
        baseTable.setWidthPercentage(100);
        // Leaves 10 points below the part table. The inventory table does the same, but the
        // section title tables set no spacing.
        baseTable.setSpacingAfter(10);
        baseTable.setWidths(new int[]{10, 5, 5, 8, 5, 8, 50});
        // PdfPTable fills cells left to right and starts a new row after every seventh, so the
        // seven head cells form the first row and the seven values the second. The head and value
        // calls must stay in matching order.
        addHeadCell(baseTable, EngineeringUtil.getString("PartUIGeneralPane.PartNumber"));
        addHeadCell(baseTable, EngineeringUtil.getString("PartUIGeneralPane.PartType"));
        addHeadCell(baseTable, EngineeringUtil.getString("PartUIGeneralPane.Has_BOM"));
        addHeadCell(baseTable, EngineeringUtil.getString("PartUIGeneralPane.Revision"));
        addHeadCell(baseTable, EngineeringUtil.getString("PartUIGeneralPane.Hold"));
        addHeadCell(baseTable, EngineeringUtil.getString("PartUIGeneralPane.Has_Drawing"));
        addHeadCell(baseTable, EngineeringUtil.getString("PartUIGeneralPane.Part_Description"));
        addValueCell(baseTable, vo.getPartPk().getPartNumber(), Element.ALIGN_CENTER);
        addValueCell(baseTable, vo.getPartPk().getPartType(), Element.ALIGN_CENTER);
        addValueCell(baseTable, vo.getPartInfo().getBill(), Element.ALIGN_CENTER);
        addValueCell(baseTable, vo.getPartInfo().getRev(), Element.ALIGN_CENTER);
        addValueCell(baseTable, vo.getPartInfo().getHold(), Element.ALIGN_CENTER);
        addValueCell(baseTable, vo.getPartInfo().getDwg(), Element.ALIGN_CENTER);
        // The description is left-aligned while every other value here is centred.
        addValueCell(baseTable, vo.getPartInfo().getDescription(), Element.ALIGN_LEFT);
        // Each table is added to the document as soon as it is complete, so the page order follows
        // the order of these calls.
        document.add(baseTable);
        // Nine equal widths give each column a ninth of the table width, about 11.1 percent.
        PdfPTable inventoryTable = new PdfPTable(9);
        inventoryTable.setWidthPercentage(100);
        inventoryTable.setSpacingAfter(10);
        inventoryTable.setWidths(new int[]{10, 10, 10, 10, 10, 10, 10, 10, 10});
        addHeadCell(inventoryTable, EngineeringUtil.getString("PartInventoryPane.OnHand"));
        addHeadCell(inventoryTable, EngineeringUtil.getString("PartInventoryPane.InWIp"));
        addHeadCell(inventoryTable, EngineeringUtil.getString("PartInventoryPane.OnDemand"));
        addHeadCell(inventoryTable, EngineeringUtil.getString("PartInventoryPane.OnOrder"));
        addHeadCell(inventoryTable, EngineeringUtil.getString("PartInventoryPane.Min_Qty"));
        addHeadCell(inventoryTable, EngineeringUtil.getString("PartInventoryPane.Max_Qty"));
        addHeadCell(inventoryTable, EngineeringUtil.getString("PartInventoryPane.Lead_Time"));
        addHeadCell(inventoryTable, EngineeringUtil.getString("PartInventoryPane.Qtr_Usage"));
        addHeadCell(inventoryTable, EngineeringUtil.getString("PartInventoryPane.Yr_Usage"));
        // Unlike the Excel sheet, each inventory figure here is turned into a string by
        // ClientUtil.getNumberStringWithTwoDigits and right-aligned.
        addValueCell(inventoryTable, ClientUtil.getNumberStringWithTwoDigits(vo.getPartInfo().getOnhand()), Element.ALIGN_RIGHT);
        addValueCell(inventoryTable, ClientUtil.getNumberStringWithTwoDigits(vo.getPartInfo().getInWip()), Element.ALIGN_RIGHT);
        addValueCell(inventoryTable, ClientUtil.getNumberStringWithTwoDigits(vo.getPartInfo().getOndemand()), Element.ALIGN_RIGHT);
        addValueCell(inventoryTable, ClientUtil.getNumberStringWithTwoDigits(vo.getPartInfo().getOnorder()), Element.ALIGN_RIGHT);
        addValueCell(inventoryTable, ClientUtil.getNumberStringWithTwoDigits(vo.getPartInfo().getMinQty()), Element.ALIGN_RIGHT);
        addValueCell(inventoryTable, ClientUtil.getNumberStringWithTwoDigits(vo.getPartInfo().getMaxQty()), Element.ALIGN_RIGHT);
        addValueCell(inventoryTable, ClientUtil.getNumberStringWithTwoDigits(vo.getPartInfo().getLendTime()), Element.ALIGN_RIGHT);
        addValueCell(inventoryTable, ClientUtil.getNumberStringWithTwoDigits(vo.getPartInfo().getQtrUsage()), Element.ALIGN_RIGHT);
        addValueCell(inventoryTable, ClientUtil.getNumberStringWithTwoDigits(vo.getPartInfo().getYUsage()), Element.ALIGN_RIGHT);
        document.add(inventoryTable);
        // These are the same five sections in the same order as the Excel path. Each prints its
        // title in a separate one-column, full-width table with the text centred horizontally and
        // vertically, then adds the result table after it.
        if(pOReceiverResults != null && pOReceiverResults.size() > 0) {
            PdfPTable titleTable = new PdfPTable(1);
            titleTable.setWidthPercentage(100);
            // Every PDF section title uses PrintConstant.COLUMN_FONT, where the Excel titles use
            // getFontBold8.
            PdfPCell pdfCell = new PdfPCell(getPhraseFromText(EngineeringUtil.getString("PartInventoryPane.ReceiverRecordsFromPORMA"), PrintConstant.COLUMN_FONT));
            pdfCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            pdfCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            titleTable.addCell(pdfCell);
            document.add(titleTable);
            HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/StockTransactionPOReceiverResult.xml");
            table.installTableData(pOReceiverResults);
            // ItextTableBuilder is given both the document and the filled HyperElementTable.
            // Border printing is switched on before the PdfPTable is requested from it.
            ItextTableBuilder tableBuilder = new ItextTableBuilder(document, table);
            tableBuilder.setPrintBorder(true);
            PdfPTable pdfTable = tableBuilder.getItextTable();
            document.add(pdfTable);
        }
        if(wOReceiverResults != null && wOReceiverResults.size() > 0) {
            PdfPTable titleTable = new PdfPTable(1);
            titleTable.setWidthPercentage(100);
            PdfPCell pdfCell = new PdfPCell(getPhraseFromText(EngineeringUtil.getString("PartInventoryPane.ReceiverRecordsFromWO"), PrintConstant.COLUMN_FONT));
            pdfCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            pdfCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            titleTable.addCell(pdfCell);
            document.add(titleTable);
            HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/StockTransactionWOReceiverResult.xml");
            table.installTableData(wOReceiverResults);
            ItextTableBuilder tableBuilder = new ItextTableBuilder(document, table);
            tableBuilder.setPrintBorder(true);
            PdfPTable pdfTable = tableBuilder.getItextTable();
            document.add(pdfTable);
        }
        if(sOShipperResults != null && sOShipperResults.size() > 0) {
            PdfPTable titleTable = new PdfPTable(1);
            titleTable.setWidthPercentage(100);
            PdfPCell pdfCell = new PdfPCell(getPhraseFromText(EngineeringUtil.getString("PartInventoryPane.ShipperRecordsToSO"), PrintConstant.COLUMN_FONT));
            pdfCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            pdfCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            titleTable.addCell(pdfCell);
            document.add(titleTable);
            HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/StockTransactionSOShipperResult.xml");
            table.installTableData(sOShipperResults);
            ItextTableBuilder tableBuilder = new ItextTableBuilder(document, table);
            tableBuilder.setPrintBorder(true);
            PdfPTable pdfTable = tableBuilder.getItextTable();
            document.add(pdfTable);
        }
        if(wOShipperResults != null && wOShipperResults.size() > 0) {
            PdfPTable titleTable = new PdfPTable(1);
            titleTable.setWidthPercentage(100);
            PdfPCell pdfCell = new PdfPCell(getPhraseFromText(EngineeringUtil.getString("PartInventoryPane.ShipperRecordsToWO"), PrintConstant.COLUMN_FONT));
            pdfCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            pdfCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            titleTable.addCell(pdfCell);
            document.add(titleTable);
            HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/StockTransactionWOShipperResult.xml");
            table.installTableData(wOShipperResults);
            ItextTableBuilder tableBuilder = new ItextTableBuilder(document, table);
            tableBuilder.setPrintBorder(true);
            PdfPTable pdfTable = tableBuilder.getItextTable();
            document.add(pdfTable);
        }
        if(adjustmentResults != null && adjustmentResults.size() > 0) {
            PdfPTable titleTable = new PdfPTable(1);
            titleTable.setWidthPercentage(100);
            PdfPCell pdfCell = new PdfPCell(getPhraseFromText(EngineeringUtil.getString("PartInventoryPane.InventoryAdjustmentRecords"), PrintConstant.COLUMN_FONT));
            pdfCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            pdfCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            titleTable.addCell(pdfCell);
            document.add(titleTable);
            HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/StockTransactionAdjustmentResult.xml");
            table.installTableData(adjustmentResults);
            ItextTableBuilder tableBuilder = new ItextTableBuilder(document, table);
            tableBuilder.setPrintBorder(true);
            PdfPTable pdfTable = tableBuilder.getItextTable();
            document.add(pdfTable);
        }
    }
}
