/*
 * Connects the label template list to server calls and builds the dialogs for adding, viewing and
 * editing templates. The list screen calls the protected hooks, which cast the selected row to
 * LabelTemplateVO and pass its getIi value to the static factories. The add pane also calls
 * createUpdateUI after a template is created, so both paths end in the same update dialog. A
 * server failure while opening a view is shown to the user and becomes a null result.
 */
package com.obriren.bb2.gui.print.template;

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

    protected ClientUI getAddUI() {
        return LabelTemplateActionManager.createAddUI();
    }

    /**
     * The selected row must be a LabelTemplateVO; only its getIi value is used, and the template
     * is loaded again from the server.
     */
    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        return LabelTemplateActionManager.createDetailUI(getListUI(), ((LabelTemplateVO)vo).getIi());
    }

    protected ClientUI getEditUI(Object vo) throws ServerActionException {
        return LabelTemplateActionManager.createUpdateUI(getListUI(), ((LabelTemplateVO)vo).getIi());
    }

    protected void deleteVO(Object vo) throws ServerActionException {
        WarehouseServerActionManager.getInstance().deleteLabelTemplate(((LabelTemplateVO)vo).getIi());
    }

    /**
     * Returning true lets the list offer deletion for every template, which then goes through
     * deleteVO.
     */
    protected boolean isDeletable() {
        return true;
    }

    /**
     * Loads the template by key and fills a LabelTemplateUI with it; on a ServerActionException
     * the error is shown against node and null is returned, so callers must handle a null UI.
     */
    public static ClientUI createDetailUI(final Component node, Integer key) {
        try {
            final LabelTemplateUI parentUI = new LabelTemplateUI();
            LabelTemplateVO displayedVO = WarehouseServerActionManager.getInstance().getLabelTemplate(key);
            parentUI.setVO(displayedVO);
            return parentUI;
        } catch (ServerActionException ex) {
            ClientUtil.showException(node, ex);
            return null;
        }
    }

    public static ClientUI createAddUI() {
        return AddUI.createAddDialog(new com.obriren.bb2.gui.print.template.LabelTemplateAddPane(),
                WareHouseUtil.getString("LabelTemplateActionManager.AddLabelTemplate"));
    }

    /**
     * Loads the template once and builds a one-step update wizard around it; the pane and the
     * finish action are both given the same vo object.
     */
    public static ClientUI createUpdateUI(final Component node, final Integer key) {
        try {
            final LabelTemplateVO vo = WarehouseServerActionManager.getInstance().getLabelTemplate(key);

            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            steps.add(new com.obriren.bb2.gui.print.template.UWLabelTemplatePane(vo));

            UpdateFinishAction finishAction = new AbstractFinishAction(vo, node) {
                public Object submitToServer() throws Exception {
                    // After the update the template is read back by key, so the returned object is
                    // what the server stored.
                    WarehouseServerActionManager.getInstance().updateLabelTemplate((LabelTemplateVO)this.vo);
                    return WarehouseServerActionManager.getInstance().getLabelTemplate(key);
                }

                public ClientUI getDetailUI() throws Exception {
                    return new LabelTemplateUI();
                }
            };

            // The title is formatted from a resource pattern with the template name read when the
            // dialog opens.
            return UpdateUIFactory.createUpdateUI(WareHouseUtil.getString("LabelTemplateActionManager.UpdateTitle", vo.getName()), steps, finishAction);
        }
        catch (ServerActionException ex) {
            ClientUtil.showException(node, ex);
            return null;
        }
    }

}
