/*
 * Collects a new part type's ID, document-type flag and description, then creates it on the
 * server. add() trims and validates the fields, rejects an ID that already exists, sends a new
 * PartTypeVO to the server and keeps the returned VO in returnvo. getFollowingUI() then opens the
 * edit UI for that stored type, so it relies on add() having returned true first.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.PartTypeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringConst;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * <p>Title: Wizard like add Part Type</p>
 * <p>Description: 向导添加Part Type提供所要添加Part Type的信息界面</p>
 */

public class PartTypeAddPane extends AddActionPane {

    JLabel jLabel1 = new JLabel();
    JTextField txtpartType = new JTextField(15);
    JLabel lbDescription = new JLabel();
    JTextArea txtDescription = new JTextArea();
    JCheckBox cbDocumentType = new JCheckBox();
    /**
     * Set only by a successful add(); getFollowingUI() reads it, so it stays null if the add was
     * rejected or never ran.
     */
    PartTypeVO returnvo = null;

    public PartTypeAddPane() {
        init();
    }

    private void init() {
        txtDescription.setRows(3);
        txtDescription.setWrapStyleWord(true);
        txtDescription.setLineWrap(true);
        setLayout(new TableLayoutEx(new double[] { -2, -1 },
                                    new double[] { -2, -2, -2, -2 }, 5, 5));
        jLabel1.setText(CompanySettingsUtil.getString("PartTypeAddPane.PartType"));
        lbDescription.setText(CompanySettingsUtil.getString("PartTypeAddPane.TypeDescription"));
        this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        this.add(jLabel1, "0,0");
        this.add(txtpartType, "1,0");
        this.add(new JLabel(CompanySettingsUtil.getString("PartTypeAddPane.DocumentType")), "0,1");
        this.add(cbDocumentType, "1,1");
        this.add(lbDescription, "0,2,1,2");
        this.add(new JScrollPane(txtDescription), "0,3,1,3");

        // Only the part type and description labels are marked as required, matching the two
        // empty-field checks in add(); the document-type checkbox has no check.
        ClientUtil.setRequisiteLabel(jLabel1);
        ClientUtil.setRequisiteLabel(lbDescription);

    }

    public boolean add() throws Exception {

        // Trims the window's text fields before the checks below read them.
        ClientUtil.trimWindowTextFields(this);

        // The ID is upper-cased before both the duplicate check and the save, so typing "ab1"
        // checks for and stores "AB1".
        String partID = txtpartType.getText().trim().toUpperCase();
        // isNullString gets the field's label text without its trailing colon, along with the
        // field and this pane; when it returns true, add() stops and returns false so nothing is
        // sent.
        if (ClientUtil.isNullString(StringUtil.removeLastColon(CompanySettingsUtil.getString("PartTypeAddPane.PartType")), txtpartType, this)) {
            return false;
        }
        if (ClientUtil.isNullString(StringUtil.removeLastColon(CompanySettingsUtil.getString("PartTypeAddPane.TypeDescription")), txtDescription, this)) {
            return false;
        }

        // The server is asked about the upper-cased ID; on a match the message names it, focus
        // goes back to the type field and nothing is added.
        if (CompanySettingServerActionManager.getInstance().isPartTypeExist(partID)) {
            CommonUI.showMessage(this, CompanySettingsUtil.getString("PartTypeAddPane.duplicate") + partID + "\"");
            txtpartType.requestFocus();
            return false;
        }

        PartTypeVO vo = new PartTypeVO();
        // A new record is sent with no id.
        vo.setId(null);
        vo.setDocType(cbDocumentType.isSelected());
        // Stores the upper-cased partID, the same value the duplicate check used.
        vo.setPartType(partID);
        vo.setDescription(txtDescription.getText());

        // The VO that the server returns, not the local one, is kept for getFollowingUI().
        returnvo = CompanySettingServerActionManager.getInstance().addPartType(vo);
        // Called only after the server add has returned without throwing.
        EngineeringConst.clearPartTypes();
        return true;
    }

    public ClientUI getFollowingUI() throws Exception {
        // Opens the edit UI by type key, so createEditUI reloads the record from the server rather
        // than reusing returnvo's fields.
        return PartTypeActionManager.createEditUI(this, returnvo.getPartType());
    }
}
