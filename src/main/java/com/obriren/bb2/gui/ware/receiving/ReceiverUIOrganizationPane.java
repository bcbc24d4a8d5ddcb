/*
 * Shows a customer or vendor's ID, name and address as display fields in a table of two rows and
 * eight columns. The ID sits in a small panel with a detail button that opens the address view for
 * whatever ID the field holds. Public getters return the live fields and the button, so owning
 * panels fill in the values directly and can reach the button.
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

/**
 * This class represents receiver organization panel
 */
public class ReceiverUIOrganizationPane 
    extends JPanel 
{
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
    
    /**
     * Browser panel for customer/vendor ID filed.
     */
    JPanel idPane = new JPanel();
    /**
     * This border layout belongs to idPane only; the panel itself uses the TableLayoutEx below.
     */
    BorderLayout borderLayout1 = new BorderLayout();
    JButton btnDetail = new BrowserButton();

    /**
     * The table layout parameters
     */
    double rows[] = { -2, -2 };
    /**
     * There are eight column entries and two row entries, matching the "column,row" constraint
     * strings used in the constructor: columns 0 to 7 and rows 0 to 1.
     */
    double columns[] = { -2, -1, -2, -1, -2, -1, -2, -1 };
    /**
     * Built during field initialisation from the two arrays. The constructor then only sets gaps
     * and installs it.
     */
    TableLayoutEx layout = new TableLayoutEx(columns, rows);
    /**
     * Constructor for OrgnizationPanel
     */
    public ReceiverUIOrganizationPane() {
        
        layout.setHGap(5);
        layout.setVGap(1);
        this.setLayout(layout);

        lbID.setText(WareHouseUtil.getString("ReceiverUIOrganizationPane.ID"));
        lbAddress1.setText(
            WareHouseUtil.getString("ReceiverUIOrganizationPane.Address1"));
        lbAddress2.setText(
            WareHouseUtil.getString("ReceiverUIOrganizationPane.Address2"));
        lbCity.setText(WareHouseUtil.getString("ReceiverUIOrganizationPane.City"));
        lbState.setText(WareHouseUtil.getString("ReceiverUIOrganizationPane.State"));
        lbZip.setText(WareHouseUtil.getString("ReceiverUIOrganizationPane.Zip"));
        lbCountry.setText(WareHouseUtil.getString("ReceiverUIOrganizationPane.Country"));
        lbName.setText(WareHouseUtil.getString("ReceiverUIOrganizationPane.Name"));
        
        idPane.setLayout(borderLayout1);
        
        btnDetail.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnDetail_actionPerformed(e);
            }
        });

        // The ID field fills the centre of idPane and the detail button keeps its preferred width
        // on the east side.
        idPane.add(txtID, BorderLayout.CENTER);

        idPane.add(btnDetail, BorderLayout.EAST);
        
        /*
         * Layout the component
         */
        this.add(lbID, "0,0");
        // Each label takes an even column and its value the next odd column on the same row. For
        // example, the label at "0,0" pairs with the ID pane at "1,0", and the name pair sits at
        // "0,1" and "1,1" beneath it.
        this.add(idPane, "1,0");
        this.add(lbName, "0,1");
        this.add(txtName, "1,1");

        // Address lines fill columns 2 and 3, with line one on row 0 and line two on row 1.
        this.add(lbAddress1, "2,0");
        this.add(txtAddress, "3,0");
        this.add(lbAddress2, "2,1");
        this.add(txtAddress2, "3,1");

        // State is on row 0 and city on row 1 in columns 4 and 5; country and zip follow the same
        // pattern in columns 6 and 7.
        this.add(lbState, "4,0");
        this.add(txtState, "5,0");
        this.add(lbCity, "4,1");
        this.add(txtCity, "5,1");

        this.add(lbCountry, "6,0");
        this.add(txtCountry, "7,0");
        this.add(lbZip, "6,1");
        this.add(txtZip, "7,1");

    }

    /**
     * Opens the address view only for a non-null ID that is not blank after trimming. The
     * untrimmed text is what gets passed on, so " C100 " is sent with its spaces.
     */
    void btnDetail_actionPerformed(ActionEvent e) {
        String customerID = txtID.getText();
        if (customerID != null && !customerID.trim().equals("")) {
            CVAddressActionManager.showCustomerVendorAddress(
                this, customerID, false);
        }
    }

    /**
     * Get address text field
     *
     * @return component
     */
    public DisplayTextField getAddressField() {
        // Returns the panel's own field, so text set by the caller appears in this panel.
        return txtAddress;
    }

    /**
     * Get the address2 text field
     *
     * @return component
     */
    public DisplayTextField getAddress2Field() {
        return txtAddress2;
    }

    /**
     * Get city text field
     *
     * @return component
     */
    public DisplayTextField getCityField() {
        return txtCity;
    }

    /**
     * Get country text field
     *
     * @return component
     */
    public DisplayTextField getCountryField() {
        return txtCountry;
    }

    /**
     * Get org ID text field
     *
     * @return component
     */
    public DisplayTextField getIDField() {
        return txtID;
    }

    /**
     * Get name text field
     *
     * @return component
     */
    public DisplayTextField getNameField() {
        return txtName;
    }

    /**
     * Get state text field
     *
     * @return component
     */
    public DisplayTextField getStateField() {
        return txtState;
    }

    /**
     * Get Zip text field
     *
     * @return component
     */
    public DisplayTextField getZipField() {
        return txtZip;
    }

    /**
     * Exposes the same button that runs btnDetail_actionPerformed. Listeners added by callers run
     * in addition to it.
     */
    public JButton getDetailButton() {
        return btnDetail;
    }
}
