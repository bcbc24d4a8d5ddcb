/*
 * Swing step panel that shows and edits a receiver's header: receiver and purchase-order numbers,
 * received date, status, change order, vendor, vendor invoice, shipper and received-by. The
 * constructor copies values from the shared ReceiverVO into the fields, and beforeLeave validates
 * the vendor ID and copies the editable values back. The item pane's addAction calls this pane's
 * beforeLeave first, so a failed vendor check blocks saving the receiver.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.ReceiverVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserAndPickPane;
import com.obriren.bb2.gui.swing.ChageOrderEditPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.browserpane.POBrowserPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWReceiverOverviewPane extends JPanel implements UpdateStep {
  BorderLayout layout = new BorderLayout();
  JPanel leftPane = new JPanel();
  BorderLayout leftPaneLayout = new BorderLayout();
  JLabel jLabel1 = new JLabel();
  DisplayTextField txtReceiverNumber = new DisplayTextField(true);
  /**
   * Status choices are limited to "RECEIVED" and "CLOSED"; a closed item also keeps the item pane
   * from splitting it.
   */
  GeneralStatusComboBox txtReceiverStatus = new GeneralStatusComboBox(new String[]{"RECEIVED", "CLOSED"});
  JLabel jLabel2 = new JLabel();
  ChageOrderEditPane txtChangeOrder = new ChageOrderEditPane();
  JLabel jLabel3 = new JLabel();
  JDatePicker txtDate = new JDatePicker();
  JLabel jLabel4 = new JLabel();
  POBrowserPane txtPONumber = new POBrowserPane();
  JLabel jLabel6 = new JLabel();
  AddressBrowserAndPickPane txtVendorID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.VENDOR);
  JTextField txtVendorName = new JTextField();
  NumberTextField txtVendorInvoiceTotal = new NumberTextField();
  JLabel jLabel7 = new JLabel();
  JTextField txtVendorInvoiceNumber = new JTextField();
  JLabel jLabel8 = new JLabel();
  JLabel jLabel9 = new JLabel();
  JLabel jLabel10 = new JLabel();
  JLabel jLabel11 = new JLabel();
  JLabel jLabel12 = new JLabel();
  JLabel lbVendorShipDate = new JLabel(WareHouseUtil.getString("UWReceiverOverviewPane.VendorShipDate"));
  JDatePicker txtVendorShipDate = new JDatePicker();
  JDatePicker txtVendorInvoiceDate = new JDatePicker();
  /**
   * Same receiver object the other step panes read and write; when null, no fields are filled and
   * beforeLeave copies nothing.
   */
  ReceiverVO vo = null;
  JLabel jLabel5 = new JLabel();
  JTextField txtVendorShipperNumber = new JTextField();
  JLabel jLabel13 = new JLabel();
  JTextField txtReceivedBy = new JTextField();
  JLabel jLabel14 = new JLabel();

  public UWReceiverOverviewPane(ReceiverVO vo) {
    this.init();
    this.vo = vo;
    if (vo != null) {
      // The vendor name is filled only when address info is present, otherwise it stays empty.
      if (vo.getVendorAddressInfo() != null)
        txtVendorName.setText(vo.getVendorAddressInfo().getName());
      txtVendorInvoiceNumber.setText(vo.getVendorInvoice());
      txtVendorID.setText(vo.getVendorId());
      txtPONumber.setText(vo.getPurchaseOrderNumber());
      txtChangeOrder.setText(vo.getChangeOrder());
      txtChangeOrder.setCOComment(vo.getCoComments());
      txtVendorInvoiceTotal.setText(vo.getVendorTotal());
      txtVendorInvoiceDate.setSelectedDate(vo.getVendorInvoiceDate());
      txtReceiverNumber.setText(vo.getReceiverNumber());
      txtDate.setSelectedDate(vo.getDateReceived());
      // Setting a status outside the two combo choices depends on GeneralStatusComboBox's own
      // handling.
      txtReceiverStatus.setSelectedItem(vo.getStatus());
      txtVendorShipperNumber.setText(vo.getVendorPackage());
      txtReceivedBy.setText(vo.getReceivedBy());
      txtVendorShipDate.setSelectedDate(vo.getVendorShipDate());
    }
  }
  /**
   * These fields are declared after the constructor, but instance initializers run before the
   * constructor body, so init already sees them.
   */
  JPanel panel2 = new JPanel();
  JPanel panel3 = new JPanel();
  JPanel panel4 = new JPanel();
  GridLayout lanyou2 = new GridLayout(1, 2);
  TableLayout layout3 = new TableLayout(10, 0);

  private void init() {
    panel2.setLayout(lanyou2);
    lanyou2.setHgap(10);
    panel3.setLayout(layout3);
    // Both columns share a single TableLayout instance laid out in label-field pairs.
    panel4.setLayout(layout3);

    // The invoice date starts empty and is replaced from the receiver in the constructor when one
    // is given.
    txtVendorInvoiceDate.setSelectedDate(null);
    this.setLayout(layout);
    leftPane.setLayout(leftPaneLayout);
    jLabel1.setText(WareHouseUtil.getString("UWReceiverOverviewPane.Receiver"));
    jLabel2.setText(WareHouseUtil.getString("UWReceiverOverviewPane.ReceiverStatus"));
    jLabel3.setText(WareHouseUtil.getString("UWReceiverOverviewPane.ChangeOrder"));
    jLabel4.setText(WareHouseUtil.getString("UWReceiverOverviewPane.Date"));
    jLabel6.setText(WareHouseUtil.getString("UWReceiverOverviewPane.PONumber"));
    // The vendor name is read-only and is passed to the vendor check in beforeLeave together with
    // the vendor ID field.
    txtVendorName.setEditable(false);
    jLabel7.setText(WareHouseUtil.getString("UWReceiverOverviewPane.CustomerName"));
    txtVendorInvoiceNumber.setEditable(true);
    jLabel8.setText(WareHouseUtil.getString("UWReceiverOverviewPane.VendorName"));
    jLabel9.setText(WareHouseUtil.getString("UWReceiverOverviewPane.VendorID"));
    jLabel10.setText(WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoiceTotal"));
    jLabel11.setText(WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoice"));
    jLabel12.setText(WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoiceDate"));
    jLabel5.setText(WareHouseUtil.getString("UWReceiverOverviewPane.VendorShipper"));
    jLabel13.setText(WareHouseUtil.getString("UWReceiverGeneralPane.DateReceived"));
    // Received-by is shown but never written back in beforeLeave.
    txtReceivedBy.setEditable(false);
    jLabel14.setText(WareHouseUtil.getString("UWReceiverGeneralPane.ReceivedBy"));
    this.add(leftPane, BorderLayout.CENTER);
    leftPane.add(panel2, BorderLayout.CENTER);
    panel2.add(panel3);
    panel2.add(panel4);
    panel3.add(jLabel1, null);
    panel3.add(txtReceiverNumber, null);
    panel3.add(jLabel6, null);
    panel3.add(txtPONumber, null);
    panel3.add(jLabel4, null);
    panel3.add(txtDate, null);
    panel3.add(jLabel2, null);
    panel3.add(txtReceiverStatus, null);
    panel3.add(jLabel3, null);
    panel3.add(txtChangeOrder, null);
    panel3.add(jLabel9, null);
    panel3.add(txtVendorID, null);
    panel3.add(jLabel8, null);
    panel3.add(txtVendorName, null);
    panel4.add(jLabel11, null);
    panel4.add(txtVendorInvoiceNumber, null);
    panel4.add(jLabel10, null);
    panel4.add(txtVendorInvoiceTotal, null);
    panel4.add(jLabel12, null);
    panel4.add(txtVendorInvoiceDate, null);
    panel4.add(jLabel5, null);
    panel4.add(txtVendorShipperNumber, null);
    panel4.add(lbVendorShipDate, null);
    panel4.add(txtVendorShipDate, null);
    panel4.add(jLabel14, null);
    panel4.add(txtReceivedBy, null);
    // The vendor ID label is marked required, matching the vendor check done in beforeLeave.
    ClientUtil.setRequisiteLabel(jLabel9);
  }

  public void afterActive() {
  }

  public boolean beforeFinish() {
    return true;
  }

  public String getDescription() {
    // The description reads vo, so it requires a non-null receiver.
    return WareHouseUtil.getString("UWReceiverOverviewPane.Description", vo.getReceiverNumber());
  }

  public String getTitle() {
    return WareHouseUtil.getString("UWReceiverOverviewPane.ReturnText");
  }

  public void doHelp() {
  }

  public boolean isCancelable() {
    return true;
  }

  public boolean isFinishable() {
    return true;
  }

  /**
   * Only the change order, dates, invoice fields, shipper, status and vendor ID are copied back;
   * receiver number, purchase order number and received-by are left as loaded.
   */
  public boolean beforeLeave() {
    ClientUtil.trimWindowTextFields(this);
    if (vo != null) {
      // If the vendor check fails, false is returned before any field is copied, so the receiver
      // is left unchanged.
      if (!CVAddressActionManager.checkName(this, WareHouseUtil.getString("UWReceiverOverviewPane.VendorID"), txtVendorID.getTxtTextField(), false, vo, "vendorId", txtVendorName))
        return false;
      vo.setChangeOrder(txtChangeOrder.getText());
      vo.setCoComments(txtChangeOrder.getCOComment());
      vo.setDateReceived(txtDate.getSelectedDate());
      vo.setVendorInvoice(txtVendorInvoiceNumber.getText());
      vo.setVendorInvoiceDate(txtVendorInvoiceDate.getSelectedDate());
      vo.setVendorTotal(txtVendorInvoiceTotal.getTextNumberZero());
      vo.setVendorShipDate(txtVendorShipDate.getSelectedDate());
      vo.setVendorPackage(txtVendorShipperNumber.getText());
      // Concatenating with "" turns a null selection into the text "null".
      vo.setStatus(txtReceiverStatus.getSelectedItem() + "");
      vo.setVendorId(txtVendorID.getText());
    }
    return true;
  }
}
