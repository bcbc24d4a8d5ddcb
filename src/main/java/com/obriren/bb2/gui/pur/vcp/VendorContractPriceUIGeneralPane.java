/*
 * Builds the read-only header panel of a vendor contract price, with an empty tabbed area below
 * it. VendorContractPriceUI fills the text fields and adds tabs through these package-visible
 * fields. All components are created in field initializers and arranged once in init, so the panel
 * holds no data until it is filled from outside.
 */
package com.obriren.bb2.gui.pur.vcp;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Detail UI, in which property is shown in GUI way (JavaBean).
 *
 */
public class VendorContractPriceUIGeneralPane extends JPanel {
    BorderLayout layout = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    JPanel jPanel5 = new JPanel();
    JPanel jPanel1 = new JPanel();
    TableLayout borderLayout1 = new TableLayout(2,2);
    JLabel jLabel1 = new JLabel();
    JTextField txtDescription = new DisplayTextField();
    JPanel jPanel2 = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    JLabel jLabel2 = new JLabel();
    JTextField txtCurrency = new DisplayTextField();
    JPanel jPanel3 = new JPanel();
    JLabel jLabel3 = new JLabel();
    JTextField txtNumber = new DisplayTextField();
    JLabel jLabel4 = new JLabel();
    JTextField txtName = new DisplayTextField();
    TableLayout borderLayout2 = new TableLayout(2,2);
    JLabel jLabel8 = new JLabel();
    JTextField txtStartDate = new DisplayTextField();
    JLabel jLabel9 = new JLabel();
    StatusTextField txtStatus = new StatusTextField();
    JLabel jLabel10 = new JLabel();
    JTextField txtExpireDate = new DisplayTextField();
    JTabbedPane tab = new JTabbedPane();
    JPanel desPane=new JPanel(new TableLayout(5,0));
    JPanel topPane=new JPanel(new BorderLayout());
    /**
     * A failure while building the layout is only printed, so the pane is still constructed,
     * possibly with some components missing.
     */
    public VendorContractPriceUIGeneralPane() {
        try {
            init();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * initiate UI.
     */
    private void init() {
        this.setLayout(layout);

        // jPanel5 is the only child of this panel. It holds the titled header area at NORTH and
        // tab at CENTER, with 10 pixels of empty margin on each side and 5 at the bottom.
        jPanel5.setBorder(BorderFactory.createEmptyBorder(0,10,5,10));
        jPanel5.setPreferredSize(new Dimension(600, 603));
        jPanel5.setLayout(borderLayout4);

        jPanel1.setLayout(borderLayout1);
        jLabel1.setText(SalesUtil.getString("ContractPriceUIGeneralPane.Currency"));
        // jPanel2 holds two columns 10 pixels apart: jPanel3 (number, name, start date) on the
        // left and jPanel1 (currency, status, expire date) on the right, in the order they are
        // added below.
        jPanel2.setLayout(gridLayout1);
        gridLayout1.setColumns(2);
        gridLayout1.setHgap(10);
        gridLayout1.setVgap(10);
        jLabel2.setText(SalesUtil.getString("ContractPriceUIGeneralPane.ContractDescription"));
        jPanel3.setLayout(borderLayout2);
        jLabel3.setText(SalesUtil.getString("ContractPriceUIGeneralPane.ContractName"));
        jLabel4.setText(SalesUtil.getString("ContractPriceUIGeneralPane.ContractNumber"));
        txtName.setEnabled(true);
        jLabel8.setText(SalesUtil.getString("ContractPriceUIGeneralPane.StartDate"));
        jLabel9.setText(SalesUtil.getString("ContractPriceUIGeneralPane.Status"));
        jLabel10.setText(SalesUtil.getString("ContractPriceUIGeneralPane.ExpireDate"));

        topPane.setBorder(ClientUtil.createTitleBorder(SalesUtil.getString("ContractPriceUIGeneralPane.GeneralInformation"),new Insets(0,10,0,10)));
        // jLabel1 carries the Currency text and jLabel2 the description text, so labels and fields
        // are paired by the add order here rather than by their numbering.
        jPanel1.add(jLabel1, null);
        jPanel1.add(txtCurrency, null);
        desPane.add(jLabel2);
        desPane.add(txtDescription);
        jPanel5.add(tab, BorderLayout.CENTER);
        jPanel3.add(jLabel4, null);
        jPanel3.add(txtNumber, null);
        jPanel3.add(jLabel3, null);
        jPanel3.add(txtName, null);
        jPanel5.add(topPane,BorderLayout.NORTH);
        topPane.add(jPanel2,BorderLayout.NORTH);
        topPane.add(desPane);
        jPanel2.add(jPanel3, null);
        jPanel2.add(jPanel1, null);
        // These last rows are appended after the panels are nested, and each add places them after
        // the fields already in jPanel3 and jPanel1.
        this.add(jPanel5, BorderLayout.CENTER);
        jPanel3.add(jLabel8, null);
        jPanel3.add(txtStartDate, null);
        jPanel1.add(jLabel9, null);
        jPanel1.add(txtStatus, null);
        jPanel1.add(jLabel10, null);
        jPanel1.add(txtExpireDate, null);
    }
}
