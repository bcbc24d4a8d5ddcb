/*
 * Single wizard step for editing a manual's description, with the ii shown read-only. It writes
 * the trimmed description back into the VO it was given, the same object the update wizard's
 * finish action sends to the server.
 */
package com.obriren.bb2.gui.man.oi.manual;

import com.obriren.bb2.common.OperatingInstructionsManualVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStepPane;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class UWOperatingInstructionsManualPane extends UpdateStepPane {

    private DisplayTextField txtId = new DisplayTextField();
    private JTextField txtDescription = new JTextField();

    private OperatingInstructionsManualVO vo = null;

    /**
     * The VO must not be null. The fields are filled after init has added them to the layout.
     */
    public UWOperatingInstructionsManualPane(OperatingInstructionsManualVO vo) {
        this.vo = vo;

        init();

        txtId.setText(vo.getIi() + "");
        txtDescription.setText(vo.getDescription());
    }

    private void init() {

        setLayout(new TableLayout());

        add(new JLabel(ManufacturingUtil.getString("UWOperatingInstructionsManualPane.Id")));
        add(txtId);

        add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil.getString("OperatingInstructionsManualAddPane.Description"))));
        add(txtDescription);
    }

    /**
     * Returns false, keeping the user on this step, when the trimmed description is empty.
     * Otherwise it changes the shared VO in place.
     */
    public boolean beforeLeave() {

        ClientUtil.trimWindowTextFields(this);

        if (ClientUtil.isNullString(ManufacturingUtil.getString("OperatingInstructionsManualAddPane.Description"), txtDescription, this)) {
            return false;
        }

        vo.setDescription(txtDescription.getText());

        return true;
    }
}
