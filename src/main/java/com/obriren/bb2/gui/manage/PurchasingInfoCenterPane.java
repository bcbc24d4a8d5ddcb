/*
 * Shows a purchasing dashboard: a five-column grid of read-only figures for purchase orders and
 * receivers, plus buttons that open drill-down views. The constructor configures the table layout,
 * wires the button listeners, loads captions (with the company currency) and places every
 * component at fixed cells. retrieveVO fetches a PurchasingInfoCenterResult from the server, and
 * setVO copies its values into the display fields, formatting money and averages with two decimals
 * and counts as plain numbers. Some buttons open a search result tab in the main window; others
 * start a DetailThread or AbstractDetailThread that queries the server and then shows a chart or
 * on-time window.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.InfoByMonthChartResult;
import com.obriren.bb2.common.OnTimeAgent;
import com.obriren.bb2.common.PurchasingInfoCenterResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.po.PurchaseOnTimeUI;
import com.obriren.bb2.gui.pur.po.PurchaseOrderHomePageOpenSearchPane;
import com.obriren.bb2.gui.pur.po.PurchaseOrderHomePagePastDueSearchPane;
import com.obriren.bb2.gui.pur.po.PurchaseOrderOnTimeUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.ManageServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.ware.inventory.InventoryHomePageListOnhandSearchPane;
import com.obriren.bb2.gui.ware.inventory.InventoryHomePageTotalSearchPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class PurchasingInfoCenterPane
    extends JPanel implements DetailUI {
  /**
   * Holds the result most recently passed to setVO.
   */
  PurchasingInfoCenterResult vo = null;
  /**
   * Seventeen row entries, one for each grid row 0 to 16 that addComponents fills; a component
   * placed on a new row needs another entry here.
   */
  double[] rows = {-2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2,
      -2, -2, -2, -2};
  /**
   * Column 0 holds row captions and caption-like buttons; columns 1 to 4 hold this month, last
   * month, fiscal year and 12-month average values in both the purchase order and receiver
   * sections.
   */
  double[] columns = {-2, -1, -1, -1, -1};

  /**
   * Built from the columns and rows arrays above; the constraint strings in addComponents address
   * its cells as "column,row", or as "col1,row1,col2,row2" for a span.
   */
  TableLayoutEx layout = new TableLayoutEx(columns, rows);

  JLabel lbTitlePO = new JLabel("", SwingConstants.CENTER);
  JLabel lbTitleReceiver = new JLabel("", SwingConstants.CENTER);
  JLabel lbTitleOtherThing = new JLabel("", SwingConstants.CENTER);
  // other thing
  BB2UIButton btnInventoryTotal = new BB2UIButton();
  BB2UIButton btnInventoryListOnHand = new BB2UIButton();
  BB2UIButton btnPOOnTime = new BB2UIButton();
  BB2UIButton btnNewPOOnTime = new BB2UIButton();

  JLabel jLabel4 = new JLabel();
  JLabel lbRec12MonthAvg = new JLabel("", SwingConstants.CENTER);
  JLabel lbRecFiscalYear = new JLabel("", SwingConstants.CENTER);
  JLabel lbRecLastMonth = new JLabel("", SwingConstants.CENTER);
  JLabel lbRecThisMonth = new JLabel("", SwingConstants.CENTER);
  JLabel jLabel9 = new JLabel();

  JLabel lbPoLastMonth = new JLabel("", SwingConstants.CENTER);
  JLabel lbPoThisMonth = new JLabel("", SwingConstants.CENTER);
  JLabel lbPoFiscalYear = new JLabel("", SwingConstants.CENTER);
  JLabel lbPo12MonthAvg = new JLabel("", SwingConstants.CENTER);

  JLabel lbNewPoEnterRMB = new JLabel("",SwingConstants.RIGHT);
  JLabel lbPoNumberNewEnter = new JLabel("",SwingConstants.RIGHT);
  JLabel lbPoNumberLineItemEnter = new JLabel("",SwingConstants.RIGHT);
  BB2UIButton btnAllOpenPoByRMB = new BB2UIButton();
  JLabel lbPoPastDueRMB = new JLabel("",SwingConstants.RIGHT);
  BB2UIButton btnPoPastDue = new BB2UIButton();
  JLabel lbPoPartOnHold = new JLabel("",SwingConstants.RIGHT);

  JLabel lbRecNewEnterRMB = new JLabel("",SwingConstants.RIGHT);
  JLabel lbRecNumberNewEnter = new JLabel("",SwingConstants.RIGHT);
  JLabel lbRecNumberLineItemEnter = new JLabel("",SwingConstants.RIGHT);


  /**
   * The average and fiscal-year purchase amount fields are each paired with a BrowserButton in a
   * small panel, so the figure and its drill-down share one grid cell.
   */
  JTextField txtAvgFyPurchaserAccount = new DisplayTextField(SwingConstants.RIGHT);
  BrowserButton btnAvgFyPurchaserAccount = new BrowserButton();
  JTextField txtFyPurchaserAccount = new DisplayTextField(SwingConstants.RIGHT);
  BrowserButton btnFyPurchaserAccount = new BrowserButton();

  JTextField txtLastMonthPurchaseAccount = new DisplayTextField(SwingConstants.RIGHT);
  JTextField txtCurrentMonthPurchaseAccount = new DisplayTextField(SwingConstants.RIGHT);
  JTextField txtLastMonthPoAddedCount = new DisplayTextField(SwingConstants.RIGHT);
  JTextField txtCurrentMonthPoAddedCount = new DisplayTextField(SwingConstants.RIGHT);
  JTextField txtFyPoAddedCount = new DisplayTextField(SwingConstants.RIGHT);
  JTextField txtAvgFyPoAddedCount = new DisplayTextField(SwingConstants.RIGHT);
  JTextField txtCurrentMonthPoiAddedCount = new DisplayTextField(SwingConstants.RIGHT);
  JTextField txtLastMonthPoiAddedCount = new DisplayTextField(SwingConstants.RIGHT);
  JTextField txtFyPoiAddedCount = new DisplayTextField(SwingConstants.RIGHT);
  JTextField txtAvgFyPoiAddedCount = new DisplayTextField(SwingConstants.RIGHT);
  JTextField txtOpenPurchaseAccount = new DisplayTextField(SwingConstants.RIGHT);
  JTextField jTextField14 = new DisplayTextField(SwingConstants.RIGHT);
  JTextField jTextField15 = new DisplayTextField(SwingConstants.RIGHT);
  JTextField jTextField16 = new DisplayTextField(SwingConstants.RIGHT);
  JTextField txtDuePurchaseAccount = new DisplayTextField(SwingConstants.RIGHT);
  JTextField jTextField18 = new DisplayTextField(SwingConstants.RIGHT);
  JTextField jTextField19 = new DisplayTextField(SwingConstants.RIGHT);
  JTextField jTextField20 = new DisplayTextField(SwingConstants.RIGHT);
  JTextField txtDuePurchaseCount = new DisplayTextField(SwingConstants.RIGHT);
  JTextField jTextField22 = new DisplayTextField(SwingConstants.RIGHT);
  JTextField jTextField23 = new DisplayTextField(SwingConstants.RIGHT);
  JTextField jTextField24 = new DisplayTextField(SwingConstants.RIGHT);
  JTextField txtPurchaseWithPartOnHoldCount = new DisplayTextField(SwingConstants.RIGHT);
  JTextField jTextField26 = new DisplayTextField(SwingConstants.RIGHT);
  JTextField jTextField27 = new DisplayTextField(SwingConstants.RIGHT);
  JTextField jTextField28 = new DisplayTextField(SwingConstants.RIGHT);

  JTextField txtRecFiscalYearAccount = new DisplayTextField(SwingConstants.RIGHT);
  JTextField txtRecLastMonthAccount = new DisplayTextField(SwingConstants.RIGHT);
  JTextField txtRecThisMonthAccount = new DisplayTextField(SwingConstants.RIGHT);
  JTextField txtRec12AvgAccount = new DisplayTextField(SwingConstants.RIGHT);
  BrowserButton btnRec12AvgAccount = new BrowserButton();
  JTextField txtCurrentMonthReceiverCount = new DisplayTextField(SwingConstants.RIGHT);
  JTextField txtLastMonthReceiverCount = new DisplayTextField(SwingConstants.RIGHT);
  JTextField txtFyReceiverCount = new DisplayTextField(SwingConstants.RIGHT);
  JTextField txtAvgFyReceiverCount = new DisplayTextField(SwingConstants.RIGHT);
  JTextField txtAvgFiscalYearReceiverItemCount = new DisplayTextField(SwingConstants.RIGHT);
  JTextField txtFiscalYearReceiverItemCount = new DisplayTextField(SwingConstants.RIGHT);
  JTextField txtLastMonthReceiverItemCount = new DisplayTextField(SwingConstants.RIGHT);
  JTextField txtCurrentMonthReceiverItemCount = new DisplayTextField(SwingConstants.
      RIGHT);
  JTextField txtDueOriginalPromisePurchaseCount = new DisplayTextField(SwingConstants.
      RIGHT);

  /**
   * default constructer
   */
  public PurchasingInfoCenterPane() {
    // Vertical gap of 5 and horizontal gap of 10 between grid cells.
    layout.setVGap(5);
    layout.setHGap(10);
    this.setLayout(layout);
    // All components are created in their field initializers, so they exist before listeners,
    // texts and placement are applied; setTexts also calls the server for the company currency
    // while the panel is being built.
    addListeners();
    setTexts();
    addComponents();
        // purchase purchase info by Fiscal Year
        btnFyPurchaserAccount.addActionListener(new java.awt.event.ActionListener(){
          public void actionPerformed(ActionEvent e) {
            new DetailThread(PurchasingInfoCenterPane.this, new PurchaseInfoFiscalYearUI()){

              @Override
              public Object queryFromServer() throws ServerActionException {
                // Unlike the 12-month drill-downs, no month count is passed; the server decides
                // the fiscal-year range.
                InfoByMonthChartResult result = ManageServerActionManager.getInstance().getPurchaseInfoByFiscalYear();
                // A null result or one whose month map is empty yields null instead of a wrapped
                // result; the wrapper gets an empty month string, where the 12-month views pass
                // "12".
                if (result != null && !result.getInfoByMonthMap().isEmpty()) {
                  MonthandInfoByMonthChartResult vo = new MonthandInfoByMonthChartResult("", result);
                  return vo;
                } else {
                  return null;
                }
              }

            }.execute();
          }
        });
      }

  /**
   * intial listeners of button behavior
   */
  private void addListeners() {
    // Lookup inventory
    btnInventoryTotal.addActionListener(new ActionListener() {
      // Builds the inventory total search pane and opens its result UI as a new tab in the main
      // window; this runs directly in the listener, not in a DetailThread.
      public void actionPerformed(ActionEvent e) {
        InventoryHomePageTotalSearchPane totalPane = new
            InventoryHomePageTotalSearchPane();
        try {
          MainUI.getInstance().showTab(totalPane.getSearchResultUI());
        }
        catch (ServerActionException ex) {
          // getSearchResultUI can fail with ServerActionException, which is reported through
          // ClientUtil relative to this panel instead of propagating out of the listener.
          ClientUtil.showException(PurchasingInfoCenterPane.this, ex);
        }
      }

    });

    // Past due PO
    btnPoPastDue.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        try {
          // Same pattern as the inventory total button: the past-due purchase order search result
          // opens as a main-window tab, and failures are shown to the user.
          ClientUI ui = new PurchaseOrderHomePagePastDueSearchPane().getSearchResultUI();
          MainUI.getInstance().showTab(ui);
        } catch (ServerActionException e) {
          ClientUtil.showException(PurchasingInfoCenterPane.this, e);
        }
      }
      });


    // Lookup inventory on hand
    btnInventoryListOnHand.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Opens the on-hand inventory list search result as a tab; errors are reported through
        // ClientUtil.
        InventoryHomePageListOnhandSearchPane listOnhanPane = new
            InventoryHomePageListOnhandSearchPane();
        try {
          MainUI.getInstance().showTab(listOnhanPane.getSearchResultUI());
        }
        catch (ServerActionException e1) {
          ClientUtil.showException(PurchasingInfoCenterPane.this, e1);
        }
      }

    });

    // PO on time
    btnPOOnTime.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        // PurchaseOrderOnTimeUI is created up front and handed to the DetailThread;
        // queryFromServer supplies its data, and execute() starts the thread.
        new DetailThread(PurchasingInfoCenterPane.this, new PurchaseOrderOnTimeUI()) {
          public Object queryFromServer() throws ServerActionException {
            return ManageServerActionManager.getInstance().getPurchaseOrderOnTimeResult();
          }
        }.execute();
      }
    });

    // new PO on time
    btnNewPOOnTime.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        new DetailThread(PurchasingInfoCenterPane.this, new PurchaseOnTimeUI()) {
          @Override
          public Object queryFromServer() throws ServerActionException {
            // A newly constructed OnTimeAgent with no fields set is sent as the query criteria, so
            // the server's defaults determine what on-time result comes back.
            OnTimeAgent vo = new OnTimeAgent();
            return ManageServerActionManager.getInstance().getPurchaseOnTimeResult(vo);
          }
        }.execute();
      }
    });

    // lookup all open PO
    btnAllOpenPoByRMB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          // Opens the all-open purchase order search result as a tab; this button also serves as
          // the row caption for the open amount in row 5.
          ClientUI ui = new PurchaseOrderHomePageOpenSearchPane().getSearchResultUI();
          MainUI.getInstance().showTab(ui);
        } catch (ServerActionException ex) {
          ClientUtil.showException(PurchasingInfoCenterPane.this, ex);
        }
      }

    });

    // Opens the 12-month receiver amount chart; the work happens in showReceiverAvgAccount.
    btnRec12AvgAccount.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent e) {
       showReceiverAvgAccount();
   }
   });

    // Opens the 12-month purchase amount chart through showPurchaseAvgAccount.
    btnAvgFyPurchaserAccount.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        showPurchaseAvgAccount();
      }
    });
  }

  /**
   * set text language
   */
  private void setTexts() {
    // The company currency is fetched once per construction and followed by a colon; amount
    // captions append a space and this string, so a caption "X" with currency "USD" becomes "X
    // USD:".
    String currencyString= CompanySettingServerActionManager.getInstance().getCompanyCurrency()+":";

    // Captions come from PurchasingUtil.getString by key; the NON-NLS markers tell Eclipse's
    // string externalization tooling that the key literals themselves are not to be translated.
    btnInventoryTotal.setText(PurchasingUtil.getString("PurchasingInfoCenterPane.InventoryTotalby")); //$NON-NLS-1$
    btnInventoryListOnHand.setText(PurchasingUtil.getString(
        "PurchasingInfoCenterPane.InventoryListOnHand")); //$NON-NLS-1$
    btnPOOnTime.setText(PurchasingUtil.getString(
        "PurchasingInfoCenterPane.POOnTime")); //$NON-NLS-1$
    btnNewPOOnTime.setText(PurchasingUtil.getString(
        "PurchasingInfoCenterPane.NewPOOnTime")); //$NON-NLS-1$
    lbTitlePO.setText(PurchasingUtil.getString("PurchasingInfoCenterPane.PurchaseOrders")); //$NON-NLS-1$
    lbTitleReceiver.setText(PurchasingUtil.getString("PurchasingInfoCenterPane.Receivers")); //$NON-NLS-1$
    lbTitleOtherThing.setText(PurchasingUtil.getString("PurchasingInfoCenterPane.OtherThings")); //$NON-NLS-1$
    lbPoThisMonth.setText(PurchasingUtil.getString("PurchasingInfoCenterPane.ThisMonth")); //$NON-NLS-1$
    lbPoLastMonth.setText(PurchasingUtil.getString("PurchasingInfoCenterPane.LastMonth")); //$NON-NLS-1$
    lbPoFiscalYear.setText(PurchasingUtil.getString("PurchasingInfoCenterPane.FiscalYear")); //$NON-NLS-1$
    lbPo12MonthAvg.setText(PurchasingUtil.getString("PurchasingInfoCenterPane.12MonthAvg")); //$NON-NLS-1$
    // The purchase order and receiver sections share the same keys for their four column headers,
    // so both show identical header texts.
    lbRec12MonthAvg.setText(PurchasingUtil.getString("PurchasingInfoCenterPane.12MonthAvg")); //$NON-NLS-1$
    lbRecFiscalYear.setText(PurchasingUtil.getString("PurchasingInfoCenterPane.FiscalYear")); //$NON-NLS-1$
    lbRecLastMonth.setText(PurchasingUtil.getString("PurchasingInfoCenterPane.LastMonth")); //$NON-NLS-1$
    lbRecThisMonth.setText(PurchasingUtil.getString("PurchasingInfoCenterPane.ThisMonth")); //$NON-NLS-1$
    lbNewPoEnterRMB.setText(PurchasingUtil.getString("PurchasingInfoCenterPane.NewPurchaseOrdersEnteredbyRMB")+" "+currencyString); //$NON-NLS-1$
    lbPoNumberNewEnter.setText(PurchasingUtil.getString("PurchasingInfoCenterPane.NumberofNewPurchaseOrdersEntered")); //$NON-NLS-1$
    lbPoNumberLineItemEnter.setText(PurchasingUtil.getString("PurchasingInfoCenterPane.NumberofLineItemsEntered")); //$NON-NLS-1$
    // The open purchase order button carries the currency suffix because its row shows a money
    // amount.
    btnAllOpenPoByRMB.setText(PurchasingUtil.getString("PurchasingInfoCenterPane.AllOpenPObyRMB")+" "+currencyString); //$NON-NLS-1$
    lbPoPastDueRMB.setText(PurchasingUtil.getString("PurchasingInfoCenterPane.POPastDuebyRMB") + " " + currencyString); //$NON-NLS-1$
    btnPoPastDue.setText(PurchasingUtil.getString("PurchasingInfoCenterPane.POpastDue")); //$NON-NLS-1$
    lbPoPartOnHold.setText(PurchasingUtil.getString("PurchasingInfoCenterPane.POwithpartsonHOLD"));
    lbRecNewEnterRMB.setText(PurchasingUtil.getString("PurchasingInfoCenterPane.NewReceiversEnteredbyRMB") + " " + currencyString); //$NON-NLS-1$
    lbRecNumberNewEnter.setText(PurchasingUtil.getString("PurchasingInfoCenterPane.NumberofNewReceiversEntered")); //$NON-NLS-1$
    lbRecNumberLineItemEnter.setText(PurchasingUtil.getString("PurchasingInfoCenterPane.NumberofLineItemsEntered")); //$NON-NLS-1$
   }

  private void addComponents() {
    // --------------
    add(lbTitlePO, "1,0,4,0");
    // Row 1 holds the column headers; the title above them spans columns 1 to 4 of row 0, leaving
    // column 0 empty for row captions.
    add(lbPoThisMonth, "1,1");
    add(lbPoLastMonth, "2,1");
    add(lbPoFiscalYear, "3,1");
    add(lbPo12MonthAvg, "4,1");

    add(lbNewPoEnterRMB, "0,2");
    add(txtCurrentMonthPurchaseAccount, "1,2");
    add(txtLastMonthPurchaseAccount, "2,2");
    // BorderLayout puts the text field in the center, where it stretches, and the button on the
    // east edge at its own size, so the pair fills cell 3,2 together.
    JPanel fyPurchaserAccountPane=new JPanel(new BorderLayout());
    fyPurchaserAccountPane.add(txtFyPurchaserAccount);
    fyPurchaserAccountPane.add(btnFyPurchaserAccount,BorderLayout.EAST);
    add(fyPurchaserAccountPane, "3,2");
    JPanel avgFyPurchaserAccountFyPane=new JPanel(new BorderLayout());
    avgFyPurchaserAccountFyPane.add(txtAvgFyPurchaserAccount);
    avgFyPurchaserAccountFyPane.add(btnAvgFyPurchaserAccount,BorderLayout.EAST);
    add(avgFyPurchaserAccountFyPane, "4,2");

    // Rows 2 to 4 repeat one pattern: caption in column 0, then this month, last month, fiscal
    // year and average in columns 1 to 4.
    add(lbPoNumberNewEnter, "0,3");
    add(txtCurrentMonthPoAddedCount, "1,3");
    add(txtLastMonthPoAddedCount, "2,3");
    add(txtFyPoAddedCount, "3,3");
    add(txtAvgFyPoAddedCount, "4,3");

    add(lbPoNumberLineItemEnter, "0,4");
    add(txtCurrentMonthPoiAddedCount, "1,4");
    add(txtLastMonthPoiAddedCount, "2,4");
    add(txtFyPoiAddedCount, "3,4");
    add(txtAvgFyPoiAddedCount, "4,4");

    // Rows 5 to 9 fill only columns 0 and 1, giving a single current figure each for open,
    // past-due, original-promise-due and on-hold purchase orders.
    add(btnAllOpenPoByRMB, "0,5");
    add(txtOpenPurchaseAccount, "1,5");
    add(lbPoPastDueRMB, "0,6");
    add(txtDuePurchaseAccount, "1,6");

    add(btnPoPastDue, "0,7");
    add(txtDuePurchaseCount, "1,7");

    // This caption is created inline and never stored in a field, so setTexts does not touch it;
    // its text is fixed at construction.
    add(new JLabel(PurchasingUtil.getString("PurchasingInfoCenterPane.Duefromoriginalpromisedate"),SwingConstants.RIGHT), "0,8");
    add(txtDueOriginalPromisePurchaseCount, "1,8");


    add(lbPoPartOnHold, "0,9");
    add(txtPurchaseWithPartOnHoldCount, "1,9");


    // Rows 10 to 14 form the receiver section and mirror rows 0 to 4 of the purchase order
    // section.
    add(lbTitleReceiver, "1,10,4,10");
    add(lbRecThisMonth, "1,11");
    add(lbRecLastMonth, "2,11");
    add(lbRecFiscalYear, "3,11");
    add(lbRec12MonthAvg, "4,11");
    add(lbRecNewEnterRMB, "0,12");
    add(txtRecThisMonthAccount, "1,12");
    add(txtRecLastMonthAccount, "2,12");
    add(txtRecFiscalYearAccount, "3,12");
    // Only the average receiver amount has a drill-down button; the fiscal-year receiver amount in
    // 3,12 is a plain field.
    JPanel avgRec12AvgPane=new JPanel(new BorderLayout());
    avgRec12AvgPane.add(txtRec12AvgAccount);
    avgRec12AvgPane.add(btnRec12AvgAccount,BorderLayout.EAST);
    add(avgRec12AvgPane, "4,12");

    add(lbRecNumberNewEnter, "0,13");
    add(txtCurrentMonthReceiverCount, "1,13");
    add(txtLastMonthReceiverCount, "2,13");
    add(txtFyReceiverCount, "3,13");
    add(txtAvgFyReceiverCount, "4,13");
    add(lbRecNumberLineItemEnter, "0,14");
    add(txtCurrentMonthReceiverItemCount, "1,14");
    add(txtLastMonthReceiverItemCount, "2,14");
    add(txtFiscalYearReceiverItemCount, "3,14");
    add(txtAvgFiscalYearReceiverItemCount, "4,14");
    // Rows 15 and 16 hold the "other things" title and the drill-down buttons, which fill columns
    // 0 to 2 one each, with the on-hand inventory button spanning columns 3 and 4.
    add(lbTitleOtherThing, "1,15,4,15");
    add(btnInventoryTotal, "2,16");
    add(btnPOOnTime, "1,16");
    add(btnNewPOOnTime, "0,16");
    add(btnInventoryListOnHand, "3,16,4,16");
  }

  /**
   * load the info center result from the server
   */
  public Object retrieveVO(Object arg0) throws ServerActionException {
    // The argument is ignored; each call fetches the whole info center result from the server.
    return ManageServerActionManager.getInstance().getPurchasingInfoCenterResult();
  }

  /**
   * set VO result
   */
  public void setVO(PurchasingInfoCenterResult purchasingInfoCenterResult) {
    // The argument must not be null: it is stored first, and the first getter call below would
    // then throw a NullPointerException before any field is updated.
    this.vo =purchasingInfoCenterResult ;


    // Averages and money amounts go through getNumberStringWithTwoDigits, while plain counts such
    // as current month purchase orders go through getNumberString.
    txtAvgFyPoAddedCount.setText(ClientUtil.getNumberStringWithTwoDigits(purchasingInfoCenterResult.
        getAvgFyPoAddedCount()));
    txtAvgFyPoiAddedCount.setText(ClientUtil.getNumberStringWithTwoDigits(
        purchasingInfoCenterResult.getAvgFyPoiAddedCount()));
    txtAvgFyPurchaserAccount.setText(ClientUtil.getNumberStringWithTwoDigits(
        purchasingInfoCenterResult.getAvgFyPurchaserAccount()));
    // The field under the receiver 12-month average header is filled from getAvgFyReceiverAccount.
    txtRec12AvgAccount.setText(ClientUtil.getNumberStringWithTwoDigits(
        purchasingInfoCenterResult.getAvgFyReceiverAccount()));
    txtAvgFyReceiverCount.setText(ClientUtil.getNumberStringWithTwoDigits(
        purchasingInfoCenterResult.getAvgFyReceiverCount()));
    txtAvgFiscalYearReceiverItemCount.setText(ClientUtil.getNumberStringWithTwoDigits(
        purchasingInfoCenterResult.getAvgFyReceiverItemCount()));
    txtCurrentMonthPoAddedCount.setText(ClientUtil.getNumberString(purchasingInfoCenterResult.
        getCurrentMonthPoAddedCount()));
    txtCurrentMonthPoiAddedCount.setText(ClientUtil.getNumberString(
        purchasingInfoCenterResult.getCurrentMonthPoiAddedCount()));
    txtCurrentMonthPurchaseAccount.setText(ClientUtil.getNumberStringWithTwoDigits(
        purchasingInfoCenterResult.getCurrentMonthPurchaseAccount()));
    txtRecThisMonthAccount.setText(ClientUtil.getNumberStringWithTwoDigits(
        purchasingInfoCenterResult.getCurrentMonthReceiverAccount()));
    txtCurrentMonthReceiverCount.setText(ClientUtil.getNumberString(
        purchasingInfoCenterResult.getCurrentMonthReceiverCount()));
    txtCurrentMonthReceiverItemCount.setText(ClientUtil.getNumberString(
        purchasingInfoCenterResult.getCurrentMonthReceiverItemCount()));
    txtOpenPurchaseAccount.setText(ClientUtil.getNumberStringWithTwoDigits(
        purchasingInfoCenterResult.getOpenPurchaseAccount()));
    txtDuePurchaseAccount.setText(ClientUtil.getNumberStringWithTwoDigits(purchasingInfoCenterResult.
        getDuePurchaseAccount()));
    txtDuePurchaseCount.setText(ClientUtil.getNumberString(purchasingInfoCenterResult.
        getDuePurchaseCount()));

    // Despite its name, this field shows getDueOriginalPromisePurchaseAccount, an amount formatted
    // with two decimals, beside the original promise date caption in row 8.
    txtDueOriginalPromisePurchaseCount.setText(ClientUtil.getNumberStringWithTwoDigits(purchasingInfoCenterResult.
                                            getDueOriginalPromisePurchaseAccount()));

    // The on-hold figure is a count and uses the plain number format.
    txtPurchaseWithPartOnHoldCount.setText(ClientUtil.getNumberString(purchasingInfoCenterResult.
        getPurchaseWithPartOnHoldCount()));
    txtFyPoAddedCount.setText(ClientUtil.getNumberString(purchasingInfoCenterResult.
        getFyPoAddedCount()));
    txtFyPoiAddedCount.setText(ClientUtil.getNumberString(purchasingInfoCenterResult.
        getFyPoiAddedCount()));
    txtFyPurchaserAccount.setText(ClientUtil.getNumberStringWithTwoDigits(
        purchasingInfoCenterResult.getFyPurchaserAccount()));
    txtRecFiscalYearAccount.setText(ClientUtil.getNumberStringWithTwoDigits(
        purchasingInfoCenterResult.getFyReceiverAccount()));
    txtFyReceiverCount.setText(ClientUtil.getNumberString(purchasingInfoCenterResult.
        getFyReceiverCount()));
    txtFiscalYearReceiverItemCount.setText(ClientUtil.getNumberString(
        purchasingInfoCenterResult.getFyReceiverItemCount()));
    txtLastMonthPoAddedCount.setText(ClientUtil.getNumberString(purchasingInfoCenterResult.
        getLastMonthPoAddedCount()));
    txtLastMonthPoiAddedCount.setText(ClientUtil.getNumberString(purchasingInfoCenterResult.
        getLastMonthPoiAddedCount()));
    txtLastMonthPurchaseAccount.setText(ClientUtil.getNumberStringWithTwoDigits(
        purchasingInfoCenterResult.getLastMonthPurchaseAccount()));
    txtRecLastMonthAccount.setText(ClientUtil.getNumberStringWithTwoDigits(purchasingInfoCenterResult.
        getLastMonthReceiverAccount()));
    txtLastMonthReceiverCount.setText(ClientUtil.getNumberString(
        purchasingInfoCenterResult.getLastMonthReceiverCount()));
    txtLastMonthReceiverItemCount.setText(ClientUtil.getNumberString(
        purchasingInfoCenterResult.getLastMonthReceiverItemCount()));
  }

  /**
   * show the purchase Avg Account for the lastest 12 month
   */
  private void showPurchaseAvgAccount(){
    // Two-step background task: queryFromServer fetches the data, and actionPerformed receives an
    // object it casts to InfoByMonthChartResult, so any other type would throw ClassCastException
    // there.
    AbstractDetailThread thread=new AbstractDetailThread(PurchasingInfoCenterPane.this){

      @Override
      public void actionPerformed(Object vo) throws Exception {
        InfoByMonthChartResult result= (InfoByMonthChartResult) vo;
        // A new chart window is built on every click, so repeated clicks open separate windows.
        PurchaseInfoByMonthUI ui=new PurchaseInfoByMonthUI();
        // --------month of querying result,result
        ui.setVO(new MonthandInfoByMonthChartResult("12",result));
        ui.setVisible();
      }

      @Override
      public Object queryFromServer() throws ServerActionException {
        // Requests 12 months of purchase data, matching the "12" month string placed in the
        // wrapper in actionPerformed.
        return ManageServerActionManager.getInstance().getPurchaseInfoByMonth(12);
      }
    };
    // Nothing is fetched or shown until execute() is called.
    thread.execute();
  }
  
  /**
   * show the receiver Avg Account for the lastest 12 month ,too
   */
  private void showReceiverAvgAccount(){
    // Same two-step pattern as showPurchaseAvgAccount, but for receivers: 12 months of receiver
    // data are fetched and shown in ReceiverInfoByMonthUI.
    AbstractDetailThread thread=new AbstractDetailThread(PurchasingInfoCenterPane.this) {

      @Override
      public void actionPerformed(Object vo) throws Exception {
        InfoByMonthChartResult result= (InfoByMonthChartResult) vo;
        ReceiverInfoByMonthUI ui=new ReceiverInfoByMonthUI();
        // The "12" month string matches the 12 months passed to getReceiversInfoByMonth below;
        // change both together.
        ui.setVO(new MonthandInfoByMonthChartResult("12",result));
        ui.setVisible();
      }

      @Override
      public Object queryFromServer() throws ServerActionException {
        return  ManageServerActionManager.getInstance().getReceiversInfoByMonth(12);
      }
    };
    thread.execute();
  }
  @Override
  public Object getLookUpPK(String id) {
    return null;
  }
}
