/*
 * Builds the accounts payable aging filter panel and opens the chosen aging report in a new MainUI
 * tab. Pressing Detail, or Enter through ClientUtil.setupEnterKey, runs doDetail, which picks one
 * of three report builders from the selected radio button. Each builder copies the include and
 * exclude IDs into final locals at click time. Its anonymous list UI, however, reads the as-of
 * checkbox and date from this pane on every server call, so later edits here change the pages it
 * fetches next. Only the summary path copies the filters into the report's upper pane and closes
 * the hosting ClientUI.
 */
package com.obriren.bb2.gui.acc.ap;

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

public class APAgingControlPane extends JPanel {
    private CustomerVendorIDsPane txtExcludeIDS = new CustomerVendorIDsPane();
    private CustomerVendorIDsPane txtIncludeIDS = new CustomerVendorIDsPane();
    /**
     * Starts selected, so a click with no change builds the summary report.
     */
    private JRadioButton txtNone = new JRadioButton(AccountingUtil.getString("APAgingControlPane.None"), true);
    private JRadioButton txtInvoice = new JRadioButton(AccountingUtil.getString("APAgingControlPane.Invoice"));
    private JRadioButton txtLineItem = new JRadioButton(AccountingUtil.getString("APAgingControlPane.LineItem"));
    private BB2UIButton btnDetail = new BB2UIButton(AccountingUtil.getString("APAgingControlPane.Detail"));
    /**
     * The date is sent to the server even when this box is unchecked, along with false.
     */
    private JCheckBox txtASof = new JCheckBox(AccountingUtil.getString("APAgingControlPane.ASOF"));
    private JDatePicker txtDate = new JDatePicker();

    public APAgingControlPane() {
        // -2.0 = preferred size, -1.0 = fill
        this.setLayout(new TableLayoutEx(new double[]{-2.0, -1.0, -2.0, -1.0},
                new double[]{-2.0, -2.0}, 5, 5));
        this.setBorder(new EmptyBorder(10, 10, 0, 10));

        this.add(new JLabel(AccountingUtil.getString("ARAgingControlPane.Include")), "0,0");
        this.add(this.txtIncludeIDS, "1,0");
        this.add(new JLabel(AccountingUtil.getString("ARAgingControlPane.Exclude")), "2,0");
        this.add(this.txtExcludeIDS, "3,0");

        // The note spans columns 0 through 1 of the second row, and the radio pane spans columns 2
        // through 3 beside it.
        this.add(new JLabel(AccountingUtil.getString("ARAgingControlPane.Note")), "0,1,1,1,l,t");
        // The inner grid puts the button and the three radios on its first row, and the as-of box
        // with the date picker spanning columns 1 to 3 on its second.
        JPanel asPane = new JPanel(new TableLayoutEx(new double[]{-2.0, -2.0, -2.0, -1.0}, new double[]{-2.0, -2.0}, 5, 0));
        this.add(asPane, "2,1,3,1");
        asPane.add(this.btnDetail, "0,0");
        asPane.add(this.txtNone, "1,0");
        asPane.add(this.txtInvoice, "2,0");
        asPane.add(this.txtLineItem, "3,0");
        asPane.add(this.txtASof, "0,1");
        asPane.add(this.txtDate, "1,1,3,1");
        // The group keeps at most one report type selected, so doDetail sees a single choice.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(this.txtNone);
        buttonGroup.add(this.txtInvoice);
        buttonGroup.add(this.txtLineItem);

        this.btnDetail.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                doDetail();
            }
        });
        ClientUtil.setupEnterKey(this, this.btnDetail);
    }

    /**
     * Invoice is checked first, then line item, and anything else, including no selection, falls
     * through to the summary.
     */
    protected void doDetail() {
        if (this.txtInvoice.isSelected()) {
            doInvoice();
        } else if (this.txtLineItem.isSelected()) {
            doLine();
        } else {
            doNone();
        }
    }

    private void doNone() {
        // These arrays are fixed when the button is pressed, so editing the ID fields afterwards
        // does not change an open report.
        final String[] includeIds = this.txtIncludeIDS.getIDs();
        final String[] excludeIds = this.txtExcludeIDS.getIDs();
        // The anonymous subclass answers the row count, each page starting at firstIndex for
        // length rows, and the totals object for the info pane, all with the same four filters.
        APAgingListUI ui = new APAgingListUI() {
            public int getTotalCount() throws ServerActionException {
                return AccountingServerActionManager.getInstance().getAgingApsCount(includeIds, excludeIds,
                        APAgingControlPane.this.txtASof.isSelected(), APAgingControlPane.this.txtDate.getSelectedDate());
            }

            public Collection queryFromServer(int firstIndex, int length)
                throws ServerActionException {
                return AccountingServerActionManager.getInstance().findAgingAps(includeIds, excludeIds,
                        APAgingControlPane.this.txtASof.isSelected(), APAgingControlPane.this.txtDate.getSelectedDate(),
                        firstIndex, length);
            }

            public Object getInfoPaneData() throws ServerActionException {
                return AccountingServerActionManager.getInstance().findAPAgingTotalResult(includeIds, excludeIds,
                        APAgingControlPane.this.txtASof.isSelected(), APAgingControlPane.this.txtDate.getSelectedDate());
            }

            public boolean hasTitlePane() {
                return false;
            }
        };
        // The list's data is initialized before its untitled main pane is embedded in the report
        // window.
        ui.initData();
        APAgingReportUI agingUI = new APAgingReportUI(ui);
        // The report's upper pane is preset with the raw field text and as-of state, so it shows
        // the filters this report was run with.
        agingUI.getUpPane().getTxtExcludeIDS().setText(this.txtExcludeIDS.getText());
        agingUI.getUpPane().getTxtIncludeIDS().setText(this.txtIncludeIDS.getText());
        agingUI.getUpPane().getTxtASof().setSelected(this.txtASof.isSelected());
        agingUI.getUpPane().getTxtDate().setSelectedDate(this.txtDate.getSelectedDate());
        agingUI.getMainPane().add(ui.getMainPaneWithoutTitle());
        agingUI.setTitle(AccountingUtil.getString("APAgingControlPane.AccountsPayableSummaryAgingReport"));
        MainUI.getInstance().showTab(agingUI);
        // The hosting window, if this pane sits in a ClientUI, is disposed after the tab opens;
        // the line item and invoice paths leave it open.
        ClientUI parent = ClientUtil.getClientUIForComponent(this);
        if (parent != null) {
            parent.dispose();
        }
    }
    /**
     * The line item report lists individual aging AP items through findAgingAPItems and
     * getAgingAPItemsCount, and sets the same localized string as window title and header.
     */
    private void doLine() {
        final String[] includeIds = this.txtIncludeIDS.getIDs();
        final String[] excludeIds = this.txtExcludeIDS.getIDs();
        APAgingInvoiceItemListResultUI ui = new APAgingInvoiceItemListResultUI() {
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return AccountingServerActionManager.getInstance().findAgingAPItems(includeIds, excludeIds,
                        APAgingControlPane.this.txtASof.isSelected(), APAgingControlPane.this.txtDate.getSelectedDate(),
                         firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return AccountingServerActionManager.getInstance().getAgingAPItemsCount(includeIds, excludeIds,
                   APAgingControlPane.this.txtASof.isSelected(), APAgingControlPane.this.txtDate.getSelectedDate());
            }
        };
        ui.setTitle(AccountingUtil.getString("APAgingControlPane.AccountsPayableAgingReportLineItemDetails"));
        ui.setHeaderTitle(AccountingUtil.getString("APAgingControlPane.AccountsPayableAgingReportLineItemDetails"));
        MainUI.getInstance().showTab(ui);
    }

    /**
     * The per-invoice report pages through findAPbyAddressIdSet and counts with
     * getAPCountByAddressIdSet. Both calls get the same include/exclude IDs and as-of values.
     */
    private void doInvoice() {
        final String[] includeIds = this.txtIncludeIDS.getIDs();
        final String[] excludeIds = this.txtExcludeIDS.getIDs();
        APAgingInvoiceByIdListUI ui = new APAgingInvoiceByIdListUI() {
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return AccountingServerActionManager.getInstance().findAPbyAddressIdSet(includeIds, excludeIds,
                        APAgingControlPane.this.txtASof.isSelected(), APAgingControlPane.this.txtDate.getSelectedDate(),
                        firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return AccountingServerActionManager.getInstance().getAPCountByAddressIdSet(includeIds, excludeIds,
                        APAgingControlPane.this.txtASof.isSelected(), APAgingControlPane.this.txtDate.getSelectedDate());
            }
        };
        ui.setTitle(AccountingUtil.getString("APAgingControlPane.AccountsPayableAgingReportDetails"));
        ui.setHeaderTitle(AccountingUtil.getString("APAgingControlPane.AccountsPayableAgingReportDetails"));
        MainUI.getInstance().showTab(ui);
    }

    /**
     * These accessors let other code read or preset the filter and report type controls.
     */
    public CustomerVendorIDsPane getTxtExcludeIDS() {
        return this.txtExcludeIDS;
    }

    public CustomerVendorIDsPane getTxtIncludeIDS() {
        return this.txtIncludeIDS;
    }

    public JCheckBox getTxtASof() {
        return this.txtASof;
    }

    public JDatePicker getTxtDate() {
        return this.txtDate;
    }

    public JRadioButton getTxtInvoice() {
        return this.txtInvoice;
    }

    public JRadioButton getTxtLineItem() {
        return this.txtLineItem;
    }

    public JRadioButton getTxtNone() {
        return this.txtNone;
    }
}
