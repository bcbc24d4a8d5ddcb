/*
 * Turns an eight-field home-page search form into a list of credit-memo items, along with its
 * per-currency totals, its title and its PDF and spreadsheet output. The form holds date type,
 * from and to dates, part number, part type, customer, status and a company-unit account. On each
 * search the pane builds an anonymous list UI whose private getters read the form fields by
 * position through getValue. Those values go to the accounting server manager for the row count,
 * for each page of rows and for the money totals. The same values also build the list title and
 * the printed page header. The labels and components given to the superclass must stay in the same
 * order, because every getValue index below relies on it.
 */
package com.obriren.bb2.gui.acc.cm;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.AccountingTotalMoneyResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DateTypeComboBox;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.swing.JComponent;

import jxl.write.WritableSheet;

public class CMHomePageByDateSearchCMItemPane extends HomePageMultiRowSearchPane {

    /**
     * Labels and components are paired by position: index 0 is the date type, 1 the from date
     * (preset to the first day of the current month), 2 the to date, 3 the part number, 4 the part
     * type, 5 the customer, 6 the status and 7 the account picker. The last argument is the pane's
     * own search heading.
     */
    public CMHomePageByDateSearchCMItemPane() {
        super(
                new String[]{
                    AccountingUtil.getString("ARHomePageByDateSearchPane.DateType"),
                    AccountingUtil.getString("ARHomePageByDateSearchPane.From"),
                    AccountingUtil.getString("ARHomePageByDateSearchPane.To"),
                    AccountingUtil.getString("ARHomePageByDateSearchPane.PartNumber"),
                    AccountingUtil.getString("ARHomePageByDateSearchPane.PartType"),
                    AccountingUtil.getString("ARHomePageByDateSearchPane.CustomerID"),
                    AccountingUtil.getString("ARHomePageByDateSearchPane.Status"),
                    AccountingUtil.getString("APHomePageByDateSearchPane.ACCT")
                }, new JComponent[]{
                    new DateTypeComboBox(new String[]{"CM DATE", "DUEDATE"}),
                    new JDatePicker(ClientUtil.getMonthFirstDay()),
                    new JDatePicker(),
                    new PartNumberBrowsePane(),
                    new PartTypeWithAllComboBox(),
                    new AddressBrowserPickPane(),
                    new GeneralStatusComboBox(new String[]{"OPEN", "CLOSED", "ALL"}),
                    new CompanyUnitAccountPickPane()
                }, AccountingUtil.getString("ARHomePageByDateSearchPane.2SearchCMItemByDate"));
    }

    /**
     * Builds a new list UI for each search. Its getters call getValue on every use and do not
     * cache anything in fields.
     */
    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        CMInvoiceItemListUI ui = new CMInvoiceItemListUI() {

            {
                // Instance initializer that runs when the anonymous list is created and removes
                // the quick-search pane from its operation pane.
                getOperationPane().deleteQuickSearchPane();
            }

            // True only when field 0 equals "CM DATE". "DUEDATE", null or any other value gives
            // false, and that flag is what the count and row queries receive.
            private boolean getDateType() {
                return "CM DATE".equals(getValue(0));
            }

            // The raw date-type text. The totals query takes this string, while the count and row
            // queries take the boolean from getDateType.
            private String getDateTypeName() {
                return (String) getValue(0);
            }

            private Date getFromDate() {
                return (Date) getValue(1);
            }

            private Date getToDate() {
                return (Date) getValue(2);
            }

            private String getPartNumber() {
                return (String) getValue(3);
            }

            private String getPartType() {
                return (String) getValue(4);
            }

            private String getCustomerID() {
                return (String) getValue(5);
            }

            private String getStatus() {
                return (String) getValue(6);
            }

            // Field 7 is cast to a String array, and the code expects at least two elements:
            // element 1 is the account number and element 0 the company unit.
            private String getAccountNumber() {
                return ((String[]) getValue(7))[1];
            }

            private String getCompanyUnit() {
                return ((String[]) getValue(7))[0];
            }

            // Totals for the info pane: document type "CM" with the same part, customer, status,
            // account and date filters as the list. The extra fixed arguments (true flags, an
            // empty string and two nulls) are passed through to the server manager as they stand.
            @Override
            public Object getInfoPaneData() throws ServerActionException {
                return AccountingServerActionManager.getInstance().findARTotalMoneyByDate("CM", getPartNumber(), true,
                        getPartType(), getCustomerID(), true, "", getStatus(), getDateTypeName(), getAccountNumber(), getCompanyUnit(),
                        true, getFromDate(), getToDate(), null, null);
            }

            // Count and page queries take identical filters in the same order, so the total used
            // for paging matches the rows actually returned.
            @Override
            public int getTotalCount() throws ServerActionException {
                return AccountingServerActionManager.getInstance().getCMItemByDateCount(getPartNumber(), getPartType(),
                        getCustomerID(), getStatus(), getAccountNumber(), getCompanyUnit(), getDateType(), getFromDate(), getToDate());
            }

            // firstIndex and length come from the list's paging and select one window of the
            // matching items.
            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return AccountingServerActionManager.getInstance().findCMItemByDate(getPartNumber(), getPartType(),
                        getCustomerID(), getStatus(), getAccountNumber(), getCompanyUnit(), getDateType(), getFromDate(), getToDate(),
                        firstIndex, length);
            }

            @Override
            public int getTopMargin() {
                return 150;
            }

            @Override
            public PrintPageEvents getPageEvent() throws Exception {
                // End-of-page handler that first does the default work, then stamps each page with
                // two header lines and a table of totals. The null and true constructor arguments
                // are interpreted by PrintPageEvents.
                PrintPageEvents event = new PrintPageEvents(null, true) {

                    @Override
                    public void onEndPage(PdfWriter writer, Document document) {
                        super.onEndPage(writer, document);
                        Font columnFont = PrintConstant.TITLE_FONT_EN_12;
                        // The customer clause stays empty when field 5 is empty, so the header has
                        // no customer part. Otherwise it is a space, the localised "for customer"
                        // text, another space and the ID.
                        String idStr = "";
                        if (!ClientUtil.stringIsEmpty((String) getValue(5))) {
                            idStr = new StringBuilder(" ").append(
                                    AccountingUtil.getString("ARHomePageByDateSearchPane.ForCustomer")).append(" ").
                                    append((String) getValue(5)).toString();
                        }
                        try {
                            PdfContentByte content = writer.getDirectContent();
                            String headerStr = AccountingUtil.getString("ARHomePageByDateSearchPane.ARSearchByDate");
                            // The status field (index 6) fills the last placeholder.
                            String head = AccountingUtil.getString("ARHomePageByDateSearchPane.dateduringandstatus", new String[]{
                                        ClientUtil.getDateLocalString((Date) getValue(1)),
                                        ClientUtil.getDateLocalString((Date) getValue(2)),
                                        idStr,
                                        (String) getValue(6)
                                    });
                            // Widths are measured at 12 pt so each template fits its text, and the
                            // x position (right - width) / 2 offsets it. For example, a right edge
                            // of 560 and a 200-point line place the template at x = 180.
                            float dateLen = columnFont.getBaseFont().getWidthPoint(headerStr, 12);
                            float dateLen2 = columnFont.getBaseFont().getWidthPoint(head, 12);
                            PdfTemplate header = content.createTemplate(dateLen, 12);
                            PdfTemplate header2 = content.createTemplate(dateLen2, 12);
                            // The templates are placed before any text is written into them. This
                            // works because an iText template is a separate object whose content
                            // can be filled after it is added.
                            content.addTemplate(header, (document.right() - dateLen) / 2, document.getPageSize().height() - 75);
                            content.addTemplate(header2, (document.right() - dateLen2) / 2, document.getPageSize().height() - 90);
                            header.beginText();
                            // Puts the baseline 4 points above the bottom of the 12-point-high
                            // template. The text is then drawn at 11 pt, below the 12 pt used for
                            // measuring.
                            header.setTextMatrix(0, 4);
                            TemplateGenerator.showText(header, headerStr, 11);
                            header.endText();
                            header2.beginText();
                            header2.setTextMatrix(0, 4);
                            TemplateGenerator.showText(header2, head, 11);
                            header2.endText();

                            // Four equal columns spanning the content width. The first row holds
                            // the centred labels for subtotal, discount, tax and grand total, with
                            // any trailing colon stripped.
                            PdfPTable table = new PdfPTable(4);
                            table.setTotalWidth(document.right() - document.left());
                            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
                            table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.SubTotal")), PrintConstant.TITLE_FONT_8));
                            table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalDiscount")), PrintConstant.TITLE_FONT_8));
                            table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalTax")), PrintConstant.TITLE_FONT_8));
                            table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.GrandTotal")), PrintConstant.TITLE_FONT_8));

                            // A null or empty totals collection leaves only the label row.
                            // Otherwise the alignment switches to right for value cells, and each
                            // accepted currency adds one row of four cells.
                            Collection<AccountingTotalMoneyResult> result = (Collection) getPrintTotalData();
                            if (result != null && result.size() > 0) {
                                table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
                                for (AccountingTotalMoneyResult total : result) {
                                    String currency = total.getCurrency();
                                    // only RMB and USD totals are printed
                                    if ("rmb".equalsIgnoreCase(currency) || "usd".equalsIgnoreCase(currency)) {
                                        // Each cell is the currency code, a space and the amount
                                        // formatted by getNumberStringWithTwoDigits. For example,
                                        // currency "USD" and subtotal 1234.5 give "USD " followed
                                        // by the two-digit form of 1234.5.
                                        table.addCell(TemplateGenerator.getPhraseFromText(new StringBuilder(String.valueOf(total.getCurrency())).append(
                                                " ").append(ClientUtil.getNumberStringWithTwoDigits(total.getUnitTotal())).
                                                toString(), PrintConstant.VALUE_FONT_8));
                                        table.addCell(TemplateGenerator.getPhraseFromText(new StringBuilder(String.valueOf(total.getCurrency())).append(
                                                " ").append(ClientUtil.getNumberStringWithTwoDigits(total.getDiscountTotal())).toString(),
                                                PrintConstant.VALUE_FONT_8));
                                        table.addCell(TemplateGenerator.getPhraseFromText(new StringBuilder(String.valueOf(total.getCurrency())).append(
                                                " ").append(ClientUtil.getNumberStringWithTwoDigits(total.getTotalTax())).toString(), PrintConstant.VALUE_FONT_8));
                                        table.addCell(TemplateGenerator.getPhraseFromText(new StringBuilder(String.valueOf(total.getCurrency())).append(
                                                " ").append(ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal())).toString(),
                                                PrintConstant.VALUE_FONT_8));
                                    }
                                }
                            }
                            // Rows 0 to -1 means every row. The y value is the table's top edge,
                            // so adding the table height plus 10 puts its bottom 10 points above
                            // document.top().
                            table.writeSelectedRows(0, -1, document.left(), document.top() + table.getTotalHeight() + 10, writer.getDirectContent());
                        } catch (Exception e) {
                            // A failure while building the header is reported to the user through
                            // ClientUtil and does not propagate out of onEndPage.
                            ClientUtil.showException(e);
                        }
                    }
                };
                return event;
            }

            @Override
            public int printTotalXLS(int currentRow, WritableSheet sheet, Object data, PrintJobSwingWorker worker) throws Exception {
                Collection result = (Collection) data;
                int column = 16;
                currentRow++;
                worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARAgingInvoiceByIdListUI.Currency")), currentRow, column, sheet);
                column++;
                worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.SubTotal")), currentRow, column, sheet);
                column++;
                worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalDiscount")), currentRow, column, sheet);
                column++;
                worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalTax")), currentRow, column, sheet);
                column++;
                worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.GrandTotal")), currentRow, column, sheet);
                currentRow++;
                Iterator it = result.iterator();
                while (it.hasNext()) {
                    AccountingTotalMoneyResult total = (AccountingTotalMoneyResult) it.next();
                    // The column resets to 16 for each result so the five cells of every row line
                    // up under the labels.
                    column = 16;
                    //Currency
                    worker.addXLSCell(StringUtil.removeLastColon(total.getCurrency()), currentRow, column, sheet);
                    column++;
                    //SubTotal
                    worker.addXLSCell(total.getUnitTotal(), currentRow, column, sheet);
                    column++;
                    //Discount
                    worker.addXLSCell(total.getDiscountTotal(), currentRow, column, sheet);
                    column++;
                    //TaxTotal
                    worker.addXLSCell(total.getTotalTax(), currentRow, column, sheet);
                    column++;
                    //GrandTotal
                    worker.addXLSCell(StringUtil.removeLastColon(ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal())), currentRow, column, sheet);
                    column++;
                    currentRow++;
                }
                return currentRow;
            }

            @Override
            public String getHeaderTitle() {
                String title = AccountingUtil.getString("ARHomePageByDateSearchPane.CMHeaderTitle");
                if (!ClientUtil.isNullObject(getFromDate())) {
                    title = new StringBuilder(String.valueOf(title)).append(" ").append(
                            AccountingUtil.getString("ARHomePageByDateSearchPane.From")).append(" ").
                            append(ClientUtil.getDateLocalString(getFromDate())).toString();
                }
                if (!ClientUtil.isNullObject(getToDate())) {
                    title = new StringBuilder(String.valueOf(title)).append(" ").append(
                            AccountingUtil.getString("ARHomePageByDateSearchPane.To")).append(" ").
                            append(ClientUtil.getDateLocalString(getToDate())).toString();
                }
                if (!ClientUtil.isNullObject(getPartNumber())) {
                    title = new StringBuilder(String.valueOf(title)).append(" ").append(
                            AccountingUtil.getString("ARHomePageByDateSearchPane.PartNumber")).append(" ").
                            append(getPartNumber()).toString();
                }
                if (!ClientUtil.isNullObject(getPartType())) {
                    title = new StringBuilder(String.valueOf(title)).append(" ").append(
                            AccountingUtil.getString("ARHomePageByDateSearchPane.PartType")).append(" ").
                            append(getPartType()).toString();
                }
                if (!ClientUtil.isNullObject(getCustomerID())) {
                    title = new StringBuilder(String.valueOf(title)).append(" ").append(
                            AccountingUtil.getString("ARHomePageByDateSearchPane.CustomerID")).append(" ").append(getCustomerID()).toString();
                }
                if (!ClientUtil.isNullObject(getStatus())) {
                    title = new StringBuilder(String.valueOf(title)).append(" ").append(
                            AccountingUtil.getString("ARHomePageByDateSearchPane.Status")).append(" ").
                            append(StatusTextField.getShowingText(getStatus())).toString();
                }
                return title;
            }
        };
        return ui;
    }
}
