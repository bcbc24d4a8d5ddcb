/*
 * Dialog that adds or edits one language-specific name-and-address entry of a manufacturer
 * address, held in the multilingual table of the pane that opens it. The isAdd flag passed to the
 * constructor fixes the mode. Add mode builds a new entry keyed by the address id, while edit mode
 * takes the table's last selected entry, shows its values through setData and locks the language.
 * init lays out the form and keeps a large language label in step with the combo box. addAction
 * copies the trimmed fields into the entry, then either appends it to the table or refreshes the
 * selected row, and closes the window.
 */
package com.obriren.bb2.gui.addr.mfr;

import com.obriren.bb2.common.ManufacturerAddressVO;
import com.obriren.bb2.common.ManufacturerDescriptionPK;
import com.obriren.bb2.common.ManufacturerDescriptionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class AddMfrAddressMultilingualItemUI extends ClientUI {

    BorderLayout layout = new BorderLayout();

    JPanel generalPane = new JPanel();

    ButtonPane buttonPane = ButtonPaneFactory.createStandardAddUIButtonPane();

    BorderLayout generalPaneLayout = new BorderLayout();

    JPanel languagePane = new JPanel();

    JPanel infoPane = new JPanel();

    BorderLayout borderLayout1 = new BorderLayout();

    JLabel lbLanguage = new JLabel();

    JSeparator sep = new JSeparator(SwingConstants.VERTICAL);

    TableLayout infoPaneLayout = new TableLayout(10, 5);

    JLabel jLabel1 = new JLabel();

    DisplayTextField txtID = new DisplayTextField(true);

    JLabel jLabel2 = new JLabel();

    LanguageComboBox txtLanguage = new LanguageComboBox();

    JLabel jLabel3 = new JLabel();

    JLabel jLabel4 = new JLabel();

    JTextField txtName = new JTextField();

    JTextField txtAddress1 = new JTextField();

    JLabel jLabel5 = new JLabel();

    JLabel jLabel6 = new JLabel();

    JTextField txtAddress2 = new JTextField();

    JTextField txtCity = new JTextField();

    JLabel jLabel7 = new JLabel();

    JLabel jLabel8 = new JLabel();

    JTextField txtState = new JTextField();

    JTextField txtZip = new JTextField();

    JLabel jLabel10 = new JLabel();

    JTextField txtCountry = new JTextField();

    /**
     * Taken from the pane; when null, the id field stays blank and addAction does nothing.
     */
    ManufacturerAddressVO vo = null;

    UWMfrAddressMultilingualTablePane pane = null;

    /**
     * In edit mode this is the very object behind the selected table row, so setters on it change
     * that row's data directly.
     */
    ManufacturerDescriptionVO itemVo;

    /**
     * True for a new entry, false for editing the selected one; fixed at construction.
     */
    private boolean isAdd = false;


    public AddMfrAddressMultilingualItemUI(UWMfrAddressMultilingualTablePane pane, boolean isAdd) {
        this.isAdd = isAdd;
        // vo is read from the pane before init so it is ready for the steps below; in add mode the
        // key id comes from it, so add mode needs a non-null pane.vo.
        vo = pane.vo;
        this.pane = pane;
        init();
        if (vo != null)
            txtID.setText(vo.getId());
        setTitle(AddressUtil.getString("AddCVAddressMultilingualItemUI.Title"));
        if (isAdd) {
            itemVo = new ManufacturerDescriptionVO();
            ManufacturerDescriptionPK pk = new ManufacturerDescriptionPK();
            pk.setId(vo.getId());
            itemVo.setPk(pk);
        } else {
            // The language is part of the entry's key, so it is locked while editing; addAction
            // also skips the duplicate check and leaves the key untouched in this mode.
            txtLanguage.setEnabled(false);
            buttonPane.getAddButton().setText(AddressUtil.getString("AddCVAddressMultilingualItemUI.Update"));
            // The selected row's user object is used directly, not copied; addAction writes into
            // it and then refreshes that row.
            itemVo = (ManufacturerDescriptionVO) pane.table.getDataBox().getLastSelectedElement().getUserObject();
            setData();
        }
        ClientUtil.setupWindow(this);
    }

    /**
     * Fills every field from itemVo, including the id from its key, which replaces the id written
     * from vo earlier in the constructor.
     */
    private void setData() {
        txtAddress1.setText(itemVo.getAddressOne());
        txtAddress2.setText(itemVo.getAddressTwo());
        txtCity.setText(itemVo.getCity());
        txtCountry.setText(itemVo.getCountry());
        txtID.setText(itemVo.getPk().getId());
        txtLanguage.setSelectedLocal(itemVo.getPk().getLanguage());
        txtName.setText(itemVo.getName());
        txtState.setText(itemVo.getState());
        txtZip.setText(itemVo.getZip());
    }

    private void init() {
        setLayout(layout);
        generalPane.setLayout(generalPaneLayout);
        generalPaneLayout.setHgap(10);
        languagePane.setLayout(borderLayout1);
        lbLanguage.setHorizontalAlignment(SwingConstants.CENTER);
        lbLanguage.setHorizontalTextPosition(SwingConstants.CENTER);
        // Sets the large side label to the initially selected language in upper case; the listener
        // added below keeps it matching later choices.
        lbLanguage.setText(txtLanguage.getSelectedItem().toString().toUpperCase());
        infoPane.setLayout(infoPaneLayout);
        borderLayout1.setHgap(5);
        jLabel1.setText(AddressUtil.getString("AddCVAddressMultilingualItemUI.ID"));
        jLabel2.setText(AddressUtil.getString("AddCVAddressMultilingualItemUI.Language"));
        jLabel3.setText(AddressUtil.getString("AddCVAddressMultilingualItemUI.Name"));
        jLabel4.setText(AddressUtil.getString("AddCVAddressMultilingualItemUI.Address1"));
        jLabel5.setText(AddressUtil.getString("AddCVAddressMultilingualItemUI.Address2"));
        jLabel6.setText(AddressUtil.getString("AddCVAddressMultilingualItemUI.City"));
        jLabel7.setText(AddressUtil.getString("AddCVAddressMultilingualItemUI.State"));
        jLabel8.setText(AddressUtil.getString("AddCVAddressMultilingualItemUI.Zip"));
        jLabel10.setText(AddressUtil.getString("AddCVAddressMultilingualItemUI.Country"));
        generalPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        add(generalPane, "Center");
        // The language label and a vertical separator sit on the west side, beside the field grid.
        generalPane.add(languagePane, "West");
        generalPane.add(infoPane, "Center");
        infoPane.setBorder(ClientUtil.createGeneralTitleBorder(new Insets(0, 10, 0, 10)));
        infoPane.add(jLabel1, null);
        infoPane.add(txtID, null);
        infoPane.add(jLabel2, null);
        infoPane.add(txtLanguage, null);
        infoPane.add(jLabel3, null);
        infoPane.add(txtName, null);
        infoPane.add(jLabel4, null);
        infoPane.add(txtAddress1, null);
        infoPane.add(jLabel5, null);
        infoPane.add(txtAddress2, null);
        infoPane.add(jLabel6, null);
        infoPane.add(txtCity, null);
        infoPane.add(jLabel7, null);
        infoPane.add(txtState, null);
        infoPane.add(jLabel8, null);
        infoPane.add(txtZip, null);
        infoPane.add(jLabel10, null);
        infoPane.add(txtCountry, null);
        add(buttonPane, "South");
        languagePane.add(lbLanguage, "Center");
        languagePane.add(sep, "East");
        txtLanguage.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                lbLanguage.setText(txtLanguage.getSelectedItem().toString().toUpperCase());
            }

        });
        buttonPane.getAddButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                addAction(e);
            }

        });
    }

    public void addAction(ActionEvent e) {
        ClientUtil.trimWindowTextFields(this);
        // With no address the method returns without storing anything, and the dialog stays open.
        if (vo != null) {
            if (isAdd) {
                String lang = txtLanguage.getSelectedItem().toString();
                // In add mode a language already present in the table's pk.language column is
                // rejected with a message and the dialog stays open; choosing a language that an
                // existing row holds blocks the add, so this dialog never adds a second entry for
                // that language.
                if (pane.table.isValueExist("pk.language", lang, null, true)) {
                    CommonUI.showMessage(this, AddressUtil.getString("AddCVAddressMultilingualItemUI.DuplicateItem"));
                    return;
                }
                // The language is written into the key only after the duplicate check passes.
                itemVo.getPk().setLanguage(lang);
            }
            itemVo.setAddressOne(txtAddress1.getText());
            itemVo.setAddressTwo(txtAddress2.getText());
            itemVo.setCity(txtCity.getText());
            itemVo.setCountry(txtCountry.getText());
            itemVo.setName(txtName.getText());
            itemVo.setState(txtState.getText());
            itemVo.setZip(txtZip.getText());
            // A new entry is appended; an edited one is already in the table, so its row only
            // needs updateUI to show the new values.
            if (isAdd)
                pane.table.addElement(itemVo);
            else
                pane.table.getDataBox().getLastSelectedElement().updateUI();
            dispose();
        }
    }

}
