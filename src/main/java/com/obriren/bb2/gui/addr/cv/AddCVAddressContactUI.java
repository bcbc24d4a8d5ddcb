/*
 * Collects one customer/vendor contact in a one-tab form. The constructor creates the contact
 * object, builds the form, then attaches an empty key filled with the address id and sets the
 * pane's contact type. The Add button runs addAction, which trims the fields, checks the e-mail
 * and the name, and takes the item number from the rows already in the pane's table. It then
 * copies the form into the same contact, appends it to that table and disposes the window. The
 * contact and the pane reference are the state the constructor and addAction share.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.CustomerVendorContactPK;
import com.obriren.bb2.common.CustomerVendorContactVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Tab that builds a new customer/vendor contact for the given address and appends it to the
 * contact table of the owning wizard pane; nothing is saved until that wizard finishes.
 */
public class AddCVAddressContactUI extends ClientUI {

    BorderLayout layout = new BorderLayout();

    ButtonPane buttonPane = ButtonPaneFactory.createStandardAddUIButtonPane();

    JTabbedPane tab = new JTabbedPane();

    JPanel generalPane = new JPanel();

    TableLayout generalPaneLayout = new TableLayout(10, 5, true);

    JLabel jLabel1 = new JLabel();

    JTextField txtID = new JTextField();

    JLabel jLabel2 = new JLabel();

    JTextField txtName = new JTextField();

    JLabel jLabel3 = new JLabel();

    JTextField txtPhone = new JTextField();

    JLabel jLabel4 = new JLabel();

    JTextField txtMobile = new JTextField();

    JLabel jLabel5 = new JLabel();

    JTextField txtFax = new JTextField();

    JLabel jLabel6 = new JLabel();

    JTextField txtEmail = new JTextField();

    /**
     * The three check boxes become the sales order, purchase order and accounting mail flags of
     * the contact.
     */
    JCheckBox cbSoEmail = new JCheckBox();

    JCheckBox cbPoEmail = new JCheckBox();

    JCheckBox cbAccEmail = new JCheckBox();

    JLabel jLabel7 = new JLabel();

    JScrollPane jScrollPane1 = new JScrollPane();

    JTextArea txtComments = new JTextArea();

    /**
     * The address the contact belongs to; it may be null, and the constructor reads it only to
     * fill the id.
     */
    CustomerVendorAddressVO vo = null;

    /**
     * Supplies the contact type and the table that both numbers and receives the contact; the
     * constructor reads pane.type, so a null pane throws at construction.
     */
    UWCVAddressContactTablePane pane = null;

    /**
     * One object per window: addAction fills this same instance and hands it to the table, so the
     * table row holds this reference.
     */
    CustomerVendorContactVO contact;

    /**
     * The contact is keyed by the address id and gets the contact type of the pane (customer,
     * vendor or all); a null address leaves the id empty.
     */
    public AddCVAddressContactUI(CustomerVendorAddressVO vo, UWCVAddressContactTablePane pane) {
        contact = new CustomerVendorContactVO();
        init();
        setTitle(AddressUtil.getString("AddCVAddressContactUI.Title"));
        ClientUtil.setupWindow(this);
        this.vo = vo;
        this.pane = pane;
        // The key is attached before the address check, so even a null address leaves the contact
        // with a key object; the item part is set only in addAction.
        CustomerVendorContactPK pk = new CustomerVendorContactPK();
        contact.setPk(pk);
        contact.setType(pane.type);
        if (vo != null) {
            // Set after init, which clears txtID.
            txtID.setText(vo.getId());
            pk.setId(vo.getId());
        }
    }

    private void init() {
        setLayout(layout);
        generalPane.setLayout(generalPaneLayout);
        jLabel1.setText(AddressUtil.getString("AddCVAddressContactUI.ID"));
        jLabel2.setText(AddressUtil.getString("AddCVAddressContactUI.Name"));
        jLabel3.setText(AddressUtil.getString("AddCVAddressContactUI.Phone"));
        jLabel4.setText(AddressUtil.getString("AddCVAddressContactUI.Mobile"));
        jLabel5.setText(AddressUtil.getString("AddCVAddressContactUI.Fax"));
        jLabel6.setText(AddressUtil.getString("AddCVAddressContactUI.Email"));
        jLabel7.setText(AddressUtil.getString("AddCVAddressContactUI.Comments"));
        // The id is display-only because the key's id comes from the address, not from the form.
        txtID.setEditable(false);
        txtID.setText("");
        txtComments.setText("");
        txtComments.setLineWrap(true);
        txtComments.setWrapStyleWord(true);
        txtComments.setRows(4);
        tab.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        generalPane.setBorder(BorderFactory.createEmptyBorder(3, 5, 5, 5));
        add(buttonPane, BorderLayout.SOUTH);
        add(tab, BorderLayout.CENTER);
        tab.add(generalPane, AddressUtil.getString("AddCVAddressContactUI.General"));
        // Components go in label-then-field pairs, and the add order is the order of the rows on
        // the form.
        generalPane.add(jLabel1, null);
        generalPane.add(txtID, null);
        generalPane.add(jLabel2, null);
        generalPane.add(txtName, null);
        generalPane.add(jLabel3, null);
        generalPane.add(txtPhone, null);
        generalPane.add(jLabel4, null);
        generalPane.add(txtMobile, null);
        generalPane.add(jLabel5, null);
        generalPane.add(txtFax, null);
        generalPane.add(jLabel6, null);
        generalPane.add(txtEmail, null);
        generalPane.add(new JLabel(AddressUtil.getString("AddCVAddressContactUI.SO")), null);
        generalPane.add(cbSoEmail, null);
        generalPane.add(new JLabel(AddressUtil.getString("AddCVAddressContactUI.PO")), null);
        generalPane.add(cbPoEmail, null);
        generalPane.add(new JLabel(AddressUtil.getString("AddCVAddressContactUI.Acc")), null);
        generalPane.add(cbAccEmail, null);
        generalPane.add(jLabel7, null);
        generalPane.add(jScrollPane1, null);
        // The comments area sits in the scroll pane's viewport, so text past its four rows scrolls
        // instead of growing the form.
        jScrollPane1.getViewport().add(txtComments, null);
        // Marks the name as required on screen, matching the name check in addAction.
        ClientUtil.setRequisiteLabel(jLabel2);
        buttonPane.getAddButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                addAction();
            }

        });
    }

    /**
     * Validates, fills the contact from the form, appends it to the pane's table and closes. A
     * failed check returns with the tab still open and the contact untouched.
     */
    public void addAction() {
        // Trimming comes before the checks, so the e-mail and name tests see the trimmed text, and
        // the trimmed text is what gets stored.
        ClientUtil.trimWindowTextFields(this);
        // An empty e-mail is accepted; only a non-empty one must pass isValidEmailAddress, and on
        // failure focus goes back to the field.
        if (txtEmail.getText() != null && !txtEmail.getText().equals("") && !StringUtil.isValidEmailAddress(txtEmail.getText())) {
            CommonUI.showMessage(this, AddressUtil.getString("AddCVAddressContactUI.InvalidEmailAddress"));
            txtEmail.requestFocus();
            return;
        }
        // The name label's text, less its trailing colon, is passed as the field's name; a true
        // result stops the add with nothing changed.
        if (ClientUtil.isNullString(StringUtil.removeLastColon(AddressUtil.getString("AddCVAddressContactUI.Name")), txtName, this))
            return;
        // The item number follows the rows now in the table, so contacts added before the address
        // is stored still get distinct numbers.
        contact.getPk().setItem(new Short(pane.table.getNextItemNumber("pk.item", 3, true)));
        contact.setName(txtName.getText());
        contact.setPhone(txtPhone.getText());
        contact.setMobile(txtMobile.getText());
        contact.setFax(txtFax.getText());
        contact.setEmail(txtEmail.getText());
        contact.setSoMail(cbSoEmail.isSelected());
        contact.setPoMail(cbPoEmail.isSelected());
        contact.setAccountingMail(cbAccEmail.isSelected());
        contact.setComments(txtComments.getText());
        // The constructor built the contact once, so one window appends at most one contact before
        // it closes.
        pane.table.addElement(contact);
        // Reached only when both checks pass; any failed check returns earlier and leaves the
        // window open.
        dispose();
    }

}
