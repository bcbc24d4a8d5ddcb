/*
 * Single-field add pane: the user enters an operating instruction number, and add() checks it and
 * creates a report for it on the server. The created report is kept in vo, and getFollowingUI uses
 * it to open the update wizard, so add() must succeed before getFollowingUI returns a window.
 */
package com.obriren.bb2.gui.man.oi.ir;

import com.obriren.bb2.common.InspectionReportVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * InspectionReport adding pane
 *
 */
public class InspectionReportAddPane extends AddActionPane {

    private JTextField txtOperatingInstructionNumber;
    /**
     * Stays null until add() succeeds, then holds the VO the server returned, report number
     * included.
     */
    private InspectionReportVO vo;

    public InspectionReportAddPane() {
        txtOperatingInstructionNumber = new JTextField(20);
        vo = null;

        init();
    }

    private void init() {
        setLayout(new TableLayout());
        // The label is built through getRequisiteLabelString, marking the field as required.
        add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil.getString("InspectionReportAddPane.OperatingInstructionNumber"))));
        add(txtOperatingInstructionNumber);
    }

    public boolean add() throws Exception {
        ClientUtil.trimWindowTextFields(this);

        // When the field is judged empty, add() reports failure and nothing is sent to the server.
        if (ClientUtil.isNullString(ManufacturingUtil.getString("InspectionReportAddPane.OperatingInstructionNumber"), txtOperatingInstructionNumber, this)) return false;

        // The instruction must exist on the server; otherwise a message names the number and no
        // report is created.
        if (!ManServerActionManager.getInstance().isOperatingInstructionsExist(txtOperatingInstructionNumber.getText())) {
            CommonUI.showMessage(this, ManufacturingUtil.getString("InspectionReportAddPane.OperatingInstructionDoesNotExist", txtOperatingInstructionNumber.getText()));

            return false;
        }

        vo = new InspectionReportVO();
        vo.setOperatingInstructionsNumber(txtOperatingInstructionNumber.getText());
        vo = ManServerActionManager.getInstance().addInspectionReport(vo);

        return true;
    }

    public ClientUI getFollowingUI() throws Exception {
        // A null vo means no report was created yet, so there is no wizard to open and null is
        // returned.
        if (vo != null)
            return InspectionReportActionManager.createUpdateUI(this, vo.getInspectionReportNumber());

        return null;
    }
}
