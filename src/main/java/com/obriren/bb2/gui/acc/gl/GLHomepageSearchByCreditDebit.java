/*
 * Searches general-ledger debit and credit transactions by an address, six text fields and a
 * transaction date range, and shows them in a paged GLListUI with a totals pane. The constructor
 * defines nine inputs. An anonymous GLListUI reads them by position through getValue and sends the
 * same nine criteria to the server for the row count, for each page of rows and for the debit and
 * credit totals. The totals map, keyed by DEBIT and CREDIT, is also written as a last row when the
 * list is exported to PDF or to an XLS sheet, placed in the same columns in both formats.
 */
package com.obriren.bb2.gui.acc.gl;

import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.GLDebitCreditListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressAndEmployeeBrowserPickPane;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

import twaver.table.TTable;

public class GLHomepageSearchByCreditDebit extends HomePageMultiRowSearchPane {

    public GLHomepageSearchByCreditDebit() {
        // Nine labels and nine components in matching order: the address picker, six text fields,
        // a from-date initialised with ClientUtil.getMonthFirstDay() and a to-date picker.
        super(new String[]{
                    AccountingUtil.getString("GLHomepageSearchByCreditDebit.AddressID"),
                    AccountingUtil.getString("GLHomepageSearchByCreditDebit.AP"),
                    AccountingUtil.getString("GLHomepageSearchByCreditDebit.AR"),
                    AccountingUtil.getString("GLHomepageSearchByCreditDebit.SOWO"),
                    AccountingUtil.getString("GLHomepageSearchByCreditDebit.Shipper"),
                    AccountingUtil.getString("GLHomepageSearchByCreditDebit.Receiver"),
                    AccountingUtil.getString("GLHomepageSearchByCreditDebit.OurPOWO"),
                    AccountingUtil.getString("GLHomepageSearchByCreditDebit.DateofTransFrom"),
                    AccountingUtil.getString("GLHomepageSearchByCreditDebit.To"),}, new JComponent[]{
                    new AddressAndEmployeeBrowserPickPane(false, Constant.CVAddressType.ALL),
                    new JTextField(),
                    new JTextField(),
                    new JTextField(),
                    new JTextField(),
                    new JTextField(),
                    new JTextField(),
                    new JDatePicker(ClientUtil.getMonthFirstDay()),
                    new JDatePicker(),},
                AccountingUtil.getString("GLHomepageSearchByCreditDebit.2SearchGLCreditDebit"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        GLListUI ui = new GLListUI() {
            {
                // The instance initializer removes the quick-search pane from the list's operation
                // pane as soon as the list is built.
                getOperationPane().deleteQuickSearchPane();
            }

            private Date getFromDate() {
                // Index 7 is the position of the DateofTransFrom input in the constructor, and the
                // getters below use indices 0 to 8 the same way.
                return (Date) getValue(7 /* From Date */);
            }

            private Date getToDate() {
                return (Date) getValue(8);
            }

            private String getAddressID() {
                return (String) getValue(0);
            }

            private String getAP() {
                return (String) getValue(1);
            }

            private String getAR() {
                return (String) getValue(2);
            }

            private String getSOWO() {
                return (String) getValue(3);
            }

            private String getShipper() {
                return (String) getValue(4);
            }

            private String getReceiver() {
                return (String) getValue(5);
            }

            private String getOurPOWO() {
                return (String) getValue(6);
            }

            @Override
            protected Class getVOClass() {
                return GLDebitCreditListResult.class;
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                // getTotalCount and queryFromServer send the criteria in the same order, so the
                // count and the pages describe the same set; queryFromServer adds firstIndex and
                // length to fetch one page.
                return AccountingServerActionManager.getInstance().getGLCreditDebitCountByConditions(getAddressID(), getAP(), getAR(), getSOWO(),
                        getShipper(), getReceiver(), getOurPOWO(), getFromDate(), getToDate());
            }

            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return AccountingServerActionManager.getInstance().findGLCreditDebitByConditions(getAddressID(), getAP(), getAR(), getSOWO(), getShipper(), getReceiver(),
                        getOurPOWO(), getFromDate(), getToDate(), firstIndex, length);
            }

            @Override
            public String getHeaderTitle() {
                // Each criterion that ClientUtil.isNullObject does not treat as empty is appended
                // as a space, its label, a space and its value. For example, AP 100 plus a from
                // date gives the base title, then the AP label and 100, then the from-date label
                // and the date in local format.
                String title = AccountingUtil.getString("GLHomepageSearchByCreditDebit.SearchGLTransactionCreditandDebit");
                if (!ClientUtil.isNullObject(getAddressID())) {
                    title += " " + AccountingUtil.getString("GLHomepageSearchByCreditDebit.AddressID") + " " + getAddressID();
                }
                if (!ClientUtil.isNullObject(getAP())) {
                    title += " " + AccountingUtil.getString("GLHomepageSearchByCreditDebit.AP") + " " + getAP();
                }
                if (!ClientUtil.isNullObject(getAR())) {
                    title += " " + AccountingUtil.getString("GLHomepageSearchByCreditDebit.AR") + " " + getAR();
                }
                if (!ClientUtil.isNullObject(getSOWO())) {
                    title += " " + AccountingUtil.getString("GLHomepageSearchByCreditDebit.SOWO") + " " + getSOWO();
                }
                if (!ClientUtil.isNullObject(getShipper())) {
                    title += " " + AccountingUtil.getString("GLHomepageSearchByCreditDebit.Shipper") + " " + getShipper();
                }
                if (!ClientUtil.isNullObject(getReceiver())) {
                    title += " " + AccountingUtil.getString("GLHomepageSearchByCreditDebit.Receiver") + " " + getReceiver();
                }
                if (!ClientUtil.isNullObject(getOurPOWO())) {
                    title += " " + AccountingUtil.getString("GLHomepageSearchByCreditDebit.OurPOWO") + " " + getOurPOWO();
                }
                if (!ClientUtil.isNullObject(getFromDate())) {
                    title += " " + AccountingUtil.getString("GLHomepageSearchByCreditDebit.DateofTransFrom") + " " + ClientUtil.getDateLocalString(getFromDate());
                }
                if (!ClientUtil.isNullObject(getToDate())) {
                    title += " " + AccountingUtil.getString("GLHomepageSearchByCreditDebit.To") + " " + ClientUtil.getDateLocalString(getToDate());
                }
                return title;
            }

            @Override
            public TTable createTable() {
                HyperElementTable table = new HyperElementTable();
                // Columns come from GLListUI.initAPAgingTableAttributes(false) before the extended
                // columns are set up.
                table.registerElementClassAttributes(BB2Node.class, GLListUI.initAPAgingTableAttributes(false));
                table.initExtendColumn();
                //CN Number
                ClientUtil.setCNglNumberVisible(table, 0, 1);
                return table;
            }

            @Override
            public ListUIInfoPane getInfoPane() {
                return new GLDebitCreditListTotalInfoPane(this);
            }

            @Override
            protected boolean hasInfoPane() {
                return true;
            }

            @Override
            public Object getInfoPaneData() throws ServerActionException {
                // Reads the same nine values by raw index rather than through the named getters,
                // so the totals use the same criteria as the rows.
                return AccountingServerActionManager.getInstance().getGLCreditDebitByConditionsTotal((String) getValue(0), (String) getValue(1),
                        (String) getValue(2), (String) getValue(3), (String) getValue(4), (String) getValue(5), (String) getValue(6),
                        (Date) getValue(7), (Date) getValue(8));
            }

            @Override
            public int printTotalPdf(PdfPTable table, Object total, PrintJobSwingWorker worker) throws Exception {
                // The first cell is blank and spans 13 columns for a China account or 12
                // otherwise, so the totals start in the same column as the XLS export.
                PdfPCell cell = new PdfPCell();
                if (CompanySettingsUtil.isChinaAccount()) {
                    cell.setColspan(13);
                } else {
                    cell.setColspan(12);
                }
                table.addCell(cell);

                Map map = (Map) total;

                BigDecimal debit = null;
                BigDecimal credit = null;

                // With a null map both amounts stay null and are still printed.
                if (map != null) {
                    debit = (BigDecimal) map.get("DEBIT");
                    credit = (BigDecimal) map.get("CREDIT");
                }

                cell.setColspan(1);
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell.setPhrase(TemplateGenerator.getPhraseFromText(AccountingUtil.getString("GLDebitCreditListTotalInfoPane.Total"), worker.getValueFont()));
                table.addCell(cell);
                // From here a fresh cell is used, so the remaining three cells do not get the
                // right alignment set above; the same object is given a new phrase before each
                // addCell.
                cell = new PdfPCell();
                cell.setPhrase(TemplateGenerator.getPhraseFromText("", worker.getValueFont()));
                table.addCell(cell);
                // The row therefore ends with the total label, an empty cell, the debit and then
                // the credit.
                cell.setPhrase(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(debit), worker.getValueFont()));
                table.addCell(cell);
                cell.setPhrase(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(credit), worker.getValueFont()));
                table.addCell(cell);

                return 1;
            }

            @Override
            public int printTotalXLS(int currentRow, WritableSheet sheet, Object data, PrintJobSwingWorker worker) throws Exception {
                Map map = (Map) data;

                BigDecimal debit = null;
                BigDecimal credit = null;

                if (map != null) {
                    debit = (BigDecimal) map.get("DEBIT");
                    credit = (BigDecimal) map.get("CREDIT");
                }
                // The start column matches the PDF blank span. For a non-China account, Total goes
                // in column 12, column 13 stays empty, debit goes in 14 and credit in 15; a China
                // account shifts each by one.
                int i = 13;
                if (CompanySettingsUtil.isChinaAccount()) {
                    i = 13;
                } else {
                    i = 12;
                }
                worker.addXLSCell("Total:", currentRow, i, sheet);
                i++; // Total

                // This second increment leaves one empty column between the label and the debit,
                // matching the empty PDF cell.
                i++;

                worker.addXLSCell(debit, currentRow, i, sheet);
                i++; // Debit

                worker.addXLSCell(credit, currentRow, i, sheet);
                // Returns the next free row index, one past the total row.
                currentRow++;
                return currentRow;
            }
        };
        return ui;
    }
}
