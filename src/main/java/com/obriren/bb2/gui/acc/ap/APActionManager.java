/*
 * Connects the accounts payable list screens to their follow-on views, and builds the payable
 * detail and multi-step update screens. Each constructor creates four listeners. A listener acts
 * only when exactly one table row is selected. It takes the AccountsPayableInfoVO stored as the
 * last element of that row and opens the payable, the vendor address, the purchase order or the
 * receiver for it. The static helpers fetch the payable from the accounting server by its number
 * and report server errors as messages instead of throwing. The add, detail and edit hooks that
 * the base manager calls reuse these helpers.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.AccountsPayableInfoVO;
import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * <p>Description: Action Manager Class for Account Payable</p>
 */

public class APActionManager extends AbstractActionManager{

  /**
   * Assigned once in whichever constructor runs and handed out unchanged by the getters at the end
   * of the class.
   */
  private ActionListener payableAction = null;
  private ActionListener vendorAction= null;
  private ActionListener ourPOAction=null;
  private ActionListener ourReceiverAction=null;

  public APActionManager(final APListUI ui) {
    super(ui);

    payableAction = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if(ui.getTable().getSelectedRowCount()==1){
          // The row's info VO sits in the last cell of the selected row, so this cast depends on
          // that layout. A row whose last cell holds another type raises ClassCastException.
          java.util.Vector currentRow = (java.util.Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
          Object o = currentRow.get(currentRow.size() - 1);
          AccountsPayableInfoVO info = (AccountsPayableInfoVO)o;
          showAPayble(ui,info.getApNumber());
        }
      }
    };

    vendorAction = new ActionListener() {
      public void actionPerformed(ActionEvent e) {

        if(ui.getTable().getSelectedRowCount()==1){
          java.util.Vector currentRow = (java.util.Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
          Object o = currentRow.get(currentRow.size() - 1);
          AccountsPayableInfoVO info = (AccountsPayableInfoVO)o;
          com.obriren.bb2.gui.addr.cv.CVAddressActionManager.showCustomerVendorAddress(ui, info.getVendorId(), false);
        }
      }
    };

    ourPOAction = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if(ui.getTable().getSelectedRowCount()==1){

          java.util.Vector currentRow = (java.util.Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
          Object o = currentRow.get(currentRow.size() - 1);
          AccountsPayableInfoVO info = (AccountsPayableInfoVO)o;
          com.obriren.bb2.gui.pur.po.PurchaseOrderActionManager.showPurchaseOrder(ui,info.getPoNumber());
        }
      }
    };

    ourReceiverAction = new ActionListener() {
      public void actionPerformed(ActionEvent e) {

        if(ui.getTable().getSelectedRowCount()==1){
          java.util.Vector currentRow = (java.util.Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
          Object o = currentRow.get(currentRow.size() - 1);
          AccountsPayableInfoVO info = (AccountsPayableInfoVO)o;
          // The receiver UI built from the row's receiver number opens as a new tab in the main
          // window.
          com.obriren.bb2.gui.MainUI.getInstance().showTab(com.obriren.bb2.gui.ware.receiving.ReceiverActionManager.createReceiver(ui,info.getReceiverNumber()));
        }
      }
    };
  }
  /**
   * Builds the same four listeners for the due-list screen. The selection count is read from the
   * passed ui, while the row comes from getListUI().
   */
  public APActionManager(final APDueListUI ui) {
    super(ui);

    payableAction = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if(ui.getTable().getSelectedRowCount()==1){
          java.util.Vector currentRow = (java.util.Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
          Object o = currentRow.get(currentRow.size() - 1);
          AccountsPayableInfoVO info = (AccountsPayableInfoVO)o;
          showAPayble(ui,info.getApNumber());
        }
      }
    };

    vendorAction = new ActionListener() {
      public void actionPerformed(ActionEvent e) {

        if(ui.getTable().getSelectedRowCount()==1){
          java.util.Vector currentRow = (java.util.Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
          Object o = currentRow.get(currentRow.size() - 1);
          AccountsPayableInfoVO info = (AccountsPayableInfoVO)o;
          com.obriren.bb2.gui.addr.cv.CVAddressActionManager.showCustomerVendorAddress(ui, info.getVendorId(), false);
        }
      }
    };

    ourPOAction = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if(ui.getTable().getSelectedRowCount()==1){

          java.util.Vector currentRow = (java.util.Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
          Object o = currentRow.get(currentRow.size() - 1);
          AccountsPayableInfoVO info = (AccountsPayableInfoVO)o;
          com.obriren.bb2.gui.pur.po.PurchaseOrderActionManager.showPurchaseOrder(ui,info.getPoNumber());
        }
      }
    };

    ourReceiverAction = new ActionListener() {
      public void actionPerformed(ActionEvent e) {

        if(ui.getTable().getSelectedRowCount()==1){
          java.util.Vector currentRow = (java.util.Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
          Object o = currentRow.get(currentRow.size() - 1);
          AccountsPayableInfoVO info = (AccountsPayableInfoVO)o;
          com.obriren.bb2.gui.MainUI.getInstance().showTab(com.obriren.bb2.gui.ware.receiving.ReceiverActionManager.createReceiver(ui,info.getReceiverNumber()));
        }
      }
    };
  }

  protected ClientUI getAddUI(){
    // Opens the dialog for a payable entered without a purchase order or receiver, with APAddPane
    // as its body.
    return AddUI.createAddDialog(new APAddPane(), AccountingUtil.getString("APActionManager.2AddPayableWithoutPurchaseOrderReceiver"));
  }

  /**
   * Reloads the full payable from the server by the selected row's number. On a server failure the
   * error is shown and null is returned, so callers can receive no UI.
   */
  protected ClientUI getDetailUI(Object infoVo){
    try{
      AccountsPayableVO vo = AccountingServerActionManager.getInstance().findAPByPk(((AccountsPayableInfoVO)infoVo).getApNumber());
      APDetailUI ui = new APDetailUI();
      ui.setVO(vo);
      return ui;
    }
    catch (ServerActionException ex) {
      ClientUtil.showException(ex);
      return null;
    }
  }


  /**
   * Delegates to createUpdateUI, with the list screen as the parent for any error dialog.
   */
  protected ClientUI getEditUI( Object vo) {
    AccountsPayableInfoVO info = (AccountsPayableInfoVO)vo;
    return createUpdateUI(getListUI(),info.getApNumber());
  }



  /**
   * Opens the detail with isEP set to false.
   */
  public static void showAPayble(Component parent, String apNumber){
    showAPayble(parent, apNumber, false);
  }

  public static void showAPayble(Component parent, String apNumber, boolean isEP){
    // The lookup uses the result of StringUtil.removeVOID, not the raw argument.
    apNumber = StringUtil.removeVOID(apNumber);
    
    try {
      AccountsPayableVO vo = AccountingServerActionManager.getInstance().findAPByPk(apNumber);
      // A number with no stored payable shows a message naming that number, and no tab is opened.
      if(vo==null){
        CommonUI.showMessage(parent,AccountingUtil.getString("APActionManager.APNotfound",apNumber));
        return;
      }
      APDetailUI ui = new APDetailUI(isEP);
      ui.setVO(vo);
      com.obriren.bb2.gui.MainUI.getInstance().showTab(ui);
    }
    catch (ServerActionException re) {
      ClientUtil.showException(re);
    }
  }


  public static ClientUI createUpdateUI(Component parent, String apNumber) {
    try {

      AccountsPayableVO vo = AccountingServerActionManager.getInstance().findAPByPk(apNumber);

      Vector<UpdateStep> steps = new Vector<UpdateStep>();

      UWAPOverviewPane pane1 = new UWAPOverviewPane(vo, false);
      UWAPGeneralPane pane2 = new UWAPGeneralPane(vo, false);
      UWAPItemPane pane3 = new UWAPItemPane(vo, false);
      UWAPDescriptionPane pane4 = new UWAPDescriptionPane(vo);

      // The overview pane receives references to the general and item panes. The steps then go
      // into the vector in the order that UpdateUIFactory receives them.
      pane1.setCallbackObject(pane2, pane3);

      steps.add(pane1);
      steps.add(pane2);
      steps.add(pane3);
      steps.add(pane4);

      // On finish, the edited VO is sent to updateAP and then read again by number, so the
      // returned object is what the server now holds. getDetailUI supplies a fresh APDetailUI.
      UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
        public Object submitToServer() throws ServerActionException {
          AccountingServerActionManager.getInstance().updateAP((AccountsPayableVO)vo);
          return AccountingServerActionManager.getInstance().findAPByPk(apNumber);
        }

        public ClientUI getDetailUI() {
          return new APDetailUI();
        }
      };
      
      //Check the payable id prefix for the update ui title

      String title = "";
      // For example, "PA100" gets the UpdatePAMessage title and "AP100" gets UpdateMessage, both
      // filled with the number.
      if(apNumber.startsWith("PA"))
    	  title = AccountingUtil.getString("APActionManager.UpdatePAMessage",apNumber);
      else
    	  title = AccountingUtil.getString("APActionManager.UpdateMessage",apNumber);
      
      return UpdateUIFactory.createUpdateUI(title, steps, finishAction);
    }
    catch (ServerActionException se) {
      // On a lookup failure the trace is printed and the error is shown against the parent.
      // Returning null means the caller gets no update UI.
      se.printStackTrace();
      CommonUI.showException(parent,se);
      return null;
    }
  }

  /**
   * Returns the listener built in the constructor.
   */
  public ActionListener getPayableAction() {
    return payableAction;
  }

  public ActionListener getVendorAction() {
    return vendorAction;
  }

  public ActionListener getOurPOAction() {
    return ourPOAction;
  }

  public ActionListener getOurReceiverAction() {
    return ourReceiverAction;
  }
}
