/*
 * Forms the single step of the inspection item edit wizard built by
 * InspectionItemActionManager.createUpdateUI. The constructor shows the given VO's key fields
 * read-only and its description and request for editing. beforeLeave checks both texts and then
 * writes them back into that same VO object, which the wizard's finish action submits to the
 * server.
 */
package com.obriren.bb2.gui.man.oi.item;

import com.obriren.bb2.common.InspectionItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStepPane;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class UWInspectionItemPane extends UpdateStepPane {

    private DisplayTextField txtID = new DisplayTextField();

    private DisplayTextField txtItemNumber = new DisplayTextField();

    private JTextArea txtInspectionDescription = new JTextArea();

    private JTextArea txtInspectionRequest = new JTextArea();

    /**
     * This is the wizard's own VO rather than a copy, so the changes written here are what gets
     * submitted.
     */
    private InspectionItemVO vo = null;

    private Integer id = null;

    public UWInspectionItemPane(InspectionItemVO vo) {
        this.vo = vo;
        id = vo.getPk().getOperatingInstructionsTypeId();
        init();
        txtID.setText(id + "");
        txtItemNumber.setText(vo.getPk().getItemNumber());
        txtInspectionDescription.setText(vo.getInspectionDescription());
        txtInspectionRequest.setText(vo.getInspectionRequest());
    }

    private void init() {
        txtInspectionDescription.setLineWrap(true);
        txtInspectionDescription.setWrapStyleWord(true);
        txtInspectionDescription.setRows(5);

        txtInspectionRequest.setLineWrap(true);
        txtInspectionRequest.setWrapStyleWord(true);
        txtInspectionRequest.setRows(5);

        setLayout(new TableLayout());
        // The id and item number form the key. They are shown without the required-field marker
        // because they cannot be changed here.
        add(new JLabel(ManufacturingUtil.getString("InspectionItemAddPane.ID")));
        add(txtID);
        add(new JLabel(ManufacturingUtil.getString("InspectionItemAddPane.ItemNumber")));
        add(txtItemNumber);
        add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil
                .getString("InspectionItemAddPane.InspectionDescription"))));
        add(new JScrollPane(txtInspectionDescription));
        add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil
                .getString("InspectionItemAddPane.InspectionRequest"))));
        add(new JScrollPane(txtInspectionRequest));
    }

    public boolean beforeLeave() {
        ClientUtil.trimWindowTextFields(this);
        // A failed check returns false before anything is written, so the VO keeps its old texts.
        if (ClientUtil.isNullString(ManufacturingUtil
                .getString("InspectionItemAddPane.InspectionDescription"), txtInspectionDescription,
                                    this)) {
            return false;
        }
        if (ClientUtil.isNullString(ManufacturingUtil.getString("InspectionItemAddPane.InspectionRequest"),
                                    txtInspectionRequest, this)) {
            return false;
        }

        // Both texts are written only after both checks pass, so a failed attempt never leaves the
        // VO with one edited field and one stale field.
        vo.setInspectionDescription(txtInspectionDescription.getText());
        vo.setInspectionRequest(txtInspectionRequest.getText());
        return true;
    }

}
