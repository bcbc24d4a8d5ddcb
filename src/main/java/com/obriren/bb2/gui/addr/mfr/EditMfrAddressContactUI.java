/*
 * Dialog that edits the contact currently selected in a manufacturer address's contact table. The
 * constructor builds the form through init and, when an address is given, takes the selected row's
 * contact object and copies its values into the fields. The OK button runs addAction, which
 * validates the trimmed fields, writes them back into that same object, refreshes the row and
 * closes the window. The contact's key, including its item number, is left as it was.
 */
package com.obriren.bb2.gui.addr.mfr;

import com.obriren.bb2.common.ManufacturerAddressVO;
import com.obriren.bb2.common.ManufacturerContactVO;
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class EditMfrAddressContactUI extends ClientUI {

    BorderLayout layout = new BorderLayout();

    ButtonPane buttonPane = ButtonPaneFactory.createStandardAddUIButtonPane();

    JTabbedPane tab = new JTabbedPane();

    JPanel generalPane = new JPanel();

    TableLayout generalPaneLayout = new TableLayout(10, 5, true);

    JLabel jLabel1 = new JLabel();

    JTextField txtMobile = new JTextField();

    JLabel jLabel2 = new JLabel();

    JLabel jLabel4 = new JLabel();

    JTextField txtFax = new JTextField();

    JLabel jLabel5 = new JLabel();

    JTextField txtEmail = new JTextField();

    JLabel jLabel6 = new JLabel();

    JTextField txtName = new JTextField();

    JLabel jLabel7 = new JLabel();

    JTextField txtPhone = new JTextField();

    JLabel jLabel8 = new JLabel();

    JTextField txtID = new JTextField();

    JScrollPane jScrollPane1 = new JScrollPane();

    JTextArea txtComments = new JTextArea();

    /**
     * Address being edited; when null, no contact is loaded and addAction stores nothing.
     */
    ManufacturerAddressVO vo = null;

    UWMfrAddressContactTablePane pane = null;

    /**
     * Set only when vo is non-null; it is the selected row's own object, not a copy.
     */
    ManufacturerContactVO contactVo;


    /**
     * init empties every text field, so the values from vo and the selected contact are loaded
     * after it. When vo is non-null a table selection must exist, since the last selected element
     * is read without a check.
     */
    public EditMfrAddressContactUI(ManufacturerAddressVO vo, UWMfrAddressContactTablePane pane) {
        contactVo = null;
        init();
        setTitle(AddressUtil.getString("EditMfrAddressContactUI.Title"));
        ClientUtil.setupWindow(this);
        this.vo = vo;
        this.pane = pane;
        if (vo != null) {
            txtID.setText(vo.getId());
            contactVo = (ManufacturerContactVO) pane.table.getDataBox().getLastSelectedElement().getUserObject();
            txtComments.setText(contactVo.getComments());
            txtEmail.setText(contactVo.getEmail());
            txtFax.setText(contactVo.getFax());
            txtMobile.setText(contactVo.getMobile());
            txtName.setText(contactVo.getName());
            txtPhone.setText(contactVo.getPhone());
        }
    }

    private void init() {
        setLayout(layout);
        generalPane.setLayout(generalPaneLayout);
        jLabel1.setText(AddressUtil.getString("AddMfrAddressContactUI.ID"));
        jLabel2.setText(AddressUtil.getString("AddMfrAddressContactUI.Comments"));
        txtMobile.setText("");
        jLabel4.setText(AddressUtil.getString("AddMfrAddressContactUI.Phone"));
        txtFax.setText("");
        jLabel5.setText(AddressUtil.getString("AddMfrAddressContactUI.Email"));
        jLabel6.setText(AddressUtil.getString("AddMfrAddressContactUI.Name"));
        txtName.setText("");
        jLabel7.setText(AddressUtil.getString("AddMfrAddressContactUI.Fax"));
        jLabel8.setText(AddressUtil.getString("AddMfrAddressContactUI.Mobile"));
        txtID.setEditable(false);
        txtID.setText("");
        txtComments.setText("");
        txtComments.setLineWrap(true);
        txtComments.setWrapStyleWord(true);
        tab.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        generalPane.setBorder(BorderFactory.createEmptyBorder(3, 5, 5, 5));
        add(buttonPane, "South");
        add(tab, "Center");
        tab.add(generalPane, AddressUtil.getString("AddMfrAddressContactUI.General"));
        generalPane.add(jLabel1, null);
        generalPane.add(txtID, null);
        generalPane.add(jLabel6, null);
        generalPane.add(txtName, null);
        generalPane.add(jLabel4, null);
        generalPane.add(txtPhone, null);
        generalPane.add(jLabel8, null);
        generalPane.add(txtMobile, null);
        generalPane.add(jLabel7, null);
        generalPane.add(txtFax, null);
        generalPane.add(jLabel5, null);
        generalPane.add(txtEmail, null);
        generalPane.add(jLabel2, null);
        generalPane.add(jScrollPane1, null);
        jScrollPane1.getViewport().add(txtComments, null);
        // The add button of the standard pane is relabeled OK; its listener still runs addAction,
        // which updates the existing contact instead of adding one.
        buttonPane.getAddButton().setText(AddressUtil.getString("AddMfrAddressContactUI.OK"));
        buttonPane.getAddButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                addAction();
            }

        });
    }

    public void addAction() {
        // Trimming first makes a field of spaces count as empty in the checks that follow.
        ClientUtil.trimWindowTextFields(this);
        // A blank email is allowed; a non-empty one that fails the format check stops the update
        // and returns focus to the field, leaving contactVo unchanged.
        if (txtEmail.getText() != null && !txtEmail.getText().equals("") && !StringUtil.isValidEmailAddress(txtEmail.getText())) {
            CommonUI.showMessage(this, AddressUtil.getString("AddCVAddressContactUI.InvalidEmailAddress"));
            txtEmail.requestFocus();
            return;
        }
        // When the check on the name field reports true, the update stops before any value is
        // written, so a failed validation never leaves the contact half edited.
        if (ClientUtil.isNullString(StringUtil.removeLastColon(AddressUtil.getString("AddCVAddressContactUI.Name")), txtName, this))
            return;
        // If vo is null the dialog neither stores the values nor closes.
        if (vo != null) {
            contactVo.setComments(txtComments.getText());
            contactVo.setEmail(txtEmail.getText());
            contactVo.setFax(txtFax.getText());
            contactVo.setMobile(txtMobile.getText());
            contactVo.setName(txtName.getText());
            contactVo.setPhone(txtPhone.getText());
            // contactVo is the row's own object, so the table already holds the new values;
            // updateUI only redraws the row.
            pane.table.getDataBox().getLastSelectedElement().updateUI();
            dispose();
        }
    }

}
