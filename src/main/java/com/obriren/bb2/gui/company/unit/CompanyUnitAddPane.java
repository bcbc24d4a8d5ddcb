/*
 * Supplies the add dialog for a new company unit, asking for an id and a parent id that defaults
 * to "0". add() validates both fields and checks on the server that the parent exists. It then
 * creates the unit with the full id parent + "." + id and clears the unit cache. getFollowingUI
 * opens the update wizard for the unit that add created, so it relies on add having returned true
 * first.
 */
package com.obriren.bb2.gui.company.unit;

import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import javax.swing.JLabel;
import javax.swing.JTextField;

import twaver.swing.LabelValueLayout;

public class CompanyUnitAddPane extends AddActionPane {
    private JTextField txtID = new JTextField();
    
    private CompanyUnitPickerPane txtParentID = new CompanyUnitPickerPane();
    private CompanyUnitVO result = null;
    
    
    
    public CompanyUnitAddPane() {
        setLayout(new LabelValueLayout(false));
        add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString("CompanyUnitAddPane.ID"))), null);
        add(txtID, null);
        
        add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString("CompanyUnitAddPane.ParentID"))), null);
        txtParentID.setText("0");
        add(txtParentID, null);
    }

    public boolean add() throws Exception {
        // Trimming happens first so that whitespace-only fields count as empty and the id parse
        // sees clean text.
        ClientUtil.trimWindowTextFields(this);
        if (ClientUtil.isNullString(CompanySettingsUtil.getString("CompanyUnitAddPane.IDPropertyName"), txtID, this)) {
            return false;
        }
        if (ClientUtil.isNullString(CompanySettingsUtil.getString("CompanyUnitAddPane.ParentIDPropertyName"), txtParentID.getTextField(), this)) {
            return false;
        }
        try {
            // The id must parse as an int. For example, "12" passes, while "1a" shows a message,
            // returns focus to the field and stops the add.
            Integer.valueOf(txtID.getText());
        } catch (NumberFormatException ex) {
            CommonUI.showMessage(this, CompanySettingsUtil.getString("CompanyUnitAddPane.IDshouldDigitNumber"));
            txtID.requestFocus();
            return false;
        }
        if(txtID.getText().contains(".") ){
            CommonUI.showMessage(this, CompanySettingsUtil.getString("CompanyUnitAddPane.IDcanNotHavePeriod"));
            txtID.requestFocus();
            return false;
        }
        String parentID = txtParentID.getText();
        // This checks the parent id that was typed on the server; the cached unit list is not
        // consulted.
        boolean exist = CompanySettingServerActionManager.getInstance().isCompanyUnitExistent(parentID);
        if(!exist){
            CommonUI.showMessage(this, CompanySettingsUtil.getString("CompanyUnitAddPane.ParentIDNotExist"));
            txtParentID.requestFocus();
            return false;
        }
        CompanyUnitVO vo = new CompanyUnitVO();
        // Example: parent "0.1" and id "5" give the unit id "0.1.5" with up-level id "0.1".
        vo.setId(txtParentID.getText() + "." + txtID.getText());
        vo.setUpLevelUnitId(txtParentID.getText());
        result = CompanySettingServerActionManager.getInstance().addCompanyUnit(vo);
        CompanyUnitActionManager.clearCache();
        return true;
    }

    /**
     * Uses the unit returned by the last successful add and opens its update wizard.
     */
    public ClientUI getFollowingUI() throws Exception {
        return CompanyUnitActionManager.createUpdateUI(this,result.getId());
    }
}
