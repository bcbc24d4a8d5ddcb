/*
 * Connects the time card list's add, delete, detail and edit actions to time-card screens and
 * server calls. Adding opens a dialog around TimeCardAddPane. Deleting sends the selected card to
 * the server. Detail and edit both open the same UpdateTimeCardUI, keyed by the card's employee ID
 * rather than by the card itself.
 */
package com.obriren.bb2.gui.man.timecard;

import com.obriren.bb2.common.WorkOrderTimeCardVO;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;

import java.awt.Component;

public class TimeCardActionManager extends AbstractActionManager {

    public TimeCardActionManager(TimeCardListUI timeCardListTablePane) {
        super(timeCardListTablePane);
    }

    /**
     * A new dialog is built on each call, so no employee ID from an earlier add carries over.
     */
    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new TimeCardAddPane(), ManufacturingUtil.getString("TimeCardActionManager.LoginTimeCard"));
    }

    protected void deleteVO(Object valueObj) throws ServerActionException {
        ManServerActionManager.getInstance().deleteTimeCard((WorkOrderTimeCardVO) valueObj);
    }

    /**
     * Only the employee ID is passed on, so the update screen works from the employee rather than
     * from this one card.
     */
    protected ClientUI getDetailUI(Object vo) {
        UpdateTimeCardUI updateTimeCardUI = new UpdateTimeCardUI();
        updateTimeCardUI.setVO(((WorkOrderTimeCardVO) vo).getEmployeeId());
        return updateTimeCardUI;
    }

    protected ClientUI getEditUI(Object vo) {
        UpdateTimeCardUI updateTimeCardUI = new UpdateTimeCardUI();
        updateTimeCardUI.setVO(((WorkOrderTimeCardVO) vo).getEmployeeId());
        return updateTimeCardUI;
    }

    /**
     * Lets other screens open the update tab for an employee directly, with no list or selected
     * card. The component argument is not read.
     */
    public static void showUpdateUI(Component c, String employeeId) {
        UpdateTimeCardUI updateTimeCardUI = new UpdateTimeCardUI();
        updateTimeCardUI.setVO(employeeId);
        MainUI.getInstance().showTab(updateTimeCardUI);
    }
}
