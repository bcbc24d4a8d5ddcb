/*
 * Builds an accounts receivable aging report as a PDF (through iText) and as an Excel sheet
 * (through jxl), in one of three modes picked by radio options on the setting pane: a customer
 * summary, invoice detail or line-item detail. The constructor reads every setting and fetches,
 * through AccountingServerActionManager, only the rows that the selected page range needs, keeping
 * them in fields. The TemplateGenerator overrides addItemTable and addXLSData check the same mode
 * again and render the stored rows. Summary mode also loads total rows, each labelled with a
 * currency, which are printed above the column headings. Two check boxes add optional terms and
 * average-days-to-pay columns.
 */
package com.obriren.bb2.gui.acc.ar;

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
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.LeftHyperRenderer;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.renderer.APaymentRenderer;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;

import java.util.ArrayList;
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

import twaver.ElementAttribute;

/**
 * Print generator for Accounts Receivable Aging Report Print.
 */
public class ARAgingReportPrintGenerator extends TemplateGenerator {

    /**
     * Setting pane read once in the constructor and again at render time, when its radio options
     * choose which layout to draw.
     */
    ARAgingReportPrintSettingPane parent;
    /**
     * Used for the total rows and the column headings of the summary PDF table.
     */
    Font columnFont = PrintConstant.TITLE_FONT_8;
    /**
     * Used for the per-customer rows of the summary PDF table.
     */
    Font valueFont = PrintConstant.VALUE_FONT_8;
    /**
     * Rows for the chosen mode. In summary mode doNone casts each one to
     * CustomerStatementTotalResult, while the other modes hand the collection to a
     * HyperElementTable. It stays null if no mode is selected or the fetch fails.
     */
    Collection coll;
    int count;
    /**
     * Loaded only in summary mode; each AccountAgingTotalResult becomes one TOTAL row in the PDF
     * and in the sheet.
     */
    Collection collTotal;
    /**
     * When set, every query is limited to asDate, and the summary title in both the PDF and the
     * sheet gets that date appended.
     */
    boolean isAsof;
    Date asDate;
    /**
     * Both flags default to true but are always overwritten from the pane's check boxes in the
     * constructor. They decide whether the summary table has 9, 10 or 11 columns.
     */
    boolean printTerms = true;
    boolean printAvgDaysToPay = true;

    /**
     * All fetching happens here, so the render methods only read fields. If a server call throws,
     * the exception is shown to the user and the constructor still returns, leaving the fields at
     * their defaults.
     */
    public ARAgingReportPrintGenerator(ARAgingReportPrintSettingPane settingPane) {
        parent = settingPane;
        String[] includeIds = settingPane.getIncludeIds();
        String[] excludeIds = settingPane.getExcludeIds();
        isAsof = settingPane.isAsof();
        asDate = settingPane.getAsDate();
        printTerms = settingPane.cbPrintCustomerTerms.getValue();
        printAvgDaysToPay = settingPane.cbPrintAvgDaysToPay.getValue();

        // Number of rows to fetch: page length times the number of pages from the first selected
        // page to the furthest selected end. For example, page length 50 and pages 2 to 4 give
        // 50 * 3 = 150. The largest value over all ranges is kept.
        int length = 0;
        // The first selected page supplies the start of the fetch window. An empty selection makes
        // pages.get(0) throw before the try block is reached, so at least one page must be
        // selected.
        PrintConfigParameters parameters = settingPane.getRangePane().getPrintParas();
        Vector<PrintPage> pages = parameters.getSelectedPages();
        int pageLength = settingPane.getPageLength();
        for (int i = 0; i < pages.size(); i++) {
            PrintPage currPage = (PrintPage) pages.get(i);
            int current = currPage.getEnd() + 1 - pages.get(0).getStart();
            length = Math.max(length, pageLength * current);
        }
        // Row offset of the first selected page. For example, a first page with start 2 and page
        // length 50 gives offset 100, and a start of 0 reads from the first row.
        int firstIndex = pages.get(0).getStart() * pageLength;
        try {
            // The three branches match the ones in addItemTable and addXLSData. If no option is
            // selected, nothing is fetched and coll stays null.
            if (settingPane.getTxtNone().isSelected()) {
                // Summary mode makes three calls. The totals query takes no offset or length, so
                // the totals cover the whole filtered set and not just the fetched page window.
                count = AccountingServerActionManager.getInstance().getAgingARsCount(includeIds, excludeIds, isAsof, asDate);
                coll = AccountingServerActionManager.getInstance().findAgingARs(includeIds, excludeIds, isAsof, asDate, firstIndex,
                        length);
                collTotal = AccountingServerActionManager.getInstance().findAccountAgingTotalResult(includeIds, excludeIds, isAsof,
                        asDate);
            } else if (settingPane.getTxtInvoice().isSelected()) {
                // Invoice mode fetches only the paged rows and their count; collTotal is not
                // loaded.
                coll = AccountingServerActionManager.getInstance().findARbyAddressIdSet(includeIds, excludeIds, isAsof, asDate,
                        firstIndex, length);
                count = AccountingServerActionManager.getInstance().getARCountByAddressIdSet(includeIds, excludeIds, isAsof, asDate);
            } else if (settingPane.getTxtLineItem().isSelected()) {
                // Line-item mode likewise fetches paged rows and a count, with no totals.
                coll = AccountingServerActionManager.getInstance().findAgingARItems(includeIds, excludeIds, isAsof, asDate, firstIndex,
                        length);
                count = AccountingServerActionManager.getInstance().getAgingARItemsCount(includeIds, excludeIds, isAsof, asDate);
            }
        } catch (Exception e) {
            // The error is reported here and not rethrown, so a later print still runs on whatever
            // fields were set before the failure.
            ClientUtil.showException(e);
        }
    }

    @Override
    protected boolean shouldRotate() {
        // Returns the same value for all three report modes.
        return true;
    }

    @Override
    protected void addItemTable(Document d) throws Exception {
        if (parent.getTxtNone().isSelected()) {
            doNone(d);
        } else if (parent.getTxtInvoice().isSelected()) {
            doInvoice(d);
        } else if (parent.getTxtLineItem().isSelected()) {
            doLine(d);
        }
    }

    /**
     * Draws the line-item detail: a centred title, then one bordered row per element of coll,
     * built from a HyperElementTable and converted to an iText table by ItextTableBuilder.
     */
    private void doLine(Document d) throws DocumentException {
        // create title of the document
        Paragraph head = new Paragraph();
        head.add(getPhraseFromText(AccountingUtil.getString("ARAgingReportPrintGenerator.AccountsReceivableAgingReportLineItemDetails"),
                PrintConstant.TITLE_FONT_15));
        head.setAlignment(Element.ALIGN_CENTER);
        head.setSpacingAfter(10f);
        d.add(head);

        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

        // Thirteen attributes are registered here and thirteen relative widths are set below. Keep
        // the two counts in step, because iText's setWidths throws DocumentException when the
        // array length differs from the table's column count.
        attributes.add(HyperElementTable.createClientProperty("bb2.DateInvoiced", AccountingUtil
                .getString("ARAgingReportPrintGenerator.DateInvoiced"), false, new DateRenderer()));
        ElementAttribute att = HyperElementTable.createClientProperty("bb2.PayDate", AccountingUtil
                .getString("ARAgingReportPrintGenerator.DueDate"), false, new DateRenderer());
        attributes.add(att);

        attributes.add(HyperElementTable.createClientProperty("bb2.InvoiceNumber", AccountingUtil
                .getString("ARAgingReportPrintGenerator.Invoice"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.SalesOrderNumber", AccountingUtil
                .getString("ARAgingReportPrintGenerator.SO"), false, new APaymentRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.InvoiceItemNumber", AccountingUtil
                .getString("ARAgingReportPrintGenerator.Item"), false, new CenteredRenderer()));

        attributes.add(HyperElementTable.createClientProperty("bb2.partNumber", AccountingUtil
                .getString("ARAgingReportPrintGenerator.Part"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partType", AccountingUtil
                .getString("ARAgingReportPrintGenerator.Type"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.Description", AccountingUtil
                .getString("ARAgingReportPrintGenerator.Description"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.QtyOrdered", AccountingUtil
                .getString("ARAgingReportPrintGenerator.QtyOrdered"), false, new NumberwithTwoRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.QtyShipped", AccountingUtil
                .getString("ARAgingReportPrintGenerator.QtyShipped"), false, new NumberwithTwoRenderer()));

        attributes.add(HyperElementTable.createClientProperty("bb2.CustomerId", AccountingUtil
                .getString("ARAgingReportPrintGenerator.Customer"), false, new CenteredRenderer()));
        // This column uses the overload without a renderer, unlike the other twelve.
        attributes.add(HyperElementTable.createClientProperty("bb2.CustomerPo", AccountingUtil
                .getString("ARAgingReportPrintGenerator.CustomerPO"), false));

        attributes.add(HyperElementTable.createClientProperty("bb2.Due", AccountingUtil.getString("ARAgingReportPrintGenerator.Due"),
                false, new NumberwithTwoRenderer()));

        table.registerElementClassAttributes(BB2Node.class, attributes);

        table.installTableData(coll);

        ItextTableBuilder builder = new ItextTableBuilder(d, table);
        builder.setPrintBorder(true);
        PdfPTable itemsTable = builder.getItextTable();
        // The widths are relative, not absolute. Description gets the largest share, 20 out of a
        // total of 134.
        itemsTable.setWidths(new int[] { 10, 10, 8, 9, 6, 10, 7, 20, 12, 12, 10, 10, 10 });
        d.add(itemsTable);
    }

    /**
     * Draws the invoice detail, one bordered row per element of coll, in the same way as doLine
     * but with a different column set.
     */
    private void doInvoice(Document d) throws DocumentException {
        // create title of the document
        Paragraph head = new Paragraph();
        head.add(getPhraseFromText(AccountingUtil.getString("ARAgingControlPane.AccountsReceivableAgingReportDetails"),
                PrintConstant.TITLE_FONT_15));
        // Unlike the other two modes, no alignment is set on this title paragraph.
        head.setSpacingAfter(10f);
        d.add(head);

        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

        // Ten attributes here pair with the ten widths set below; change both together.
        attributes.add(HyperElementTable.createClientProperty("bb2.CustomerId", AccountingUtil
                .getString("ARAgingInvoiceByIdListUI.CustomerID"), false, new CVAddressRenderer()));
        ElementAttribute att = HyperElementTable.createClientProperty("bb2.CustomerName", AccountingUtil
                .getString("ARAgingInvoiceByIdListUI.Customer"), false, new LeftHyperRenderer());
        attributes.add(att);

        attributes.add(HyperElementTable.createClientProperty("bb2.Currency", AccountingUtil
                .getString("ARAgingInvoiceByIdListUI.Currency"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.ArApNumber", AccountingUtil
                .getString("ARAgingInvoiceByIdListUI.Invoice"), false, new APaymentRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.ArApDate", AccountingUtil
                .getString("ARAgingInvoiceByIdListUI.DateInv"), false, new DateRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.PayDate", AccountingUtil
                .getString("ARAgingInvoiceByIdListUI.DueDate"), false, new DateRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.PoNumber", AccountingUtil
                .getString("ARAgingInvoiceByIdListUI.CustomerPO"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.ArApTotal", AccountingUtil
                .getString("ARAgingInvoiceByIdListUI.TotalDue"), false, new NumberwithTwoRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.Paid", AccountingUtil
                .getString("ARAgingInvoiceByIdListUI.AmtPaid"), false, new NumberwithTwoRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.Due", AccountingUtil
                .getString("ARAgingInvoiceByIdListUI.BalDue"), false, new NumberwithTwoRenderer()));
        table.registerElementClassAttributes(BB2Node.class, attributes);

        table.installTableData(coll);

        ItextTableBuilder builder = new ItextTableBuilder(d, table);
        builder.setPrintBorder(true);
        PdfPTable itemsTable = builder.getItextTable();
        // The customer name column takes the largest share, 30 out of 135.
        itemsTable.setWidths(new int[] { 10, 30, 10, 10, 13, 13, 13, 12, 12, 12 });
        d.add(itemsTable);
    }

    /**
     * Builds the summary table cell by cell: first a TOTAL row for each element of collTotal, then
     * a row of column headings, then one row per customer in coll. It needs both collections to
     * have been loaded by a summary-mode construction.
     */
    private void doNone(Document d) throws DocumentException {
        // create title of the document
        Paragraph head = new Paragraph();
        String titleString;
        // The as-of date is appended only in as-of mode, so the title matches the date the queries
        // were limited to.
        if (isAsof) {
            titleString = AccountingUtil.getString("ARAgingReportPrintGenerator.AccountsReceivableSummaryAgingReport") + " "
                    + ClientUtil.getDateLocalString(asDate);
        } else {
            titleString = AccountingUtil.getString("ARAgingReportPrintGenerator.AccountsReceivableSummaryAgingReport");
        }
        head.add(getPhraseFromText(titleString, PrintConstant.TITLE_FONT_15));
        head.setAlignment(Element.ALIGN_CENTER);
        head.setSpacingAfter(10f);
        d.add(head);

        PdfPTable table = null;
        // Nine fixed columns (ID, customer, currency, total, current and four aging buckets) plus
        // one for each optional flag. Every row below must add exactly this many single-span
        // cells, or cells spill onto the next row.
        if (printTerms && printAvgDaysToPay) {
            table = new PdfPTable(11);
        } else if (printTerms == false && printAvgDaysToPay == false) {
            table = new PdfPTable(9);
        } else {
            table = new PdfPTable(10);
        }
        table.setWidthPercentage(100);
        table.setHorizontalAlignment(Element.ALIGN_CENTER);

        // One cell object is reconfigured and added again and again. Its alignment carries over
        // between adds, so it is reset wherever the next cell needs a different one.
        PdfPCell cell = new PdfPCell();
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setColspan(1);
        // Counts header rows: it starts at 1 for the heading row and goes up by one for each total
        // row. Two totals give title 3.
        int title = 1;
        // Create total cells
        Iterator it = collTotal.iterator();
        while (it.hasNext()) {
            title++;
            AccountAgingTotalResult item = (AccountAgingTotalResult) it.next();
            // The previous iteration left the cell right-aligned for its amounts, so the TOTAL
            // label has to be re-centred.
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARAgingReportPrintGenerator.TOTAL"), columnFont));
            table.addCell(cell);
            // The blanks cover the optional terms and average columns, and the unconditional blank
            // that follows covers the customer column. Because all of these are empty, their order
            // does not change how the row looks.
            if (printTerms) {
                cell.setPhrase(getPhraseFromText("", columnFont));
                table.addCell(cell);
            }
            if (printAvgDaysToPay) {
                cell.setPhrase(getPhraseFromText("", columnFont));
                table.addCell(cell);
            }
            cell.setPhrase(getPhraseFromText("", columnFont));
            table.addCell(cell);
            cell.setPhrase(getPhraseFromText(item.getCurrency(), columnFont));
            table.addCell(cell);
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getTotalDue()), columnFont));
            table.addCell(cell);
            cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getCurrent()), columnFont));
            table.addCell(cell);
            cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getD01_30()), columnFont));
            table.addCell(cell);
            cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getD31_60()), columnFont));
            table.addCell(cell);
            cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getD61_90()), columnFont));
            table.addCell(cell);
            cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getD90_plus()), columnFont));
            table.addCell(cell);
        }

        // After the totals loop the cell is still right-aligned, so the headings are centred
        // again. If collTotal is empty, this heading row is the table's first row.
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARAgingListUI.ID"), columnFont));
        table.addCell(cell);
        cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARAgingListUI.Customer"), columnFont));
        table.addCell(cell);

        if (printTerms) {
            cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARAgingListUI.Terms"), columnFont));
            table.addCell(cell);
        }
        if (printAvgDaysToPay) {
            cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARAgingReportPrintGenerator.AvgDaysToPay"), columnFont));
            table.addCell(cell);
        }

        cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARAgingListUI.Currency"), columnFont));
        table.addCell(cell);
        cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARAgingListUI.TotalBalance"), columnFont));
        table.addCell(cell);

        cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARAgingListUI.Current"), columnFont));
        table.addCell(cell);
        cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARAgingListUI.30Days"), columnFont));
        table.addCell(cell);
        cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARAgingListUI.60Days"), columnFont));
        table.addCell(cell);
        cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARAgingListUI.90Days"), columnFont));
        table.addCell(cell);
        cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARAgingListUI.91moreDays"), columnFont));
        table.addCell(cell);

        // create cells
        PdfPCell tableCell = new PdfPCell();
        tableCell.setColspan(1);
        Iterator customerIt = coll.iterator();
        while (customerIt.hasNext()) {
            CustomerStatementTotalResult item = (CustomerStatementTotalResult) customerIt.next();
            tableCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tableCell.setPhrase(getPhraseFromText(item.getCustomerId(), valueFont));
            table.addCell(tableCell);
            tableCell.setHorizontalAlignment(Element.ALIGN_LEFT);
            tableCell.setPhrase(getPhraseFromText(item.getCustomerName(), valueFont));
            table.addCell(tableCell);

            if (printTerms) {
                tableCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                tableCell.setPhrase(getPhraseFromText(item.getTerms(), valueFont));
                table.addCell(tableCell);
            }
            if (printAvgDaysToPay) {
                tableCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                // String concatenation turns whatever getAvgDaysToPay returns into text for the
                // phrase.
                tableCell.setPhrase(getPhraseFromText("" + item.getAvgDaysToPay(), valueFont));
                table.addCell(tableCell);
            }
            tableCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tableCell.setPhrase(getPhraseFromText(item.getCurrency(), valueFont));
            table.addCell(tableCell);

            // Right alignment set here carries over to all six amount cells, through to the
            // 91-plus bucket.
            tableCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getTotalBalance()), valueFont));
            table.addCell(tableCell);
            tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getCurrent()), valueFont));
            table.addCell(tableCell);
            tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getDue1To30Total()), valueFont));
            table.addCell(tableCell);
            tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getDue31To60Total()), valueFont));
            table.addCell(tableCell);
            tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getDue61To90Total()), valueFont));
            table.addCell(tableCell);
            tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getDue91Total()), valueFont));
            table.addCell(tableCell);
        }
        // The same three-way test as the column count picks the width array, so its length (11, 9
        // or 10) always matches the table.
        if (printTerms && printAvgDaysToPay) {
            table.setWidths(new int[] { 8, 25, 9, 9, 15, 13, 13, 13, 13, 13, 13 });
        } else if (printTerms == false && printAvgDaysToPay == false) {
            table.setWidths(new int[] { 8, 25, 9, 15, 13, 13, 13, 13, 13 });
        } else {
            table.setWidths(new int[] { 8, 25, 9, 9, 15, 13, 13, 13, 13, 13 });
        }
        // Makes the total rows and the heading row repeat at the top of each page, because they
        // were the first rows added. With two totals, the first three rows repeat.
        table.setHeaderRows(title);
        d.add(table);
    }

    @Override
    public void addXLSData(WritableWorkbook workbook) throws Exception {
        // One sheet named "1" at index 0 receives the title and the table for whichever mode is
        // selected.
        WritableSheet sheet = workbook.createSheet("1", 0);
        // Plain 8-point Arial format used for every total-row cell in summary mode.
        WritableCellFormat textCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8));
        int row = 0;
        // Summary mode writes the title, then the total rows by hand, then hands the customer
        // table to XlsPrintUtil, with columns from ARAgingListUI that follow the same two optional
        // flags.
        if (parent.getTxtNone().isSelected()) {
            // add table to sheet
            HyperElementTable arAgingTable = new HyperElementTable();
            arAgingTable.registerElementClassAttributes(BB2Node.class,
                    ARAgingListUI.initARAgingTableAttributes(true, printTerms, printAvgDaysToPay));

            String titleString;
            if (isAsof) {
                titleString = AccountingUtil.getString("ARAgingReportPrintGenerator.AccountsReceivableSummaryAgingReport") + " "
                        + ClientUtil.getDateLocalString(asDate);
            } else {
                titleString = AccountingUtil.getString("ARAgingReportPrintGenerator.AccountsReceivableSummaryAgingReport");
            }
            // The title goes in column 1 of row 0, in the bold 8-point format from the base class.
            WritableCell cell = new Label(1, row, titleString, getFontBold8());
            sheet.addCell(cell);

            // Create total cells
            Iterator it = collTotal.iterator();
            // Leaves row 1 empty; each total then takes the next row. Two totals land on rows 2
            // and 3.
            row++;
            while (it.hasNext()) {
                row++;
                AccountAgingTotalResult item = (AccountAgingTotalResult) it.next();
                int column = 0;
                // Amounts are written as text labels holding the two-decimal string, not as
                // numeric cells. The column index advances only for cells actually written, so the
                // optional flags shift the later columns.
                cell = new Label(column++, row, AccountingUtil.getString("ARAgingReportPrintGenerator.TOTAL"), textCellFormat);
                sheet.addCell(cell);
                // Column 1 is always left blank under the customer column; the optional blanks
                // follow it.
                cell = new Label(column++, row, "", textCellFormat);
                sheet.addCell(cell);
                if (printTerms) {
                    cell = new Label(column++, row, "", textCellFormat);
                    sheet.addCell(cell);
                }
                if (printAvgDaysToPay) {
                    cell = new Label(column++, row, "", textCellFormat);
                    sheet.addCell(cell);
                }
                cell = new Label(column++, row, item.getCurrency(), textCellFormat);
                sheet.addCell(cell);
                cell = new Label(column++, row, ClientUtil.getNumberStringWithTwoDigits(item.getTotalDue()), textCellFormat);
                sheet.addCell(cell);
                cell = new Label(column++, row, ClientUtil.getNumberStringWithTwoDigits(item.getCurrent()), textCellFormat);
                sheet.addCell(cell);
                cell = new Label(column++, row, ClientUtil.getNumberStringWithTwoDigits(item.getD01_30()), textCellFormat);
                sheet.addCell(cell);
                cell = new Label(column++, row, ClientUtil.getNumberStringWithTwoDigits(item.getD31_60()), textCellFormat);
                sheet.addCell(cell);
                cell = new Label(column++, row, ClientUtil.getNumberStringWithTwoDigits(item.getD61_90()), textCellFormat);
                sheet.addCell(cell);
                cell = new Label(column++, row, ClientUtil.getNumberStringWithTwoDigits(item.getD90_plus()), textCellFormat);
                sheet.addCell(cell);
            }

            // Skips one more row and starts the table below it. With two totals, row becomes 4
            // here and the table starts at row 5. The row returned by addTableToSheet is stored
            // back in row.
            row++;
            arAgingTable.installTableData(coll);
            row = XlsPrintUtil.addTableToSheet(sheet, row + 1, arAgingTable, this);
        } else if (parent.getTxtInvoice().isSelected()) {
            // add table to sheet
            HyperElementTable invoiceTable = new ARAgingInvoiceTable(true);
            String titleString = AccountingUtil.getString("ARAgingControlPane.AccountsReceivableAgingReportDetails");
            WritableCell cell = new Label(1, row, titleString, getFontBold8());
            sheet.addCell(cell);
            row++;

            invoiceTable.installTableData(coll);
            // The table is placed at the fixed row 2, not at the computed row, so row 1 stays
            // empty below the title.
            row = XlsPrintUtil.addTableToSheet(sheet, 2, invoiceTable, this);
        } else if (parent.getTxtLineItem().isSelected()) {
            // add table to sheet
            HyperElementTable lineItemTable = new ARAgingItemsTable();
            String titleString = AccountingUtil
                    .getString("ARAgingReportPrintGenerator.AccountsReceivableAgingReportLineItemDetails");
            WritableCell cell = new Label(1, row, titleString, getFontBold8());
            sheet.addCell(cell);
            row++;
            lineItemTable.installTableData(coll);
            row = XlsPrintUtil.addTableToSheet(sheet, 2, lineItemTable, this);
        }
    }

}
