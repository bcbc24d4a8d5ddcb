/*
 * Collects a part number and part type, checks that the part exists, and creates a new design
 * control for it on the server. add() runs the checks and the server call and keeps the created VO
 * in result. getFollowingUI then opens the update wizard for that new DC number, so it only gives
 * a UI after a successful add.
 */
package com.obriren.bb2.gui.eng.dc;

import com.obriren.bb2.common.DesignControlVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;

public class DesignControlAddPane extends AddActionPane {
    TableLayout layout = new TableLayout(5, 5);
    JLabel jLabel1 = new JLabel();
    PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();
    JLabel jLabel2 = new JLabel();
    PartTypeComboBox txtPartType = new PartTypeComboBox();
    /**
     * Set only by a successful add(); stays null after a rejected or not-yet-run add.
     */
    DesignControlVO result;


    public DesignControlAddPane() {
        init();
    }

    private void init() {
        jLabel1.setRequestFocusEnabled(true);
        jLabel1.setText(EngineeringUtil.getString(
                "DesignControlAddPane.PartNumber"));
        this.setLayout(layout);
        jLabel2.setText(EngineeringUtil.getString(
                "DesignControlAddPane.PartType"));
        txtPartNumber.setText("");
        add(jLabel1, null);
        add(txtPartNumber, null);
        add(jLabel2, null);
        add(txtPartType, null);

        //设置必填标签的图标
        ClientUtil.setRequisiteLabel(jLabel1);
        ClientUtil.setRequisiteLabel(jLabel2);
    }

    /**
     * Returns false, after showing a message and moving focus to the part number, when input is
     * rejected; a server failure in addDC propagates as an exception and leaves result unchanged.
     */
    public boolean add() throws Exception{
        String pn = txtPartNumber.getText().trim();
        String pa = txtPartType.getSelectedItem().toString();
        PartPK pk = new PartPK(pn,pa);
        // The blank check comes first so no existence lookup is made for an empty part number,
        // e.g. input of three spaces trims to an empty string.
        if (pn.equals("")) {
            EngineeringUtil.showMissPartNumber(this);
            txtPartNumber.requestFocus();
            return false;
        } else if (!PartActionManager.isPartExistent(pk)) {
            EngineeringUtil.showPartNotExist(this, pk);
            // Selecting the text lets the user overwrite the unknown number directly.
            txtPartNumber.getTextField().selectAll();
            txtPartNumber.requestFocus();
            return false;
        } else {
            DesignControlVO vo = new DesignControlVO();
            vo.setPartNumber(pn);
            vo.setPartType(pa);
            result = EngServerActionManager.getInstance().addDC(vo);
            return true;
        }

    }

    public static final String ADD_TITLE = "DesignControl";

    public ClientUI getFollowingUI() throws Exception {
        if (result != null) {
            return DesignControlActionManager.createUpdateUI(this,
                    result.getDesignControlNumber());
        } else {
            return null;
        }
    }
}
