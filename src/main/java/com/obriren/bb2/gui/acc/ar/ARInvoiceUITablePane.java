/*
 * Shows one accounts receivable invoice as a tabbed panel. The Items tab holds the line-item table
 * above a grid of totals, the Transactions tab holds ledger rows fetched from the server, and a
 * third tab holds debits and credits. setVO is the entry point: it fills the totals, loads the
 * items, queries the transactions and hands the same value to the debit/credit pane, keeping it in
 * the vo field. showAccountingInfoPane and showPayablePane later rearrange the tabs and both read
 * that stored vo, so setVO has to run before either of them.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GLTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.math.BigDecimal;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class ARInvoiceUITablePane extends JPanel {

    BorderLayout layout = new BorderLayout();
    JPanel totalPane = new JPanel();
    JPanel centerPane = new JPanel();
    BorderLayout centerPaneLayout = new BorderLayout();
    JTabbedPane tab = new JTabbedPane();
    /**
     * Two rows of four cells, filled in the order panes are added to totalPane in init.
     */
    GridLayout totalPaneLayout = new GridLayout();
    JPanel jPanel3 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    JTextField txtSubUnitTotal = new DisplayTextField();
    JLabel jLabel2 = new JLabel();
    BorderLayout borderLayout4 = new BorderLayout();
    JPanel jPanel4 = new JPanel();
    JTextField txtAmountDue = new DisplayTextField();
    JLabel jLabel3 = new JLabel();
    BorderLayout borderLayout5 = new BorderLayout();
    JPanel jPanel5 = new JPanel();
    JTextField txtGrandTotal = new DisplayTextField();
    JLabel jLabel4 = new JLabel();
    BorderLayout borderLayout6 = new BorderLayout();
    JPanel jPanel6 = new JPanel();
    JTextField txtFreight = new DisplayTextField();
    JLabel jLabel5 = new JLabel();
    BorderLayout borderLayout7 = new BorderLayout();
    JPanel jPanel7 = new JPanel();
    JTextField txtTax = new DisplayTextField();
    JPanel paneMar = new JPanel();
    JTextField txtMar = new DisplayTextField();
    JLabel jlMar = new JLabel();
    JLabel jLabel6 = new JLabel();
    BorderLayout borderLayout8 = new BorderLayout();
    JPanel jPanel8 = new JPanel();
    JTextField txtSubNetTotal = new DisplayTextField();
    JLabel jLabel7 = new JLabel();
    BorderLayout borderLayout9 = new BorderLayout();
    JPanel jPanel9 = new JPanel();
    JTextField txtSubDiskTotal = new DisplayTextField();
    JPanel itemPane = new JPanel();
    ARInvoiceItemTable itemTable = new ARInvoiceItemTable(false);
    JScrollPane itemScroll = new JScrollPane();
    BorderLayout itemPaneLayout = new BorderLayout();
    JPanel transactionPane = new JPanel();
    BorderLayout transactionPaneLayout = new BorderLayout();
    GLTable transactionTable = new GLTable("AR");
    JScrollPane transactionScroll = new JScrollPane();
    /**
     * Last value passed to setVO, read again by the transaction query, the debit/credit pane and
     * the payment pane.
     */
    AccountsReceivableVO vo;
    /**
     * Built in init and re-added as the same instance whenever the tabs are rearranged, so the
     * data set on it stays in place.
     */
    ARInvoiceDebCrePane debCreTablePane;

    public ARInvoiceUITablePane() {
        super();
        init();
    }

    private void init() {
        this.setLayout(layout);
        centerPane.setLayout(centerPaneLayout);
        totalPane.setLayout(totalPaneLayout);
        totalPaneLayout.setColumns(4);
        totalPaneLayout.setHgap(10);
        totalPaneLayout.setRows(2);
        totalPaneLayout.setVgap(0);
        jPanel3.setLayout(borderLayout3);
        jLabel1.setText(AccountingUtil.getString("ARInvoiceUITablePane.SubUnitTotal"));
        txtSubUnitTotal.setHorizontalAlignment(JTextField.RIGHT);
        borderLayout3.setHgap(10);
        borderLayout3.setVgap(0);
        jLabel2.setText(AccountingUtil.getString("ARInvoiceUITablePane.AmountDue"));
        borderLayout4.setVgap(0);
        borderLayout4.setHgap(10);
        jPanel4.setLayout(borderLayout4);
        txtAmountDue.setHorizontalAlignment(JTextField.RIGHT);
        jLabel3.setText(AccountingUtil.getString("ARInvoiceUITablePane.GrandTotal"));
        borderLayout5.setVgap(0);
        borderLayout5.setHgap(10);
        jPanel5.setLayout(borderLayout5);
        txtGrandTotal.setHorizontalAlignment(JTextField.RIGHT);
        jLabel4.setText(AccountingUtil.getString("ARInvoiceUITablePane.Freight"));
        borderLayout6.setVgap(0);
        borderLayout6.setHgap(10);
        jPanel6.setLayout(borderLayout6);
        txtFreight.setHorizontalAlignment(JTextField.RIGHT);
        jLabel5.setText(AccountingUtil.getString("ARInvoiceUITablePane.Tax"));
        borderLayout7.setVgap(0);
        borderLayout7.setHgap(10);
        jPanel7.setLayout(borderLayout7);
        txtTax.setHorizontalAlignment(JTextField.RIGHT);
        jLabel6.setText(AccountingUtil.getString("ARInvoiceUITablePane.NetTotal"));
        borderLayout8.setVgap(0);
        borderLayout8.setHgap(10);
        jPanel8.setLayout(borderLayout8);
        txtSubNetTotal.setHorizontalAlignment(JTextField.RIGHT);
        jLabel7.setText(AccountingUtil.getString("ARInvoiceUITablePane.SubDiscTotal"));
        borderLayout9.setVgap(0);
        borderLayout9.setHgap(10);
        jPanel9.setLayout(borderLayout9);
        txtSubDiskTotal.setHorizontalAlignment(JTextField.RIGHT);
        totalPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        layout.setHgap(0);
        layout.setVgap(0);
        itemPane.setLayout(itemPaneLayout);
        transactionPane.setLayout(transactionPaneLayout);
        itemPaneLayout.setHgap(0);


        // The grid fills row by row in add order. The first row is sub unit, sub discount, net and
        // tax. The second row is freight, grand total, amount due and margin. Reordering these add
        // calls moves the cells.
        jPanel3.add(jLabel1, BorderLayout.WEST);
        jPanel3.add(txtSubUnitTotal, BorderLayout.CENTER);
        totalPane.add(jPanel3, null);

        jPanel9.add(jLabel7, BorderLayout.WEST);
        jPanel9.add(txtSubDiskTotal, BorderLayout.CENTER);
        totalPane.add(jPanel9, null);

        totalPane.add(jPanel8, null);
        jPanel8.add(jLabel6, BorderLayout.WEST);
        jPanel8.add(txtSubNetTotal, BorderLayout.CENTER);

        totalPane.add(jPanel7, null);
        jPanel7.add(jLabel5, BorderLayout.WEST);
        jPanel7.add(txtTax, BorderLayout.CENTER);

        // The margin cell is built here but added to totalPane last, further down, which puts it
        // in the final grid cell.
        paneMar.setLayout(new BorderLayout());
        jlMar.setText(AccountingUtil.getString("ARInvoiceUITablePane.TotalMargin"));
        paneMar.add(jlMar, BorderLayout.WEST);
        paneMar.add(txtMar);

        totalPane.add(jPanel6, null);
        jPanel6.add(jLabel4, BorderLayout.WEST);
        jPanel6.add(txtFreight, BorderLayout.CENTER);

        totalPane.add(jPanel5, null);
        jPanel5.add(jLabel3, BorderLayout.WEST);
        jPanel5.add(txtGrandTotal, BorderLayout.CENTER);

        totalPane.add(jPanel4, null);
        jPanel4.add(jLabel2, BorderLayout.WEST);
        jPanel4.add(txtAmountDue, BorderLayout.CENTER);
        itemPane.add(itemScroll, BorderLayout.CENTER);

        itemScroll.getViewport().add(itemTable, null);
        txtMar.setHorizontalAlignment(JTextField.RIGHT);
        totalPane.add(paneMar, null);
        itemPane.add(totalPane, BorderLayout.SOUTH);
        this.add(centerPane, BorderLayout.CENTER);
        centerPane.add(tab, BorderLayout.CENTER);
        // Tab order here is Items, Transactions, Debits and Credits, and showPayablePane rebuilds
        // that same order.
        tab.add(itemPane, AccountingUtil.getString("ARInvoiceUITablePane.Items"));
        tab.add(transactionPane, AccountingUtil.getString("ARInvoiceUITablePane.Transactions"));

        debCreTablePane = new ARInvoiceDebCrePane();
        tab.add(debCreTablePane, AccountingUtil.getString("ARInvoiceUITablePane.DebitsandCredits"));


        transactionPane.add(transactionScroll, BorderLayout.CENTER);
        transactionScroll.getViewport().add(transactionTable, null);
    }

    public void setVO(AccountsReceivableVO vo) {
        this.vo = vo;

        // Every amount passes through ClientUtil.getNumberStringWithTwoDigits, so all total fields
        // share one display format.
        txtAmountDue.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getAmountDue()));
        txtFreight.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getFreightTotal()));
        txtGrandTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getGrandTotal()));
        txtSubDiskTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getSubDiscountTotal()));
        txtSubNetTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getSubNetTotal()));
        txtSubUnitTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getSubUnitTotal()));

        // A negative amount due, such as -12.00, compares below zero and turns the field red with
        // a tooltip. getAmountDue must be non-null here because compareTo is called on it.
        if (vo.getAmountDue().compareTo(BigDecimal.ZERO) < 0) {
            txtAmountDue.setBackground(Color.red);
            txtAmountDue.setToolTipText(AccountingUtil.getString("ARInvoiceUITablePane.AmountDueNegative"));
        }
        txtTax.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getTaxTotal()));

        // Margin may be null, and the text then starts with "0.00". Otherwise the margin is
        // formatted like the other totals, and a value below zero, such as -3, also tints the text
        // light red. The margin percent is appended as it is, so a null margin with percent 15
        // shows "0.00/15%".
        BigDecimal mar = vo.getMargin();
        String strMar = (mar == null ? "0.00" : mar.toString());
        if (mar != null) {
            if (mar.compareTo(new BigDecimal("0")) < 0) {
                txtMar.setForeground(new Color(255, 153, 153));
            }
            strMar = ClientUtil.getNumberStringWithTwoDigits(mar);
        }
        txtMar.setText(strMar + "/" + vo.getMarginPercent() + "%");

        itemTable.installTableData(vo.getAccountsReceivableItems());

        // Transactions are handled before the debit/credit pane, and this step may remove the
        // Transactions tab.
        initTransactionTable();
        initDebCreTablePane();
    }

    private void initDebCreTablePane() {
        debCreTablePane.setVO(vo);

    }

    private void initTransactionTable() {
        // Stays null if the server call throws, after the error dialog is shown, so a failure and
        // an empty result both hide the Transactions tab.
        Collection trans = null;
        try {
            // Passes 0 and Integer.MAX_VALUE as the last two arguments, the widest range an int
            // allows.
            trans = AccountingServerActionManager.getInstance().findTransactionByARNumber(vo.getInvoiceNumber(), 0, Integer.MAX_VALUE);
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
        if (trans == null || trans.size() == 0) {
            // JTabbedPane.remove does nothing if the tab is already absent, so calling this again
            // is harmless.
            tab.remove(transactionPane);
        } else {
            transactionTable.installTableData(trans);
        }
    }

    /**
     * Replaces the three standard tabs with a new payment pane for the stored vo, placed first and
     * followed by Items. Transactions and Debits and Credits stay off until showPayablePane runs.
     * Each call creates a fresh ARPaymentTablePane.
     */
    void showAccountingInfoPane() {
        tab.remove(itemPane);
        tab.remove(transactionPane);
        tab.remove(debCreTablePane);

        final ARPaymentTablePane paymentPane = new ARPaymentTablePane();
        tab.add(paymentPane, AccountingUtil.getString("ARInvoiceUITablePane.AccountingInfo"));
        paymentPane.setVO(vo);

        tab.add(itemPane, AccountingUtil.getString("ARInvoiceUITablePane.Items"));

        // Column packing is queued on the event thread so that it runs after the tab changes above
        // have been processed.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                paymentPane.table.packColumns();
                ClientUtil.packTable(paymentPane);
            }
        });
    }

    /**
     * Restores the standard tab set. removeAll also drops any payment pane that
     * showAccountingInfoPane added. The transaction query runs again because the Transactions tab
     * may have been removed earlier, and it removes the tab once more if nothing comes back.
     */
    void showPayablePane() {
        tab.removeAll();

        tab.add(itemPane, AccountingUtil.getString("ARInvoiceUITablePane.Items"));
        tab.add(transactionPane, AccountingUtil.getString("ARInvoiceUITablePane.Transactions"));
        tab.add(debCreTablePane, AccountingUtil.getString("ARInvoiceUITablePane.DebitsandCredits"));

        initTransactionTable();
    }
}
