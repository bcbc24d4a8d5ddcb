/*
 * Connects the custom employee list to its add, detail and edit windows, and also offers static
 * entry points usable without a list. Detail and edit views always re-read the employee from the
 * HR server by id instead of reusing the VO handed in. The update wizard runs three panes over one
 * shared VO, then its finish action saves that VO and reloads it from the server. Server failures
 * are shown to the user, and the static methods then return nothing or null.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomEmployeeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class CustomEmployeeActionManager extends AbstractActionManager
{
    public CustomEmployeeActionManager(AbstractListUI ui)
    {
        super(ui);
    }
    
    /**
     * Each call builds a new add pane, so no entries carry over from an earlier dialog.
     */
    protected ClientUI getAddUI()
    {
        return AddUI.createAddDialog(new AddCustomEmployeePane(), AddCustomEmployeePane.getTitle());
    }
    
    /**
     * Only the id of the passed VO is used; the full record is fetched again so that the detail
     * view shows the server's current data.
     */
    protected ClientUI getDetailUI(Object vo) throws ServerActionException
    {
        CustomEmployeeDetailUI ui = new CustomEmployeeDetailUI();
        CustomEmployeeVO o = HRServerActionManager.getInstance().getCustomEmployeeByPk(((CustomEmployeeVO)vo).getId());
        ui.setVO(o);
        return ui;
    }

    /**
     * Opens a standalone detail window for the given id. If the fetch fails, the error is shown
     * over the parent and no window is created.
     */
    public static void showDetailUI(Component parent, String id)
    {
        try
        {
            CustomEmployeeVO vo = HRServerActionManager.getInstance().getCustomEmployeeByPk(id);
            CustomEmployeeDetailUI ui = new CustomEmployeeDetailUI();
            ui.setVO(vo);
            ui.setVisible();
        }
        catch(ServerActionException e)
        {
            ClientUtil.showException(parent, e);
        }
    }
    
    /**
     * Delegates to the static builder with the list UI as parent. That builder returns null when
     * loading fails.
     */
    protected ClientUI getEditUI(Object vo) throws ServerActionException
    {
        return createUpdateUI(getListUI(), ((CustomEmployeeVO)vo).getId());
    }

    /**
     * All three steps get the same VO instance, so edits made in one pane are carried in the
     * object that the finish action submits.
     */
    public static ClientUI createUpdateUI(Component parent, String id)
    {
        try
        {
            CustomEmployeeVO vo = HRServerActionManager.getInstance().getCustomEmployeeByPk(id);
            
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            steps.addElement(new UWCustomEmployeePane(vo));
            steps.addElement(new UWCustomEmployeeWorkExperiencePane(vo));
            steps.addElement(new UWCustomEmployeeTrainRecordPane(vo));
            
            // The finish action holds the same VO as the steps. Submitting sends that VO, then
            // fetches it back by id, so the result reflects what the server stored.
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent)
            {
                public ClientUI getDetailUI() throws Exception
                {
                    return new CustomEmployeeDetailUI();
                }

                public Object submitToServer() throws Exception
                {
                    HRServerActionManager.getInstance().updateCustomEmployee((CustomEmployeeVO)this.vo);
                    return HRServerActionManager.getInstance().
                            getCustomEmployeeByPk(((CustomEmployeeVO)this.vo).getId());
                }
            };
            return UpdateUIFactory.createUpdateUI(
                    HumanResourceUtil.getString("CustomEmployeeActionManager.UpdateCustomEmployee"), steps,
                    finishAction);
        }
        catch(ServerActionException e)
        {
            ClientUtil.showException(e);
            return null;
        }
    }
}
