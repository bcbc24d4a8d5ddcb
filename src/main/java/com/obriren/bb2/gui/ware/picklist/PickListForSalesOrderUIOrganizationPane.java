/*
 * Shows one organization's identity and address as a titled block of label and field rows, with a
 * button that opens that organization's full address record. The ID row nests its field with the
 * button, the city row pairs city with state, and the zip row packs zip, a country label and the
 * country field. The border is first set from a resource title in init, and setTitle can then
 * replace it with a caller-chosen title.
 */
package com.obriren.bb2.gui.ware.picklist;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class PickListForSalesOrderUIOrganizationPane extends JPanel {
    TableLayout layout = new TableLayout(2,2);
    JLabel lbID = new JLabel();
    JTextField txtID = new DisplayTextField();
    JLabel lbAddress1 = new JLabel();
    JTextField txtAddress = new DisplayTextField();
    JLabel lbAddress2 = new JLabel();
    JTextField txtAddress2 = new DisplayTextField();
    JLabel lbCity = new JLabel();
    JTextField txtCity = new DisplayTextField();
    JLabel lbState = new JLabel();
    JTextField txtState = new DisplayTextField();
    JLabel lbZip = new JLabel();
    JTextField txtZip = new DisplayTextField();
    JLabel lbCountry = new JLabel();
    JTextField txtCountry = new DisplayTextField();
    JLabel lbName = new JLabel();
    JTextField txtName = new DisplayTextField();
    String title;
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JButton btnDetail = new BrowserButton();
    JPanel jPanel2 = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    JPanel jPanel3 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanel4 = new JPanel();
    JPanel jPanel5 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();

    /**
     * Exceptions from init are printed, not rethrown, so a caller always gets a panel back.
     */
    public PickListForSalesOrderUIOrganizationPane() {
        try {
            init();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void init(){
        lbID.setText(SalesUtil.getString("SalesOrderUIOrganizationPane.ID"));
        this.setLayout(layout);
        lbAddress1.setText(SalesUtil.getString("SalesOrderUIOrganizationPane.Address1"));
        lbAddress2.setText(SalesUtil.getString("SalesOrderUIOrganizationPane.Address2"));
        lbCity.setText(SalesUtil.getString("SalesOrderUIOrganizationPane.City"));
        lbState.setText(SalesUtil.getString("SalesOrderUIOrganizationPane.State"));
        lbZip.setText(SalesUtil.getString("SalesOrderUIOrganizationPane.Zip"));
        lbCountry.setText(SalesUtil.getString("SalesOrderUIOrganizationPane.Country"));
        // Gives the ID field a fixed preferred width, 150 by 22 pixels, so the detail button
        // beside it keeps a steady position.
        txtID.setPreferredSize(new Dimension(150, 22));
        lbName.setText(SalesUtil.getString("SalesOrderUIOrganizationPane.Name"));
        // This border uses zero bottom inset; setTitle later swaps in a border with 10 pixels of
        // bottom padding.
        this.setBorder(ClientUtil.createTitleBorder(SalesUtil.getString("SalesOrderUIOrganizationPane.Title"),new Insets(0, 10, 0, 10)));
        jPanel1.setLayout(borderLayout1);
        jPanel2.setLayout(gridLayout1);
        // Two equal columns split the city row: the city field on the left, the state label and
        // field on the right, with a 2 pixel gap.
        gridLayout1.setColumns(2);
        gridLayout1.setHgap(2);
        jPanel3.setLayout(borderLayout2);
        borderLayout2.setHgap(2);
        jPanel4.setLayout(borderLayout4);
        jPanel5.setLayout(borderLayout3);
        borderLayout3.setHgap(2);
        btnDetail.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnDetail_actionPerformed(e);
            }
        });
        // Rows are added as label then value; the value may be a nested panel carrying more than
        // one field.
        this.add(lbID, null);
        this.add(jPanel1, null);
        jPanel1.add(txtID, BorderLayout.CENTER);
        jPanel1.add(btnDetail, BorderLayout.EAST);
        this.add(lbName, null);
        this.add(txtName, null);
        this.add(lbAddress1, null);
        this.add(txtAddress, null);
        this.add(lbAddress2, null);
        this.add(txtAddress2, null);
        this.add(lbCity, null);
        this.add(jPanel2, null);
        // The zip row is composed as zip field, then the country label, then the country field on
        // the far right, so Country has no row of its own.
        jPanel5.add(txtZip, BorderLayout.CENTER);
        jPanel5.add(lbCountry, BorderLayout.EAST);
        jPanel3.add(txtState, BorderLayout.CENTER);
        // The state label sits to the left of its field inside the right half of the city row.
        jPanel3.add(lbState, BorderLayout.WEST);
        jPanel2.add(txtCity, null);
        jPanel2.add(jPanel3, null);
        this.add(lbZip,null);
        this.add(jPanel4, null);
        jPanel4.add(jPanel5, BorderLayout.CENTER);
        jPanel4.add(txtCountry, BorderLayout.EAST);
    }

    /**
     * Replaces the whole border, so the resource title set in init is lost; the etched edge uses
     * white and a fixed grey, and the empty border adds 10 pixels of padding on the left, right
     * and bottom.
     */
    public void setTitle(String title){
        this.setBorder(BorderFactory.createCompoundBorder(
                new TitledBorder(
                        BorderFactory.createEtchedBorder(
                                Color.white, new Color(148, 145, 140)), title),
                BorderFactory.createEmptyBorder(0,10,10,10)));
        this.revalidate();
    }

    /**
     * Reads the ID as shown in the field when the detail button is clicked.
     */
    void btnDetail_actionPerformed(ActionEvent e) {
        String customerID = txtID.getText();
        // A null, empty or all-blank ID opens nothing; otherwise the untrimmed text is passed on,
        // with false as the last argument.
        if (customerID != null && !customerID.trim().equals("")) {
            CVAddressActionManager.showCustomerVendorAddress(this,customerID, false);
        }
    }
}
