/*
 * Shows one credit memo in a tabbed panel with four tabs: item lines with a grid of totals, GL
 * transactions, debit and credit entries, and, on request, payment information. init builds every
 * component once. setVO fills the totals from the VO, loads the items, fetches transactions from
 * the server and passes the VO to the debit/credit pane. initTransactionTable hides or restores
 * the Transactions tab depending on whether any transactions came back. showAccountingInfoPane and
 * showPayablePane rearrange the tabs and both read the stored VO, so setVO must run before either.
 */
package com.obriren.bb2.gui.acc.cm;

import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ar.ARInvoiceDebCrePane;
import com.obriren.bb2.gui.acc.ar.ARInvoiceItemTable;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GLTable;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class CMInvoiceUITablePane extends JPanel
{
  BorderLayout layout = new BorderLayout();
  JPanel totalPane = new JPanel();
  JPanel centerPane = new JPanel();
  BorderLayout centerPaneLayout = new BorderLayout();
  JTabbedPane tab = new JTabbedPane();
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
  JLabel jLabel6 = new JLabel();
  BorderLayout borderLayout8 = new BorderLayout();
  JPanel jPanel8 = new JPanel();
  JTextField txtSubNetTotal = new DisplayTextField();
  JLabel jLabel7 = new JLabel();
  BorderLayout borderLayout9 = new BorderLayout();
  JPanel jPanel9 = new JPanel();
  JTextField txtSubDiskTotal = new DisplayTextField();
  JTextField txtTotalMargin = new DisplayTextField();
  JLabel lbTotalMargin = new JLabel();
  JPanel jpTotalMargin = new JPanel();
  JPanel itemPane = new JPanel();
  ARInvoiceItemTable itemTable = new ARInvoiceItemTable(true);
  JScrollPane itemScroll = new JScrollPane();
  BorderLayout itemPaneLayout = new BorderLayout();
  JPanel transactionPane = new JPanel();
  BorderLayout transactionPaneLayout = new BorderLayout();
  GLTable transactionTable = new GLTable("AR");
  JScrollPane transactionScroll = new JScrollPane();
  /**
   * Holds the VO from the last setVO call and stays null until then; initTransactionTable and
   * showAccountingInfoPane both read it.
   */
  AccountsReceivableVO vo;
  ARInvoiceDebCrePane debCreTablePane = new ARInvoiceDebCrePane();


  public CMInvoiceUITablePane()
  {
    init();
  }

  private void init()
  {
    this.setLayout(layout);
    centerPane.setLayout(centerPaneLayout);
    totalPane.setLayout(totalPaneLayout);
    // Two rows of four cells hold the eight label/field panels in the order they are added below.
    // The first row is sub discount, sub unit, sub net and tax; the second is freight, grand
    // total, amount due and margin.
    totalPaneLayout.setColumns(4);
    totalPaneLayout.setHgap(10);
    totalPaneLayout.setRows(2);
    totalPaneLayout.setVgap(2);
    jPanel3.setLayout(borderLayout3);
    jLabel1.setText(AccountingUtil.getString("ARInvoiceUITablePane.SubUnitTotal"));
    txtSubUnitTotal.setHorizontalAlignment(SwingConstants.RIGHT);
    borderLayout3.setHgap(10);
    borderLayout3.setVgap(10);
    jLabel2.setText(AccountingUtil.getString("ARInvoiceUITablePane.AmountDue"));
    borderLayout4.setVgap(10);
    borderLayout4.setHgap(10);
    jPanel4.setLayout(borderLayout4);
    txtAmountDue.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel3.setText(AccountingUtil.getString("ARInvoiceUITablePane.GrandTotal"));
    borderLayout5.setVgap(10);
    borderLayout5.setHgap(10);
    jPanel5.setLayout(borderLayout5);
    txtGrandTotal.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel4.setText(AccountingUtil.getString("ARInvoiceUITablePane.Freight"));
    borderLayout6.setVgap(10);
    borderLayout6.setHgap(10);
    jPanel6.setLayout(borderLayout6);
    txtFreight.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel5.setText(AccountingUtil.getString("ARInvoiceUITablePane.Tax"));
    borderLayout7.setVgap(10);
    borderLayout7.setHgap(10);
    jPanel7.setLayout(borderLayout7);
    txtTax.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel6.setText(AccountingUtil.getString("ARInvoiceUITablePane.SubNetTotal"));
    borderLayout8.setVgap(10);
    borderLayout8.setHgap(10);
    jPanel8.setLayout(borderLayout8);
    txtSubNetTotal.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel7.setText(AccountingUtil.getString("ARInvoiceUITablePane.SubDiscTotal"));
    borderLayout9.setVgap(10);
    borderLayout9.setHgap(10);
    jPanel9.setLayout(borderLayout9);
    txtSubDiskTotal.setHorizontalAlignment(SwingConstants.RIGHT);
    totalPane.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
    layout.setHgap(0);
    layout.setVgap(3);
    itemPane.setLayout(itemPaneLayout);
    transactionPane.setLayout(transactionPaneLayout);
    itemPaneLayout.setHgap(0);
    // Each total panel puts its label WEST and its field CENTER, so the field takes whatever width
    // the grid cell has left over.
    jPanel3.add(jLabel1, BorderLayout.WEST);
    jPanel3.add(txtSubUnitTotal, BorderLayout.CENTER);
    totalPane.add(jPanel9, null);
    totalPane.add(jPanel3, null);
    jPanel9.add(jLabel7, BorderLayout.WEST);
    jPanel9.add(txtSubDiskTotal, BorderLayout.CENTER);
    totalPane.add(jPanel8, null);
    jPanel8.add(jLabel6, BorderLayout.WEST);
    jPanel8.add(txtSubNetTotal, BorderLayout.CENTER);
    totalPane.add(jPanel7, null);
    jPanel7.add(jLabel5, BorderLayout.WEST);
    jPanel7.add(txtTax, BorderLayout.CENTER);
    totalPane.add(jPanel6, null);
    jPanel6.add(jLabel4, BorderLayout.WEST);
    jPanel6.add(txtFreight, BorderLayout.CENTER);
    totalPane.add(jPanel5, null);
    jPanel5.add(jLabel3, BorderLayout.WEST);
    jPanel5.add(txtGrandTotal, BorderLayout.CENTER);
    totalPane.add(jPanel4, null);
    jPanel4.add(jLabel2, BorderLayout.WEST);
    jPanel4.add(txtAmountDue, BorderLayout.CENTER);
    totalPane.add(jpTotalMargin, null);
    jpTotalMargin.setLayout(new BorderLayout());
    lbTotalMargin.setText(AccountingUtil.getString("ARInvoiceUITablePane.TotalMargin"));
    txtTotalMargin.setHorizontalAlignment(SwingConstants.RIGHT);
    jpTotalMargin.add(lbTotalMargin, BorderLayout.WEST);
    jpTotalMargin.add(txtTotalMargin, BorderLayout.CENTER);
    itemPane.add(itemScroll, BorderLayout.CENTER);
    itemScroll.getViewport().add(itemTable, null);
    itemPane.add(totalPane, BorderLayout.SOUTH);
    this.add(centerPane, BorderLayout.CENTER);
    centerPane.add(tab, BorderLayout.CENTER);
    // The initial tab order is Items, Transactions, then Debits and Credits. initTransactionTable
    // relies on the Debits and Credits tab being present to put Transactions back in front of it.
    tab.add(itemPane, AccountingUtil.getString("ARInvoiceUITablePane.Items"));
    tab.add(transactionPane, AccountingUtil.getString("ARInvoiceUITablePane.Transactions"));
    transactionPane.add(transactionScroll, BorderLayout.CENTER);
    transactionScroll.getViewport().add(transactionTable, null);
    tab.add(debCreTablePane,AccountingUtil.getString("ARInvoiceUITablePane.DebitsandCredits"));
  }


  public void setVO(AccountsReceivableVO vo)
  {
    this.vo = vo;
    txtAmountDue.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getAmountDue()));
    txtFreight.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getFreightTotal()));
    txtGrandTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getGrandTotal()));
    txtSubDiskTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getSubDiscountTotal()));
    txtSubNetTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getSubNetTotal()));
    txtSubUnitTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getSubUnitTotal()));
    txtTax.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getTaxTotal()));
    // Margin and margin percent share one field, each formatted by the same helper and joined with
    // a slash.
    txtTotalMargin.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getMargin()) + "/"
                           + ClientUtil.getNumberStringWithTwoDigits(vo.getMarginPercent()));
    itemTable.installTableData(vo.getAccountsReceivableItems());
    // Runs after the item table is filled, so setVO makes a blocking server call on the calling
    // thread before the debit/credit pane gets the VO.
    initTransactionTable();
   debCreTablePane.setVO(vo);
  }
private void initTransactionTable()
{
 // trans stays null when the server call throws. The exception is only printed, and the else
 // branch then hides the Transactions tab as if no rows existed.
 Collection  trans=null ;
 try
 {
  // Passing 0 and Integer.MAX_VALUE gives the widest range, so this caller applies no row limit.
  trans=AccountingServerActionManager.getInstance().findTransactionByARNumber(vo.getInvoiceNumber(), 0 , Integer.MAX_VALUE );
 }
 catch (ServerActionException e)
 {
  e.printStackTrace();
 }
 if(trans !=null&& trans.size()!=0)
 {
  transactionTable.installTableData(trans);
  // The tab is reinserted only when it is missing and Debits and Credits is showing, at that tab's
  // index so it lands just before it. For example, with Items at 0 and Debits and Credits at 1,
  // Transactions goes in at 1 and pushes Debits and Credits to 2. When Debits and Credits is
  // absent, the table is still filled but its tab stays hidden.
  if(tab.indexOfComponent(transactionPane) < 0 && tab.indexOfComponent(debCreTablePane) >= 0)
  {
   tab.insertTab(AccountingUtil.getString("ARInvoiceUITablePane.Transactions"), null, transactionPane, null, tab.indexOfComponent(debCreTablePane));
  }
 }
 else
 {
  // Runs whether or not the tab is currently in the pane, which covers both a result with no rows
  // and a failed server call.
  tab.remove(transactionPane);
 }
}

  void showAccountingInfoPane()
  {
    // Drops the three standard tabs, then adds a payment pane built from the stored VO followed by
    // Items, so Items ends up after the new tab.
    tab.remove(itemPane);
    tab.remove(transactionPane);
    tab.remove(debCreTablePane);
    CMPaymentTablePane paymentPane = new CMPaymentTablePane();
    paymentPane.setVO(vo);
    tab.add(paymentPane, AccountingUtil.getString("ARInvoiceUITablePane.AccountingInfo"));
    tab.add(itemPane, AccountingUtil.getString("ARInvoiceUITablePane.Items"));
  }
  void showPayablePane()
  {
   // Clears every tab, including any payment pane, and restores the three standard tabs in init's
   // order. initTransactionTable may then remove Transactions again when the memo has no
   // transactions.
   tab.removeAll();
   tab.add(itemPane, AccountingUtil.getString("ARInvoiceUITablePane.Items"));
   tab.add(transactionPane, AccountingUtil.getString("ARInvoiceUITablePane.Transactions"));
   tab.add(debCreTablePane,AccountingUtil.getString("ARInvoiceUITablePane.DebitsandCredits"));
   initTransactionTable();
  }
}
