/*
 * Drives the credit memo list: it builds the listeners behind the list's pop-up buttons, loads
 * memos for the detail view, and creates the add dialog and the update wizard. Each listener reads
 * the AccountsReceivableInfoVO kept as the last cell of the single selected row and opens the
 * related customer address, ship-to, bill-to, sales order or RMA, or shipper. createUpdateUI() is
 * static so the add panes can open the same wizard for a memo they just created; it loads the memo
 * by invoice number, edits it through four steps and, on finish, saves it and reloads it.
 * showCMDetail() opens one memo in a main tab.
 */
package com.obriren.bb2.gui.acc.cm;

import com.obriren.bb2.common.AccountsReceivableInfoVO;
import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.rma.RmaActionManager;
import com.obriren.bb2.gui.sales.so.SalesOrderActionManager;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;
import com.obriren.bb2.gui.ware.shipping.ShipperActionManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * CM Action Manager
 */
public class CMActionManager extends AbstractActionManager {

  /**
   * customer action listener, customerAction pop button click
   */
  private ActionListener customerAction = null;

  /**
   * shipToAction action listener, shipToAction pop button click
   */
  private ActionListener shipToAction = null;

  /**
   * billToAction action listener, billToAction pop button click
   */
  private ActionListener billToAction = null;

  /**
   * soAction action listener, soAction pop button click
   */
  private ActionListener soAction = null;

  /**
   * shipperAction action listener, shipperAction pop button click
   */
  private ActionListener shipperAction = null;

  /**
   * Constructor
   * 
   * @param ui
   *          CM list UI
   */
  public CMActionManager(final CMListUI ui) {
    // Passes the list UI to the base manager; the listeners below read the selected row back
    // through getListUI().
    super(ui);
    /**
     * customerAction action listener
     */
    this.customerAction = new ActionListener() {

      public void actionPerformed(ActionEvent arg0) {

        // Acts only when exactly one row is selected; with none or several, the click does
        // nothing.
        if (ui.getTable().getSelectedRowCount() == 1) {
          /**
           * Current row
           */
          Vector currentRow = (Vector) ((Vector) getListUI().getTable()
              .getTableModel().getSelectedRows().get(0));

          /**
           * VO
           */
          Object o = currentRow.get(currentRow.size() - 1);
          // The row's last element holds the info VO for that memo, so the index is size minus
          // one; for a row of 8 cells it is element 7.
          AccountsReceivableInfoVO info = (AccountsReceivableInfoVO) o;
          CVAddressActionManager.showCustomerVendorAddress(ui, info
              .getCustomerId(), false);
        }
      }
    };
    this.shipToAction = new ActionListener() {

      public void actionPerformed(ActionEvent arg0) {

        if (ui.getTable().getSelectedRowCount() == 1) {
          /**
           * Current row
           */
          Vector currentRow = (Vector) ((Vector) getListUI().getTable()
              .getTableModel().getSelectedRows().get(0));

          /**
           * VO
           */
          Object o = currentRow.get(currentRow.size() - 1);
          AccountsReceivableInfoVO info = (AccountsReceivableInfoVO) o;
          // Shows the memo's ship-to address code, using the same address view as the customer
          // button.
          CVAddressActionManager.showCustomerVendorAddress(ui, info.getShipTo(),
              false);
        }
      }
    };
    this.billToAction = new ActionListener() {

      public void actionPerformed(ActionEvent arg0) {

        if (ui.getTable().getSelectedRowCount() == 1) {
          /**
           * Current row
           */
          Vector currentRow = (Vector) ((Vector) getListUI().getTable()
              .getTableModel().getSelectedRows().get(0));

          /**
           * VO
           */
          Object o = currentRow.get(currentRow.size() - 1);
          AccountsReceivableInfoVO info = (AccountsReceivableInfoVO) o;
          CVAddressActionManager.showCustomerVendorAddress(ui, info
              .getBillTo(), false);
        }
      }
    };
    this.soAction = new ActionListener() {

      public void actionPerformed(ActionEvent arg0) {

        if (ui.getTable().getSelectedRowCount() == 1) {
          /**
           * Current row
           */
          Vector currentRow = (Vector) ((Vector) getListUI().getTable()
              .getTableModel().getSelectedRows().get(0));

          /**
           * VO
           */
          Object o = currentRow.get(currentRow.size() - 1);
          AccountsReceivableInfoVO info = (AccountsReceivableInfoVO) o;
          // The sales order number is upper-cased before the prefix test, so "rma42" becomes
          // "RMA42" and opens as an RMA, while "SO100" opens as a sales order.
          String id = info.getSalesOrderNumber().toUpperCase();
          if(id.startsWith("RMA")){
          	RmaActionManager.showRma(ui, id);
          }else{
          	 SalesOrderActionManager.showSalesOrder(ui, id);
          }
        }
      }
    };
    this.shipperAction = new ActionListener() {

      public void actionPerformed(ActionEvent arg0) {

        if (ui.getTable().getSelectedRowCount() == 1) {
          /**
           * Current row
           */
          Vector currentRow = (Vector) ((Vector) getListUI().getTable()
              .getTableModel().getSelectedRows().get(0));

          /**
           * VO
           */
          Object o = currentRow.get(currentRow.size() - 1);
          AccountsReceivableInfoVO info = (AccountsReceivableInfoVO) o;
          // Unlike the other listeners, this one passes getListUI() rather than the captured ui as
          // the parent.
          ShipperActionManager.showShipper(getListUI(), info.getShipperNumber());
        }
      }
    };
  }

  /**
   * @return CustomerPopAction
   */
  public ActionListener getCustomerAction() {
    return this.customerAction;

  }

  /**
   * @return ShipToPopAction
   */
  public ActionListener getShipToAction() {

    return this.shipToAction;

  }

  /**
   * @return BillToPopAction
   */
  public ActionListener getBillToAction() {

    return this.billToAction;

  }

  /**
   * @return SOPopAction
   */
  public ActionListener getSoAction() {
    return this.soAction;
  }

  /**
   * @return ShipperPopAction
   */
  public ActionListener getShipperAction() {
    return this.shipperAction;
  }

  /**
   * getDetail UI
   */
  protected ClientUI getDetailUI(Object o) throws ServerActionException {
    // Fetches the full memo by the row's invoice number, since the detail view is filled from an
    // AccountsReceivableVO rather than the row's info VO.
    AccountsReceivableInfoVO info = (AccountsReceivableInfoVO) o;
    AccountsReceivableVO vo = AccountingServerActionManager.getInstance()
        .getCMByPk(info.getInvoiceNumber());
    CMInvoiceUI ui = new CMInvoiceUI();
    ui.setVO(vo);
    return ui;
  }

  /**
   * getAdd UI
   */
  protected ClientUI getAddUI() {
    // New memos from the list are added from an existing invoice, through AddCMPane.
    return AddUI.createAddDialog(new AddCMPane(),
        AccountingUtil.getString("CMActionManager.2AddCreditMemo"));
  }

  /**
   * Creates the update wizard for a credit memo
   */
  public static ClientUI createUpdateUI(final Component parent,
      final String arNumber) {
    try {
      // Any ServerActionException from loading the memo is shown to the user and turns into a null
      // result, which the add panes then return as their following UI.
      AccountsReceivableVO vo = AccountingServerActionManager
          .getInstance().getCMByPk(arNumber);
      Vector<UpdateStep> steps = new Vector<UpdateStep>();
      // All four steps are given the same VO instance, in the order overview, general, items,
      // description, and the finish action works on that instance too.
      steps.add(new UWCMOverviewPane(vo));
      steps.add(new UWCMGeneralPane(vo));
      steps.add(new UWCMItemPane(vo));
      steps.add(new UWCMDescriptionPane(vo));
      UpdateFinishAction finishAction = new AbstractFinishAction(vo,
          parent) {
        public Object submitToServer() throws ServerActionException {
          // Saves first, then reloads by invoice number so the returned object reflects what the
          // server stored rather than the edited copy.
          AccountingServerActionManager.getInstance().updateCreditMemo(
              (AccountsReceivableVO) this.vo);
          return AccountingServerActionManager.getInstance().getCMByPk(
              ((AccountsReceivableVO) this.vo).getInvoiceNumber());
        }

        public ClientUI getDetailUI() {
          return new CMInvoiceUI();
        }
      };
      // The wizard title is filled with the memo's invoice number.
      return UpdateUIFactory
          .createUpdateUI(AccountingUtil.getString(
              "CMActionManager.UpdateMessage", vo.getInvoiceNumber()), steps,
              finishAction);
    } catch (ServerActionException se) {
      ClientUtil.showException(parent, se);
      return null;
    }
  }

  /**
   * getEdit UI
   */
  protected ClientUI getEditUI(Object vo) {

    AccountsReceivableInfoVO info = (AccountsReceivableInfoVO) vo;

    // Editing reuses the same wizard as the add panes, with the list UI as parent for any error
    // dialog.
    return CMActionManager.createUpdateUI(this.getListUI(), info
        .getInvoiceNumber());
  }

  /**
   * show CMDetail
   * 
   * @param parent
   *          Component
   * @param cmNumber
   *          String
   */
  public static void showCMDetail(Component parent, String cmNumber) {
    // The number is passed through StringUtil.removeVOID before it is used as the lookup key.
    cmNumber = StringUtil.removeVOID(cmNumber);
    try {
      AccountsReceivableVO vo = AccountingServerActionManager.getInstance()
          .getCMByPk(cmNumber);
      // A missing memo gives a no-data message instead of an empty detail tab.
      if (vo == null) {
        CommonUI.showNoData(parent);
        return;
      }
      CMInvoiceUI ui = new CMInvoiceUI();
      ui.setVO(vo);
      MainUI.getInstance().showTab(ui);

    } catch (ServerActionException e) {
      // Server failures are reported against the given parent and no tab is opened.
      ClientUtil.showException(parent, e);
    }
  }
}
