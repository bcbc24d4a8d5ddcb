/*
 * Attaches an employee picker to a text field: the button opens a PickerUI over a
 * CustomEmployeeTarget, and an employee that was chosen has its id written into the field.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomEmployeeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.PickerPane;
import com.obriren.bb2.gui.swing.picker.PickerUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CustomEmployeePickPane extends PickerPane {

    public CustomEmployeePickPane() {
        getButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pickCustomEmployee();
            }
        });
    }

    private void pickCustomEmployee() {
        PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(this), new CustomEmployeeTarget());
        ui.setVisible(true);
        // A null selection leaves the text field unchanged.
        CustomEmployeeVO selectedEmployee = (CustomEmployeeVO) ui.getSelectedObject();
        if (selectedEmployee != null) {
            getTextField().setText(selectedEmployee.getId());
        }

    }
}
