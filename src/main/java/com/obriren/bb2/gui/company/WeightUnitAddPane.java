/*
 * Collects a new weight unit name, checks that it is non-empty and not already on the server, then
 * adds it and prepares an edit view for the stored record. add returns false whenever a check
 * fails, which leaves the add dialog open. On success getFollowingUI returns a WeightUnitEditUI
 * built from the VO the server returned, where the kg and lbs values are entered. setVO takes a
 * different path: it fills the name field from a company's shipping weight unit and locks it.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.WeightUnitVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.VerticalLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class WeightUnitAddPane extends AddActionPane {
    JLabel jLabel1 = new JLabel();
    JTextField txtWeightUnitName = new JTextField(15);
    VerticalLayout verticalLayout = new VerticalLayout();
    /**
     * Stays null until add succeeds, so getFollowingUI returns null after a failed add.
     */
    WeightUnitEditUI ui = null;

    public WeightUnitAddPane() {
        try {
            init();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void init() {
        this.setLayout(verticalLayout);

        jLabel1.setText(CompanySettingsUtil.getString("WeightUnitAddPane.WeightUnitName"));
        this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        this.add(jLabel1);
        this.add(txtWeightUnitName);
        ClientUtil.setRequisiteLabel(jLabel1);
    }

    WeightUnitVO returnvo = null;
    public boolean add() throws Exception {
        // The name is lower-cased and trimmed before lookup and storage, so " KG " and "kg" become
        // the same name "kg" and collide in the duplicate check.
        String weightUnitName = txtWeightUnitName.getText().toLowerCase().trim();
        if (weightUnitName == null || weightUnitName.equals("")) {
            CommonUI.showMessage(this, CompanySettingsUtil.getString("WeightUnitAddPane.WeightUnitNameRequired"));
            txtWeightUnitName.requestFocus();
            return false;
        }

        // A non-null result means a unit with this name already exists.
        WeightUnitVO returnVO = CompanySettingServerActionManager.getInstance().getWeightUnitByPk(weightUnitName);
        if (returnVO != null) {
            CommonUI.showMessage(this, CompanySettingsUtil.getString("WeightUnitAddPane.DuplicateWeightUnit") + " " + weightUnitName); //duplicate name
            txtWeightUnitName.requestFocus();
            return false;
        }

        WeightUnitVO vo = new WeightUnitVO();
        vo.setWeightUnitName(weightUnitName);
        returnvo = CompanySettingServerActionManager.getInstance().addWeightUnit(vo);
        // The cache is cleared as soon as the add call returns, even when it returned null.
        CompanySettingConst.clearWeightUnit();
        if (returnvo == null) {
            return false;
        }
        // The edit view gets this pane as its parent.
        ui = new WeightUnitEditUI(returnvo,this);
        return true;
    }

    public WeightUnitVO getWeightUnit(){
        return returnvo;
    }

    /**
     * @param vo CompanyVO
     */

    public void setVO(CompanyVO vo) {
        txtWeightUnitName.setText(vo.getShippingWeightUnit());
        // Made read-only so the company's shipping unit shown here cannot be changed in this pane.
        txtWeightUnitName.setEditable(false);

    }

    /**
     * Returns the edit UI for the newly added weight unit, or null if none was added.
     * @return the following UI
     * @throws Exception
     */
    @Override
    public ClientUI getFollowingUI() throws Exception {
        return ui;
    }

    /**
     * @return JTextField
     */
    public JTextField getTxtWeightUnitName() {
        return txtWeightUnitName;
    }
}
