/*
 * Modal dialog that edits, in place, the contact object held by the parent table's last selected
 * element. The constructor builds the form, then setVO copies the object's values into the fields
 * and keeps the reference in contract. On OK, ok_actionPerformend validates the input, writes the
 * field values back through the same object's setters, refreshes that table element and disposes
 * the dialog. Manufacturer contacts carry name, phone, mobile, fax, email and comments.
 * Customer/vendor contacts add three mail flags, which are shown as check boxes.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.CustomerVendorContactVO;
import com.obriren.bb2.common.ManufacturerContactVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class AddressContactUI extends JDialog
  {
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel mainPane = new JPanel();
  ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
  JTabbedPane tabPane = new JTabbedPane();
  BorderLayout mainPaneLayout = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  TableLayout borderLayout2 = new TableLayout(true);
  JLabel jLabel1 = new JLabel();
  JTextField txtName = new JTextField(30);
  JTextField txtPhone = new JTextField();
  JTextField txtPhoneM = new JTextField();
  JTextField txtFax = new JTextField();
  JPanel emailPane = new JPanel(new BorderLayout());
  JTextField txtEmail = new JTextField();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JLabel jLabel6 = new JLabel();
  JScrollPane jScrollPane1 = new JScrollPane();
  JTextArea txtComments = new JTextArea();
  JCheckBox txtSoEmail = new JCheckBox();
  JCheckBox txtPoEmail = new JCheckBox();
  JCheckBox txtAccEmail = new JCheckBox();
  
  /**
   * The object being edited, written back in place on OK; it may be null or of another type, and
   * then no field is loaded or saved.
   */
  Object contract;
  UWCVAddressContactTablePane parent;

  public AddressContactUI(UWCVAddressContactTablePane parent)
    {
    // The owner is the window that holds the parent pane, so this modal dialog opens over it.
    super(ClientUtil.getWindowForComponent(parent));
    setModal(true);
    this.parent = parent;
    init();
    // Assumes a row is selected, because the result of getLastSelectedElement is dereferenced with
    // no check; the same element is looked up again on OK.
    setVO(parent.table.getDataBox().getLastSelectedElement().getUserObject());
    // Packing after the values are loaded lets the preferred sizes take the loaded text into
    // account.
    pack();
    ClientUtil.setHighlightComponent(txtName);
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    ClientUtil.setupWindow(this);
    }

  /**
   * Stores the reference even when it is null; with null or an unknown type, every field keeps its
   * empty default.
   */
  private void setVO(Object contract)
    {

    this.contract = contract;
    if (contract == null)
      return;

    if (contract instanceof ManufacturerContactVO)
      {
      ManufacturerContactVO mfr = (ManufacturerContactVO)contract;
      txtComments.setText(mfr.getComments());
      txtEmail.setText(mfr.getEmail());
      txtFax.setText(mfr.getFax());
      txtName.setText(mfr.getName());
      txtPhone.setText(mfr.getPhone());
      txtPhoneM.setText(mfr.getMobile());
      }
    if (contract instanceof CustomerVendorContactVO)
      {
      CustomerVendorContactVO cv = (CustomerVendorContactVO)contract;
      txtComments.setText(cv.getComments());
      txtEmail.setText(cv.getEmail());
      txtFax.setText(cv.getFax());
      txtName.setText(cv.getName());
      txtPhone.setText(cv.getPhone());
      txtPhoneM.setText(cv.getMobile());
      // Only customer/vendor contacts set the three check boxes; for a manufacturer contact they
      // stay visible but unselected.
      txtSoEmail.setSelected(cv.isSoMail());
      txtPoEmail.setSelected(cv.isPoMail());
      txtAccEmail.setSelected(cv.isAccountingMail());
      }

    }

  private void init()
    {
    this.setLayout(borderLayout1);
    mainPane.setLayout(mainPaneLayout);
    mainPaneLayout.setHgap(0);
    txtComments.setLineWrap(true);
    txtComments.setWrapStyleWord(true);
    txtComments.setRows(4);
    mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
    setTitle(AddressUtil.getString("AddressContactUI.Title"));
    jPanel1.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    jPanel1.setLayout(borderLayout2);
    jLabel1.setText(AddressUtil.getString("AddressContactUI.Name"));
    jLabel2.setText(AddressUtil.getString("AddressContactUI.Email"));
    jLabel3.setText(AddressUtil.getString("AddressContactUI.Fax"));
    jLabel4.setText(AddressUtil.getString("AddressContactUI.Phone"));
    jLabel5.setText(AddressUtil.getString("AddressContactUI.PhoneM"));
    jLabel6.setText(AddressUtil.getString("AddressContactUI.Comments"));

    add(mainPane, BorderLayout.CENTER);
    mainPane.add(tabPane, BorderLayout.CENTER);
    tabPane.add(jPanel1, AddressUtil.getString("AddressContactUI.General"));
    // Each label is added right before its field in one sequence, so a new row must be inserted as
    // a label and field pair to keep that order.
    jPanel1.add(jLabel1, null);
    jPanel1.add(txtName, null);
    jPanel1.add(jLabel4, null);
    jPanel1.add(txtPhone, null);
    jPanel1.add(jLabel5, null);
    jPanel1.add(txtPhoneM, null);
    jPanel1.add(jLabel3, null);
    jPanel1.add(txtFax, null);
    jPanel1.add(jLabel2, null);
    jPanel1.add(emailPane, null);
    emailPane.add(txtEmail, BorderLayout.CENTER);
    jPanel1.add(new JLabel(AddressUtil.getString("AddCVAddressContactUI.SO")), null);
    jPanel1.add(txtSoEmail, null);
    jPanel1.add(new JLabel(AddressUtil.getString("AddCVAddressContactUI.PO")), null);
    jPanel1.add(txtPoEmail, null);
    jPanel1.add(new JLabel(AddressUtil.getString("AddCVAddressContactUI.Acc")), null);
    jPanel1.add(txtAccEmail, null);
    jPanel1.add(jLabel6, null);
    jPanel1.add(jScrollPane1, null);
    jScrollPane1.getViewport().add(txtComments, null);
    this.add(windowButtonPane, BorderLayout.SOUTH);
    // Only the OK button gets a listener here; it runs the validate-and-save path.
    windowButtonPane.getOkButton().addActionListener
      (
        new ActionListener()
          {
          public void actionPerformed(ActionEvent e)
            {
            ok_actionPerformend(e);
            }
          }
      );
    // Marks Name as required, matching the empty-name check on OK.
    ClientUtil.setRequisiteLabel(jLabel1);
    }

  /**
   * Validation runs before anything is written, and any failure returns with the dialog still
   * open. Email is checked only when it is non-empty: "" skips the check, while a failing address
   * such as "abc" shows a message and moves focus to the email field. The name check comes next.
   */
  void ok_actionPerformend(ActionEvent e)
    {
    if (txtEmail.getText() != null && !txtEmail.getText().equals(""))
      {
      if (!StringUtil.isValidEmailAddress(txtEmail.getText()))
        {
        CommonUI.showMessage(this, AddressUtil.getString("AddressContactUI.InvalidEmailAddress"));
        txtEmail.requestFocus();
        return;
        }
      }
    // Passes the Name label text, without its trailing colon, together with the field and the
    // dialog; a true result stops the save.
    if (ClientUtil.isNullString(StringUtil.removeLastColon(AddressUtil.getString("AddressContactUI.Name")), txtName, this))
      return;

    // With no contract the dialog is neither saved nor closed.
    if (contract == null)
      return;

    if (contract instanceof ManufacturerContactVO)
      {
      ManufacturerContactVO mfr = (ManufacturerContactVO)contract;
      mfr.setComments(txtComments.getText());
      mfr.setEmail(txtEmail.getText());
      mfr.setFax(txtFax.getText());
      mfr.setName(txtName.getText());
      mfr.setPhone(txtPhone.getText());
      mfr.setMobile(txtPhoneM.getText());
      }
    if (contract instanceof CustomerVendorContactVO)
      {
      CustomerVendorContactVO cv = (CustomerVendorContactVO)contract;
      cv.setComments(txtComments.getText());
      cv.setEmail(txtEmail.getText());
      cv.setFax(txtFax.getText());
      cv.setName(txtName.getText());
      cv.setPhone(txtPhone.getText());
      cv.setMobile(txtPhoneM.getText());
      cv.setSoMail(txtSoEmail.isSelected());
      cv.setPoMail(txtPoEmail.isSelected());
      cv.setAccountingMail(txtAccEmail.isSelected());
      }
    // Refreshes the edited element so the table shows the new values; this relies on the selection
    // not changing while the modal dialog is open.
    parent.table.getDataBox().getLastSelectedElement().updateUI();

    // Dispose is reached only after every check has passed and the values are written.
    dispose();

    }


  }
