/*
 * Gives the engineering-sharing list screen its detail, add, edit and delete behaviour, with each
 * record keyed by company id. Detail and delete use the VO passed in, while edit refetches the
 * record by id through createEditUI. createEditUI builds a one-step update wizard whose finish
 * action saves the VO and reloads it, so the following detail screen shows the server's copy.
 * Printing is reported as unavailable.
 */
package com.obriren.bb2.gui.eng.part.engsharing;

import com.obriren.bb2.common.EngineeringSharingVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class EngSharingActionManager extends AbstractActionManager
{
    public EngSharingActionManager(EngSharingListUI ui)
    {
        super(ui);
    }

    protected ClientUI getDetailUI(Object vo)
    {
        EngSharingDetailUI ui = new EngSharingDetailUI();
        ui.setVO((EngineeringSharingVO)vo);
        return ui;
    }
    
    protected ClientUI getAddUI()
    {
        return AddUI.createAddDialog(new EngSharingAddUI(),EngineeringUtil.getString("EngSharingListUI.AddUiTitle"));
    }
    
    public boolean isPrintable()
    {
        return false;
    }
    
    protected void deleteVO(Object vo) throws ServerActionException
    {
        // Deletes by company id only; no other VO field is sent.
        EngServerActionManager.getInstance().deletedEngineeringSharing(((EngineeringSharingVO)vo).getCompanyId());
    }
    
    protected boolean isDeletable()
    {
        return true;
    }

    protected ClientUI getEditUI(Object vo)
    {
        EngineeringSharingVO engVO = (EngineeringSharingVO)vo;
        // The list UI is the parent for any message that createEditUI shows.
        return createEditUI(getListUI(),engVO.getCompanyId());
    }
    
    /**
     * Also used by the add pane and the detail screen. Returns null when the record is missing,
     * after a no-data message, or when the fetch fails, after an error dialog, so callers must
     * accept null.
     */
    public static ClientUI createEditUI(Component parent,String id)
    {
        Vector<UpdateStep> steps = new Vector<UpdateStep>();
        try
        {
            EngineeringSharingVO vo = EngServerActionManager.getInstance().getEngineeringSharingsById(id);
            if (vo == null)
            {
                CommonUI.showNoData(parent);
                return null;
            }
            EngSharingUpdateUI pane1 = new EngSharingUpdateUI(vo);
            steps.add(pane1);
            
            // The step pane and this finish action receive the same VO instance. submitToServer
            // saves it, then returns a fresh copy fetched by the same company id.
            UpdateFinishAction finishAction = new AbstractFinishAction(vo ,parent)
            {
                public Object submitToServer() throws ServerActionException
                {
                    EngServerActionManager.getInstance().updateEngineeringSharing((EngineeringSharingVO)this.vo);
                    return EngServerActionManager.getInstance().getEngineeringSharingsById(((EngineeringSharingVO)this.vo).getCompanyId());
                }

                public ClientUI getDetailUI()
                {
                    return new EngSharingDetailUI();
                }
            };
            return UpdateUIFactory.createUpdateUI(EngineeringUtil.getString("EngSharingDetialUI.UpdateTitle") ,steps ,finishAction);
        }
        catch(ServerActionException e)
        {
            ClientUtil.showException(parent,e);
            return null;
        }
    }

}
