/*
 * A form for adding parts to one company's engineering sharing, opened in an add dialog by
 * EngSharingItemListUI. The user either enters a part range (from part, to part, part type and
 * engineering group) or ticks a checkbox to add the parts of a BOM instead. add() checks the
 * input, then opens EngSharingPartDialog with either the BOM's bill or an EngSharingAddInfoData
 * built from the fields. Company settings decide whether the engineering-group row is shown; when
 * it is, the checkbox and BOM rows move down by one.
 */
package com.obriren.bb2.gui.eng.part.engsharing;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BillWithPartInfoResult;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.EngGroupComboBox;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UnderlineBorder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

public class EngSharingItemAddUI extends AddActionPane {

    /**
     * Owning list; its company id fills the display field and goes to every EngSharingPartDialog
     * opened from here.
     */
    private EngSharingItemListUI ui = null;
    DisplayTextField txtAddressID = new DisplayTextField();
    PartNumberBrowsePane txtFromPart = new PartNumberBrowsePane();
    PartNumberBrowsePane txtToPart = new PartNumberBrowsePane();
    PartTypeComboBox cmbPartType = new PartTypeComboBox();
    /**
     * Engineering group chooser. It is placed on the form only when company settings allow it, and
     * it is disabled while adding from a BOM.
     */
    EngGroupComboBox box = new EngGroupComboBox(false);
    PartNumberBrowsePane txtBOM = new PartNumberBrowsePane();
    /**
     * Switches the form between part-range mode (unticked) and BOM mode (ticked); add() branches
     * on its state.
     */
    JCheckBox cbAddFromBOM = new JCheckBox(EngineeringUtil.getString("EngSharingItemAddUI.2AddFromBOM"));


    public EngSharingItemAddUI(EngSharingItemListUI ui) {
        // -2 sizes to the preferred size, -1 fills the remaining space
        double[][] size = {{-2.0, -1.0},
                {-2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0}};
        int hgap = 10;
        int vgap = 5;
        // Two columns (labels at preferred width, fields filling the rest) and seven
        // preferred-height rows; row 6 is used only when the engineering-group row is shown.
        TableLayoutEx layout = new TableLayoutEx(size[0], size[1], hgap, vgap);
        this.setLayout(layout);
        add(new JLabel(EngineeringUtil.getString("EngSharingItemAddUI.CompanyID")), "0,0");
        add(txtAddressID, "1,0");
        add(new JLabel(EngineeringUtil.getString("EngSharingItemAddUI.FromPart")), "0,1");
        add(txtFromPart, "1,1");

        add(new JLabel(EngineeringUtil.getString("EngSharingItemAddUI.ToPart")), "0,2");
        add(txtToPart, "1,2");

        add(new JLabel(EngineeringUtil.getString("EngSharingItemAddUI.PartType")), "0,3");
        add(cmbPartType, "1,3");

        // The BOM field starts read-only because the checkbox starts unticked, which is part-range
        // mode.
        txtBOM.setEditable(false);

        // Ticking makes the from/to part fields read-only, disables the group box, and makes the
        // BOM field editable with the normal underline; unticking reverses all of this. The part
        // type combo stays active in both modes because both branches of add() read it.
        cbAddFromBOM.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                txtFromPart.setEditable(!cbAddFromBOM.isSelected());
                txtToPart.setEditable(!cbAddFromBOM.isSelected());
                box.setEnabled(!cbAddFromBOM.isSelected());
                txtBOM.setEditable(cbAddFromBOM.isSelected());
                txtBOM.getTextField().setBorder(cbAddFromBOM.isSelected() ? UnderlineBorder.INSTANCE_NORMAL : UnderlineBorder.INSTANCE);
            }
        });

        // Reads the id from the parameter, because this.ui is assigned only at the end of the
        // constructor.
        txtAddressID.setText(ui.getCompanyId());

        try {
            // If loading the company settings fails, the error is shown and the group, checkbox
            // and BOM rows are never added, so only the first four rows appear.
            CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            if (vo.isShowOrgAndLevelForPart()) {
                add(new JLabel(EngineeringUtil.getString("EngSharingItemAddUI.EngGroup")), "0,4");
                add(box, "1,4");

                add(new JLabel(" "), "0,5");
                add(cbAddFromBOM, "1,5");

                add(new JLabel(EngineeringUtil.getString("EngSharingItemAddUI.BOMNumber")), "0,6");
                add(txtBOM, "1,6");
            } else {
                add(new JLabel(" "), "0,4");
                add(cbAddFromBOM, "1,4");

                add(new JLabel(EngineeringUtil.getString("EngSharingItemAddUI.BOMNumber")), "0,5");
                add(txtBOM, "1,5");
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }

        this.ui = ui;
    }

    /**
     * Returns false when the BOM does not exist or the from part is empty. Otherwise it returns
     * true once the part dialog has been shown.
     */
    public boolean add() throws Exception {
        // Text fields are trimmed first, so the values read below and the empty check work on the
        // trimmed text.
        ClientUtil.trimWindowTextFields(this);
        boolean addFromBOM = cbAddFromBOM.isSelected();

        if (addFromBOM) {
            String bom = txtBOM.getText();
            String pt = cmbPartType.getSelectedItem().toString();
            // The bill key pairs the BOM number with the selected part type. Its existence is
            // checked before the bill and its part info are loaded in the client's language.
            BillPK pk = new BillPK(bom, pt);
            boolean exist = EngServerActionManager.getInstance().isBillExistent(pk);
            if (!exist) {
                CommonUI.showNotExist(this, EngineeringUtil.getString("EngSharingItemAddUI.BOMNumber"));
                return false;
            }

            BillWithPartInfoResult bill = EngServerActionManager.getInstance().getBillWithPartInfoByBillPk(pk, ClientContext.getLanguageCode());
            EngSharingPartDialog dlg = new EngSharingPartDialog(bill, this, ui, ui.getCompanyId());
            dlg.setVisible();

        } else {
            // Only the from part is required; the to part may be left empty. The field label, with
            // its trailing colon removed, names the field in the message.
            if (ClientUtil.isNullString(StringUtil.
                    removeLastColon(EngineeringUtil.getString("EngSharingItemAddUI.FromPart")), txtFromPart.getTextField(), this)) {
                return false;
            }
            String fromPart = txtFromPart.getText();
            String partType = cmbPartType.getSelectedItem().toString();
            String toPart = txtToPart.getText();
            String engGroup = box.getSelectedItem().toString();
            // Passes this pane and the list to the dialog along with the entered range and the
            // list's company id.
            EngSharingPartDialog.showEngSharingPartDialog(new EngSharingPartDialog.EngSharingAddInfoData(fromPart, toPart, partType, ui.getCompanyId(), engGroup), this, ui);
        }
        return true;
    }

    /**
     * No screen follows a successful add.
     */
    public ClientUI getFollowingUI() throws Exception {
        return null;
    }
}
