/*
 * Shows an organization's ID, name and address in a grid of two rows and four label/field column
 * pairs, with labels read from WareHouseUtil resource keys. Callers fill the display fields
 * through the getters. The detail button beside the ID reads whatever ID is shown and, if it is
 * not blank, opens the customer/vendor address view for it.
 */
package com.obriren.bb2.gui.ware.receiving.rmareceiving;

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

public class RMAReceiverUIOrganizationPane extends JPanel {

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

  // -2.0 = preferred size, -1.0 = fill remaining space
  double rows[] = {-2.0, -2.0};
  /**
   * Even columns hold labels at preferred width and odd columns hold fields that share the
   * leftover width, so each label sits just left of its field.
   */
  double columns[] = {-2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0};
  TableLayoutEx layout = new TableLayoutEx(columns, rows);

  public RMAReceiverUIOrganizationPane() {
    // Five pixels between columns and one pixel between the two rows.
    layout.setHGap(5);
    layout.setVGap(1);
    setLayout(layout);
    lbID.setText(WareHouseUtil.getString("ReceiverUIOrganizationPane.ID"));
    lbAddress1.setText(WareHouseUtil.getString("ReceiverUIOrganizationPane.Address1"));
    lbAddress2.setText(WareHouseUtil.getString("ReceiverUIOrganizationPane.Address2"));
    lbCity.setText(WareHouseUtil.getString("ReceiverUIOrganizationPane.City"));
    lbState.setText(WareHouseUtil.getString("ReceiverUIOrganizationPane.State"));
    lbZip.setText(WareHouseUtil.getString("ReceiverUIOrganizationPane.Zip"));
    lbCountry.setText(WareHouseUtil.getString("ReceiverUIOrganizationPane.Country"));
    lbName.setText(WareHouseUtil.getString("ReceiverUIOrganizationPane.Name"));

    // The ID field and the detail button share one grid cell: the field stretches in the centre
    // and the button keeps its own size on the right.
    idPane.setLayout(borderLayout1);
    btnDetail.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        btnDetail_actionPerformed(e);
      }
    });

    idPane.add(txtID, BorderLayout.CENTER);
    idPane.add(btnDetail, BorderLayout.EAST);

    // Constraints are column,row: the ID pair fills row 0 of columns 0 and 1, name sits below it,
    // and the other label/field pairs follow across columns 2 to 7.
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
    add(txtZip, "7,1");
    add(lbZip, "6,1");
  }


  /**
   * Does nothing when the ID text is null, empty or only spaces; otherwise passes the untrimmed
   * text and false to showCustomerVendorAddress, with this pane as the parent.
   */
  void btnDetail_actionPerformed(ActionEvent e) {
    String customerID = txtID.getText();
    if (customerID != null && !customerID.trim().equals(""))
      CVAddressActionManager.showCustomerVendorAddress(this, customerID, false);
  }


  /**
   * The getters hand out the live fields, so callers set text on them directly; the pane keeps no
   * separate copy of the values.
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
