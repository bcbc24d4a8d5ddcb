/*
 * Renders the inventory totals held by an InventoryTotalUI into a PDF table for the print
 * template. The constructor reads the standard-cost choice once from the settings pane.
 * addItemTable then builds a header row and ten label-and-value rows from ui.result, adding the
 * standard-cost column only when that choice was yes. The row order matches the order in which
 * InventoryTotalUI.setVO fills its on-screen table. The other overrides supply a page-event helper
 * and a top margin to the base template.
 */
package com.obriren.bb2.gui.ware.warehouse;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.ware.WareHouseUtil;

public class InventoryTotalPrintGenerator extends TemplateGenerator {

    /**
     * Source of the totals; addItemTable reads its result field, so setVO must have stored a
     * non-null result before printing.
     */
    private InventoryTotalUI ui = null;
    /**
     * Fixed at construction, so later changes to the combo box do not affect this generator.
     */
    boolean printStdCost;
    /**
     * Header cells use columnFont; every label and amount cell uses valueFont.
     */
    Font columnFont = PrintConstant.TITLE_FONT_8;
    Font valueFont = PrintConstant.VALUE_FONT_8;
    InventoryTotalPrintSettingPane settingPane = null;

    public InventoryTotalPrintGenerator(InventoryTotalUI ui, InventoryTotalPrintSettingPane settingPane) {
        this.ui = ui;
        this.settingPane = settingPane;
        // Dereferences settingPane at once, so the pane must already exist. InventoryTotalUI
        // passes the one made by getConcretSettingPane, which therefore has to run before
        // getConcretGenerator.
        printStdCost = settingPane.cbPrintStdCost.getValue();
    }

    /**
     * Builds a grid whose column count equals the number of cells added per row. PdfPTable fills
     * cells left to right and wraps after the last column. Every row adds a label and an
     * average-cost cell, plus a standard-cost cell exactly when printStdCost is true. With
     * printStdCost false the table has 2 columns and 22 cells (2 headers, then 10 rows of 2); one
     * extra cell on any row would shift every later cell into the wrong column.
     */
    protected void addItemTable(Document document) throws Exception {
        final PdfPTable table;
        if (printStdCost) {
            table = new PdfPTable(3);
        }
        else {
            table = new PdfPTable(2);
        }
        table.setWidthPercentage(100);
        table.setHorizontalAlignment(Element.ALIGN_CENTER);
        // Two cell objects are reused throughout: cell for the headers, which stay centered, and
        // tableCell for the body, whose alignment is switched per cell.
        PdfPCell cell = new PdfPCell();
        PdfPCell tableCell = new PdfPCell();

        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("InventoryTotalUI.InventoryTotal's"), columnFont));
        table.addCell(cell);
        cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("InventoryTotalUI.AvgCost"), columnFont));
        table.addCell(cell);

        if (printStdCost) {
            cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("InventoryTotalUI.StdCost"), columnFont));
            table.addCell(cell);
        }

        // Each body cell occupies one column, which keeps the cell count per row equal to the
        // column count.
        tableCell.setColspan(1);
        tableCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        // Labels use the same resource keys as the rows in InventoryTotalUI.setVO, so the printed
        // and on-screen tables read alike.
        tableCell.setPhrase(getPhraseFromText(WareHouseUtil.getString("InventoryTotalUI.InventoryTotalinWarehouseOnHandbyCost"), valueFont));
        table.addCell(tableCell);
        // Amounts are right aligned. The next row sets alignment back to left before its label;
        // without that, the label would keep this right alignment.
        tableCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        // Amounts come from ui.result, and every value in the table is formatted by the same
        // ClientUtil.getNumberStringWithTwoDigits call.
        tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(ui.result.getTotalInWareHouseByAvgCost()), valueFont));
        table.addCell(tableCell);
        // The standard-cost cell is added under the same condition that gave the table its third
        // column.
        if (printStdCost) {
            tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(ui.result.getTotalInWareHouseByStdCost()), valueFont));
            table.addCell(tableCell);
        }

        // The same label, average and optional standard pattern repeats for each remaining total,
        // in on-screen row order: WIP, QA, on loan, consignment, shipping, on order, on demand,
        // minimum and maximum quantity.
        tableCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        tableCell.setPhrase(getPhraseFromText(WareHouseUtil.getString("InventoryTotalUI.TotalinWIPbyCost"), valueFont));
        table.addCell(tableCell);
        tableCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(ui.result.getTotalInWipByAvgCost()), valueFont));
        table.addCell(tableCell);
        if (printStdCost) {
            tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(ui.result.getTotalInWipByStdCost()), valueFont));
            table.addCell(tableCell);
        }

        tableCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        tableCell.setPhrase(getPhraseFromText(WareHouseUtil.getString("InventoryTotalUI.TotalinQAbyCost"), valueFont));
        table.addCell(tableCell);
        tableCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(ui.result.getTotalInQaByAvgCost()), valueFont));
        table.addCell(tableCell);
        if (printStdCost) {
            tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(ui.result.getTotalInQaByStdCost()), valueFont));
            table.addCell(tableCell);
        }

        tableCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        tableCell.setPhrase(getPhraseFromText(WareHouseUtil.getString("InventoryTotalUI.TotalOnLoanbyCost"), valueFont));
        table.addCell(tableCell);
        tableCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(ui.result.getTotalOnloanByAvgCost()), valueFont));
        table.addCell(tableCell);
        if (printStdCost) {
            tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(ui.result.getTotalOnloanByStdCost()), valueFont));
            table.addCell(tableCell);
        }

        tableCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        tableCell.setPhrase(getPhraseFromText(WareHouseUtil.getString("InventoryTotalUI.TotalOnConsignmentbyCost"), valueFont));
        table.addCell(tableCell);
        tableCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(ui.result.getTotalOnconsignmentByAvgCost()), valueFont));
        table.addCell(tableCell);
        if (printStdCost) {
            tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(ui.result.getTotalOnconsignmentByStdCost()), valueFont));
            table.addCell(tableCell);
        }

        tableCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        tableCell.setPhrase(getPhraseFromText(WareHouseUtil.getString("InventoryTotalUI.TotalinShippingbyAvgCostnotinAR"), valueFont));
        table.addCell(tableCell);
        tableCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(ui.result.getTotalInShippingNotArByAvgCost()), valueFont));
        table.addCell(tableCell);
        if (printStdCost) {
            tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(ui.result.getTotalInShippingNotArByStdCost()), valueFont));
            table.addCell(tableCell);
        }

        tableCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        tableCell.setPhrase(getPhraseFromText(WareHouseUtil.getString("InventoryTotalUI.OnOrderbyCost"), valueFont));
        table.addCell(tableCell);
        tableCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(ui.result.getOnorderByAvgCost()), valueFont));
        table.addCell(tableCell);
        if (printStdCost) {
            tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(ui.result.getOnorderByStdCost()), valueFont));
            table.addCell(tableCell);
        }

        tableCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        tableCell.setPhrase(getPhraseFromText(WareHouseUtil.getString("InventoryTotalUI.OnDemandbyCost"), valueFont));
        table.addCell(tableCell);
        tableCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(ui.result.getOndemandByAvgCost()), valueFont));
        table.addCell(tableCell);
        if (printStdCost) {
            tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(ui.result.getOndemandByStdCost()), valueFont));
            table.addCell(tableCell);
        }

        tableCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        tableCell.setPhrase(getPhraseFromText(WareHouseUtil.getString("InventoryTotalUI.MinQtybyCost"), valueFont));
        table.addCell(tableCell);
        tableCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(ui.result.getMinQtyByAvgCost()), valueFont));
        table.addCell(tableCell);
        if (printStdCost) {
            tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(ui.result.getMinQtyByStdCost()), valueFont));
            table.addCell(tableCell);
        }

        tableCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        tableCell.setPhrase(getPhraseFromText(WareHouseUtil.getString("InventoryTotalUI.MaxQtybyCost"), valueFont));
        table.addCell(tableCell);
        tableCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(ui.result.getMaxQtyByAvgCost()), valueFont));
        table.addCell(tableCell);
        if (printStdCost) {
            tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(ui.result.getMaxQtyByStdCost()), valueFont));
            table.addCell(tableCell);
        }

        // The finished table is added to the document in one call, after all cells are in place.
        document.add(table);
    }

    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
        // Adds nothing beyond the inherited custom info.
        super.addCustomInfo(writer, document);
    }

    protected PdfPageEventHelper getPageEvent() {
        // A new page-event helper is created on each call, passing the inherited shouldRotate()
        // result and false.
        return new PrintPageEvents(shouldRotate(), false);
    }

    /**
     * Overrides the inherited top margin with a fixed value of 100 for this report.
     */
    @Override
    public int getMarinTop() {
        return 100;
    }
}
