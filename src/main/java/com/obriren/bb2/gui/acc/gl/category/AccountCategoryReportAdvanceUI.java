/*
 * Builds a read-only, printable report window from a category layout. A static entry for each
 * report type asks the server for the GL month of the BB2 time and fetches that month's report for
 * the type. If there is no report, or its data is empty, it shows the no-data message; otherwise
 * it creates the window, calls setVO and opens it as a main tab. setVO rebuilds the sheet for the
 * report's type and swaps it into the scroll pane, so the table field changes after construction.
 * Printing goes through a generator given this window and its current value object.
 */
package com.obriren.bb2.gui.acc.gl.category;

import com.obriren.bb2.common.AccountsChartAdvanceCategoryVO;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A category report made from its layout (see AccountCategoryAdvanceUI) for a GL month: the
 * balance sheet, the profit and loss or the tax payable, with the amounts worked out by the
 * server, read-only and printable.
 */
@SuppressWarnings("serial")
public class AccountCategoryReportAdvanceUI extends ClientUI implements PrintableDetailUI {

    private AccountsChartAdvanceCategoryVO vo = null;
    /**
     * Empty "BS" sheet, shown until setVO builds one of the report's own type; it keeps getTable
     * non-null before setVO.
     */
    private HyperElementTable table = AccountCategoryAdvanceUI.createTable("BS", false);
    private JScrollPane scroll = new JScrollPane(table);
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print|close");

    public AccountCategoryReportAdvanceUI() {
        setLayout(new BorderLayout());
        JPanel mainPane = new JPanel(new BorderLayout());
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.add(scroll, BorderLayout.CENTER);
        add(mainPane, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
        ClientUtil.setupWindow(this);
    }

    public void setVO(AccountsChartAdvanceCategoryVO vo) {
        this.vo = vo;
        // A null value keeps the previous sheet and title, while getVO then returns null.
        if (vo == null) {
            return;
        }
        // A missing type falls back to "BS"; upper-casing lets "pl" pick the same column headers
        // and title keys as "PL".
        String type = vo.getType() == null ? "BS" : vo.getType().toUpperCase();
        table = AccountCategoryAdvanceUI.createTable(type, false);
        // A new table replaces the old one because the column names depend on the type; without
        // resetting the viewport view, the old sheet would stay on screen.
        scroll.setViewportView(table);
        AccountCategoryAdvanceUI.installData(table, vo.getData());
        setTitle(AccountingUtil.getString("AccountCategoryReportAdvanceUI.Title." + type) + " "
                + ClientUtil.getYearMonthString(vo.getMonthYear()));
    }

    public AccountsChartAdvanceCategoryVO getVO() {
        return vo;
    }

    /** The sheet of the report, as shown. */
    public HyperElementTable getTable() {
        return table;
    }

    public PrintSettingPane getConcretSettingPane() {
        return null;
    }

    public TemplateGenerator getConcretGenerator() {
        // Built on each call with the current vo, so a print made after setVO uses the report
        // shown.
        return new AccountCategoryReportGenerator(this, vo);
    }

    public static void showBalanceSheetCategoryReportUI(Component parent) {
        showReportUI(parent, "BS");
    }

    public static void showIncomeStatementCategoryReportUI(Component parent) {
        showReportUI(parent, "PL");
    }

    public static void showTaxPayableCategoryReportUI(Component parent) {
        showReportUI(parent, "TAX");
    }

    /**
     * Opens the report of the type for the GL month holding today in a new tab; a report without
     * layout shows the no-data message.
     */
    private static void showReportUI(Component parent, String type) {
        try {
            AccountingServerActionManager manager = AccountingServerActionManager.getInstance();
            // The GL month key is asked of the server, not worked out locally.
            String monthYear = manager.getYearMonth(BB2TimeFactory.getBB2Time());
            AccountsChartAdvanceCategoryVO vo;
            if ("BS".equals(type)) {
                vo = manager.getAccountChartBalanceSheetAdvanceCategoryReportByPk(monthYear);
            } else if ("PL".equals(type)) {
                vo = manager.getAccountChartProfitLossAdvanceCategoryReportByPk(monthYear);
            } else {
                vo = manager.getAccountChartTaxPayableAdvanceCategoryReportByPk(monthYear);
            }
            // A null report, null data and zero rows all count as no report, so no empty window is
            // opened.
            if (vo == null || vo.getData() == null || vo.getData().length == 0) {
                CommonUI.showNoData(parent);
                return;
            }
            AccountCategoryReportAdvanceUI ui = new AccountCategoryReportAdvanceUI();
            ui.setVO(vo);
            MainUI.getInstance().showTab(ui);
        } catch (ServerActionException ex) {
            // Server failures are shown against the parent component passed in.
            ClientUtil.showException(parent, ex);
        }
    }
}
