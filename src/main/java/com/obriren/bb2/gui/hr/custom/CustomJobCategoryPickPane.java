/*
 * Text field with a pick button for job categories: the button opens a PickerUI over
 * CustomJobCategoryTarget and copies the chosen category's id into the field.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomJobCategoryVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.PickerPane;
import com.obriren.bb2.gui.swing.picker.PickerUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 岗位类别Pick Pane.
 */
public class CustomJobCategoryPickPane extends PickerPane {
    public CustomJobCategoryPickPane() {
        super();

        this.getButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                pickCustomJobCategory();
            }
        });
    }

    private void pickCustomJobCategory() {
        PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(this), new CustomJobCategoryTarget());
        ui.setVisible(true);

        // The selection is read once setVisible returns; a null selection leaves the field's text
        // unchanged.
        CustomJobCategoryVO vo = (CustomJobCategoryVO) ui.getSelectedObject();
        if (vo != null) {
            getTextField().setText(vo.getId());
        }
    }
}
