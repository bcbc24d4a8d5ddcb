/*
 * Builds the client dialogs for part classes and fetches their data from the warehouse server. The
 * list UI's add, detail and edit requests land here. Edit, the add pane's follow-up and the detail
 * view's update button all go through createUpdateUI: it loads the current record, wraps a single
 * edit pane in an update wizard and, on finish, sends the change and reloads the record. Server
 * failures are shown to the user and become a null dialog or an empty list rather than being
 * thrown.
 */
package com.obriren.bb2.gui.ware.physicalInventory.cyclecount;

import com.obriren.bb2.common.PartClassVO;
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
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

/**
 *  ActionManager of PartClass
 */
public class PartClassActionManager extends AbstractActionManager
{

    public PartClassActionManager(PartClassListUI listui)
    {
        super(listui);
    }

    protected ClientUI getAddUI()
    {
        return AddUI.createAddDialog(new PartClassAddPane(), WareHouseUtil.getString("PhysicalInventoryHomePage.AddPartClass"));
    }

    protected ClientUI getDetailUI(Object vo) throws ServerActionException
    {
        PartClassDetailUI ui = new PartClassDetailUI();
        ui.setVO((PartClassVO) vo);
        return ui;
    }

    protected ClientUI getEditUI(Object vo) throws ServerActionException
    {
        PartClassVO o = (PartClassVO) vo;
        // The edit dialog is built from a fresh server copy looked up by ID, not from the row
        // object passed in.
        return createUpdateUI(getListUI(), o.getId());
    }


    public static ClientUI createUpdateUI(final Component parent, final String id)
    {
        try
        {
            final PartClassVO vo = WarehouseServerActionManager.getInstance().getPartClassByID(id);
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            final UWPartClassPane pane = new UWPartClassPane(vo);
            steps.add(pane);
            // On finish, the update is sent with the pane's isAutoSet flag, then the record is
            // read again by the same ID so the detail view gets the server's current state.
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent)
            {
                public Object submitToServer() throws ServerActionException
                {
                    WarehouseServerActionManager.getInstance().updatePartClass((PartClassVO) vo,pane.isAutoSet());
                    return WarehouseServerActionManager.getInstance().getPartClassByID(id);
                }

                public ClientUI getDetailUI()
                {
                    return new PartClassDetailUI();
                }
            };
            return UpdateUIFactory.createUpdateUI(WareHouseUtil.getString("PartClassActionManager.UpdatePartClass") + vo.getId()
                    , steps, finishAction);
        } catch (ServerActionException e)
        {
            ClientUtil.showException(e);
        }
        // Reached only after a server error has been shown; callers must check for null.
        return null;
    }

    public static Collection<String> getPartClassString()
    {
        try
        {
            return WarehouseServerActionManager.getInstance().getPartClassesList();
        } catch (ServerActionException e)
        {
            ClientUtil.showException(e);
            // An empty list lets callers such as the combo box still be built when the server call
            // fails.
            return new ArrayList<String>();
        }
    }

    public static void showDetailUI(String id)
    {
        try
        {

            PartClassVO vo = WarehouseServerActionManager.getInstance().getPartClassByID(id);

            final PartClassDetailUI ui = new PartClassDetailUI();
            ui.setVO(vo);
            ui.setVisible();
        } catch (ServerActionException e)
        {
            ClientUtil.showException(e);
        }
    }
}
