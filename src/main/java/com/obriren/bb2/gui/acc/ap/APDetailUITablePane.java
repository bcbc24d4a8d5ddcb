/*
 * Shows one accounts payable record in a tabbed pane: a received-items table over a grid of
 * totals, a GL transaction table, and a debits and credits pane. The constructor builds the item
 * table, and init lays out all components. setVO fills every total and table from the value
 * object, then refreshes the transaction tab and the debits and credits pane.
 * showAccountingInfoPane and showPayablePane rebuild the tab set for two different views. Both
 * setVO and showPayablePane read vo, so setVO has to run before showPayablePane.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.gl.GLActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GLTable;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class APDetailUITablePane extends JPanel
{
  /**
   * Kept from the constructor and passed as the third APItemTable flag.
   */
  boolean isDM = false;
  public APDetailUITablePane(boolean isDM)
  {
    this.isDM = isDM;
    // Field initializers run before this body, so every other component already exists when init
    // runs. The item table is the only component built here, because one of its flags comes from
    // the argument. It must be built before init, which puts it in the scroll pane's viewport.
    apItemTable = new APItemTable(false, false, isDM);
    init();
  }
  BorderLayout borderLayout1 = new BorderLayout();
  JTabbedPane tab = new JTabbedPane();
  JScrollPane transPane = new JScrollPane();
  GLTable transactionTable = new GLTable("AP");
  JLabel jLabel4 = new JLabel();
  JPanel jPanel4 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JTextField txtFreight = new DisplayTextField();
  JTextField txtSubTotal = new DisplayTextField();
  JPanel jPanel3 = new JPanel();
  JTextField txtTax = new DisplayTextField();
  JLabel jLabel2 = new JLabel();
  BorderLayout borderLayout4 = new BorderLayout();
  JTextField txtGrandTotal = new DisplayTextField();
  JPanel jPanel5 = new JPanel();

  private void init()
  {
    this.setLayout(borderLayout1);
    jLabel4.setText(AccountingUtil.getString("APDetailUITablePane.Freight"));
    jPanel4.setLayout(borderLayout4);
    jLabel1.setText(AccountingUtil.getString("ARInvoiceUITablePane.Tax"));
    jLabel3.setText(AccountingUtil.getString("APDetailUITablePane.OurpoGrandTotal"));
    txtFreight.setHorizontalAlignment(SwingConstants.RIGHT);
    txtSubTotal.setHorizontalAlignment(SwingConstants.RIGHT);
    jPanel3.setLayout(borderLayout3);
    txtTax.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel2.setText(AccountingUtil.getString("APDetailUIGeneralPane.VendorInvoiceTotal"));
    borderLayout4.setVgap(10);
    borderLayout4.setHgap(10);
    txtGrandTotal.setHorizontalAlignment(SwingConstants.RIGHT);
    jPanel5.setLayout(borderLayout5);
    // Two rows of four cells, filled row by row in the order the panels are added below.
    totalPaneLayout.setColumns(4);
    totalPaneLayout.setHgap(5);
    totalPaneLayout.setRows(2);
    totalPaneLayout.setVgap(0);
    txtVendorInvoiceTotal.setHorizontalAlignment(SwingConstants.RIGHT);

    txtPayThisTotal.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel7.setText(AccountingUtil.getString("APDetailUIGeneralPane.SubTotal"));
    borderLayout3.setHgap(10);
    borderLayout3.setVgap(10);
    jPanel6.setLayout(borderLayout6);
    borderLayout9.setVgap(10);
    borderLayout9.setHgap(10);
    borderLayout5.setVgap(10);
    borderLayout5.setHgap(10);
    totalPane.setLayout(totalPaneLayout);
    // A titled border with an empty title, used here for its 3-pixel insets.
    totalPane.setBorder(ClientUtil.createTitleBorder("", new Insets(3, 3, 3, 3)));
    jPanel9.setLayout(borderLayout9);
    borderLayout6.setVgap(10);
    borderLayout6.setHgap(10);
    borderLayout1.setVgap(2);
    jPanel1.setLayout(borderLayout2);
    jLabel5.setText(AccountingUtil.getString("APDetailUITablePane.PayThisTotal"));
    itemPane.setLayout(borderLayout7);
    this.add(tab, BorderLayout.CENTER);
    jPanel3.add(jLabel1, BorderLayout.WEST);
    jPanel3.add(txtTax, BorderLayout.CENTER);
    // Seven cells are added in this order: subtotal, tax, freight, AP total, PO grand total,
    // pay-this total and amount due. The first row therefore holds the first four, and the second
    // row holds the last three plus one empty cell.
    totalPane.add(jPanel5, null);
    jPanel9.add(jLabel4, BorderLayout.WEST);
    jPanel9.add(txtFreight, BorderLayout.CENTER);
    totalPane.add(jPanel3, null);
    jPanel6.add(jLabel3, BorderLayout.WEST);
    jPanel6.add(txtGrandTotal, BorderLayout.CENTER);
    totalPane.add(jPanel9, null);
    totalPane.add(apTotalPane);
    apTotalPane.add(labelGT, BorderLayout.WEST);
    apTotalPane.add(txtAPTotal, BorderLayout.CENTER);
    totalPane.add(jPanel6, null);
    jPanel5.add(jLabel7, BorderLayout.WEST);
    jPanel5.add(txtSubTotal, BorderLayout.CENTER);
    totalPane.add(jPanel1, null);
    jPanel1.add(jLabel5, BorderLayout.WEST);
    jPanel1.add(txtPayThisTotal, BorderLayout.CENTER);
    JLabel labelDue =new JLabel(AccountingUtil.getString("APDetailUITablePane.AmountDue"));
    duePane.add(labelDue, BorderLayout.WEST);
    duePane.add(txtDueTotal, BorderLayout.CENTER);
    totalPane.add(duePane);
    transPane.getViewport().add(transactionTable, null);
    itemPane.add(jScrollPane1, BorderLayout.CENTER);
    itemPane.add(totalPane, BorderLayout.SOUTH);
    jScrollPane1.getViewport().add(apItemTable, null);
    // The starting tab order is items, transactions, then debits and credits.
    tab.add(itemPane, AccountingUtil.getString("APDetailUITablePane.ItemsReceived"));
    tab.add(transPane, AccountingUtil.getString("APDetailUITablePane.Transaction"));
    // Built here rather than at its field declaration, so it stays null until init runs.
    debCreTablePane = new APInvoiceDebCrePane();
    tab.add(debCreTablePane, AccountingUtil.getString("APDetailUITablePane.DebitsandCredits"));
  }

  GridLayout totalPaneLayout = new GridLayout();
  JTextField txtVendorInvoiceTotal = new DisplayTextField();
  JLabel jLabel7 = new JLabel();
  BorderLayout borderLayout3 = new BorderLayout();
  JPanel jPanel6 = new JPanel();
  BorderLayout borderLayout9 = new BorderLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  JPanel totalPane = new JPanel();
  JPanel jPanel9 = new JPanel();
  BorderLayout borderLayout6 = new BorderLayout();
  APItemTable apItemTable = null;
  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JLabel jLabel5 = new JLabel();
  JTextField txtPayThisTotal = new DisplayTextField();
  JPanel itemPane = new JPanel();
  BorderLayout borderLayout7 = new BorderLayout();
  AccountsPayableVO vo;
  JScrollPane jScrollPane1 = new JScrollPane();
  JLabel labelGT = new JLabel();
  JPanel apTotalPane = new JPanel(new BorderLayout());
  JPanel duePane = new JPanel(new BorderLayout());
  /**
   * Not added to the tabs by init; only showAccountingInfoPane shows it, but setVO always loads
   * it.
   */
  APPaymentTablePane paymentPane = new APPaymentTablePane();
  APInvoiceDebCrePane debCreTablePane ;
  NumberDisplayTextField txtAPTotal = new NumberDisplayTextField();
  NumberDisplayTextField txtDueTotal = new NumberDisplayTextField();

  public void setVO(AccountsPayableVO vo)
  {
    this.vo = vo;

    // getApNumber must not be null. The prefix test ignores case, so "pa1001" and "PA1001" both
    // get the PA grand total label, and "AP1001" gets the AP label.
    if (vo.getApNumber().toUpperCase().startsWith("PA"))
    {
      labelGT.setText(AccountingUtil.getString("UWAPItemPane.PAGrandTotal"));
    }
    else
    {
      labelGT.setText(AccountingUtil.getString("UWAPItemPane.APGrandTotal"));
    }
    paymentPane.setVO(vo);
    // Due and AP total go into number display fields as they are, while the other totals are first
    // formatted to two decimals by ClientUtil.
    txtDueTotal.setText(vo.getDue());
    txtAPTotal.setText(vo.getApTotal());
    txtSubTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getApNet()));
    txtTax.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getApTax()));
    txtFreight.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getApFreight()));
    txtGrandTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getPoGrandTotal()));
    txtVendorInvoiceTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getVendorTotal()));
    txtPayThisTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getPaid()));
    apItemTable.installTableData(vo.getAccountsPayableItems());
    // This call may remove the transaction tab when the payable has no GL transactions.
    initTransactionTable();
    initDebCreTablePane();
  }

  private void initDebCreTablePane()
  {
    debCreTablePane.setVO(vo);
  }
  private void initTransactionTable()
  {
    // Queried by AP number on every call. A null or empty result hides the tab, and it stays
    // hidden until showPayablePane adds it back.
    Collection trans = GLActionManager.getTransactionCountByAPNumber(vo.getApNumber());
    if (trans == null || trans.size() == 0)
    {
      tab.remove(transPane);
    }
    else
    {
      transactionTable.installTableData(trans);
    }
  }

  /**
   * Drops the transaction and debits and credits tabs, then puts the payment pane first and the
   * items second.
   */
  public void showAccountingInfoPane()
  {
    tab.remove(itemPane);
    tab.remove(transPane);
    tab.remove(debCreTablePane);
    tab.add(paymentPane, AccountingUtil.getString("APDetailUITablePane.AccountingInfo"));
    tab.add(itemPane, AccountingUtil.getString("APDetailUITablePane.Items"));

    // Column packing is queued on the event thread, so it runs after the tab changes made in this
    // call.
    SwingUtilities.invokeLater(new Runnable()
    {

      public void run()
      {
        paymentPane.table.packColumns();
        ClientUtil.packTable(paymentPane);
      }
    });
  }
  
  public void showPayablePane()
  {
	// Removes every tab, including the payment pane, and restores the three payable tabs in their
	// starting order. The transaction check then runs again, so the transaction tab is hidden
	// again when no transactions exist.
	tab.removeAll();
	tab.add(itemPane, AccountingUtil.getString("APDetailUITablePane.Items"));
	tab.add(transPane, AccountingUtil.getString("APDetailUITablePane.Transaction"));
	tab.add(debCreTablePane, AccountingUtil.getString("APDetailUITablePane.DebitsandCredits"));
	initTransactionTable();
  }
}
