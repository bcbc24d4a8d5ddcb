/*
 * First step of creating a work order: it asks for a vendor id, prefilled with the company's
 * default work-order vendor, and checks that the address exists. It then either creates a new
 * order or copies one from a sales order described by the agent. add() stores the resulting VO,
 * and getFollowingUI uses it to open the update wizard, so add() must succeed first.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.SO2WOAgent;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.VerticalLayout;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import javax.swing.JLabel;

public class WorkOrderAddPane extends AddActionPane {
  VerticalLayout layout = new VerticalLayout(3);

  JLabel jLabel1 = new JLabel();

  /**
   * Picker limited to vendor addresses.
   */
  AddressBrowserPickPane txtId = new AddressBrowserPickPane(0, Constant.CVAddressType.VENDOR);

  /**
   * Set only by a successful add(); getFollowingUI reads it.
   */
  WorkOrderVO vo = null;

  /**
   * Null for plain creation; when set, the order is copied from the sales order it describes.
   */
  SO2WOAgent agent = null;

  public static final String ADD_TITLE = "WorkOrder";

  public WorkOrderAddPane() {
    this(null);
  }

  public WorkOrderAddPane(SO2WOAgent agent) {
    this.agent = agent;
    init();
  }

  private void init() {
    jLabel1.setText(WorkOrderUtil.getString("WorkOrderAddPane.VendorID"));
    setLayout(layout);
    add(jLabel1, null);
    add(txtId, null);
    try {
      // If loading the company settings fails, the error is shown and the field gets no default.
      CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
      txtId.setText(vo.getDefaultWOVendorID());
    } catch (ServerActionException e) {
      ClientUtil.showException(e);
    }

    ClientUtil.setRequisiteLabel(jLabel1);
  }

  public boolean add() throws Exception {
    // Trims the window's text fields before the checks below.
    ClientUtil.trimWindowTextFields(this);
    // A missing vendor id is reported under the VendorID label and stops the add.
    if (ClientUtil.isNullString(WorkOrderUtil.getString("WorkOrderAddPane.VendorID"), txtId.getTextField(), this)) {
      return false;
    }

    String id = txtId.getText();

    if (!CVAddressActionManager.isAddressExistent(this, txtId.getTextField())) {
      return false;
    }

    if (agent == null) {
      // A new order is created with only the vendor id, then loaded in full by the number the
      // server returns.
      String woNumber = WorkOrderServerActionManager.getInstance().addWorkOrder(id);
      vo = WorkOrderServerActionManager.getInstance().getWorkOrderByWo(woNumber);
    } else {
      // The agent takes the vendor id entered here before the sales order is copied.
      agent.setVendorId(id);
      vo = SalesServerActionManager.getInstance().copyWorkOrderFromSalesOrder(agent);
    }

    return true;
  }

  public ClientUI getFollowingUI() throws Exception {
    if (vo != null) {
      // The wizard opens as its own tab; this method always returns null.
      WorkOrderActionManager.showAddUpdateUI(ClientUtil.getWindowForComponent(this), vo.getWorkOrderNumber());
    }
    return null;
  }
}
