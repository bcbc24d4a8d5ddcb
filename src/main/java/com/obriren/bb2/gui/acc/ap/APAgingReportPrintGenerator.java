/*
 * Builds the accounts payable aging report, as a PDF and as an Excel sheet, in one of three modes
 * picked by radio buttons in the setting pane. The constructor asks AccountingServerActionManager
 * for the row count and for only the rows of the selected pages, plus the totals by currency in
 * summary mode, and keeps them in fields. addItemTable and addXLSData later read those fields and
 * check the same radio buttons to choose a layout. The summary layout is built cell by cell, while
 * the other two modes fill an APAgingInvoiceTable or APAgingItemsTable and hand it to
 * ItextTableBuilder or XlsPrintUtil.
 */
package com.obriren.bb2.gui.acc.ap;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.AccountAgingTotalResult;
import com.obriren.bb2.common.CustomerStatementTotalResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConfigParameters;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPage;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Print generator of the accounts payable aging report: a summary by vendor with the totals by
 * currency, the open payables of the vendors, or their open line items, as chosen in the setting
 * pane; the rows of the selected pages are loaded when the generator is made.
 */
public class APAgingReportPrintGenerator extends TemplateGenerator {

    /**
     * Setting pane whose radio buttons are read twice: once when the rows are loaded and again
     * when they are laid out.
     */
    APAgingReportPrintSettingPane parent;
    /**
     * Font for the column titles and the total rows of the summary table; valueFont is used for
     * the vendor rows.
     */
    Font columnFont = PrintConstant.TITLE_FONT_8;
    Font valueFont = PrintConstant.VALUE_FONT_8;
    /**
     * Rows of the chosen mode, loaded once in the constructor: CustomerStatementTotalResult
     * objects in summary mode, otherwise whatever the invoice or item query returns. It stays null
     * if loading fails.
     */
    Collection coll;
    /**
     * Number of matching rows on the server, not only the rows that were loaded.
     */
    int count;
    /**
     * AccountAgingTotalResult rows, one per currency, loaded only in summary mode and null in the
     * other two.
     */
    Collection collTotal;
    /**
     * When isAsof is set, asDate is passed to every query and is added to the summary title.
     */
    boolean isAsof;
    Date asDate;

    public APAgingReportPrintGenerator(APAgingReportPrintSettingPane settingPane) {
        parent = settingPane;
        String[] includeIds = settingPane.getIncludeIds();
        String[] excludeIds = settingPane.getExcludeIds();
        isAsof = settingPane.isAsof();
        asDate = settingPane.getAsDate();

        // rows from the first selected page to the end of the selected pages
        int length = 0;
        PrintConfigParameters parameters = settingPane.getRangePane().getPrintParas();
        Vector<PrintPage> pages = parameters.getSelectedPages();
        int pageLength = settingPane.getPageLength();
        // Example: with 20 rows a page and selected pages 2..2 and 5..6, the loop gives max(20*1,
        // 20*5) = 100 and firstIndex is 40, so rows 40 to 139 are asked for, unselected pages in
        // between included. With no pages selected, length and firstIndex both stay 0.
        for (int i = 0; i < pages.size(); i++) {
            PrintPage currPage = (PrintPage) pages.get(i);
            length = Math.max(length, pageLength * (currPage.getEnd() + 1 - pages.get(0).getStart()));
        }
        int firstIndex = pages.isEmpty() ? 0 : pages.get(0).getStart() * pageLength;
        try {
            // Each branch fetches the rows and the count for one mode; if none of the three
            // buttons is selected, nothing is loaded and coll stays null.
            if (settingPane.getTxtNone().isSelected()) {
                count = AccountingServerActionManager.getInstance().getAgingApsCount(includeIds, excludeIds, isAsof, asDate);
                coll = AccountingServerActionManager.getInstance().findAgingAps(includeIds, excludeIds, isAsof, asDate, firstIndex,
                        length);
                collTotal = AccountingServerActionManager.getInstance().findAPAgingTotalResult(includeIds, excludeIds, isAsof,
                        asDate);
            } else if (settingPane.getTxtInvoice().isSelected()) {
                coll = AccountingServerActionManager.getInstance().findAPbyAddressIdSet(includeIds, excludeIds, isAsof, asDate,
                        firstIndex, length);
                count = AccountingServerActionManager.getInstance().getAPCountByAddressIdSet(includeIds, excludeIds, isAsof, asDate);
            } else if (settingPane.getTxtLineItem().isSelected()) {
                coll = AccountingServerActionManager.getInstance().findAgingAPItems(includeIds, excludeIds, isAsof, asDate,
                        firstIndex, length);
                count = AccountingServerActionManager.getInstance().getAgingAPItemsCount(includeIds, excludeIds, isAsof, asDate);
            }
        } catch (Exception e) {
            // A failed query is only reported: fields not yet set stay null or 0, and the layout
            // methods skip a null coll or collTotal.
            ClientUtil.showException(e);
        }
    }

    /**
     * Returning true asks TemplateGenerator to rotate the page.
     */
    @Override
    protected boolean shouldRotate() {
        return true;
    }

    @Override
    protected void addItemTable(Document d) throws Exception {
        // This branch must match the one the constructor took, because coll holds the row type of
        // that mode.
        if (parent.getTxtNone().isSelected()) {
            doNone(d);
        } else if (parent.getTxtInvoice().isSelected()) {
            doTable(d, AccountingUtil.getString("APAgingControlPane.AccountsPayableAgingReportDetails"),
                    new APAgingInvoiceTable(true));
        } else if (parent.getTxtLineItem().isSelected()) {
            doTable(d, AccountingUtil.getString("APAgingReportPrintGenerator.AccountsPayableAgingReportLineItemDetails"),
                    new APAgingItemsTable());
        }
    }

    private String getSummaryTitle() {
        String title = AccountingUtil.getString("APAgingReportPrintGenerator.AccountsPayableSummaryAgingReport");
        // In as-of mode the title is followed by a space and the as-of date in local form.
        if (isAsof) {
            title = title + " " + ClientUtil.getDateLocalString(asDate);
        }
        return title;
    }

    /** The title and the rows in the columns of the table. */
    private void doTable(Document d, String title, HyperElementTable table) throws DocumentException {
        Paragraph head = new Paragraph();
        head.add(getPhraseFromText(title, PrintConstant.TITLE_FONT_15));
        head.setAlignment(Element.ALIGN_CENTER);
        head.setSpacingAfter(10f);
        d.add(head);

        // When the load failed and coll is null, the heading still prints above an empty table.
        if (coll != null) {
            table.installTableData(coll);
        }
        // The builder turns the filled table into an iText table, with borders drawn around its
        // cells.
        ItextTableBuilder builder = new ItextTableBuilder(d, table);
        builder.setPrintBorder(true);
        d.add(builder.getItextTable());
    }

    /**
     * The totals by currency, then one row by vendor and currency: the balance and its parts by
     * age.
     */
    private void doNone(Document d) throws DocumentException {
        Paragraph head = new Paragraph();
        head.add(getPhraseFromText(getSummaryTitle(), PrintConstant.TITLE_FONT_15));
        head.setAlignment(Element.ALIGN_CENTER);
        head.setSpacingAfter(10f);
        d.add(head);

        // Nine columns: ID, vendor and currency, then the balance and its five age buckets, in the
        // order of the titles array below.
        PdfPTable table = new PdfPTable(9);
        table.setWidthPercentage(100);
        table.setHorizontalAlignment(Element.ALIGN_CENTER);

        // One cell object serves every total and title cell. Its phrase and alignment are set
        // before each addCell, so an alignment left over from the previous cell must be reset.
        PdfPCell cell = new PdfPCell();
        cell.setColspan(1);
        // the total rows and the column titles repeat on each page
        int title = 1;
        if (collTotal != null) {
            for (Iterator it = collTotal.iterator(); it.hasNext();) {
                // Counts the total rows so that setHeaderRows covers them plus the title row; e.g.
                // two currencies give title = 3.
                title++;
                AccountAgingTotalResult item = (AccountAgingTotalResult) it.next();
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APAgingReportPrintGenerator.TOTAL"), columnFont));
                table.addCell(cell);
                cell.setPhrase(getPhraseFromText("", columnFont));
                table.addCell(cell);
                cell.setPhrase(getPhraseFromText(item.getCurrency(), columnFont));
                table.addCell(cell);
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                addAmount(table, cell, item.getTotalDue(), columnFont);
                addAmount(table, cell, item.getCurrent(), columnFont);
                addAmount(table, cell, item.getD01_30(), columnFont);
                addAmount(table, cell, item.getD31_60(), columnFont);
                addAmount(table, cell, item.getD61_90(), columnFont);
                addAmount(table, cell, item.getD90_plus(), columnFont);
            }
        }

        // Set back to centred, because the last total row left the cell right-aligned.
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        String[] titles = { "APAgingListUI.ID", "APAgingListUI.Vendor", "APAgingListUI.Currency", "APAgingListUI.TotalBalance",
                "APAgingListUI.Current", "APAgingListUI.30Days", "APAgingListUI.60Days", "APAgingListUI.90Days",
                "APAgingListUI.91moreDays" };
        for (int i = 0; i < titles.length; i++) {
            cell.setPhrase(getPhraseFromText(AccountingUtil.getString(titles[i]), columnFont));
            table.addCell(cell);
        }

        // A separate cell is used for the vendor rows, so their alignment changes do not touch the
        // header cell.
        PdfPCell tableCell = new PdfPCell();
        tableCell.setColspan(1);
        if (coll != null) {
            for (Iterator it = coll.iterator(); it.hasNext();) {
                // The vendor rows are CustomerStatementTotalResult objects, so the vendor ID and
                // name come from its customer getters.
                CustomerStatementTotalResult item = (CustomerStatementTotalResult) it.next();
                tableCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                tableCell.setPhrase(getPhraseFromText(item.getCustomerId(), valueFont));
                table.addCell(tableCell);
                tableCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                tableCell.setPhrase(getPhraseFromText(item.getCustomerName(), valueFont));
                table.addCell(tableCell);
                tableCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                tableCell.setPhrase(getPhraseFromText(item.getCurrency(), valueFont));
                table.addCell(tableCell);
                tableCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                addAmount(table, tableCell, item.getTotalBalance(), valueFont);
                addAmount(table, tableCell, item.getCurrent(), valueFont);
                addAmount(table, tableCell, item.getDue1To30Total(), valueFont);
                addAmount(table, tableCell, item.getDue31To60Total(), valueFont);
                addAmount(table, tableCell, item.getDue61To90Total(), valueFont);
                addAmount(table, tableCell, item.getDue91Total(), valueFont);
            }
        }
        // Relative widths that sum to 120: the vendor name gets 25 parts, about a fifth of the
        // width, and each amount gets 13.
        table.setWidths(new int[] { 8, 25, 9, 13, 13, 13, 13, 13, 13 });
        // Marks the total rows and the title row as header rows, so they repeat at the top of
        // every page.
        table.setHeaderRows(title);
        d.add(table);
    }

    /**
     * Formats the amount to two decimals through ClientUtil and adds it with the cell's current
     * alignment and the given font.
     */
    private void addAmount(PdfPTable table, PdfPCell cell, java.math.BigDecimal amount, Font font) {
        cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(amount), font));
        table.addCell(cell);
    }

    @Override
    public void addXLSData(WritableWorkbook workbook) throws Exception {
        // One sheet named "1"; amounts are written as text labels in 8-point Arial, not as numeric
        // cells.
        WritableSheet sheet = workbook.createSheet("1", 0);
        WritableCellFormat textCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8));
        int row = 0;
        if (parent.getTxtNone().isSelected()) {
            HyperElementTable apAgingTable = new HyperElementTable();
            // The summary table takes its column setup from APAgingListUI, registered for BB2Node
            // rows.
            apAgingTable.registerElementClassAttributes(BB2Node.class, APAgingListUI.initAPAgingTableAttributes(true));
            WritableCell cell = new Label(1, row, getSummaryTitle(), getFontBold8());
            sheet.addCell(cell);
            // row is now 1. Each total row increments it before writing, so row 1 stays blank and
            // the totals start at row 2.
            row++;
            if (collTotal != null) {
                for (Iterator it = collTotal.iterator(); it.hasNext();) {
                    row++;
                    AccountAgingTotalResult item = (AccountAgingTotalResult) it.next();
                    int column = 0;
                    sheet.addCell(new Label(column++, row, AccountingUtil.getString("APAgingReportPrintGenerator.TOTAL"), textCellFormat));
                    sheet.addCell(new Label(column++, row, "", textCellFormat));
                    sheet.addCell(new Label(column++, row, item.getCurrency(), textCellFormat));
                    sheet.addCell(new Label(column++, row, ClientUtil.getNumberStringWithTwoDigits(item.getTotalDue()), textCellFormat));
                    sheet.addCell(new Label(column++, row, ClientUtil.getNumberStringWithTwoDigits(item.getCurrent()), textCellFormat));
                    sheet.addCell(new Label(column++, row, ClientUtil.getNumberStringWithTwoDigits(item.getD01_30()), textCellFormat));
                    sheet.addCell(new Label(column++, row, ClientUtil.getNumberStringWithTwoDigits(item.getD31_60()), textCellFormat));
                    sheet.addCell(new Label(column++, row, ClientUtil.getNumberStringWithTwoDigits(item.getD61_90()), textCellFormat));
                    sheet.addCell(new Label(column++, row, ClientUtil.getNumberStringWithTwoDigits(item.getD90_plus()), textCellFormat));
                }
            }
            row++;
            if (coll != null) {
                apAgingTable.installTableData(coll);
            }
            // Example: with two currencies the totals take rows 2 and 3, row becomes 4, and the
            // table starts at row 5 after a blank row; with no totals it starts at row 3.
            XlsPrintUtil.addTableToSheet(sheet, row + 1, apAgingTable, this);
        } else if (parent.getTxtInvoice().isSelected()) {
            HyperElementTable invoiceTable = new APAgingInvoiceTable(true);
            sheet.addCell(new Label(1, row, AccountingUtil.getString("APAgingControlPane.AccountsPayableAgingReportDetails"),
                    getFontBold8()));
            if (coll != null) {
                invoiceTable.installTableData(coll);
            }
            // The title sits in row 0, so the detail table starts at row 2 with one blank row
            // between them.
            XlsPrintUtil.addTableToSheet(sheet, 2, invoiceTable, this);
        } else if (parent.getTxtLineItem().isSelected()) {
            HyperElementTable lineItemTable = new APAgingItemsTable();
            sheet.addCell(new Label(1, row,
                    AccountingUtil.getString("APAgingReportPrintGenerator.AccountsPayableAgingReportLineItemDetails"), getFontBold8()));
            if (coll != null) {
                lineItemTable.installTableData(coll);
            }
            XlsPrintUtil.addTableToSheet(sheet, 2, lineItemTable, this);
        }
    }
}
