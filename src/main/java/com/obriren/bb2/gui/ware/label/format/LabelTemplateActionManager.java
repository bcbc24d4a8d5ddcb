/*
 * Connects the label template list to its add, detail, edit and delete actions. The instance
 * overrides hand off to static factories that fetch a template by its Ii key from
 * WarehouseServerActionManager and build either a LabelTemplateUI or an update wizard. Deletion
 * goes straight to the server using the same key. The update wizard has a single
 * UWLabelTemplatePane step; on finish it saves the template and then fetches it again. If a server
 * call fails while a UI is being built, the error is shown against the parent component and null
 * is returned.
 */
package com.obriren.bb2.gui.ware.label.format;

import com.obriren.bb2.common.LabelTemplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.util.Vector;

public class LabelTemplateActionManager extends AbstractActionManager {

    public LabelTemplateActionManager(LabelTemplateListUI ui) {
        super(ui);
    }

    @Override
    protected ClientUI getAddUI() {
        return createAddUI();
    }

    @Override
    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        // The casts here and below assume the list only holds LabelTemplateVO rows; any other type
        // throws ClassCastException.
        return createDetailUI(getListUI(), ((LabelTemplateVO) vo).getIi());
    }

    @Override
    protected ClientUI getEditUI(Object vo) throws ServerActionException {
        return createUpdateUI(getListUI(), ((LabelTemplateVO) vo).getIi());
    }

    @Override
    protected void deleteVO(Object vo) throws ServerActionException {
        WarehouseServerActionManager.getInstance().deleteLabelTemplate(((LabelTemplateVO) vo).getIi());
    }

    @Override
    protected boolean isDeletable() {
        // Returns true unconditionally, with no check of the selected template.
        return true;
    }

    /**
     * Returns null after showing the error if the fetch fails, so callers must handle a null UI.
     */
    public static ClientUI createDetailUI(Component parent, Integer ii) {
        try {
            LabelTemplateUI ui = new LabelTemplateUI();
            // The UI is created before the fetch; if the fetch fails, it is dropped unused.
            LabelTemplateVO vo = WarehouseServerActionManager.getInstance().getLabelTemplate(ii);
            ui.setVO(vo);
            return ui;
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
            return null;
        }
    }

    public static ClientUI createAddUI() {
        return AddUI.createAddDialog(new LabelTemplateAddPane(), WareHouseUtil.getString("LabelTemplateActionManager.AddLabelTemplate"));
    }

    public static ClientUI createUpdateUI(Component parent, final Integer ii) {
        try {
            // The single step and the finish action are both built on this one fetched object,
            // which submitToServer later reads back as this.vo.
            final LabelTemplateVO vo = WarehouseServerActionManager.getInstance().getLabelTemplate(ii);
            Vector<UpdateStep> steps = new Vector<UpdateStep>();


            steps.add(new UWLabelTemplatePane(vo));

            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
                @Override
                public Object submitToServer() throws Exception {
                    // The template is updated first and then fetched again by the same ii, so the
                    // value returned comes from the server rather than from the object edited in
                    // the wizard.
                    WarehouseServerActionManager.getInstance().updateLabelTemplate((LabelTemplateVO) this.vo);

                    return WarehouseServerActionManager.getInstance().getLabelTemplate(ii);
                }

                @Override
                public ClientUI getDetailUI() throws Exception {
                    // Returns a new LabelTemplateUI; no VO is set on it here.
                    return new LabelTemplateUI();
                }

            };

            // The title is filled with the template's name as fetched above.
            return UpdateUIFactory.createUpdateUI(WareHouseUtil.getString("LabelTemplateActionManager.UpdateTitle", vo.getName()), steps, finishAction);
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
            return null;
        }
    }
}
