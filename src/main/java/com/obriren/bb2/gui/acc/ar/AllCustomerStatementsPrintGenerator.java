/*
 * Builds one combined PDF of statements for the customers that were checked in the statements
 * table when the generator was created. The constructor copies each checked row's
 * AllStatementsListResult into selected; addCustomInfo then, for each one, fetches the AR and
 * prepay statement rows and their totals from the server. It renders a separate PDF for that
 * customer: a header with address, account and currency, then the AR and prepay sections the
 * setting pane enables, each followed by its aging table. Those pages and their bookmarks are
 * appended to a single PdfCopy, and the merged bytes are handed to setOutPutStream. The two
 * HyperElementTables are shared and refilled for every customer.
 */
package com.obriren.bb2.gui.acc.ar;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfDestination;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfOutline;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.SimpleBookmark;
import com.obriren.bb2.common.AllStatementsListResult;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.CustomerStatementTotalResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * the print generator for All Customer Statements
 */
public class AllCustomerStatementsPrintGenerator extends TemplateGenerator {
    /**
     * Setting pane that created this generator; its parent window holds the checked table, and its
     * two YES/NO combos decide which statement sections are printed.
     */
    CustomerStatementBatchPrintSettingPane parent;
    /**
     * Snapshot of the checked rows taken once in the constructor, so checking or unchecking rows
     * later does not change what gets printed.
     */
    Vector selected = new Vector();

    public AllCustomerStatementsPrintGenerator(CustomerStatementBatchPrintSettingPane ui) {
        parent = ui;
        // Each checked row comes back as its row-data Vector, which is mapped back to its table
        // element to recover the AllStatementsListResult stored as the user object.
        Iterator it = parent.parent.table.getTableModel().getAllCheckedRowData().iterator();
        while (it.hasNext()) {
            AllStatementsListResult item = (AllStatementsListResult) parent.parent.table.getElementByRowData
                    ((Vector) it.next()).getUserObject();
            selected.addElement(item);
        }
    }

    @Override
    protected void addCustomInfo(final PdfWriter writer, final Document document) throws Exception {
        // allDoc and out receive the merged output; they are opened through PdfCopy only when the
        // first customer with data is reached.
        Document allDoc = new Document();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PdfCopy copy = null;
        // Number of pages already copied, used to move each customer's bookmarks onto their real
        // pages. For example, if the first customer fills 3 pages, a bookmark on page 1 of the
        // second customer's PDF is shifted to page 4.
        int pageOffset = 0;
        ArrayList master = new ArrayList();
        String id = null, curr = "";
        Collection result = null, money = null, prepayResult = null, prepayMoney = null;
        CustomerStatementTotalResult total = null, prepayTotal = null;
        // Both tables are created once and repopulated for each customer by addTable, so each
        // customer's rows replace the previous customer's rows.
        HyperElementTable prepayTable = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/CustomerPrepayStatementListResult.xml");
        HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/CustomerStatementListResult.xml");

        Iterator it = selected.iterator();
        boolean first = true;
        while (it.hasNext()) {
            AllStatementsListResult its = (AllStatementsListResult) it.next();
            id = its.getCustomerId();
            curr = its.getArCurrency();
            // Resetting the totals keeps one customer's totals from being printed for the next
            // customer.
            total = null;
            prepayTotal = null;
            try {
                // The range 0 to Integer.MAX_VALUE is passed so the whole statement list is
                // requested in a single call; the prepay query below uses the same range.
                result = AccountingServerActionManager.getInstance().findStatementById(id, curr, 0, Integer.MAX_VALUE);
                money = AccountingServerActionManager.getInstance().findCustomerStatementsTotal(id, null, curr);
                prepayResult = AccountingServerActionManager.getInstance().findCustomerPrepayStatementById(id, curr, 0, Integer.MAX_VALUE);
                prepayMoney = AccountingServerActionManager.getInstance().findCustomerPrepayStatementsTotal(id, null, curr);
                // If either total list has exactly one entry, both lists are read. The totals are
                // cleared for each customer, so they stay null when this block is skipped or a
                // list is empty.
                if ((money != null && money.size() == 1)
                        || (prepayMoney != null && prepayMoney.size() == 1)) {
                    Iterator iit = money.iterator();
                    if (iit.hasNext()) {
                        total = (CustomerStatementTotalResult) iit.next();
                    }
                    Iterator prepayIt = prepayMoney.iterator();
                    if (prepayIt.hasNext()) {
                        prepayTotal = (CustomerStatementTotalResult) prepayIt.next();
                    }
                }
                // A customer gets pages when either statement query returned a non-null
                // collection. A customer whose queries both returned null is skipped entirely.
                if (result != null || prepayResult != null) {
                    // The PdfCopy is created lazily on the first customer that has pages. If no
                    // customer qualifies, copy stays null and nothing is written to out.
                    if (first) {
                        copy = new PdfCopy(allDoc, out);
                        // PageModeUseOutlines makes a viewer open the merged file with the
                        // bookmark panel showing, so each customer's entry can be reached
                        // directly.
                        copy.setViewerPreferences(PdfWriter.PageModeUseOutlines);
                        allDoc.open();
                    }
                    first = false;
                    Document tempDoc = new Document();
                    ByteArrayOutputStream tempOut = new ByteArrayOutputStream();
                    // Each customer is rendered through its own writer, so the page events and
                    // page numbering start fresh for every statement. The top margin is fixed at
                    // 92; the other margins are copied from the template document.
                    PdfWriter tempWriter = PdfWriter.getInstance(tempDoc, tempOut);
                    tempWriter.setPdfVersion(PdfWriter.VERSION_1_5);
                    tempWriter.setPageEvent(new PrintPageEvents(this.shouldRotate(), true));
                    tempDoc.setMargins(document.leftMargin(), document.rightMargin(), 92, document.bottomMargin());
                    tempDoc.open();
                    // The header currency comes from the AR total and is blank when the customer
                    // has no AR total.
                    String currency = (total == null ? "" : total.getCurrency());
                    addStatement(tempWriter, tempDoc, id, currency);
                    // The AR section is printed only when there are AR rows and the setting pane's
                    // AR combo reads "YES".
                    if (result.size() != 0 && parent.txtArStatement.getSelectedItem().equals("YES")) {
                        Paragraph title = new Paragraph();
                        title.add(getPhraseFromText(AccountingUtil.getString("CustomerStatementUI.ARStatement"), PrintConstant.TITLE_FONT_12));
                        title.setAlignment(Element.ALIGN_CENTER);
                        title.setSpacingAfter(10f);
                        tempDoc.add(title);
                        addTable(tempDoc, result, table, total);
                        addTotalTable(tempDoc, total);
                    }
                    // The prepay section follows the same rule, using the prepay rows, the prepay
                    // combo, the shared prepay table and the prepay total.
                    if (prepayResult.size() != 0 && parent.txtPrepayStatement.getSelectedItem().equals("YES")) {
                        Paragraph title = new Paragraph();
                        title.add(getPhraseFromText(AccountingUtil.getString("CustomerStatementUI.PrepayStatement"), PrintConstant.TITLE_FONT_12));
                        title.setAlignment(Element.ALIGN_CENTER);
                        title.setSpacingAfter(10f);
                        tempDoc.add(title);
                        addTable(tempDoc, prepayResult, prepayTable, prepayTotal);
                        addTotalTable(tempDoc, prepayTotal);
                    }
                    // Closing the document completes the PDF bytes in tempOut; PdfReader needs
                    // those complete bytes before it can parse them.
                    tempDoc.close();

                    PdfReader reader = new PdfReader(tempOut.toByteArray());
                    // PdfReader page numbers are 1-based. The pre-increment turns i = 0..n-1 into
                    // pages 1..n, and the loop condition still checks the old value.
                    for (int i = 0; i < reader.getNumberOfPages();) {
                        PdfImportedPage page = copy.getImportedPage(reader, ++i);
                        copy.addPage(page);
                    }
                    // The bookmarks read here include the outline entry that addStatement created,
                    // titled with the customer id.
                    List bookmarks = SimpleBookmark.getBookmark(reader);
                    if (bookmarks != null) {
                        if (pageOffset != 0) {
                            SimpleBookmark.shiftPageNumbers(bookmarks, pageOffset, null);
                        }
                        master.addAll(bookmarks);
                    }
                    pageOffset += reader.getNumberOfPages();
                }
            } catch (Exception e) {
                ClientUtil.showException(e);
            }
        }
        // The merged outline is set only when at least one bookmark was gathered; master can be
        // non-empty only after copy was created.
        if (master.size() > 0) {
            copy.setOutlines(master);
        }
        allDoc.close();
        // When no customer produced pages, the output stream is left unset on the generator.
        if (out.size() == 0) {
            return;
        }
        setOutPutStream(out);
    }

    /**
     * Appends a total row to the statement table: an empty borderless cell spanning 5 columns, a
     * label cell, then the total balance aligned right. The label is followed by the currency and
     * a closing parenthesis.
     */
    private void addTotal(Document tempDoc, PdfPTable itemsTable,CustomerStatementTotalResult total) {
        PdfPCell cell = new PdfPCell(getPhraseFromText("", PrintConstant.TITLE_FONT_8));
        cell.setBorderWidth(0.0f);
        cell.setColspan(5);
        itemsTable.addCell(cell);

        cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("AllCustomerStatementsPrintGenerator.TOTALDUE") + total.getCurrency() + ")", PrintConstant.TITLE_FONT_8));
        cell.setBorderWidth(0.0f);
        cell.setColspan(1);
        itemsTable.addCell(cell);

        cell = new PdfPCell(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getTotalBalance()), PrintConstant.TITLE_FONT_8));
        cell.setBorderWidth(0.0f);
        cell.setColspan(1);
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        itemsTable.addCell(cell);
    }

    /**
     * Writes the customer header as a two-column table with widths 3:2. A black banner spans both
     * columns, then address cells from addAddress, then a padded cell with today's date, the
     * customer id and the currency.
     */
    protected void addStatement(PdfWriter writer, Document document, String id, String currency) throws Exception {
        PdfPTable table = new PdfPTable(2);
        table.setWidthPercentage(100);
        table.setWidths(new int[] {3, 2});

        PdfPCell cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("AllCustomerStatementsPrintGenerator.STATEMENTFORCUSTOMER"), PrintConstant.TITLE_WHITEFONT));
        cell.setColspan(2);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBackgroundColor(Color.BLACK);
        table.addCell(cell);

        addAddress(table, CVAddressActionManager.getCustomerVendorAddressInfoVO(id), false, false);

        Paragraph p = new Paragraph();
        p.add(getPhraseFromText(
                AccountingUtil.getString("AllCustomerStatementsPrintGenerator.STATEMENTDATE") +
                        "  " + ClientUtil.getDateLocalString(BB2TimeFactory.getBB2Time()) + "\n" +
                AccountingUtil.getString("AllCustomerStatementsPrintGenerator.ACCOUNTNUMBER") +
                        "   " + id + "\n" +
                AccountingUtil.getString("AllCustomerStatementsPrintGenerator.CURRENCY") +
                        "   " + currency, PrintConstant.TITLE_FONT));
        cell = new PdfPCell(p);
        cell.setPadding(15f);
        cell.setBorderWidthRight(0f);
        table.addCell(cell);
        table.setSpacingAfter(10f);
        document.add(table);
        // Creating a PdfOutline under the root outline adds a bookmark titled with the customer
        // id. addCustomInfo later reads that bookmark back from the temporary PDF.
        PdfDestination destination = new PdfDestination(PdfDestination.FITB);
        PdfOutline outline = new PdfOutline(writer.getDirectContent().getRootOutline(), destination, id);
    }

    /**
     * Fills the shared table with this customer's rows, replacing the previous customer's, and
     * converts it to an iText table with the total row added when there is a total.
     */
    protected void addTable(Document document, Collection result, HyperElementTable table, CustomerStatementTotalResult total) throws Exception {
        table.installTableData(result);
        ItextTableBuilder builder = new ItextTableBuilder(document, table);
        PdfPTable itemsTable = builder.getItextTable();

        if (total != null) {
            addTotal(document, itemsTable, total);
        }

        document.add(itemsTable);
    }

    /**
     * Prints a six-column aging table: a row of labels (current, 30, 60, 90, over 90 days, total),
     * then a row of matching amounts. Each amount is prefixed with the currency code and formatted
     * to two decimals. Nothing is printed when total is null.
     */
    protected void addTotalTable(Document document, CustomerStatementTotalResult total) throws Exception {
        if (total == null) return;
        PdfPTable table = new PdfPTable(6);
        table.setWidthPercentage(100f);
        PdfPCell cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("APvendorStatementUINumberpane.CurrentBalance"), PrintConstant.TITLE_FONT_8));
        table.addCell(cell);

        cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("APvendorStatementUINumberpane.PastDue30Days"), PrintConstant.TITLE_FONT_8));
        table.addCell(cell);

        cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("APvendorStatementUINumberpane.PastDue60Days"), PrintConstant.TITLE_FONT_8));
        table.addCell(cell);

        cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("APvendorStatementUINumberpane.PastDue90Days"), PrintConstant.TITLE_FONT_8));
        table.addCell(cell);

        cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("APvendorStatementUINumberpane.PastDue91Days"), PrintConstant.TITLE_FONT_8));
        table.addCell(cell);

        cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("APvendorStatementUINumberpane.StatementTotal"), PrintConstant.TITLE_FONT_8));
        table.addCell(cell);

        // Each amount is the currency code joined to the two-decimal number with no space between
        // them.
        String curr = total.getCurrency();
        cell = new PdfPCell(getPhraseFromText(curr + ClientUtil.getNumberStringWithTwoDigits(total.getCurrent()), PrintConstant.VALUE_FONT));
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        table.addCell(cell);

        cell = new PdfPCell(getPhraseFromText(curr + ClientUtil.getNumberStringWithTwoDigits(total.getDue1To30Total()), PrintConstant.VALUE_FONT));
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        table.addCell(cell);

        cell = new PdfPCell(getPhraseFromText(curr + ClientUtil.getNumberStringWithTwoDigits(total.getDue31To60Total()), PrintConstant.VALUE_FONT));
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        table.addCell(cell);

        cell = new PdfPCell(getPhraseFromText(curr + ClientUtil.getNumberStringWithTwoDigits(total.getDue61To90Total()), PrintConstant.VALUE_FONT));
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        table.addCell(cell);

        cell = new PdfPCell(getPhraseFromText(curr + ClientUtil.getNumberStringWithTwoDigits(total.getDue91Total()), PrintConstant.VALUE_FONT));
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        table.addCell(cell);

        cell = new PdfPCell(getPhraseFromText(curr + ClientUtil.getNumberStringWithTwoDigits(total.getTotalBalance()), PrintConstant.VALUE_FONT));
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        table.addCell(cell);

        document.add(table);
    }

    @Override
    protected String getFileName() {
        // Name the template generator uses for the output file.
        return "All_Customer_Statements";
    }
}
