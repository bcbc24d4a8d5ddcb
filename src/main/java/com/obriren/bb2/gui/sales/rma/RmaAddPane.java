/*
 * Lets the user create an RMA from one of three sources: an invoice number, a sales order number
 * or a customer ID, picked by three grouped radio buttons. init lays out a four-row grid and
 * starts in invoice mode, and changeSelect keeps only the chosen input and its controls enabled.
 * add() validates the chosen input, confirms on the server that it exists, asks the server to
 * create the RMA and keeps the returned number in rmaNumber. getFollowingUI reads that number, so
 * it is only meaningful after add() has returned true.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.common.ReturnMaterialAuthorizationVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.ar.ARInvoiceActionManager;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * <p>Title: com.obriren.bb2.gui.sales.rma.RmaAddPane </p>
 * <p>Description: The panel to add RMA</p>
 */
public class RmaAddPane extends AddActionPane {
    /**
     * Each radio button sits in the same layout row as the input it activates: invoice in row 0,
     * sales order in row 1, customer in row 2.
     */
    JRadioButton jrbInvoiceNumber = new JRadioButton();
    JTextField txtInvoiceNumber = new JTextField();
    JRadioButton jrbSoNumber = new JRadioButton();
    JTextField txtSoNumber = new JTextField();
    JRadioButton jrbCustomerID = new JRadioButton();
    AddressBrowserPickPane txtCustomerID = new AddressBrowserPickPane();
    JPanel pane = new JPanel(new BorderLayout());
    JLabel lbInclude = new JLabel(SalesUtil.getString("RmaAddPane.IncludeItems"));
    /**
     * Include-items flag, checked by default; add() passes it only to the invoice and sales order
     * creation calls, and changeSelect disables it in customer mode.
     */
    JCheckBox box = new JCheckBox("", true);

    /**
     * One size entry per row and per column; init places components with "column,row" strings, so
     * four rows by two columns hold the three inputs plus the checkbox row.
     */
    double[] rows = {-2, -2, -2, -2};
    double[] columns = {-2, -1};

    /**
     * Set only by a successful add() to the number the server returns, and read later by
     * getFollowingUI; stays null until then.
     */
    String rmaNumber = null;

    TableLayoutEx layout = new TableLayoutEx(columns, rows, 5, 5);

    ReturnMaterialAuthorizationVO rma;
    ButtonGroup group = new ButtonGroup();

    /**
     * Any exception from init is printed and not rethrown, so the constructor still returns a
     * pane.
     */
    public RmaAddPane() {
        try {
            init();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void init() {
        jrbInvoiceNumber.setText(ClientUtil.getRequisiteLabelString(SalesUtil.getString("RmaAddPane.InvoiceNumber")));
        jrbSoNumber.setText(ClientUtil.getRequisiteLabelString(SalesUtil.getString("RmaAddPane.SoNumber")));
        jrbCustomerID.setText(ClientUtil.getRequisiteLabelString(SalesUtil.getString("RmaAddPane.CustomerID")));

        setLayout(layout);
        add(jrbInvoiceNumber, "0,0");
        add(txtInvoiceNumber, "1,0");
        add(jrbSoNumber, "0,1");
        add(txtSoNumber, "1,1");
        add(jrbCustomerID, "0,2");
        add(txtCustomerID, "1,2");
        add(lbInclude, "0,3");
        add(box, "1,3");

        group.add(jrbInvoiceNumber);
        group.add(jrbSoNumber);
        group.add(jrbCustomerID);

        // This starting state repeats what changeSelect sets for invoice mode, because the
        // listeners are added below and so no item event handles this first selection.
        jrbInvoiceNumber.setSelected(true);
        txtSoNumber.setEnabled(false);
        txtSoNumber.setBackground(getBackground());
        txtCustomerID.getTextField().setEnabled(false);
        txtCustomerID.getTextField().setBackground(getBackground());
        txtCustomerID.getButton().setEnabled(false);
        
        // Only the invoice and sales order buttons have listeners; choosing the customer button
        // makes the group deselect whichever of those two was on, and that deselection event still
        // calls changeSelect, which then falls through to the customer branch.
        jrbInvoiceNumber.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                changeSelect();
            }
        });
        jrbSoNumber.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                changeSelect();
            }
        });
    }

    /**
     * Reads the current selection rather than the event, so the two events of one switch
     * (deselect, then select) give the same result; the enabled input gets a white background and
     * the disabled ones the panel background.
     */
    private void changeSelect() {
        if (jrbInvoiceNumber.isSelected()) {
            txtInvoiceNumber.setEnabled(true);
            txtSoNumber.setEnabled(false);
            txtInvoiceNumber.setBackground(Color.white);
            txtSoNumber.setBackground(getBackground());
            txtCustomerID.getTextField().setEnabled(false);
            txtCustomerID.getTextField().setBackground(getBackground());
            txtCustomerID.getButton().setEnabled(false);
            box.setEnabled(true);
        } else if (jrbSoNumber.isSelected()) {
            txtInvoiceNumber.setEnabled(false);
            txtSoNumber.setEnabled(true);
            txtInvoiceNumber.setBackground(getBackground());
            txtSoNumber.setBackground(Color.white);
            txtCustomerID.getTextField().setEnabled(false);
            txtCustomerID.getTextField().setBackground(getBackground());
            txtCustomerID.getButton().setEnabled(false);
            box.setEnabled(true);
        } else {
            txtInvoiceNumber.setEnabled(false);
            txtSoNumber.setEnabled(false);
            txtInvoiceNumber.setBackground(getBackground());
            txtSoNumber.setBackground(getBackground());
            txtCustomerID.getTextField().setEnabled(true);
            txtCustomerID.getTextField().setBackground(Color.white);
            txtCustomerID.getButton().setEnabled(true);
            box.setEnabled(false);
        }
    }

    /**
     * Returns true only once the server has returned an RMA number for the chosen mode; every
     * validation failure returns false and leaves rmaNumber as it was.
     */
    public boolean add() throws Exception {

        // The text is read only after this call has processed the window's text fields, so the
        // empty checks below see its result.
        ClientUtil.trimWindowTextFields(this);
        boolean isExist = false;
        boolean flag = false;
        String invoiceNumber = txtInvoiceNumber.getText();
        String soNumber = txtSoNumber.getText();
        String customerId = txtCustomerID.getText();
        flag = box.isSelected();
        // Every branch keeps the same order: reject an empty value, confirm the record exists,
        // then create; each failure shows a message, moves focus to that field and stops.
        if (jrbInvoiceNumber.isSelected()) {
            if (invoiceNumber.equals("")) {
                CommonUI.showMessage(this, SalesUtil.getString("RmaAddPane.MissinginvoicenumberMessage"));
                txtInvoiceNumber.requestFocus();
                return false;
            }

            isExist = ARInvoiceActionManager.isInvoiceExist(this, invoiceNumber);
            if (!isExist) {
                CommonUI.showMessage(this, SalesUtil.getString("RmaAddPane.doesnotexistMessage", invoiceNumber));
                txtInvoiceNumber.requestFocus();
                txtInvoiceNumber.selectAll();
                return false;
            }
            rmaNumber = SalesServerActionManager.getInstance().addRma(invoiceNumber, flag);

        } else if (jrbSoNumber.isSelected()) {
            if ("".equals(soNumber)) {
                CommonUI.showMessage(this, SalesUtil.getString("RmaAddPane.MissingSoNumberMessage"));
                txtSoNumber.requestFocus();
                return false;
            }

            isExist = SalesServerActionManager.getInstance().isSalesOrderExist(soNumber);
            if (isExist) {
                rmaNumber = SalesServerActionManager.getInstance().addRmaBySalesOrder(soNumber, flag);
            } else {
                CommonUI.showMessage(this, SalesUtil.getString("RmaAddPane.SoNumberdoesnotexistMessage", soNumber));
                txtSoNumber.requestFocus();
                txtSoNumber.selectAll();
                return false;
            }

        } else {
            // Customer mode ignores the include-items flag, since addRmaByCustomerId takes only
            // the ID.
            if ("".equals(customerId)) {
                CommonUI.showMessage(this, SalesUtil.getString("RmaAddPane.MissingCustomerIDMessage"));
                txtCustomerID.requestFocus();
                return false;
            }
            isExist = CVAddressActionManager.isAddressExistent(customerId);
            if (isExist) {
                rmaNumber = SalesServerActionManager.getInstance().addRmaByCustomerId(customerId);
            } else {
                CommonUI.showMessage(this, SalesUtil.getString("RmaAddPane.CustomerIDdoesnotexistMessage", customerId));
                txtCustomerID.requestFocus();
                txtCustomerID.selectAll();
                return false;
            }
        }
        return true;
    }

    /**
     * Loads the RMA by rmaNumber and keeps it in rma; when a record is found it opens the update
     * UI for that number, otherwise it returns null and no follow-up UI is shown.
     */
    public ClientUI getFollowingUI() throws Exception {
        rma = SalesServerActionManager.getInstance().findRmaById(rmaNumber);
        if (rma != null) {
            return RmaActionManager.createUpdateUI(this, rmaNumber);
        } else {
            return null;
        }
    }
    /**
     * Localized title looked up once, when the class is initialised.
     */
    public static final String ADD_TITLE = SalesUtil.getString("RmaActionManager.AddNewRMA");
}
