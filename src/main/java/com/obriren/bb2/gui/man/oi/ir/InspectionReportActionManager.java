/*
 * Builds the windows for inspection reports: an add dialog, a read-only detail view and a one-step
 * update wizard, each fetched by report number through the ManServerActionManager singleton. The
 * instance overrides take a selected list row, an InspectionReportInfoVO, and pass its number to
 * the static factories, which other panes also call directly. Creating from an operating
 * instruction checks that the instruction exists, asks for confirmation, adds a report on the
 * server and then opens the update wizard for the new number. In the static factories a
 * ServerActionException is shown to the user and the factory returns null instead of throwing.
 */
package com.obriren.bb2.gui.man.oi.ir;

import com.obriren.bb2.common.InspectionReportInfoVO;
import com.obriren.bb2.common.InspectionReportVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * ActionManager for the whole InspectionReport module.
 *
 */
public class InspectionReportActionManager extends AbstractActionManager {

    public InspectionReportActionManager(InspectionReportListUI listUI) {
        super(listUI);
    }

    protected ClientUI getAddUI() {
        return createAddUI();
    }

    /**
     * The selected row must be an InspectionReportInfoVO, or the cast throws ClassCastException;
     * only its number is used, so the full report is read again from the server.
     */
    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        return createDetailUI(getListUI(), ((InspectionReportInfoVO) vo).getInspectionReportNumber());
    }

    /**
     * Same cast and rule as the detail view, but this opens the update wizard for the row's report
     * number.
     */
    protected ClientUI getEditUI(Object vo) throws ServerActionException {
        return createUpdateUI(getListUI(), ((InspectionReportInfoVO) vo).getInspectionReportNumber());
    }

    public static ClientUI createAddUI() {
        // The dialog wraps a new InspectionReportAddPane, which adds the report and then supplies
        // the update wizard as its following UI.
        return AddUI.createAddDialog(new InspectionReportAddPane(), ManufacturingUtil.getString("InspectionReportActionManager.AddInspectionReport"));
    }

    public static ClientUI createInspectionReportFromOperatingInstruction(Component owner, String oiNumber) {
        // A null number returns null without contacting the server or showing any message.
        if (oiNumber == null) return null;

        try {
            // Existence is checked before the confirmation, so the user is never asked to confirm
            // a missing instruction.
            if (!ManServerActionManager.getInstance().isOperatingInstructionsExist(oiNumber)) {
                CommonUI.showMessage(owner, ManufacturingUtil.getString("InspectionReportAddPane.OperatingInstructionDoesNotExist", oiNumber));

                return null;
            }

            int choice = CommonUI.showWarningConfirm(owner, ManufacturingUtil.getString("InspectionReportActionManager.Sure", oiNumber), JOptionPane.OK_CANCEL_OPTION);

            // Any answer other than OK_OPTION, such as cancel, stops here before anything is
            // created on the server.
            if (choice != JOptionPane.OK_OPTION) return null;

            InspectionReportVO vo = new InspectionReportVO();
            vo.setOperatingInstructionsNumber(oiNumber);
            // The returned VO replaces the local one, because only the returned VO carries a
            // report number; the local one holds just the instruction number.
            vo = ManServerActionManager.getInstance().addInspectionReport(vo);

            return createUpdateUI(owner, vo.getInspectionReportNumber());

        } catch (ServerActionException e) {
            ClientUtil.showException(owner, e);

            return null;
        }
    }

    public static ClientUI createDetailUI(Component owner, String irNumber) {
        try {
            // A null result means no report has this number, which is reported with a message
            // instead of an empty view.
            InspectionReportVO vo = ManServerActionManager.getInstance().getInspectionReport(irNumber);

            if (vo == null) {
                CommonUI.showMessage(owner, ManufacturingUtil.getString("InspectionReportActionManager.InspectionReportDoesNotExist", irNumber));

                return null;
            }

            InspectionReportUI ui = new InspectionReportUI();
            ui.setVO(vo);

            return ui;

        } catch (ServerActionException e) {
            ClientUtil.showException(owner, e);

            return null;
        }
    }

    /**
     * The wizard has a single step, the UWInspectionReportPane, and its finish action saves the
     * edited VO.
     */
    public static ClientUI createUpdateUI(Component owner, String irNumber) {
        try {
            InspectionReportVO vo = ManServerActionManager.getInstance().getInspectionReport(irNumber);
            Vector<UpdateStep> steps = new Vector<UpdateStep>();

            steps.add(new UWInspectionReportPane(vo));

            UpdateFinishAction finishAction = new AbstractFinishAction(vo, owner) {
                public Object submitToServer() throws Exception {
                    ManServerActionManager.getInstance().updateInspectionReport((InspectionReportVO) this.vo);

                    // After the update the report is read again by the same number, so the finish
                    // result shows the state the server now holds.
                    return ManServerActionManager.getInstance().getInspectionReport(irNumber);
                }

                public ClientUI getDetailUI() throws Exception {
                    return new InspectionReportUI();
                }
            };

            // The wizard title is the localized string formatted with the report number.
            return UpdateUIFactory.createUpdateUI(ManufacturingUtil.getString("InspectionReportActionManager.Title", irNumber), steps, finishAction);

        } catch (ServerActionException e) {
            ClientUtil.showException(owner, e);

            return null;
        }
    }
}
