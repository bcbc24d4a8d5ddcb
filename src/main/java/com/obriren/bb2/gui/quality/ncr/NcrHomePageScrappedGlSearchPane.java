/*
 * Builds a home-page search pane for an NCR scrapped report: an NCR text field plus a from/to
 * transaction date range, with the from date defaulting to the first day of the month. Its search
 * yields a general-ledger credit/debit list that reads those three values by index and normalizes
 * the NCR into a prefixed reference. It sends that reference with blank address, AP, AR, shipper,
 * receiver and PO/WO criteria to the accounting server for rows, count and totals. The list adds a
 * totals info pane and writes a totals row when exported to PDF or Excel.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.GLDebitCreditListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.gl.GLDebitCreditListTotalInfoPane;
import com.obriren.bb2.gui.acc.gl.GLListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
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

public class NcrHomePageScrappedGlSearchPane extends HomePageMultiRowSearchPane {

    public NcrHomePageScrappedGlSearchPane() {
        super(new String[]{AccountingUtil.getString("GLHomepageSearchByCreditDebit.NCR"),
                AccountingUtil.getString("GLHomepageSearchByCreditDebit.DateofTransFrom"),
                AccountingUtil.getString("GLHomepageSearchByCreditDebit.To")},
                new JComponent[]{new JTextField(), new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker()},
                AccountingUtil.getString("NcrHomePageScrappedGlSearchPane.NCRscrappedreport"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        GLListUI ui = new GLListUI() {
            {
                // Instance initializer: quick search is removed, so this list is driven only by
                // the pane's three criteria.
                getOperationPane().deleteQuickSearchPane();
            }

            private String getNCR() {
                String text = (String) getValue(0);
                return text;
            }

            // Any text that starts with "n" in any case passes through unchanged, which also
            // covers "nc" and "ncr"; other text gets "NCR" prepended, so "123" becomes "NCR123",
            // "ncr45" stays "ncr45", and null or "" becomes "NCR".
            private String getCorrectNCR() {
                String text = getNCR();
                if (text == null) {
                    return "NCR";
                }
                if (text.toLowerCase().startsWith("n") || text.toLowerCase().startsWith("nc")
                        || (text.toLowerCase().startsWith("ncr"))) {
                    return text;
                } else {
                    return "NCR" + text;
                }
            }

            private Date getFromDate() {
                return (Date) getValue(1);
            }

            private Date getToDate() {
                return (Date) getValue(2);
            }

            // This and the following getters supply empty strings for criteria the pane does not
            // collect, filling the server's fixed parameter list.
            private String getAddressID() {
                return "";
            }

            private String getAP() {
                return "";
            }

            private String getAR() {
                return "";
            }

            private String getShipper() {
                return "";
            }

            private String getReceiver() {
                return "";
            }

            private String getOurPOWO() {
                return "";
            }

            protected Class getVOClass() {
                return GLDebitCreditListResult.class;
            }

            // Sends the same criteria as queryFromServer, minus paging, so the total count and the
            // pages are filtered alike.
            public int getTotalCount() throws ServerActionException {
                return AccountingServerActionManager.getInstance().getGLCreditDebitCountByConditions(
                        getAddressID(), getAP(), getAR(), getCorrectNCR(), getShipper(), getReceiver(),
                        getOurPOWO(), getFromDate(), getToDate());
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return AccountingServerActionManager.getInstance().findGLCreditDebitByConditions(
                        getAddressID(), getAP(), getAR(), getCorrectNCR(), getShipper(), getReceiver(),
                        getOurPOWO(), getFromDate(), getToDate(), firstIndex, length);
            }

            public String getHeaderTitle() {
                String title = AccountingUtil.getString("GLHomepageSearchByCreditDebit.SearchGLTransactionCreditandDebit");
                // The title shows the NCR text as typed, not the prefixed form sent to the server;
                // each part is appended only when its value is not null.
                if (!ClientUtil.isNullObject(getNCR())) {
                    title += " " + AccountingUtil.getString("GLHomepageSearchByCreditDebit.NCR") + " " + getNCR();
                }
                if (!ClientUtil.isNullObject(getFromDate())) {
                    title += " " + AccountingUtil.getString("GLHomepageSearchByCreditDebit.DateofTransFrom") + " " + ClientUtil.getDateLocalString(getFromDate());
                }
                if (!ClientUtil.isNullObject(getToDate())) {
                    title += " " + AccountingUtil.getString("GLHomepageSearchByCreditDebit.To") + " " + ClientUtil.getDateLocalString(getToDate());
                }

                return title;
            }

            public TTable createTable() {
                HyperElementTable table = new HyperElementTable();
                table.registerElementClassAttributes(BB2Node.class, GLListUI.initAPAgingTableAttributes(false));
                table.initExtendColumn();
                // Applies a visibility setting to columns 0 and 1 once the attribute columns and
                // extend column exist.
                ClientUtil.setCNglNumberVisible(table, 0, 1);
                return table;
            }

            public ListUIInfoPane getInfoPane() {
                return new GLDebitCreditListTotalInfoPane(this);
            }

            protected boolean hasInfoPane() {
                return true;
            }

            public Object getInfoPaneData() throws ServerActionException {
                // Blank literals sit in the same positions as the blank getters used by the list,
                // so the totals use the same filter as the rows.
                return AccountingServerActionManager.getInstance().getGLCreditDebitByConditionsTotal("", "", "", getCorrectNCR(),
                        "", "", "", getFromDate(), getToDate());
            }

            public int printTotalPdf(PdfPTable table, Object total, PrintJobSwingWorker worker) throws Exception {
                PdfPCell cell = new PdfPCell();
                // The blank leading cell spans 13 columns for a China account and 12 otherwise, so
                // the total cells follow in the columns after it.
                int span = CompanySettingsUtil.isChinaAccount() ? 13 : 12;
                cell.setColspan(span);
                table.addCell(cell);

                Map map = (Map) total;
                BigDecimal DEBIT = null;
                BigDecimal CREDIT = null;
                // A null totals map leaves DEBIT and CREDIT null, and they are still formatted and
                // printed.
                if (map != null) {
                    DEBIT = (BigDecimal) map.get("DEBIT");
                    CREDIT = (BigDecimal) map.get("CREDIT");
                }
                cell.setColspan(1);
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell = new PdfPCell();
                cell.setPhrase(TemplateGenerator.getPhraseFromText("", worker.getValueFont())); //name=="" empty
                table.addCell(cell);

                // The debit and credit cells below reuse this cell object, setting a new phrase
                // before each addCell.
                cell = new PdfPCell();
                cell.setPhrase(TemplateGenerator.getPhraseFromText(AccountingUtil.getString("GLDebitCreditListTotalInfoPane.Total"), worker.getValueFont()));
                table.addCell(cell);

                cell.setPhrase(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(DEBIT), worker.getValueFont()));
                table.addCell(cell);

                cell.setPhrase(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(CREDIT), worker.getValueFont()));
                table.addCell(cell);

                return 1;
            }

            public int printTotalXLS(int currentRow, WritableSheet sheet, Object data, PrintJobSwingWorker worker) throws Exception {
                Map map = (Map) data;
                BigDecimal DEBIT = null;
                BigDecimal CREDIT = null;
                if (map != null) {
                    DEBIT = (BigDecimal) map.get("DEBIT");
                    CREDIT = (BigDecimal) map.get("CREDIT");
                }
                // The label goes in column 13, column 14 is skipped, debit lands in 15 and credit
                // in 16; with currentRow 20 the method writes row 20 and returns 21.
                int i = 13;
                worker.addXLSCell(AccountingUtil.getString("GLDebitCreditListTotalInfoPane.Total"), currentRow, i, sheet);
                i++;
                i++;
                worker.addXLSCell(DEBIT, currentRow, i, sheet);
                i++;
                worker.addXLSCell(CREDIT, currentRow, i, sheet);
                currentRow++;
                return currentRow;
            }
        };
        return ui;
    }

}
