/*
 * Window that lists every customer's statement summary with a check column, letting the user tick
 * customers and print their statements as one batch. retrieveVO loads the list from the server and
 * setVO shows it in the table. Printing is split into two steps: getConcretSettingPane refuses to
 * continue when nothing is checked, and otherwise builds the settings pane. getConcretGenerator
 * then passes that pane to AllCustomerStatementsPrintGenerator. The generator reads the checked
 * rows and the pane's choices, so the settings pane has to be created before the generator is
 * requested.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.ARCustomerStatementRenderer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumn;

/**
 * the UI for All Customer Statements
 */
public class AllCustomerStatementsUI extends ClientUI implements DetailUI, PrintableDetailUI{

    /**
     * The button spec string selects the help, print, refresh and close buttons for the bottom
     * bar.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");
    HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/ARAllStatementsListResult.xml");
    JPanel tablePanel = new JPanel(new BorderLayout());
    JPanel bottomPanel = new JPanel(new BorderLayout());
    JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    JLabel lbDesc = new JLabel();
    BB2UIButton btnSelectAll = new BB2UIButton();
    BB2UIButton btnUnSelectAll = new BB2UIButton();
    /**
     * Stays null until getConcretSettingPane succeeds; getConcretGenerator passes whatever value
     * it holds at that moment.
     */
    CustomerStatementBatchPrintSettingPane settingPane = null;
    /**
     * Holds the checked row data captured when the settings pane was last created.
     */
    Collection data = null;

    public AllCustomerStatementsUI() {
        try {
            init();
            ClientUtil.setupWindow(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void init() {
        lbDesc.setText(AccountingUtil.getString("AllCustomerStatementsUI.Allcheckeditemswillbeprinted"));
        btnUnSelectAll.setText(AccountingUtil.getString("AllCustomerStatementsUI.UnsellectAll"));
        btnSelectAll.setText(AccountingUtil.getString("AllCustomerStatementsUI.SellectAll"));

        add(windowButtonPane, BorderLayout.SOUTH);

        add(tablePanel);
        tablePanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        tablePanel.add(new JScrollPane(table));
        tablePanel.add(bottomPanel, BorderLayout.SOUTH);
        bottomPanel.add(lbDesc);
        bottomPanel.add(btnPanel, BorderLayout.EAST);
        btnPanel.add(btnSelectAll);
        btnPanel.add(btnUnSelectAll);

        table.setEditable(true);
        // The check column must be visible and editable for users to tick rows, because only
        // checked rows are printed.
        table.getCheckColumn().setVisible(true).setEditable(true).setDisplayName(AccountingUtil.getString("AllCustomerStatementsUI.CheckItem"));

        // Groups the column headers under three captions by column index: customer (1–2), AR
        // information (3–6) and prepay information (7–11).
        Map map = new HashMap();
        map.put(AccountingUtil.getString("AllCustomerStatementsUI.Customer"), new int[]{1, 2});
        map.put(AccountingUtil.getString("AllCustomerStatementsUI.ARInfo"), new int[]{3, 4, 5, 6});
        map.put(AccountingUtil.getString("AllCustomerStatementsUI.PrepayInfo"), new int[]{7, 8, 9, 10, 11});
        ClientUtil.setMultiGroupColumnForTable(table, map);
        table.initExtendColumn();

        btnSelectAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Select all and unselect all act only on the rows the table model treats as
                // published.
                table.getTableModel().checkPublishedRows();
            }
        });

        btnUnSelectAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                table.getTableModel().uncheckPublishedRows();
            }
        });

        // The last column gets the customer statement renderer.
        TableColumn detailColumn = table.getColumnModel().getColumn(table.getColumnModel().getColumnCount() - 1);
        detailColumn.setCellRenderer(new ARCustomerStatementRenderer());
    }

    public void setVO(ArrayList result) {
        setTitle(AccountingUtil.getString("AllCustomerStatementsUI.AllCustomerStatements"));
        table.installTableData(result);
    }

    public TemplateGenerator getConcretGenerator() {
        return new AllCustomerStatementsPrintGenerator(settingPane);
    }

    public PrintSettingPane getConcretSettingPane() {
        // With no checked rows, a message is shown and null is returned, so no settings pane or
        // generator is built.
        if (table.getTableModel().getAllCheckedRowData().size() == 0) {
            CommonUI.showMessage(this, AccountingUtil.getString("AllCustomerStatementsUI.Noselectedrow"));
            return null;
        }
        data = table.getTableModel().getAllCheckedRowData();
        settingPane = new CustomerStatementBatchPrintSettingPane(this);
        return settingPane;
    }

    /**
     * Returns null for any text.
     */
    public Object getLookUpPK(String text) {
        return null;
    }

    public Object retrieveVO(Object key) throws ServerActionException {
        return AccountingServerActionManager.getInstance().findAllStatements();
    }
}
