/*
 * Shows a customer/vendor address's general data as read-only fields. A label/field grid sits in
 * the left half of a one-row, two-column grid, and the multilingual description pane sits in the
 * right half. The text fields are package-visible, and nothing in this class sets their values; it
 * only builds and arranges them. The delete button is the only action. It asks for confirmation,
 * flips the deleted flag of the record held by the owning CVAddressUI through the server call that
 * matches the address type, and then asks that UI to refresh.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.EmailButton;
import com.obriren.bb2.gui.swing.LanguageTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class CVAddressUIGeneralPane extends JPanel {
    JPanel mainPane = new JPanel();

    /**
     * Children are added to mainPane as label/field pairs, so each grid row holds one label and
     * the field beside it.
     */
    TableLayout mainPaneLayout = new TableLayout(2, 0, true);

    BorderLayout layout = new BorderLayout();

    JLabel jLabel9 = new JLabel();

    JLabel jLabel10 = new JLabel();

    JTextField txtAddress = new DisplayTextField();

    JLabel jLabel12 = new JLabel();

    DisplayTextField txtID = new DisplayTextField(true);

    DeleteButton btnDelete = new DeleteButton();

    JLabel lbRemidID = new JLabel();

    JTextField txtRemidID = new DisplayTextField();

    JLabel jLabel14 = new JLabel();

    JTextField txtName = new DisplayTextField();

    JTextField txtAddress2 = new DisplayTextField();

    JLabel jLabel1 = new JLabel();

    JTextField txtCity = new DisplayTextField();

    JLabel jLabel2 = new JLabel();

    JTextField txtState = new DisplayTextField();

    JLabel jLabel3 = new JLabel();

    JTextField txtZip = new DisplayTextField();

    JLabel jLabel4 = new JLabel();

    JTextField txtCountry = new DisplayTextField();

    JLabel jLabel5 = new JLabel();

    JLabel jLabel6 = new JLabel();

    JTextField txtWeightUnit = new DisplayTextField();

    JLabel lbOfficePhone2 = new JLabel();

    JTextField txtOfficePhone2 = new DisplayTextField();

    JTextField txtOfficePhone = new DisplayTextField();

    JLabel jLabel11 = new JLabel();

    JTextField txtOfficeFax = new DisplayTextField();

    JLabel jLabel13 = new JLabel();

    JPanel emailPane = new JPanel(new BorderLayout());

    JTextField txtOfficeEmail = new DisplayTextField();

    EmailButton btnEmail = new EmailButton();

    JLabel jLabel15 = new JLabel();

    JTextField txtTaxIDNumber = new DisplayTextField();

    JLabel jLabel16 = new JLabel();

    JTextField txtLanguage = new LanguageTextField();

    JLabel jLabel17 = new JLabel();

    JTextField txtCurrency = new DisplayTextField();

    JPanel wholePane = new JPanel();

    BorderLayout borderLayout3 = new BorderLayout();

    JLabel lbComment = new JLabel();

    JScrollPane scrollComment = new JScrollPane();

    JTextArea txtComments = new JTextArea();

    JLabel lbWebsite = new JLabel(AddressUtil.getString("UWCVAddressGeneralPane.Website"));
    DisplayTextField txtWebsite = new DisplayTextField();

    /**
     * A one-row, two-column GridLayout gives its two children, mainPane and multilingualPane,
     * equal widths.
     */
    JPanel dataPane = new JPanel(new GridLayout(1, 2));

    CVAddressUIMultilingualPane multilingualPane = new CVAddressUIMultilingualPane();

    /**
     * This is the owning form. deleteAction reads its vo and type and calls its refresh, so it
     * must be non-null before the delete button is pressed.
     */
    CVAddressUI ui = null;

    public CVAddressUIGeneralPane(CVAddressUI ui) {
        this.ui = ui;
        init();
    }

    private void init() {
        this.setLayout(layout);
        lbOfficePhone2.setText(AddressUtil.getString("CVAddressUIGeneralPane.OfficePhone2"));
        lbRemidID.setText(AddressUtil.getString("CVAddressUIGeneralPane.RemitID"));
        jLabel9.setText(AddressUtil.getString("CVAddressUIGeneralPane.Address1"));
        jLabel10.setText(AddressUtil.getString("CVAddressUIGeneralPane.Address2"));
        jLabel12.setText(AddressUtil.getString("CVAddressUIGeneralPane.ID"));
        jLabel14.setText(AddressUtil.getString("CVAddressUIGeneralPane.Name"));
        jLabel1.setText(AddressUtil.getString("CVAddressUIGeneralPane.City"));
        jLabel2.setText(AddressUtil.getString("CVAddressUIGeneralPane.State"));
        jLabel3.setText(AddressUtil.getString("CVAddressUIGeneralPane.Zip"));
        jLabel4.setText(AddressUtil.getString("CVAddressUIGeneralPane.Country"));
        jLabel5.setText(AddressUtil.getString("CVAddressUIGeneralPane.WeightUnit"));
        jLabel6.setText(AddressUtil.getString("CVAddressUIGeneralPane.OfficePhone"));
        jLabel11.setText(AddressUtil.getString("CVAddressUIGeneralPane.OfficeFax"));
        jLabel13.setText(AddressUtil.getString("CVAddressUIGeneralPane.OfficeEmail"));
        jLabel15.setText(AddressUtil.getString("CVAddressUIGeneralPane.TaxID"));
        jLabel16.setText(AddressUtil.getString("CVAddressUIGeneralPane.Language"));
        jLabel17.setText(AddressUtil.getString("CVAddressUIGeneralPane.Currency"));
        wholePane.setLayout(borderLayout3);
        lbComment.setText(AddressUtil.getString("CVAddressUIGeneralPane.Comments"));
        // The comments area is display-only like the other fields. It wraps long lines and asks
        // for two rows of height, and the scroll pane handles longer text.
        txtComments.setEditable(false);
        txtComments.setLineWrap(true);
        txtComments.setRows(2);

        mainPane.setLayout(mainPaneLayout);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

        mainPane.add(jLabel12, null);

        // The ID field and the delete button share one grid cell. The button sits on the east side
        // of a small BorderLayout panel, so it stays next to the ID.
        JPanel idPane = new JPanel();
        idPane.setLayout(new BorderLayout());
        idPane.add(txtID);
        btnDelete.setText("");
        idPane.add(btnDelete, BorderLayout.EAST);
        // The button keeps its own preferred width but takes the ID field's preferred height, so
        // the ID row is no taller than the other field rows.
        btnDelete.setPreferredSize(new Dimension(btnDelete.getPreferredSize().width, txtID.getPreferredSize().height));

        mainPane.add(idPane, null);

        mainPane.add(lbRemidID, null);
        mainPane.add(txtRemidID, null);
        mainPane.add(jLabel14, null);
        mainPane.add(txtName, null);
        mainPane.add(jLabel9, null);
        mainPane.add(txtAddress, null);
        mainPane.add(jLabel10, null);
        mainPane.add(txtAddress2, null);
        mainPane.add(jLabel1, null);
        mainPane.add(txtCity, null);
        mainPane.add(jLabel2, null);
        mainPane.add(txtState, null);
        mainPane.add(jLabel3, null);
        mainPane.add(txtZip, null);
        mainPane.add(jLabel4, null);
        mainPane.add(txtCountry, null);
        mainPane.add(jLabel5, null);
        mainPane.add(txtWeightUnit, null);
        mainPane.add(jLabel6, null);
        mainPane.add(txtOfficePhone, null);
        mainPane.add(lbOfficePhone2, null);
        mainPane.add(txtOfficePhone2, null);
        mainPane.add(jLabel11, null);
        mainPane.add(txtOfficeFax, null);
        mainPane.add(jLabel13, null);
        // The email field and button are wrapped in one panel so they fill the single field cell
        // after the email label.
        mainPane.add(emailPane, null);
        emailPane.add(txtOfficeEmail, BorderLayout.CENTER);
        emailPane.add(btnEmail, BorderLayout.EAST);

        mainPane.add(lbWebsite);
        mainPane.add(txtWebsite);

        mainPane.add(jLabel15, null);
        mainPane.add(txtTaxIDNumber, null);
        mainPane.add(jLabel16, null);
        mainPane.add(txtLanguage, null);
        mainPane.add(jLabel17, null);
        mainPane.add(txtCurrency, null);
        // The comments label and its scroll pane form the last pair of the grid, below the
        // currency row.
        mainPane.add(lbComment, BorderLayout.NORTH);
        mainPane.add(scrollComment, BorderLayout.CENTER);
        // The text area becomes the scroll pane's viewport view, so it is the part that scrolls.
        scrollComment.getViewport().add(txtComments, null);

        this.add(wholePane, BorderLayout.CENTER);

        dataPane.add(mainPane, null);
        dataPane.add(multilingualPane, null);
        wholePane.add(dataPane, BorderLayout.CENTER);

        // events...
        btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deleteAction();
            }
        });
    }

    /**
     * Toggles the active state of the shown record. If vo.isDeleted() is true, the prompt asks
     * about activating and false is sent to the server. If it is false, the prompt asks about
     * inactivating and true is sent. Any answer other than YES returns before any server call.
     */
    private void deleteAction() {
        try {
            if (CommonUI.showWarningConfirm(this,
                    this.ui.vo.isDeleted() ? AddressUtil.getString("CVAddressUI.ActivethisID") + "?"
                            : AddressUtil.getString("CVAddressUI.InactivethisID") + "?", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                return;
            }

            // Per-type flags are used only when the company keeps customer and vendor addresses
            // separate and this form's type is not ALL. In that case CUSTOMER and VENDOR get their
            // own calls, and every other type falls through to the department call. Otherwise the
            // combined customer/vendor flag is updated.
            if (CompanySettingsUtil.isSeparateCVAddress(this) && !ui.type.equals(Constant.CVAddressType.ALL)) {
                if (ui.type.equals(Constant.CVAddressType.CUSTOMER)) {
                    AddressServerActionManager.getInstance().updateCustomerDeletedFlag(this.ui.vo.getId(), !this.ui.vo.isDeleted());
                } else if (ui.type.equals(Constant.CVAddressType.VENDOR)) {
                    AddressServerActionManager.getInstance().updateVendorDeletedFlag(this.ui.vo.getId(), !this.ui.vo.isDeleted());
                } else {
                    AddressServerActionManager.getInstance().updateDepartmentDeletedFlag(this.ui.vo.getId(), !this.ui.vo.isDeleted());
                }
            } else {
                AddressServerActionManager.getInstance().updateCustomerVendorDeletedFlag(this.ui.vo.getId(), !this.ui.vo.isDeleted());
            }

            // The form is refreshed only after the server update returns. When a
            // ServerActionException is thrown, it is shown in a dialog and the form keeps its old
            // data.
            this.ui.refresh();
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }
}
