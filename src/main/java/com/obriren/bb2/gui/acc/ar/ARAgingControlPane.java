/*
 * Criteria panel for the accounts-receivable aging report: include and exclude ID lists, an as-of
 * check box with a date, and a detail level picked with three radio buttons. The Detail button
 * calls doDetail(), which opens one of three report tabs: a summary with totals, an invoice list
 * or a line-item list. Each report is an anonymous list UI whose count and page queries call
 * AccountingServerActionManager with the same filter arguments. The ID arrays are copied when the
 * button is pressed, but the as-of box and date are read from this panel on every query. Later
 * edits to them therefore change the rows that later pages fetch.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.CustomerVendorIDsPane;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

public class ARAgingControlPane extends JPanel
{

    private CustomerVendorIDsPane txtExcludeIDS = new CustomerVendorIDsPane();
    private CustomerVendorIDsPane txtIncludeIDS = new CustomerVendorIDsPane();

    private JRadioButton txtNone = new JRadioButton(AccountingUtil
        .getString("ARAgingControlPane.None"), true);

    private JRadioButton txtInvoice = new JRadioButton(AccountingUtil
        .getString("ARAgingControlPane.Invoice"));

    private JRadioButton txtLineItem = new JRadioButton(AccountingUtil
        .getString("ARAgingControlPane.LineItem"));

    private BB2UIButton btnDetail = new BB2UIButton(AccountingUtil
        .getString("ARAgingControlPane.Detail"));

    private JCheckBox txtASof = new JCheckBox(AccountingUtil
        .getString("ARAgingControlPane.ASOF"));

    private JDatePicker txtDate = new JDatePicker();


    public ARAgingControlPane()
    {

        // Outer grid of four columns and two rows: the first row holds the labels and ID panes,
        // and the second holds the note and the detail/as-of sub-panel.
        setLayout(new TableLayoutEx(new double[] { -2.0,
            -1.0, -2.0, -1.0 },
            new double[] { -2.0, -2.0 }, 5,
            5));

        setBorder(new EmptyBorder(10, 10, 0, 10));
        add(new JLabel(AccountingUtil.getString("ARAgingControlPane.Include")),
            "0,0");
        add(txtIncludeIDS, "1,0");
        add(new JLabel(AccountingUtil.getString("ARAgingControlPane.Exclude")),
            "2,0");
        add(txtExcludeIDS, "3,0");

        add(
            new JLabel(AccountingUtil.getString("ARAgingControlPane.Note")),
            "0,1,1,1,l,t");

        // The sub-panel's first row holds the Detail button and the three detail-level choices;
        // its second row holds the as-of check box and the date picker.
        JPanel asPane = new JPanel(new TableLayoutEx(new double[] {
            -2.0, -2.0, -2.0,
            -1.0 }, new double[] { -2.0,
            -2.0 }, 5, 0));
        add(asPane, "2,1,3,1");

        asPane.add(btnDetail, "0,0");
        asPane.add(txtNone, "1,0");
        asPane.add(txtInvoice, "2,0");
        asPane.add(txtLineItem, "3,0");
        asPane.add(txtASof, "0,1");
        asPane.add(txtDate, "1,1,3,1");

        // Grouping makes the three choices exclusive, so selecting one clears the others; txtNone
        // starts selected.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(txtNone);
        buttonGroup.add(txtInvoice);
        buttonGroup.add(txtLineItem);

        btnDetail.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                doDetail();
            }
        });

        ClientUtil.setupEnterKey(this, btnDetail);

    }


    protected void doDetail()
    {
        // Invoice is tested before line item; when neither is selected the summary report opens,
        // which is the starting state because txtNone is selected at construction.
        if (txtInvoice.isSelected())
        {
            doInvoice();
        }

        else if (txtLineItem.isSelected())
        {
            doLine();
        }

        else
        {
            doNone();
        }
    }


    private void doNone()
    {
        // These arrays are copied here as finals for the anonymous list UI below, so editing the
        // ID panes after this click does not change this report.
        final String[] includeIds = txtIncludeIDS.getIDs();
        final String[] excludeIds = txtExcludeIDS.getIDs();

        // The summary list supplies getInfoPaneData, the aging totals for the same filter,
        // alongside the count and page queries.
        ARAgingListUI ui = new ARAgingListUI() {

            public int getTotalCount() throws ServerActionException
            {
                return AccountingServerActionManager.getInstance()
                    .getAgingARsCount(includeIds, excludeIds,
                        txtASof.isSelected(), txtDate.getSelectedDate());
            }


            public Collection queryFromServer(int firstIndex, int length)
                throws ServerActionException
            {
                return AccountingServerActionManager.getInstance()
                    .findAgingARs(includeIds, excludeIds, txtASof.isSelected(),
                        txtDate.getSelectedDate(), firstIndex, length);
            }


            public Object getInfoPaneData() throws ServerActionException
            {
                return AccountingServerActionManager.getInstance()
                    .findAccountAgingTotalResult(includeIds, excludeIds,
                        txtASof.isSelected(), txtDate.getSelectedDate());
            }
        };

        // If loading the first data fails, the error is shown to the user, but the report tab is
        // still built and opened.
        try
        {
            ui.initData();
        }

        catch (Exception e)
        {
            ClientUtil.showException(this, e);
        }

        ARAgingReportUI agingUI = new ARAgingReportUI(ui);

        // Copies the ID lists, as-of flag and date into the report's own criteria pane so it shows
        // the filter that produced the rows.
        agingUI.getUpPane().getTxtExcludeIDS().setText(txtExcludeIDS.getText());
        agingUI.getUpPane().getTxtIncludeIDS().setText(txtIncludeIDS.getText());
        agingUI.getUpPane().getTxtASof().setSelected(txtASof.isSelected());
        agingUI.getUpPane().getTxtDate().setSelectedDate(txtDate.getSelectedDate());

        agingUI.getMainPane().add(ui.getMainPaneWithoutTitle());
        agingUI.setTitle(AccountingUtil
            .getString("ARAgingControlPane.AccountsReceivableSummaryAgingReport"));
        MainUI.getInstance().showTab(agingUI);

        // The summary path closes the window holding this panel, if there is one, after opening
        // the tab; the invoice and line-item paths leave it open.
        ClientUI parent = ClientUtil.getClientUIForComponent(this);

        if (parent != null)
        {
            parent.dispose();
        }

    }


    private void doLine()
    {
        final String[] includeIds = txtIncludeIDS.getIDs();
        final String[] excludeIds = txtExcludeIDS.getIDs();

        // The line-item report supplies only the page and count queries, and no initData call is
        // made here before the tab is shown.
        ARAgingInvoiceItemListResultUI ui = new ARAgingInvoiceItemListResultUI() {

            public Collection queryFromServer(int firstIndex, int length)
                throws ServerActionException
            {
                return AccountingServerActionManager.getInstance()
                    .findAgingARItems(includeIds, excludeIds,
                        txtASof.isSelected(), txtDate.getSelectedDate(),
                        firstIndex, length);
            }


            public int getTotalCount() throws ServerActionException
            {
                return AccountingServerActionManager.getInstance()
                    .getAgingARItemsCount(includeIds, excludeIds,
                        txtASof.isSelected(), txtDate.getSelectedDate());
            }

        };

        ui
            .setTitle(AccountingUtil
                .getString("ARAgingControlPane.AccountsReceivableAgingReportLineItemDetails"));
        ui
            .setHeaderTitle(AccountingUtil
                .getString("ARAgingControlPane.AccountsReceivableAgingReportLineItemDetails"));
        MainUI.getInstance().showTab(ui);

    }


    private void doInvoice()
    {
        final String[] includeIds = txtIncludeIDS.getIDs();
        final String[] excludeIds = txtExcludeIDS.getIDs();

        // The invoice report takes its rows from findARbyAddressIdSet and its count from
        // getARCountByAddressIdSet, both with the same four filter arguments, so the count and the
        // pages share one filter.
        ARAgingInvoiceByIdListUI ui = new ARAgingInvoiceByIdListUI() {

            public Collection queryFromServer(int firstIndex, int length)
                throws ServerActionException
            {
                Collection co = AccountingServerActionManager.getInstance()
                    .findARbyAddressIdSet(includeIds, excludeIds,
                        txtASof.isSelected(), txtDate.getSelectedDate(),
                        firstIndex, length);
                return co;
            }


            public int getTotalCount() throws ServerActionException
            {
                return AccountingServerActionManager.getInstance()
                    .getARCountByAddressIdSet(includeIds, excludeIds,
                        txtASof.isSelected(), txtDate.getSelectedDate());
            }
        };

        ui
            .setTitle(AccountingUtil
                .getString("ARAgingControlPane.AccountsReceivableAgingReportDetails"));
        ui
            .setHeaderTitle(AccountingUtil
                .getString("ARAgingControlPane.AccountsReceivableAgingReportDetails"));

        MainUI.getInstance().showTab(ui);

    }


    /**
     * These accessors return the live controls, so callers can read or preset the criteria
     * directly.
     */
    public CustomerVendorIDsPane getTxtExcludeIDS()
    {
        return txtExcludeIDS;
    }


    public CustomerVendorIDsPane getTxtIncludeIDS()
    {
        return txtIncludeIDS;
    }


    public JCheckBox getTxtASof()
    {
        return txtASof;
    }


    public JDatePicker getTxtDate()
    {
        return txtDate;
    }


    public JRadioButton getTxtInvoice()
    {
        return txtInvoice;
    }


    public JRadioButton getTxtLineItem()
    {
        return txtLineItem;
    }


    public JRadioButton getTxtNone()
    {
        return txtNone;
    }

}
