/*
 * Single update step for an inspect method: it shows the id read-only and lets the user edit the
 * description of the VO it was given. beforeLeave validates the description and writes it back
 * into that same VO. The finish action built in createUpdateUI later submits that VO.
 */
package com.obriren.bb2.gui.man.oi.method;

import com.obriren.bb2.common.InspectionReportInspectMethodVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStepPane;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class UWInspectionReportInspectMethodPane extends UpdateStepPane {

    private DisplayTextField txtId = new DisplayTextField();

    private JTextField txtDescription = new JTextField();

    private InspectionReportInspectMethodVO vo = null;

    public UWInspectionReportInspectMethodPane(InspectionReportInspectMethodVO vo) {
        this.vo = vo;
        init();

        txtId.setText(vo.getIi() + "");
        txtDescription.setText(vo.getDescription());
    }

    private void init() {
        setLayout(new TableLayout());
        add(new JLabel(ManufacturingUtil.getString("UWInspectionReportInspectMethodPane.Id")));
        add(txtId);
        add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil.getString("InspectionReportInspectMethodAddPane.Description"))));
        add(txtDescription);
    }

    /**
     * Returning false keeps the user on this step when the description is empty. The VO changes
     * only after the check passes, so a rejected edit leaves it as it was.
     */
    public boolean beforeLeave() {
        ClientUtil.trimWindowTextFields(this);

        if (ClientUtil.isNullString(ManufacturingUtil.getString("InspectionReportInspectMethodAddPane.Description"), txtDescription, this)) {
            return false;
        }

        vo.setDescription(txtDescription.getText());
        return true;
    }
}
