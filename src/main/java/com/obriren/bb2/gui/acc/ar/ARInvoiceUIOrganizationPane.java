/*
 * Lays out the customer address block of an invoice: an ID browse field, then rows for name, two
 * address lines, city with state, and country with zip. Plain rows go straight onto the panel's
 * TableLayout. The city and country rows are built from nested helper panels so that each puts two
 * values on one line. setTitle swaps the titled border after construction.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ARInvoiceUIOrganizationPane extends JPanel {
    /**
     * Governs the outer panel, which receives the label and field components and the nested helper
     * panels.
     */
    TableLayout layout = new TableLayout(10, 0);
    JLabel lbID = new JLabel();
    AddressBrowserPane txtID = new AddressBrowserPane(Constant.CVAddressType.CUSTOMER);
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
    /**
     * Helper panels: jPanel2 splits the city row, jPanel3 pairs the state label with its field,
     * and jPanel4 and jPanel5 combine country, zip label and zip field.
     */
    JPanel jPanel2 = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    JPanel jPanel3 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanel4 = new JPanel();
    JPanel jPanel5 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();

    public ARInvoiceUIOrganizationPane() {
        init();
    }

    private void init() {
        lbID.setText(AccountingUtil.getString("ARInvoiceUIOrganizationPane.ID"));
        this.setLayout(layout);
        lbAddress1.setText(AccountingUtil.getString(
                "ARInvoiceUIOrganizationPane.Address1"));
        lbAddress2.setText(AccountingUtil.getString(
                "ARInvoiceUIOrganizationPane.Address2"));
        lbCity.setText(AccountingUtil.getString("ARInvoiceUIOrganizationPane.City"));
        lbState.setText(AccountingUtil.getString("ARInvoiceUIOrganizationPane.State"));
        lbZip.setText(AccountingUtil.getString("ARInvoiceUIOrganizationPane.Zip"));
        lbCountry.setText(AccountingUtil.getString(
                "ARInvoiceUIOrganizationPane.Country"));
        // Fixes the ID browser's preferred size at 150 by 22 pixels.
        txtID.setPreferredSize(new Dimension(150, 22));
        lbName.setText(AccountingUtil.getString("ARInvoiceUIOrganizationPane.Name"));
        setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString(
                "ARInvoiceUIOrganizationPane.AddressBorderTitle"), new Insets(0, 10, 0, 10)));
        // GridLayout's no-argument constructor gives one row, so the city field and the state
        // panel each take half the row's width.
        jPanel2.setLayout(gridLayout1);
        gridLayout1.setColumns(2);
        gridLayout1.setHgap(2);
        jPanel3.setLayout(borderLayout2);
        borderLayout2.setHgap(2);
        jPanel4.setLayout(borderLayout4);
        jPanel5.setLayout(borderLayout3);
        borderLayout3.setHgap(2);
        this.add(lbID, null);
        this.add(txtID, null);
        this.add(lbName, null);
        this.add(txtName, null);
        this.add(lbAddress1, null);
        this.add(txtAddress, null);
        this.add(lbAddress2, null);
        this.add(txtAddress2, null);
        this.add(lbCity, null);
        this.add(jPanel2, null);
        // Country stretches in the center while the zip label stays at its preferred width to its
        // east; jPanel4 then puts the zip field east of that pair.
        jPanel5.add(txtCountry, BorderLayout.CENTER);
        jPanel5.add(lbZip, BorderLayout.EAST);
        jPanel3.add(txtState, BorderLayout.CENTER);
        jPanel3.add(lbState, BorderLayout.WEST);
        jPanel2.add(txtCity, null);
        jPanel2.add(jPanel3, null);
        this.add(lbCountry, null);
        this.add(jPanel4, null);
        jPanel4.add(jPanel5, BorderLayout.CENTER);
        jPanel4.add(txtZip, BorderLayout.EAST);
    }

    /**
     * Replaces the border set in init with one titled by the given text; revalidate is needed so
     * the layout is recomputed for the new border.
     */
    public void setTitle(String title) {
        this.setBorder(ClientUtil.createTitleBorder(title));
        this.revalidate();
    }

}
