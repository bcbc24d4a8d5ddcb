/*
 * The only step of the update wizard built by
 * OperatingInstructionsTypeActionManager.createUpdateUI, showing the id read-only and letting the
 * description and serial-number type be edited. The constructor fills the fields from the VO.
 * beforeLeave writes them back into that same object, which the wizard's finish action then
 * submits to the server.
 */
package com.obriren.bb2.gui.man.oi.type;

import com.obriren.bb2.common.OperatingInstructionsTypeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.OITypeSerialNumberTypeComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStepPane;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class UWOperatingInstructionsTypePane extends UpdateStepPane {

    private DisplayTextField txtId = new DisplayTextField();
    private JTextField txtDescription = new JTextField();
    private OperatingInstructionsTypeVO vo = null;
    /**
     * Choices for the serial-number type; the selected item's text is what gets stored in the VO.
     */
    private OITypeSerialNumberTypeComboBox serialNumberCount = new OITypeSerialNumberTypeComboBox();

    public UWOperatingInstructionsTypePane(OperatingInstructionsTypeVO vo) {
        this.vo = vo;
        init();
        txtId.setText(vo.getIi() + "");
        txtDescription.setText(vo.getDescription());
        // Preselects the stored serial-number type value.
        serialNumberCount.setSelectedItem(vo.getSerialNumberType());
    }

    private void init() {
        this.setLayout(new TableLayout());
        this.add(new JLabel(ManufacturingUtil.getString("UWOperatingInstructionsTypePane.Id")));
        this.add(txtId);
        this.add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil.getString("OperatingInstructionsTypeAddPane.Description"))));
        this.add(txtDescription);
        this.add(new JLabel(ManufacturingUtil.getString("OperatingInstructionsTypeAddPane.SerialNumberType")));
        this.add(serialNumberCount);
    }

    /**
     * Copies the entered values into the VO.
     *
     * @return false if the description is missing, true otherwise
     */
    public boolean beforeLeave() {
        ClientUtil.trimWindowTextFields(this);
        if (ClientUtil.isNullString(ManufacturingUtil.getString("OperatingInstructionsTypeAddPane.Description"), txtDescription, this)) {
            return false;
        }
        vo.setDescription(txtDescription.getText());
        // Stored as the selected item's string form, the value the constructor preselects and the
        // detail screen turns into a resource key.
        vo.setSerialNumberType(serialNumberCount.getSelectedItem().toString());
        return true;
    }

}
