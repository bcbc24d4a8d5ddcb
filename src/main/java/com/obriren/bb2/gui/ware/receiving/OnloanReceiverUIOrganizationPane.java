/*
 * Shows one organization's ID, name and address on a two-row, eight-column grid of label and value
 * pairs. A browse button beside the ID opens the customer/vendor address view for that ID. The
 * fields are filled from outside through the getters, which return the live components, so setting
 * text on them changes what the pane displays.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class OnloanReceiverUIOrganizationPane extends
    JPanel {
  JLabel lbID = new JLabel();
  DisplayTextField txtID = new DisplayTextField();
  JLabel lbAddress1 = new JLabel();
  DisplayTextField txtAddress = new DisplayTextField();
  JLabel lbAddress2 = new JLabel();
  DisplayTextField txtAddress2 = new DisplayTextField();
  JLabel lbCity = new JLabel();
  DisplayTextField txtCity = new DisplayTextField();
  JLabel lbState = new JLabel();
  DisplayTextField txtState = new DisplayTextField();
  JLabel lbZip = new JLabel();
  DisplayTextField txtZip = new DisplayTextField();
  JLabel lbCountry = new JLabel();
  DisplayTextField txtCountry = new DisplayTextField();
  JLabel lbName = new JLabel();
  DisplayTextField txtName = new DisplayTextField();
  String title;
  JPanel idPane = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JButton btnDetail = new BrowserButton();

  /**
   * One entry per grid row. The constraint strings below use row index 0 or 1, so this array needs
   * exactly two entries.
   */
  double[] rows = {
      -2.0,
      -2.0
  };

  /**
   * One entry per grid column: four label and value pairs. The two values alternate so that label
   * columns (even indices) and value columns (odd indices) are sized differently.
   */
  double[] columns = {
      -2.0,
      -1.0,
      -2.0,
      -1.0,
      -2.0,
      -1.0,
      -2.0,
      -1.0,
  };

  /**
   * Java runs field initializers in declaration order, so this line must stay below the rows and
   * columns arrays. Moving it above them would pass nulls to the layout.
   */
  TableLayoutEx layout = new TableLayoutEx(columns, rows);

  public OnloanReceiverUIOrganizationPane() {
    // Horizontal gap of 5 between columns and vertical gap of 1 between the two rows.
    layout.setHGap(5);
    layout.setVGap(1);
    setLayout(layout);
    lbID.setText(WareHouseUtil.getString(
        "ReceiverUIOrganizationPane.ID"));
    lbAddress1.setText(WareHouseUtil.
                       getString("ReceiverUIOrganizationPane.Address1"));
    lbAddress2.setText(WareHouseUtil.
                       getString("ReceiverUIOrganizationPane.Address2"));
    lbCity.setText(WareHouseUtil.getString(
        "ReceiverUIOrganizationPane.City"));
    lbState.setText(WareHouseUtil.getString(
        "ReceiverUIOrganizationPane.State"));
    lbZip.setText(WareHouseUtil.getString(
        "ReceiverUIOrganizationPane.Zip"));
    lbCountry.setText(WareHouseUtil.getString(
        "ReceiverUIOrganizationPane.Country"));
    lbName.setText(WareHouseUtil.getString(
        "ReceiverUIOrganizationPane.Name"));
    idPane.setLayout(borderLayout1);
    btnDetail.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnDetail_actionPerformed(e);
      }
    });

    idPane.add(txtID, BorderLayout.CENTER);
    idPane.add(btnDetail, BorderLayout.EAST);

    // Constraints read "column,row", matching the column and row array lengths. For example, "3,1"
    // places txtAddress2 in value column 3 of the second row.
    add(lbID, "0,0");
    add(idPane, "1,0");
    add(lbName, "0,1");
    add(txtName, "1,1");

    add(lbAddress1, "2,0");
    add(txtAddress, "3,0");
    add(lbAddress2, "2,1");
    add(txtAddress2, "3,1");

    add(lbState, "4,0");
    add(txtState, "5,0");
    add(lbCity, "4,1");
    add(txtCity, "5,1");

    add(lbCountry, "6,0");
    add(txtCountry, "7,0");
    // Each component here has an explicit cell, so adding the zip field before its label still
    // shows the label on the left.
    add(txtZip, "7,1");
    add(lbZip, "6,1");
  }

  /**
   * Does nothing when the ID field holds null or only whitespace. A non-blank ID is passed on
   * untrimmed, so surrounding spaces reach the address lookup as typed.
   */
  void btnDetail_actionPerformed(ActionEvent e) {
    String customerID = txtID.getText();
    if (customerID != null && !customerID.trim().equals("")) {
      CVAddressActionManager.showCustomerVendorAddress(this, customerID, false);
    }
  }

  /**
   * The getters hand out the component itself, not a copy of its text, so callers fill or read the
   * displayed values through them.
   */
  public DisplayTextField getAddressField() {
    return txtAddress;
  }

  public DisplayTextField getAddress2Field() {
    return txtAddress2;
  }

  public DisplayTextField getCityField() {
    return txtCity;
  }

  public DisplayTextField getCountryField() {
    return txtCountry;
  }

  public DisplayTextField getIDField() {
    return txtID;
  }

  public DisplayTextField getNameField() {
    return txtName;
  }

  public DisplayTextField getStateField() {
    return txtState;
  }

  public DisplayTextField getZipField() {
    return txtZip;
  }

  public JButton getDetailButton() {
    return btnDetail;
  }

}
