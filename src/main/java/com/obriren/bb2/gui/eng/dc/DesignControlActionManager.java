/*
 * Connects the design-control list screen to the server. Opening an entry fetches its
 * DesignControlVO by DC number and shows it in a DesignControlUI. Editing builds a three-step
 * update wizard whose finish action sends the changed VO back with updateDC, and adding opens a
 * DesignControlAddPane dialog. The part listener lets a single selected row jump to its part, and
 * the static helpers showDesignControl and createUpdateUI can be called without a list, as the add
 * pane does after creating a DC. Server failures are shown to the user and turn into a null UI
 * rather than an exception.
 */
package com.obriren.bb2.gui.eng.dc;

import com.obriren.bb2.common.DesignControlListResult;
import com.obriren.bb2.common.DesignControlVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JTable;

public class DesignControlActionManager extends AbstractActionManager {
    /**
     * Created once in the constructor and returned by getPartAction, so every caller shares the
     * same listener instance.
     */
    private ActionListener partAction = null;

    public DesignControlActionManager(DesignControlListUI ui) {
        super(ui);
        partAction = new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            JTable t = getListUI().getTable();
                            // Acts only when exactly one row is selected; with none or several
                            // rows selected the click does nothing.
                            if (t.getSelectedRowCount() == 1) {
                                Vector currentRow = (Vector) getListUI().getTable().
                                        getTableModel().getSelectedRows()
                                        .get(0);
                                // The last cell of each row holds the DesignControlListResult for
                                // that row, which carries the part key.
                                Object o = currentRow.get(currentRow.size() - 1);
                                DesignControlListResult info = (DesignControlListResult) o;
                                PartPK partPK = info.getPartPk();
                                PartActionManager.showPart(getListUI(), partPK);
                            }
                        }
                    };
    }

    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new DesignControlAddPane(),
                                     EngineeringUtil.getString(
                "DesignControlActionManager.AddNewDesignControl"));
    }

    protected void deleteVO(Object o) throws ServerActionException {

    }

    /**
     * Re-reads the full VO from the server by DC number rather than building the detail view from
     * the list row.
     */
    protected ClientUI getDetailUI(Object o) {
        DesignControlListResult info = (DesignControlListResult) o;
        if (info != null) {
            DesignControlVO vo = null;
            try {
                //向服务器取数据
                vo = EngServerActionManager.getInstance().
                                    getDCByDcNumber(info.getDcNumber());
            } catch (ServerActionException e) {
                ClientUtil.showException(getListUI(), e);
                // A failed fetch is reported against the list window and yields null instead of a
                // UI.
                return null;
            }
            //创建用户界面并将vo作为参数传入
            DesignControlUI ui = new DesignControlUI();
            ui.setVO(vo);
            return ui;
        }
        // A null row object also gives no detail UI.
        return null;
    }

    protected ClientUI getEditUI(Object o) {
        DesignControlListResult info = (DesignControlListResult) o;
        // Editing is keyed only by the DC number, so the wizard starts from data freshly fetched
        // from the server.
        return createUpdateUI(getListUI(), info.getDcNumber());
    }

    public ActionListener getPartAction() {
        return partAction;
    }

    public static void showDesignControl(Component parentWindow, String id) {
        try {
            //从服务器获取设计控制vo
            DesignControlVO o = EngServerActionManager.getInstance()
                    .getDCByDcNumber(id);
            // A DC number the server returns null for is reported as no data instead of opening an
            // empty tab.
            if (o == null) {
                CommonUI.showNoData(parentWindow);
            } else {
                DesignControlUI ui = new DesignControlUI();
                //将vo赋给用户界面
                ui.setVO(o);
                //在MainUI的tabpane中显示该用户界面
                MainUI.getInstance().showTab(ui);
            }
        } catch (ServerActionException ex) {
            ClientUtil.showException(parentWindow, ex);
        }
    }

    public static ClientUI createUpdateUI(Component c, String dcNumber) {
        try {
            DesignControlVO vo
                    = EngServerActionManager.getInstance().getDCByDcNumber(
                    dcNumber);
            // All three panes receive the same vo instance, which is also given to the finish
            // action.
            Vector<UpdateStep> steps = new Vector<UpdateStep> ();
            steps.addElement(new UWDesignControlGeneralPane(vo));
            steps.addElement(new UWDesignControlProjectPane(vo));
            steps.addElement(new UWDesignControlDescriptionPane(vo));

            // submitToServer casts the action's vo back to DesignControlVO and sends it with
            // updateDC.
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, c) {
                    public Object submitToServer() throws Exception {
                        return EngServerActionManager.getInstance().updateDC(
                                (DesignControlVO) this.vo);
                    }

                    public ClientUI getDetailUI() throws Exception {
                        return new DesignControlUI();
                    }
                };
            return UpdateUIFactory.createUpdateUI(EngineeringUtil.getString(
                    "DesignControlActionManager.UpdateEDC", dcNumber), steps,
                    finishAction);
        } catch (ServerActionException ex) {
            ClientUtil.showException(c, ex);
            // Callers get null when the initial fetch fails, after the error has been shown on c.
            return null;
        }
    }
}
