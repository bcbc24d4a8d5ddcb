/*
 * Supplies the actions behind the sales order check list. Each table row keeps its
 * SalesOrderCheckListResult in the last cell of the row Vector. The customer and review listeners
 * read the selected row's result from that cell. Review asks for confirmation, loads the full
 * order by number, sends it for review and refreshes the list. The add, detail and edit hooks give
 * the base manager the screens for a new order, for viewing an order and for updating one.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.SalesOrderCheckListResult;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;

public class SalesOrderCheckListActionManager extends AbstractActionManager {

  private ActionListener customerAction = null;
  private ActionListener reviewAction = null;
  private ActionListener salesmanAction = null;

  public SalesOrderCheckListActionManager(AbstractListUI ui) {
    super(ui);

    // Acts only when exactly one row is selected; with none or several selected, a click does
    // nothing.
    this.customerAction = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        AbstractListUI ui = getListUI();
        if(ui.getTable().getSelectedRowCount()==1) {
          Vector currentRow =
        	    (Vector) ((Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0));
          // The result object sits in the last column of the row data, behind the displayed cells.
          Object o = currentRow.get(currentRow.size() - 1);
          SalesOrderCheckListResult vo = (SalesOrderCheckListResult)o;
          String customerID = vo.getCustomerId();
          CVAddressActionManager.showCustomerVendorAddress(ui, customerID, false);
        }
      }
    };

    this.salesmanAction = new ActionListener() {
      public void actionPerformed(ActionEvent e) {

      }
    };

    this.reviewAction = new ActionListener() {
      public void actionPerformed(ActionEvent e) {

        // Runs only on a Yes to the approval prompt, and then uses the first selected row.
        if(CommonUI.showWarningConfirm(getListUI(), BB2Translator.getString("StatusPane.SureApprove"),JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION) {
          try{
            Vector currentRow =
          	    (Vector) ((Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0));
            Object o = currentRow.get(currentRow.size() - 1);
            SalesOrderCheckListResult result = (SalesOrderCheckListResult)o;
            // The full order is loaded from the server by number because the list row holds only
            // summary fields.
            SalesOrderVO vo = SalesServerActionManager.getInstance().getSalesOrderById(result.getSoNumber());
            SalesServerActionManager.getInstance().reviewSalesOrder(vo);
            // The refresh comes after the review inside the try, so a server error shows the
            // exception and leaves the list as it was.
            getRefreshAction().actionPerformed(null);
          }
          catch (ServerActionException ex) {
        	  ClientUtil.showException(getListUI(), ex);
            
          }
        }

      }
    };

  }
  protected ClientUI getAddUI() {
    return AddUI.createAddDialog(new SalesOrderAddPane(), SalesUtil.getString("SalesOrderActionManager.AddNewSalesOrder"));
  }

  protected ClientUI getDetailUI(Object o) {
    // Any failure while loading the order is printed and turned into a null screen, so no detail
    // window opens.
    SalesOrderCheckListResult infoVO = (SalesOrderCheckListResult) o;
    try {
      SalesOrderVO vo = SalesServerActionManager.getInstance().
          getSalesOrderById(infoVO.getSoNumber());
      SalesOrderUI ui = new SalesOrderUI();
      ui.setVO(vo);
      return ui;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      return null;
    }
  }

  protected ClientUI getEditUI(Object vo) {
    SalesOrderCheckListResult infoVO = (SalesOrderCheckListResult) vo;
    // A status of Closed, in any letter case, blocks editing with a message naming the order
    // number.
    if(infoVO.getStatus().equalsIgnoreCase("Closed")) {
      CommonUI.showMessage(getListUI(), SalesUtil.getString("SalesOrderCheckListActionManager.Can", infoVO.getSoNumber()));
      return null;
    }

    return SalesOrderActionManager.createUpdateUI(getListUI(), infoVO.getSoNumber());
  }

  protected void deleteVO(Object o) throws ServerActionException {}

  public ActionListener getCustomerAction() {
    return customerAction;
  }

  public ActionListener getReviewAction() {
    return reviewAction;
  }

  public ActionListener getSalesmanAction() {
    return salesmanAction;
  }



}
