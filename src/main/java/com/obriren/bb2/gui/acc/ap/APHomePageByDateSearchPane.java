/*
 * Builds a date-range search form for payables and, when it runs, returns a paged list UI that
 * queries with the form's field values. The constructor gives the base pane a label array and a
 * component array in the same order. The anonymous APItemListUI reads the fields back by position
 * with getValue, using indexes 0 to 8 that follow that component order. The same filter set feeds
 * the count, page and totals server calls. The list UI also supplies a print header title built
 * from the filters, a per-currency totals table drawn on each PDF page, and a totals block for
 * spreadsheet export.
 */
package com.obriren.bb2.gui.acc.ap;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.AccountingTotalMoneyResult;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

public class APHomePageByDateSearchPane extends HomePageMultiRowSearchPane {

    /**
     * Labels and components are matched by position: the nth label captions the nth component.
     * Reordering either array changes which getValue index the getters below read. The from-date
     * picker starts on the first day of the current month, and the vendor picker is limited to
     * vendor addresses.
     */
    public APHomePageByDateSearchPane() {
        super(new String[] { AccountingUtil.getString("APHomePageByDateSearchPane.DateType"),
                GeneralUtil.getString("General.FromDateSemicolon"),
                GeneralUtil.getString("General.ToDateSemicolon"),
                AccountingUtil.getString("APHomePageByDateSearchPane.PartNumber"),
                AccountingUtil.getString("APHomePageByDateSearchPane.PartType"),
                AccountingUtil.getString("APHomePageByDateSearchPane.VendorID"),
                AccountingUtil.getString("APHomePageByDateSearchPane.VendorInvoiceNumber"),
                AccountingUtil.getString("APHomePageByDateSearchPane.Status"),
                AccountingUtil.getString("APHomePageByDateSearchPane.ACCT") }, new JComponent[] {
                new PayableDateTypeComboBox(), new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(), new PartNumberBrowsePane(),
                new PartTypeWithAllComboBox(), new AddressBrowserPickPane(Constant.CVAddressType.VENDOR), new JTextField(),
                new GeneralStatusComboBox(new String[] { "OPEN", "CLOSED", "ALL" }), new CompanyUnitAccountPickPane() },
                AccountingUtil.getString("APHomePageByDateSearchPane.2SearchbyDate"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // Each private getter casts the value at one fixed index, so a component that returns
        // another type at that index fails with a ClassCastException.
        APItemListUI ui = new APItemListUI() {
            private String getDateType() {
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

            private String getVendorID() {
                return (String) getValue(5);
            }

            private String getVendorInvoiceNumber() {
                return (String) getValue(6);
            }

            private String getStatus() {
                return (String) getValue(7);
            }

            // Index 8 is a two-element array from the account picker: element 1 is the account
            // number and element 0 is the company unit.
            private String getAccountNumber() {
                return ((String[]) getValue(8))[1];
            }

            private String getCompanyUnit() {
                return ((String[]) getValue(8))[0];
            }

            // Passes the same ten filters as queryFromServer so the total the pager shows matches
            // the rows it pages through. The server argument order differs from the on-screen
            // order: part number comes first, and date type and the two dates come last.
            @Override
            public int getTotalCount() throws ServerActionException {
                return AccountingServerActionManager.getInstance().getApByDateCount(getPartNumber(), getPartType(), getAccountNumber(),
                        getCompanyUnit(), getVendorID(), getVendorInvoiceNumber(), getStatus(), getDateType(), getFromDate(), getToDate());
            }

            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return AccountingServerActionManager.getInstance().findApByDate(getPartNumber(), getPartType(), getAccountNumber(),
                        getCompanyUnit(), getVendorID(), getVendorInvoiceNumber(), getStatus(), getDateType(), getFromDate(), getToDate(),
                        firstIndex, length);
            }

            // Sends an empty string as an extra first argument, followed by the same filters as
            // the count and page queries. The result is the totals data for the info pane.
            @Override
            public Object getInfoPaneData() throws ServerActionException {
                return AccountingServerActionManager.getInstance().findAPTotalMoneyByDate("", getPartNumber(), getPartType(),
                        getAccountNumber(), getCompanyUnit(), getVendorID(), getVendorInvoiceNumber(), getStatus(), getDateType(),
                        getFromDate(), getToDate());
            }

            // The totals table in getPageEvent is drawn above the content area, so a larger top
            // margin leaves it space on each page.
            @Override
            public int getTopMargin() {
                return 150;
            }

            @Override
            public PrintPageEvents getPageEvent() throws Exception {
                // The super call runs first, so the base header drawing happens before the totals
                // table is added. A new table is built on every page end.
                PrintPageEvents event = new PrintPageEvents(getHeaderTitle(), true) {
                    @Override
                    public void onEndPage(PdfWriter writer, Document document) {
                        super.onEndPage(writer, document);
                        try {
                            // Four columns: one row of centred labels for subtotal, discount, tax
                            // and grand total, then right-aligned value rows.
                            PdfPTable table = new PdfPTable(4);
                            table.setTotalWidth(document.right() - document.left());
                            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
                            table.addCell(TemplateGenerator.getPhraseFromText(
                                    StringUtil.removeLastColon(AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.SubTotal")),
                                    PrintConstant.TITLE_FONT_8));
                            table.addCell(TemplateGenerator.getPhraseFromText(
                                    StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalDiscount")),
                                    PrintConstant.TITLE_FONT_8));
                            table.addCell(TemplateGenerator.getPhraseFromText(
                                    StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalTax")),
                                    PrintConstant.TITLE_FONT_8));
                            table.addCell(TemplateGenerator.getPhraseFromText(
                                    StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.GrandTotal")),
                                    PrintConstant.TITLE_FONT_8));
                            // If the totals are null or empty, the value rows are skipped and only
                            // the label row is printed.
                            Collection<AccountingTotalMoneyResult> result = (Collection) getPrintTotalData();
                            if (result != null && result.size() > 0) {
                                table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
                                // Each matching currency adds exactly four cells, which fills one
                                // row of the four-column table. Any other currency adds nothing.
                                // For example, totals for USD, EUR and RMB give three rows:
                                // labels, then USD, then RMB.
                                for (AccountingTotalMoneyResult total : result) {
                                    String currency = total.getCurrency();
                                    // only RMB and USD totals appear in the page footer
                                    if ("rmb".equalsIgnoreCase(currency) || "usd".equalsIgnoreCase(currency)) {
                                        table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getTotalNet()),
                                                PrintConstant.VALUE_FONT_8));
                                        table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getDiscountTotal()),
                                                PrintConstant.VALUE_FONT_8));
                                        table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getTotalTax()),
                                                PrintConstant.VALUE_FONT_8));
                                        // The grand total cell shows the currency code, a space,
                                        // and then the two-decimal formatted amount.
                                        table.addCell(TemplateGenerator.getPhraseFromText(total.getCurrency()+" "+ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()),
                                                PrintConstant.VALUE_FONT_8));
                                    }
                                }
                            }
                            // Rows 0 to -1 write the whole table. The y value is the table's top
                            // edge, so top plus height plus 10 puts its bottom edge 10 points
                            // above the content area. For example, with top 442 and height 30, y
                            // is 482 and the table spans from 482 down to 452.
                            table.writeSelectedRows(0, -1, document.left(), document.top() + table.getTotalHeight() + 10, writer.getDirectContent());
                        } catch (Exception e) {
                            // A failure is shown to the user through ClientUtil.showException and
                            // is not thrown out of the page event.
                            ClientUtil.showException(e);
                        }
                    }
                };
                return event;
            }

            @Override
            public int printTotalXLS(int currentRow, WritableSheet sheet, Object data, PrintJobSwingWorker worker) throws Exception {
                Collection<AccountingTotalMoneyResult> result = (Collection) data;
                int i = 2;
                currentRow++;
                worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("APHomePageByDateSearchPane.Currency")), currentRow, i++,
                        sheet);
                worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.SubTotal")), currentRow,
                        i++, sheet);
                worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("APHomePageByDateSearchPane.TotalDiscount")), currentRow,
                        i++, sheet);
                worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("APHomePageByDateSearchPane.TotalTax")), currentRow, i++,
                        sheet);
                worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("APHomePageByDateSearchPane.GrandTotal")), currentRow,
                        i++, sheet);
                currentRow++;
                for (AccountingTotalMoneyResult total : result) {
                    i = 2;
                    // Net, discount and tax are passed as their raw values, while the grand total
                    // is passed as a two-decimal formatted string.
                    worker.addXLSCell(StringUtil.removeLastColon(total.getCurrency()), currentRow, i++, sheet);
                    worker.addXLSCell(total.getTotalNet(), currentRow, i++, sheet);
                    worker.addXLSCell(total.getDiscountTotal(), currentRow, i++, sheet);
                    worker.addXLSCell(total.getTotalTax(), currentRow, i++, sheet);
                    worker.addXLSCell(StringUtil.removeLastColon(ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal())), currentRow,
                            i++, sheet);
                    currentRow++;
                }
                return currentRow;
            }

            @Override
            public String getHeaderTitle() {
                String title = AccountingUtil.getString("APHomePageByDateSearchPane.APSearchbyDate");
                if (!ClientUtil.isNullObject(getFromDate())) {
                    title = title + " " + GeneralUtil.getString("General.FromDateSemicolon") + " " +
                            ClientUtil.getDateLocalString(getFromDate());
                }
                if (!ClientUtil.isNullObject(getToDate())) {
                    title = title + " " + GeneralUtil.getString("General.ToDateSemicolon") + " " +
                            ClientUtil.getDateLocalString(getToDate());
                }
                if (!ClientUtil.isNullObject(getPartNumber())) {
                    title = title + " " + AccountingUtil.getString("APHomePageByDateSearchPane.PartNumber") + " " + getPartNumber();
                }
                if (!ClientUtil.isNullObject(getPartType())) {
                    title = title + " " + AccountingUtil.getString("APHomePageByDateSearchPane.PartType") + " " + getPartType();
                }
                if (!ClientUtil.isNullObject(getVendorID())) {
                    title = title + " " + AccountingUtil.getString("APHomePageByDateSearchPane.VendorID") + " " + getVendorID();
                }
                if (!ClientUtil.isNullObject(getStatus())) {
                    title = title + " " + AccountingUtil.getString("APHomePageByDateSearchPane.Status") + " " +
                            StatusTextField.getShowingText(getStatus());
                }
                return title;
            }
        };
        return ui;
    }
}
