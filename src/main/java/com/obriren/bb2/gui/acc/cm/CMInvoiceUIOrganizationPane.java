/*
 * Shows a customer's address block in one titled panel: an ID browser, the name, two address
 * lines, city, state, zip and country. init sets the label texts and adds label and field pairs to
 * a TableLayout on the panel itself. It uses nested helper panels so that city and state share one
 * row and country and zip share another. setTitle replaces the border title after construction.
 */
package com.obriren.bb2.gui.acc.cm;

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

public class CMInvoiceUIOrganizationPane extends JPanel {

    /**
     * Installed on the panel itself in init. The top-level add calls alternate between a label and
     * its component.
     */
    TableLayout layout = new TableLayout(10, 0);
    JLabel lbID = new JLabel();
    /**
     * Address browser bound to the customer address type; init gives it a fixed preferred size of
     * 150 by 22.
     */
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
     * jPanel2 through borderLayout4 are helper containers that let city with state, and country
     * with zip, each occupy a single row of the outer layout.
     */
    JPanel jPanel2 = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    JPanel jPanel3 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanel4 = new JPanel();
    JPanel jPanel5 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();

    /**
     * Constructs a new CMInvoiceUIOrganizationPane with the default
     * title.
     */
    public CMInvoiceUIOrganizationPane() {
        init();
    }

    /**
     * Initializes this panel.
     */
    private void init() {
        lbID.setText(AccountingUtil.getString("ARInvoiceUIOrganizationPane.ID")); // NOI18N
        setLayout(layout);
        lbAddress1.setText(AccountingUtil.getString("ARInvoiceUIOrganizationPane.Address1")); // NOI18N
        lbAddress2.setText(AccountingUtil.getString("ARInvoiceUIOrganizationPane.Address2")); // NOI18N        
        lbCity.setText(AccountingUtil.getString("ARInvoiceUIOrganizationPane.City")); // NOI18N        
        lbState.setText(AccountingUtil.getString("ARInvoiceUIOrganizationPane.State")); // NOI18N          
        lbZip.setText(AccountingUtil.getString("ARInvoiceUIOrganizationPane.Zip")); // NOI18N            
        lbCountry.setText(AccountingUtil.getString("ARInvoiceUIOrganizationPane.Country")); // NOI18N    
        txtID.setPreferredSize(new Dimension(150, 22));
        lbName.setText(AccountingUtil.getString("ARInvoiceUIOrganizationPane.Name")); // NOI18N    
        // The initial border adds 10 pixels of inset on the left and right. setTitle later
        // replaces it with a border built through the overload without Insets.
        setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("ARInvoiceUIOrganizationPane.AddressBorderTitle"), new Insets(0,10,0,10))); // NOI18N
        jPanel2.setLayout(gridLayout1);
        // A GridLayout created without arguments has one row, so the city field and the state
        // panel split that row into two equal halves.
        gridLayout1.setColumns(2);
        gridLayout1.setHgap(2);
        jPanel3.setLayout(borderLayout2);
        borderLayout2.setHgap(2);
        jPanel4.setLayout(borderLayout4);
        jPanel5.setLayout(borderLayout3);
        borderLayout3.setHgap(2);
        add(lbID, null);
        add(txtID, null);
        add(lbName, null);
        add(txtName, null);
        add(lbAddress1, null);
        add(txtAddress, null);
        add(lbAddress2, null);
        add(txtAddress2, null);
        add(lbCity, null);
        add(jPanel2, null);
        // In the country row, jPanel5 puts txtCountry in the stretching centre with the Zip label
        // to its right. jPanel4 then places txtZip at its preferred width on the far right, so
        // only the country field grows as the panel widens.
        jPanel5.add(txtCountry, BorderLayout.CENTER);
        jPanel5.add(lbZip, BorderLayout.EAST);
        // The state label sits at the west edge, and the state field fills the rest of the right
        // half of the city row.
        jPanel3.add(txtState, BorderLayout.CENTER);
        jPanel3.add(lbState, BorderLayout.WEST);
        jPanel2.add(txtCity, null);
        jPanel2.add(jPanel3, null);
        add(lbCountry, null);
        add(jPanel4, null);
        jPanel4.add(jPanel5, BorderLayout.CENTER);
        jPanel4.add(txtZip, BorderLayout.EAST);
    }

    /**
     * Sets the title of this panel.
     */
    public void setTitle(String title) {
        // revalidate makes the layout be redone with the new border's insets.
        setBorder(ClientUtil.createTitleBorder(title));
        this.revalidate();
    }
}
