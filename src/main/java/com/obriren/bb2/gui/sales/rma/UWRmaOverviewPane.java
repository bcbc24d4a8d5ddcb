/*
 * Shows one return material authorization record as a two-column Swing form and writes selected
 * edits back into that same record object as one step of an update flow. The constructor picks the
 * status choices from the record's current status, calls init to build the layout, then copies the
 * record's values into the fields. When the step is left, beforeLeave trims the text fields and
 * runs a name check for the bill-to, customer and ship-to IDs. Only if all three pass does it copy
 * change order, status, contact, invoice number and sales order number into the record.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.ReturnMaterialAuthorizationVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.AddressBrowserAndPickPane;
import com.obriren.bb2.gui.swing.ChageOrderEditPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.browserpane.InvoiceBrowserPane;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class UWRmaOverviewPane extends JPanel implements UpdateStep {
  BorderLayout layout = new BorderLayout();
  JPanel leftPane = new JPanel();
  BorderLayout leftPaneLayout = new BorderLayout();
  JLabel jLabel1 = new JLabel();
  JTextField txtRmaNumber = new DisplayTextField(true);
  /**
   * This default list is kept only when the record's status matches none of the three values
   * tested in the constructor. In that case the plain JComboBox is used instead of
   * GeneralStatusComboBox.
   */
  JComboBox txtStatus = new JComboBox(new String[] { "OPEN", "CLOSED" });
  JLabel jLabel2 = new JLabel();
  JTextField txtRmaDate = new JTextField();
  JLabel jLabel4 = new JLabel();
  JTextField txtContact = new JTextField();
  JLabel jLabel5 = new JLabel();
  InvoiceBrowserPane txtInvoiceNumber = new InvoiceBrowserPane(true);
  JLabel jLabel6 = new JLabel();
  AddressBrowserAndPickPane txtCustomerID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.CUSTOMER);
  JTextField txtCustomerName = new JTextField();
  AddressBrowserAndPickPane txtShipToID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.DEPARTMENT);
  AddressBrowserAndPickPane txtBillToID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.DEPARTMENT);
  JTextField txtBillToName = new DisplayTextField();
  JLabel jLabel7 = new JLabel();
  JLabel jLabel9 = new JLabel();
  JLabel jLabel10 = new JLabel();
  JLabel jLabel12 = new JLabel();
  JTextField txtShipToName = new JTextField();
  /**
   * Assigned in the constructor and read later by getDescription and beforeLeave, so edits land
   * directly in the caller's record.
   */
  ReturnMaterialAuthorizationVO vo = null;
  JTextField txtApproved = new JTextField();
  JLabel jLabel11 = new JLabel();
  JTextField txtApprovedBy = new JTextField();
  JLabel jLabel13 = new JLabel();
  JPanel panel1 = new JPanel();
  JPanel panel2 = new JPanel();
  JPanel panel0 = new JPanel();
  GridLayout layout2 = new GridLayout(1, 2);
  /**
   * This single layout instance is installed on both column panels, panel2 and panel0.
   */
  TableLayout layou3 = new TableLayout(10, 1);
  ChageOrderEditPane txtCO = new ChageOrderEditPane();
  JLabel lbCO = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.ChangeOrder"));
  JLabel lbSO = new JLabel(SalesUtil.getString("RmaUIGeneralPane.SalesOrder"));
  JTextField txtSO = new JTextField();

  /**
   * The status combo must be replaced before init runs, because init adds whatever txtStatus holds
   * at that moment. A status of "Not Approved" gives the choices NOT APPROVED and CLOSED, while
   * "Open" or "Closed" gives OPEN and CLOSED. vo.getStatus() is read here, before the null test
   * below.
   */
  public UWRmaOverviewPane(ReturnMaterialAuthorizationVO vo)
  {
    // Matching ignores case, so "not approved" is treated the same as "NOT APPROVED".
    if (vo.getStatus().equalsIgnoreCase("NOT APPROVED")) {
      txtStatus = new GeneralStatusComboBox(new String[] { "NOT APPROVED", "CLOSED" });
    }
    if (vo.getStatus().equalsIgnoreCase("OPEN")) {
      txtStatus = new GeneralStatusComboBox(new String[] { "OPEN", "CLOSED" });
    }
    if (vo.getStatus().equalsIgnoreCase("CLOSED")) {
      txtStatus = new GeneralStatusComboBox(new String[] { "OPEN", "CLOSED" });
    }
    init();
    this.vo = vo;
    if (vo != null) {
      txtCO.setText(vo.getChangeOrder());
      txtCO.setCOComment(vo.getCoComments());
      txtCustomerID.setText(vo.getCustomerId());
      // Each name field is filled only when its address info is present; otherwise it stays empty.
      if (vo.getCustomerAddressInfo() != null)
        txtCustomerName.setText(vo.getCustomerAddressInfo().getName());
      txtContact.setText(vo.getContact());
      txtInvoiceNumber.setText(vo.getInvoiceNumber());
      txtShipToID.setText(vo.getShipToId());
      if (vo.getShipToAddressInfo() != null)
        txtShipToName.setText(vo.getShipToAddressInfo().getName());
      txtBillToID.setText(vo.getBillToId());
      if (vo.getBillToAddressInfo() != null)
        txtBillToName.setText(vo.getBillToAddressInfo().getName());
      txtRmaNumber.setText(vo.getRmaNumber());
      // The RMA date and approval time are formatted as local strings for display only. init makes
      // these fields read-only, and beforeLeave never writes them back.
      txtRmaDate.setText(ClientUtil.getDateLocalString(vo.getRmaDate()));
      txtStatus.setSelectedItem(vo.getStatus());
      txtApproved.setText(ClientUtil.getTimeLocalString(vo.getApprovedTime()));
      txtApprovedBy.setText(vo.getApprovedBy());
      txtSO.setText(vo.getSalesOrderNumber());
    }
  }

  /**
   * panel1 is a one-row, two-column grid with a 10-pixel gap, holding panel2 on the left and
   * panel0 on the right. Labels and fields are added in label-then-field pairs, so the add order
   * decides which label sits beside which field.
   */
  private void init()
  {
    panel1.setLayout(layout2);
    layout2.setHgap(10);
    panel2.setLayout(layou3);
    panel0.setLayout(layou3);

    this.setLayout(layout);
    leftPane.setLayout(leftPaneLayout);
    // The bill-to label and name label reuse the sales order overview's resource keys.
    JLabel lbBillToID = new JLabel(SalesUtil.getString("UWSalesOrderOverviewPane.BillToID"));
    jLabel1.setText(SalesUtil.getString("UWRmaOverviewPane.RMANumber"));
    txtRmaNumber.setEditable(false);
    jLabel2.setText(SalesUtil.getString("UWRmaOverviewPane.Status"));
    jLabel4.setText(SalesUtil.getString("UWRmaOverviewPane.RMADate"));
    jLabel5.setText(SalesUtil.getString("UWRmaOverviewPane.Contact"));
    jLabel6.setText(SalesUtil.getString("UWRmaOverviewPane.InvoiceNumber"));
    txtCustomerName.setEditable(false);
    jLabel7.setText(SalesUtil.getString("UWRmaOverviewPane.CustomerName"));
    jLabel9.setText(SalesUtil.getString("UWRmaOverviewPane.CustomerID"));
    jLabel10.setText(SalesUtil.getString("UWRmaOverviewPane.ShipToID"));
    jLabel12.setText(SalesUtil.getString("UWRmaOverviewPane.ShipToName"));
    txtShipToName.setEditable(false);
    txtApproved.setEditable(false);
    jLabel11.setText(SalesUtil.getString("UWRmaGeneralPane.Approved"));
    txtApprovedBy.setEditable(false);
    jLabel13.setText(SalesUtil.getString("UWRmaGeneralPane.ApprovedBy"));
    txtRmaDate.setEditable(false);
    this.add(leftPane, BorderLayout.CENTER);
    leftPane.add(panel1);
    panel1.add(panel2);
    panel1.add(panel0);

    // left column entry panel
    panel2.add(jLabel1, null);
    panel2.add(txtRmaNumber, null);
    panel2.add(jLabel4, null);
    panel2.add(txtRmaDate, null);
    panel2.add(lbCO, null);
    panel2.add(txtCO, null);
    panel2.add(jLabel2, null);
    panel2.add(txtStatus, null);
    panel2.add(jLabel6, null);
    panel2.add(txtInvoiceNumber, null);
    panel2.add(lbSO, null);
    panel2.add(txtSO, null);
    panel2.add(jLabel11, null);
    panel2.add(txtApproved, null);
    panel2.add(jLabel13, null);
    panel2.add(txtApprovedBy, null);
    // right column entry panel
    panel0.add(jLabel5, null);
    panel0.add(txtContact, null);
    panel0.add(jLabel9, null);
    panel0.add(txtCustomerID, null);
    panel0.add(jLabel7, null);
    panel0.add(txtCustomerName, null); // no input
    panel0.add(jLabel10, null);
    panel0.add(txtShipToID, null);
    panel0.add(jLabel12, null);
    panel0.add(txtShipToName, null);
    panel0.add(lbBillToID, null);
    panel0.add(txtBillToID, null);
    panel0.add(new JLabel(SalesUtil.getString("UWSalesOrderOverviewPane.BillToName")), null);
    panel0.add(txtBillToName, null);
    // Marks as required exactly the three IDs that beforeLeave checks: customer, ship-to and
    // bill-to.
    ClientUtil.setRequisiteLabel(jLabel9);
    ClientUtil.setRequisiteLabel(jLabel10);
    ClientUtil.setRequisiteLabel(lbBillToID);
  }

  /**
   * Nothing happens on activation, and beforeFinish never blocks finishing; all validation and
   * write-back happen in beforeLeave.
   */
  public void afterActive()
  {
  }

  public boolean beforeFinish() {
    return true;
  }

  public String getDescription()
  {
    // Inserts the record's RMA number into the localized header text, so vo must be non-null here.
    return SalesUtil.getString("UWRmaOverviewPane.HeaderDescription", vo.getRmaNumber());
  }

  public String getTitle()
  {
    return SalesUtil.getString("UWRmaOverviewPane.ReturnText");
  }

  public void doHelp()
  {
  }

  /**
   * Cancelling and finishing are always allowed from this step.
   */
  public boolean isCancelable()
  {
    return true;
  }

  public boolean isFinishable()
  {
    return true;
  }

  public boolean beforeLeave()
  {
    // Trimming runs first, so both the name checks and the values copied below see text without
    // surrounding spaces.
    ClientUtil.trimWindowTextFields(this);

    // With no record, nothing is checked or copied and leaving is allowed.
    if (vo != null) {
      // The checks run in the order bill-to, customer, ship-to, and the first one that returns
      // false stops the step. When that happens, none of the field copies below run.
      if (!CVAddressActionManager.checkName(this, "BillTo", txtBillToID.getTxtTextField(), false,
          vo, "billToId", txtBillToName)) {
        return false;
      }
      if (!CVAddressActionManager.checkName(this, "Customer", txtCustomerID.getTxtTextField(),
          false, vo, "customerId", txtCustomerName)) {
        return false;
      }
      if (!CVAddressActionManager.checkName(this, "ShipTo", txtShipToID.getTxtTextField(), false,
          vo, "shipToId", txtShipToName)) {
        return false;
      }

      // Only these six values are copied from the form. The three IDs go to checkName with their
      // property names, and the dates and approval fields are never written back.
      vo.setChangeOrder(txtCO.getText());
      vo.setCoComments(txtCO.getCOComment());
      // The selected combo item is stored as its string form, for example "CLOSED".
      vo.setStatus(txtStatus.getSelectedItem().toString());
      vo.setContact(txtContact.getText());
      vo.setInvoiceNumber(txtInvoiceNumber.getText());
      vo.setSalesOrderNumber(txtSO.getText());
    }
    return true;
  }

}
