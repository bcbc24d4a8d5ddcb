/*
 * Single update step that shows a standard's ii and lets its description be edited. It writes the
 * description back into the VO it was given only when beforeLeave passes, and createUpdateUI hands
 * that same VO to the finish action that submits it.
 */
package com.obriren.bb2.gui.man.oi.std;

import com.obriren.bb2.common.OperatingInstructionsInspectStandardVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStepPane;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Operating instructions inspect standard's update step pane.
 */
public class UWOperatingInstructionsInspectStandardPane extends UpdateStepPane {
    private DisplayTextField txtId = new DisplayTextField();
    private JTextField txtDescription = new JTextField();
    private OperatingInstructionsInspectStandardVO vo = null;

    public UWOperatingInstructionsInspectStandardPane(OperatingInstructionsInspectStandardVO vo) {
        this.vo = vo;
        init();

        // The fields are filled from the VO only after init has added them to the layout.
        txtId.setText(vo.getIi() + "");
        txtDescription.setText(vo.getDescription());
    }

    private void init() {
        setLayout(new TableLayout());

        add(new JLabel(ManufacturingUtil.getString("UWOperatingInstructionsInspectStandardPane.Id")));
        add(txtId);
        add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil.getString("OperatingInstructionsInspectStandardAddPane.Description"))));
        add(txtDescription);
    }

    public boolean beforeLeave() {
        // Trims, then rejects an empty description by returning false and leaving the VO
        // unchanged. Only a passing check copies the text into the VO.
        ClientUtil.trimWindowTextFields(this);
        if (ClientUtil.isNullString(ManufacturingUtil.getString("OperatingInstructionsInspectStandardAddPane.Description"), txtDescription, this)) {
            return false;
        }
        vo.setDescription(txtDescription.getText());
        return true;
    }
}
