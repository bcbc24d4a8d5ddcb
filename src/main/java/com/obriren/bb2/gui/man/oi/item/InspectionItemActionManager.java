/*
 * Routes the inspection item list's add, view, edit and delete actions to their screens and to the
 * ManServerActionManager singleton. The overrides used by the list cast the chosen row object to
 * InspectionItemVO and hand its primary key to two static factories, which the add pane, the
 * renderer and the detail view also call. Both factories read a fresh copy of the item from the
 * server before building a screen. A ServerActionException is shown against the given parent and
 * yields null instead of a screen.
 */
package com.obriren.bb2.gui.man.oi.item;

import com.obriren.bb2.common.InspectionItemPK;
import com.obriren.bb2.common.InspectionItemVO;
import com.obriren.bb2.gui.ClientUtil;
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

public class InspectionItemActionManager extends AbstractActionManager {

    public InspectionItemActionManager(InspectionItemListUI listUI) {
        super(listUI);
    }

    protected ClientUI getAddUI() {
        // The add pane is built from the current list so that it can read the list's operating
        // instructions type id and its table.
        return AddUI.createAddDialog(new InspectionItemAddPane((InspectionItemListUI) getListUI()),
                                     ManufacturingUtil.getString("InspectionItemActionManager.AddInspectionItem"));
    }

    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        return createDetailUI(getListUI(), ((InspectionItemVO) vo).getPk());
    }

    protected ClientUI getEditUI(Object vo) throws ServerActionException {
        return createUpdateUI(getListUI(), ((InspectionItemVO) vo).getPk());
    }

    protected void deleteVO(Object vo) throws ServerActionException {
        // Deletion goes by primary key only, so no other field of the row object is used.
        ManServerActionManager.getInstance().deleteInspectionItem(((InspectionItemVO) vo).getPk());
    }

    protected boolean isDeletable() {
        return true;
    }

    public static ClientUI createDetailUI(Component parent, InspectionItemPK pk) {
        try {
            InspectionItemVO vo = ManServerActionManager.getInstance().getInspectionItem(pk);
            InspectionItemUI ui = new InspectionItemUI();
            ui.setVO(vo);
            return ui;
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
            return null;
        }
    }

    public static ClientUI createUpdateUI(Component parent, InspectionItemPK pk) {
        try {
            // The fetched object is final because the anonymous finish action below captures it.
            // The edit step changes this same object, so submitting it sends the user's edits.
            final InspectionItemVO vo = ManServerActionManager.getInstance().getInspectionItem(pk);
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            steps.add(new UWInspectionItemPane(vo));
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
                public Object submitToServer() throws Exception {
                    ManServerActionManager.getInstance().updateInspectionItem((InspectionItemVO) vo);
                    // After the update the item is read again by key, so the result reflects what
                    // the server stored.
                    return ManServerActionManager.getInstance().getInspectionItem(pk);
                }

                public ClientUI getDetailUI() throws Exception {
                    return new InspectionItemUI();
                }
            };
            return UpdateUIFactory.createUpdateUI(ManufacturingUtil.getString(
                    "InspectionItemActionManager.Title", pk.getItemNumber() + ""), steps, finishAction);

        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
            return null;
        }
    }

}
