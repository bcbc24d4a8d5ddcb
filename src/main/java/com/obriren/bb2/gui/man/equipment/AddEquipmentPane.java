/*
 * Collects an equipment ID and description and creates the equipment record on the server. add
 * trims the fields, requires a non-empty ID and stores the record the server returns in maint.
 * getFollowingUI then uses that record's ID to open the equipment update UI; if no add has
 * succeeded it returns null.
 */
package com.obriren.bb2.gui.man.equipment;

import com.obriren.bb2.common.EquipmentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * add equipment info
 * 
 *
 */
public class AddEquipmentPane extends AddActionPane {
    TableLayout layout = new TableLayout(10, 5, true);

    JLabel jLabel1 = new JLabel();

    JTextField txtEquipID = new JTextField();

    JLabel jLabel2 = new JLabel();

    JScrollPane jScrollPane1 = new JScrollPane();

    JTextArea txtDescription = new JTextArea();

    /**
     * Null until add succeeds; holds the record as the server returned it.
     */
    EquipmentVO maint;

    public AddEquipmentPane() {
        super();
        // Errors from building the form are shown to the user instead of being thrown, so the pane
        // is still constructed.
        try {
            init();
        } catch (Exception ex) {
            ClientUtil.showException(ex);
        }
    }

    private void init() {
        jLabel1.setText(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.EquipID")); //$NON-NLS-1$
        this.setLayout(layout);
        jLabel2.setText(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.Description")); //$NON-NLS-1$
        ClientUtil.setRequisiteLabel(jLabel1);
        txtEquipID.setPreferredSize(new Dimension(120, 22));
        txtEquipID.setText(""); //$NON-NLS-1$
        txtDescription.setText(""); //$NON-NLS-1$
        txtDescription.setLineWrap(true);
        txtDescription.setRows(3);
        txtDescription.setWrapStyleWord(true);
        this.add(jLabel1, null);
        this.add(txtEquipID, null);
        this.add(jLabel2, null);
        this.add(jScrollPane1, null);
        jScrollPane1.getViewport().add(txtDescription, null);
    }

    public boolean add() throws Exception {
        // Trimming first means an ID of only spaces counts as empty.
        ClientUtil.trimWindowTextFields(this);
        String equipID = txtEquipID.getText();
        // A null or empty ID skips the server call and falls through to the missing-ID message,
        // which returns false with focus back on the ID field.
        if (equipID != null && !equipID.equals("")) { //$NON-NLS-1$
            EquipmentVO vo = new EquipmentVO();
            vo.setEquipmentId(equipID);
            vo.setDescription(txtDescription.getText());
            try {
                // maint is set only when the server call returns without an exception.
                maint = ManServerActionManager.getInstance().addEquipment(vo);
                return true;
            } catch (ServerActionException se) {
                se.printStackTrace();
                CommonUI.showException(this, se);
                return false;
            }
        }
        CommonUI.showMessage(this, ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.MissingequipIDinputitplease")); //$NON-NLS-1$
        txtEquipID.requestFocus();
        return false;
    }

    /**
     * 得到跟随的界面,缺省为空,此时表示没有下一个界面
     */
    public ClientUI getFollowingUI() throws Exception {
        // Uses the server's copy of the ID, so the update UI opens on the saved record.
        if (maint != null) {
            return EquipmentActionManager.createUpdateUI(this, maint.getEquipmentId());
        }
        return null;
    }

}
