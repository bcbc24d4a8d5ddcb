/*
 * Builds the dialogs for adding, viewing, editing, deleting and moving operating instructions
 * through their workflow steps, for a list view handed in at construction. Every workflow dialog
 * comes from one private factory. It loads the current record from the manufacturing server, wraps
 * it in a single-step update wizard, and pairs it with a finish action that runs the chosen
 * OperatingInstructionAction. Server failures are shown to the user, and the factories then return
 * null instead of throwing.
 */
package com.obriren.bb2.gui.man.oi;

import com.obriren.bb2.common.OperatingInstructionsVO;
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

public class OperatingInstructionsActionManager extends AbstractActionManager {
    public OperatingInstructionsActionManager(OperatingInstructionsListUI listUI) {
        super(listUI);
    }

    protected ClientUI getAddUI() {
        return createAddUI();
    }

    /**
     * Only the operating instructions number is taken from the selected row. The detail view
     * reloads the full record from the server.
     */
    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        return createDetailUI(getListUI(), ((OperatingInstructionsVO) vo).getOperatingInstructionsNumber());
    }

    protected ClientUI getEditUI(Object vo) throws ServerActionException {
        return createUpdateUI(getListUI(), ((OperatingInstructionsVO) vo).getOperatingInstructionsNumber());
    }

    /**
     * Deletion goes by operating instructions number alone. The server call's
     * ServerActionException reaches the caller unhandled.
     */
    protected void deleteVO(Object vo) throws ServerActionException {
        ManServerActionManager.getInstance().deleteOperatingInstructions(((OperatingInstructionsVO) vo).getOperatingInstructionsNumber());
    }

    protected boolean isDeletable() {
        return true;
    }

    public static ClientUI createAddUI() {
        return AddUI.createAddDialog(new OperatingInstructionsAddPane(), ManufacturingUtil.getString("OperatingInstructionsActionManager.AddOperatingInstruction"));
    }

    /**
     * Returns null in two cases after telling the user why. One is when ClientUtil.isNullObject
     * reports that the server returned no record for the number. The other is when the server call
     * fails.
     */
    public static ClientUI createDetailUI(Component parent, String operatingInstructionsNumber) {
        try {
            OperatingInstructionsVO vo = ManServerActionManager.getInstance().getOperatingInstructions(operatingInstructionsNumber);
            OperatingInstructionsUI ui = new OperatingInstructionsUI();
            if (ClientUtil.isNullObject(vo)) {
                CommonUI.showMessage(parent, ManufacturingUtil.getString("OperatingInstructionsActionManager.OperatingInstructionDoesNotExist", operatingInstructionsNumber));
                return null;
            }
            ui.setVO(vo);
            return ui;
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
        return null;
    }

    public static ClientUI createUpdateUI(Component parent, String operatingInstructionsNumber) {
        return createUI(parent, operatingInstructionsNumber, new OperatingInstructionAction.Update());
    }

    public static ClientUI createApproveUI(Component parent, String operatingInstructionsNumber) {
        return createUI(parent, operatingInstructionsNumber, new OperatingInstructionAction.Approve());
    }

    public static ClientUI finishOperatingInspectionUI(Component parent, String operatingInstructionsNumber) {
        return createUI(parent, operatingInstructionsNumber, new OperatingInstructionAction.finishOperatingInspection());
    }
    public static ClientUI createRequestInspectionUI(Component parent, String operatingInstructionsNumber) {
        return createUI(parent, operatingInstructionsNumber, new OperatingInstructionAction.RequestInspection());
    }


    public static ClientUI finishRequestInspectionUI(Component parent, String operatingInstructionsNumber) {
        return createUI(parent, operatingInstructionsNumber, new OperatingInstructionAction.FinishInspection());
    }

    public static ClientUI cancelFinishInspectionUI(Component parent, String operatingInstructionsNumber) {
        return createUI(parent, operatingInstructionsNumber, new OperatingInstructionAction.CancelFinishInspection());
    }

    public static ClientUI createCloseUI(Component parent, String operatingInstructionsNumber) {
        return createUI(parent, operatingInstructionsNumber, new OperatingInstructionAction.Close());
    }



    /**
     * Every workflow transition goes through here, and only the action object differs. It decides
     * what the finish step sends to the server and which resource key supplies the dialog title.
     */
    private static ClientUI createUI(Component parent, final String operatingInstructionsNumber, final OperatingInstructionAction action) {
        try {
            OperatingInstructionsVO vo = ManServerActionManager.getInstance().getOperatingInstructions(operatingInstructionsNumber);
            Vector<UpdateStep> steps = new Vector<UpdateStep>();

            // The wizard has exactly one step, the pane built from the loaded record and the
            // action.
            steps.add(new UWOperatingInstructionsPane(vo, action));
            // The anonymous finish action reads the captured number and action, which is why both
            // parameters are final.
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
                public Object submitToServer() throws Exception {
                    action.doAction((OperatingInstructionsVO) this.vo);
                    // After the action runs, the record is fetched again. The finish step then
                    // receives the server's state after the transition, not the copy edited on the
                    // client.
                    return ManServerActionManager.getInstance().getOperatingInstructions(operatingInstructionsNumber);
                }

                public ClientUI getDetailUI() throws Exception {
                    return new OperatingInstructionsUI();
                }
            };
            // The title key is formatted with the number, so the dialog title names the record
            // being changed.
            return UpdateUIFactory.createUpdateUI(ManufacturingUtil.getString(action.getTitleKey(), operatingInstructionsNumber), steps, finishAction);
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
        return null;
    }


}
