/*
 * Abstract list screen for per-customer monthly receivable amounts, with a status string that a
 * cell renderer passes on when the user drills into a month. The renderer remembers the column and
 * list screen of the cell it drew last. Its action maps that column title back to a month key and
 * opens an invoice search for that customer, month range and status.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.MonthSoOrArByCustomerResult;
import com.obriren.bb2.common.YearMonthManager;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.swing.NumberCenteredHyperRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTable;

public abstract class ARMonthStatListUI extends AbstractListUI {

    /**
     * Read by the renderer's drill-down and passed to the invoice search unchanged.
     */
    String status = "";

    public ARMonthStatListUI() {
        super(false);
    }

    @Override
    protected boolean hasInfoPane() {
        return true;
    }

    @Override
    protected Class getVOClass() {
        return MonthSoOrArByCustomerResult.class;
    }

    @Override
    public String getHeaderTitle() {

        return AccountingUtil.getString("ARhomePageMonthReportByCustomerID.CustomerARStatReport");
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class ARMonthStatAmountRenderer extends NumberCenteredHyperRenderer implements CustomRenderer {

        String monthDisplayName = "";
        ARMonthStatListUI listUI = null;

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // These fields are overwritten on each draw, so actionPerformed works with whichever
            // column and list screen were rendered most recently.
            monthDisplayName = table.getColumnName(column);
            // The cast requires the table to sit inside an ARMonthStatListUI.
            listUI = (ARMonthStatListUI) ClientUtil.getClientUIForComponent(table);
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }

        public void actionPerformed(Component parent, Object value) {
            MonthSoOrArByCustomerResult v = (MonthSoOrArByCustomerResult) value;
            Object months[] = v.getMonthAmountMap().keySet().toArray();

            String monthValue = "";
            if (months != null) {
                // Each month key's first date is formatted as "MMMyy" in the default locale and
                // compared with the column title ignoring case, so titles that differ only in
                // letter case still match. The first match wins.
                for (int i = 0; i < months.length; i++) {
                    if (months[i] != null) {
                        String month = months[i].toString();
                        Date date = YearMonthManager.getMonthFirstDate(month);
                        String monthDisplayName = new SimpleDateFormat("MMMyy").format(date);
                        if (this.monthDisplayName.equalsIgnoreCase(monthDisplayName)) {
                            monthValue = month;
                            break;
                        }
                    }
                }
            }
            // The chosen month's first and last dates bound the search.
            Date from = YearMonthManager.getMonthFirstDate(monthValue);
            Date to = YearMonthManager.getMonthEndDate(monthValue);
            String id = v.getCustomerId();
            ARHomePageSearchInvoiceByDatePane pane = new ARHomePageSearchInvoiceByDatePane(id, from, to, listUI.getStatus());
            // Clicking the search button in code runs the search as soon as the pane is built.
            pane.getSearchButton().doClick();
        }
    }
}
