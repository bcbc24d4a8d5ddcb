/*
 * Dialog that collects a new contact for a manufacturer address and appends it to the contact
 * table of the pane that opened it. The constructor builds the form through init, then seeds a
 * fresh contact whose key carries the address id. The Add button runs addAction, which validates
 * the trimmed fields and gives the key the next item number from pane.table. It then copies the
 * field values into the contact, adds that same object to the table and closes the window.
 */
package com.obriren.bb2.gui.addr.mfr;

import com.obriren.bb2.common.ManufacturerAddressVO;
import com.obriren.bb2.common.ManufacturerContactPK;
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

public class AddMfrAddressContactUI extends ClientUI {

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
     * Address the contact belongs to; only its id is read, in the constructor.
     */
    ManufacturerAddressVO vo = null;

    /**
     * Pane that opened the dialog; its table supplies the item number and receives the finished
     * contact.
     */
    UWMfrAddressContactTablePane pane = null;

    ManufacturerContactVO contact;


    /**
     * vo must be non-null, since its id is read without a check. init clears txtID, so the id is
     * written only after init has run.
     */
    public AddMfrAddressContactUI(ManufacturerAddressVO vo, UWMfrAddressContactTablePane pane) {
        contact = new ManufacturerContactVO();
        init();
        setTitle(AddressUtil.getString("AddMfrAddressContactUI.Title"));
        ClientUtil.setupWindow(this);
        this.vo = vo;
        this.pane = pane;
        txtID.setText(vo.getId());
        // The key is attached before its id is set; both refer to the same object, so the contact
        // sees the id either way. The item part of the key stays unset until addAction.
        ManufacturerContactPK pk = new ManufacturerContactPK();
        contact.setPk(pk);
        pk.setId(vo.getId());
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
        // Each label is added directly before its field, so the pairing comes from the add order,
        // not the label numbers: jLabel4 holds the phone text, jLabel8 the mobile text and jLabel7
        // the fax text.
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
        buttonPane.getAddButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                addAction();
            }

        });
    }

    public void addAction() {
        // Trimming comes first so that a field holding only spaces counts as empty in both checks
        // below.
        ClientUtil.trimWindowTextFields(this);
        // An empty email is accepted; only a non-empty value that fails the format check stops the
        // add, with focus returned to the field.
        if (txtEmail.getText() != null && !txtEmail.getText().equals("") && !StringUtil.isValidEmailAddress(txtEmail.getText())) {
            CommonUI.showMessage(this, AddressUtil.getString("AddCVAddressContactUI.InvalidEmailAddress"));
            txtEmail.requestFocus();
            return;
        }
        // The name label text, with its final colon removed, is passed along with txtName; when
        // the check reports true the add stops and the dialog stays open.
        if (ClientUtil.isNullString(StringUtil.removeLastColon(AddressUtil.getString("AddCVAddressContactUI.Name")), txtName, this))
            return;
        // The item number is taken from the table at add time, after validation, so it reflects
        // the rows present when the contact is stored.
        contact.getPk().setItem(new Short(pane.table.getNextItemNumber("pk.item", 3, true)));
        contact.setComments(txtComments.getText());
        contact.setEmail(txtEmail.getText());
        contact.setFax(txtFax.getText());
        contact.setMobile(txtMobile.getText());
        contact.setName(txtName.getText());
        contact.setPhone(txtPhone.getText());
        // The table receives the contact object itself, and the window closes right after.
        pane.table.addElement(contact);
        dispose();
    }

}
