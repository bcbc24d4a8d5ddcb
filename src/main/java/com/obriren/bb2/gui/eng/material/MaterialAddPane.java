/*
 * Collects a part number and part type for a new material, checks them in add(), and then picks
 * the screen that follows. add() rejects an empty number or a part the server does not know. It
 * then either creates the material on the server or, when one already exists, asks whether to open
 * it. It records the outcome in material, isExistent and open, and getFollowingUI() reads those
 * fields, so it only makes sense after add() has returned true.
 */
package com.obriren.bb2.gui.eng.material;

import com.obriren.bb2.common.PartMaterialVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class MaterialAddPane extends AddActionPane {
    TableLayout layout = new TableLayout(10, 5);
    JLabel jLabel1 = new JLabel();
    PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();
    JLabel jLabel2 = new JLabel();
    JComboBox txtPartType = new PartTypeComboBox();
    /**
     * Material created or found by add(); it stays null until add() gets that far, and then
     * getFollowingUI() returns null.
     */
    PartMaterialVO material;
    /**
     * Set by add() when the part already had a material, so getFollowingUI() shows that material
     * instead of opening an update wizard.
     */
    boolean isExistent = false;
    /**
     * True only when the user answered Yes to the existing-material warning.
     */
    boolean open = false;

    public static final String ADD_TITLE = "Material";

    public MaterialAddPane() {
        init();
    }

    /**
     * Both labels are marked as required before the two label and field pairs are added, in order,
     * to the table layout.
     */
    private void init() {
        jLabel1.setText(EngineeringUtil.getString("MaterialAddPane.PartNumber"));
        this.setLayout(layout);
        jLabel2.setText(EngineeringUtil.getString("MaterialAddPane.PartType"));
        ClientUtil.setRequisiteLabel(jLabel1);
        ClientUtil.setRequisiteLabel(jLabel2);
        this.add(jLabel1, null);
        this.add(txtPartNumber, null);
        this.add(jLabel2, null);
        this.add(txtPartType, null);
    }

    public boolean add() throws Exception {
        // Trimming first means a number made only of spaces becomes empty and fails the check
        // below.
        ClientUtil.trimWindowTextFields(this);
        String partNumber = txtPartNumber.getText();
        String partType = txtPartType.getSelectedItem().toString();
        // The key is built before validation because both existence checks below need it.
        PartPK pk = new PartPK(partNumber, partType);

        if (partNumber == null || partNumber.equals("")) {
            EngineeringUtil.showMissPartNumber(this);
            return false;
        }

        if (!PartActionManager.isPartExistent(pk)) {
            EngineeringUtil.showPartNotExist(this, pk);
            txtPartNumber.requestFocus();
            txtPartNumber.getTextField().selectAll();
            return false;
        }

        // When the server call fails, isMaterialExistent shows the error and returns false, so a
        // failure here falls through to addPartMaterial.
        if (MaterialActionManager.isMaterialExistent(pk)) {
            int result = CommonUI.showWarningConfirm(this, EngineeringUtil.getString("MaterialAddPane.Part0hasalreadyhadMaterial",
                    new String[]{partNumber, partType}), JOptionPane.YES_NO_OPTION);
            // Yes to the warning means open the existing material; any other choice
            // still returns true but opens nothing afterwards.
            open = result == JOptionPane.YES_OPTION;
            isExistent = true;
            // The existing material is loaded so that getFollowingUI() can show it if the user
            // chose to open it.
            material = EngServerActionManager.getInstance().getPartMaterialByPk(pk);
            return true;
        }

        // No material exists yet, so the server creates one for this key, and the record it
        // returns is kept for the update wizard.
        material = EngServerActionManager.getInstance().addPartMaterial(pk);
        return true;
    }

    /**
     * The next screen depends on what add() left behind: a new material gets an update wizard, and
     * an existing one gets its detail view only if the user said Yes; otherwise the result is
     * null.
     */
    public ClientUI getFollowingUI() throws Exception {
        if (material != null) {
            if (!isExistent) {
                // For a new material, the update wizard is shown in a tab here and also returned
                // to the caller.
                ClientUI ui = MaterialActionManager.createUpdateUI(this, material.getPk());
                MainUI.getInstance().showTab(ui);
                return ui;
            } else {
                if (open) {
                    MaterialUI ui = new MaterialUI();
                    ui.setVO(material);

                    return ui;
                }
            }
        }
        return null;
    }
}
