package com.obriren.bb2.gui.eng.trace;

import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartTraceableInfoResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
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
import java.util.Vector;

/**
 * List actions for part traceability records. Each record is identified by the PartPK inside a
 * PartBasicInfo.
 */
public class TraceActionManager extends PartActionManager {

    /**
     * Constructor.
     *
     * @param ui - The parent ui.
     */
    public TraceActionManager(TraceListUI ui) {
        super(ui);
    }

    /**
     * This method is called when AddUI is called.
     *
     * @return The AddUI.
     */
    @Override
    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new AddTraceablePane(),
                                     EngineeringUtil.getString("TraceActionManager.2AddTraceable"));
    }

    /**
     * This method is called when DetailUI is called.
     *
     * @param o - The PartBasicInfo.
     *
     * @return The DetailUI.
     */
    @Override
    protected ClientUI getDetailUI(Object o) {

        PartBasicInfo vo = (PartBasicInfo) o;
        try {
            // A null result from the server is passed to setVO, which ignores it, so an empty
            // detail view opens. createDetailUI shows "no data" instead.
            PartTraceableInfoResult trace =
                EngServerActionManager.getInstance().findPartTraceableByPk(vo.getPartPk());
            PartTraceableUI ui = new PartTraceableUI();
            ui.setVO(trace);
            return ui;
        } catch (ServerActionException ex) {
            ClientUtil.showException(getListUI(), ex);
            return null;
        }
    }

    /**
     * This method is called when deleteVO is called.
     *
     * @param vo - The vo.
     *
     * @throws ServerActionException - the exception.
     */
    @Override
    protected void deleteVO(Object vo) throws ServerActionException {
        EngServerActionManager.getInstance().deletePartTraceable(((PartBasicInfo) vo).getPartPk());
    }

    /**
     * This method is called when EditUI is called.
     *
     * @param o - The PartBasicInfo.
     *
     * @return The EditUI.
     */
    @Override
    protected ClientUI getEditUI(Object o) {
        PartBasicInfo vo = (PartBasicInfo) o;
        return TraceActionManager.createUpdateUI(getListUI(), vo.getPartPk(), false);
    }

    /**
     * This method is used to create the DetailUI.
     *
     * @param parent - The parent.
     * @param pk     - The PartPK.
     *
     * @return The DetailUI.
     */
    public static ClientUI createDetailUI(Component parent, PartPK pk) {
        try {
            PartTraceableInfoResult trace = EngServerActionManager.getInstance().findPartTraceableByPk(pk);
            if (trace == null) {
                CommonUI.showNoData(parent);
                return null;
            }
            PartTraceableUI ui = new PartTraceableUI();
            ui.setVO(trace);
            return ui;
        } catch (ServerActionException ex) {
            ClientUtil.showException(parent, ex);
            return null;
        }
    }

    /**
     * This method is used to create the UpdateUI.
     *
     * @param parent - The parent.
     * @param pk     - The PartPK.
     * @param isAdd  - is it add action.
     *
     * @return The UpdateUI.
     */
    public static ClientUI createUpdateUI(Component parent, PartPK pk, boolean isAdd) {
        // For an edit with no existing record, and for every add, a fresh result is built around
        // the part's basic info. The wizard therefore always gets a result to edit.
        try {
            PartTraceableInfoResult vo = null;
            if (!isAdd) {
                vo = EngServerActionManager.getInstance().findPartTraceableByPk(pk);
            }

            if (vo == null) {
                vo = new PartTraceableInfoResult();
                vo.setPartBasicInfo(EngServerActionManager.getInstance().getPartBasicInfo(pk));
            }

            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            steps.addElement(new UWPartTraceablePane(vo));
            // The finish action submits the result held by the wizard.
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
                @Override
                public Object submitToServer() throws Exception {
                    PartTraceableInfoResult result =
                        EngServerActionManager.getInstance().updatePartTraceableInfoResult(
                                                                                             (PartTraceableInfoResult) this.vo);
                    return result;
                }

                @Override
                public ClientUI getDetailUI() throws Exception {

                    // The returned detail view has no result set. Whatever shows it must call
                    // setVO with the submitted result.
                    PartTraceableUI ui = new PartTraceableUI();
                    return ui;
                }
            };

            // The part number from the key is inserted into the wizard title.
            return UpdateUIFactory.createUpdateUI(EngineeringUtil.getString("SetPartTraceableUI.SetPartTraceable",
                                                                            pk.getPartNumber()), steps,
                                                  finishAction);

        } catch (ServerActionException ex) {
            ClientUtil.showException(parent, ex);
            return null;
        }
    }

    /**
     * Is it deletable.
     *
     * @return whether it is deletable.
     */
    @Override
    protected boolean isDeletable() {
        return true;
    }
}
