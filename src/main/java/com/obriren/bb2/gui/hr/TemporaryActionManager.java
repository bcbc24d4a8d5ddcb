/*
 * Supplies the add, detail, edit and delete behaviour for the temporary employee list by
 * overriding AbstractActionManager hooks, and adds static helpers for other screens. Detail and
 * edit both reload the card from HRServerActionManager by the id of the object passed in, so they
 * show server state rather than the list row. The static helpers open a card in the main tab area,
 * build a one-step update wizard and check that an employee id exists, showing server failures to
 * the user instead of throwing them.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JTextField;

public class TemporaryActionManager extends AbstractActionManager
{

    
    
    public TemporaryActionManager(TemporaryListUI ui)
    {
        super (ui);
    }
    
    protected ClientUI getAddUI()
    {
        return AddUI.createAddDialog(new TemporaryAddPane(),HumanResourceUtil.getString("EmployeeActionManager.AddanTemporaryCard"));    
    }

    /**
     * The passed object is used only for its id; the full card is fetched again before it fills a
     * new TemporaryUI.
     */
    protected ClientUI getDetailUI(Object o) throws ServerActionException
    {
        EmployeeCardVO infoVO = (EmployeeCardVO)o;               
        EmployeeCardVO vo = HRServerActionManager.getInstance().getEmployeeCardById(infoVO.getId());
        TemporaryUI ui = new TemporaryUI();
        ui.setVO(vo);
        return ui;
    }

    @Override
	protected ClientUI getEditUI(Object vo) throws ServerActionException
	{
    	EmployeeCardVO infoVO = (EmployeeCardVO)vo;		
    	EmployeeCardVO o = HRServerActionManager.getInstance().getEmployeeCardById(infoVO.getId());
    	UpdateTemporaryUI ui = new UpdateTemporaryUI(o);
    	return ui;		
	}

	/**
	 * Deletes on the server by card id; a ServerActionException propagates to the caller.
	 */
	protected void deleteVO(Object o) throws ServerActionException
    {
    	EmployeeCardVO infoVO = (EmployeeCardVO)o;		
    	HRServerActionManager.getInstance().deleteEmployeeCard(infoVO.getId());
    }

    protected boolean isDeletable()
    {
        return true;
    }
    
    
    /**
     * A null card from the server shows a not-exist message; otherwise a new TemporaryUI is filled
     * and shown as a tab of the main window. On a server error the exception is printed and shown,
     * and no tab opens.
     */
    public static void showEmployeeCard(Component parentWindow, String id)
    {
        try
        {
            EmployeeCardVO vo = HRServerActionManager.getInstance().getEmployeeCardById(id);
            if (vo == null)
            {
                CommonUI.showMessage(parentWindow,
                    HumanResourceUtil.getString("EmployeeActionManager.EmployeeNotExist"));
            }
            else
            {
                TemporaryUI ui = new TemporaryUI();
                ui.setVO(vo);
                MainUI.getInstance().showTab(ui);
            }
        }
        catch(ServerActionException ex)
        {
            ex.printStackTrace();
            CommonUI.showException(parentWindow, ex);
        }
    }
    public static ClientUI createUpdateUI(Component parent, String id)
    {
        try
        {
            EmployeeCardVO vo = HRServerActionManager.getInstance().getEmployeeCardById(id);
            // The update wizard has a single step, the general pane for the fetched card.
            Vector<UpdateStep> v = new Vector<UpdateStep>();
            v.add(new UWEmployeeGeneralPane(vo));        
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent)
            {
                // Submits the edited card, then fetches it again by the id the update returns, so
                // the result reflects what the server stored.
                public Object submitToServer() throws ServerActionException
                {
                    String employeeId = HRServerActionManager.getInstance().updateEmployeeCard((EmployeeCardVO)this.vo);
                    return HRServerActionManager.getInstance().getEmployeeCardById(employeeId);
                }
                
                public ClientUI getDetailUI()
                {
                    return new EmployeeUI();
                }
            };
        
            return UpdateUIFactory.createUpdateUI(HumanResourceUtil.getString(
                "EmployeeActionManager.UpdateEmployeeCard",id),v,finishAction);
        }
        catch(ServerActionException se)
        {
            se.printStackTrace();
            CommonUI.showException(parent, se);
            // On a fetch failure the error is shown and null is returned, so callers must check
            // for null before they show the UI.
            return null;
        }
    }
    
    /**
     * Delegates to the employee existence check; a server error is shown and reported as false,
     * the same as a missing id.
     */
    public static boolean isTemporaryExistent(String id)
    {
        try
        {
            return HRServerActionManager.getInstance().isEmployeeExistent(id);
        }
        catch (ServerActionException ex)
        {
            ClientUtil.showException(ex);
            return false;
        }
    }
    
    /**
     * Checks first that the field is filled, then that the id exists. On either failure it moves
     * focus back to the field and returns false, so true means both checks passed.
     */
    public static boolean isTemporaryExistent(JTextField txtEmployee,Component parent)
    {
        if (ClientUtil.isNullString(HumanResourceUtil.getString("EmployeeActionManager.EmployeeID"),txtEmployee,parent))
        {
            txtEmployee.requestFocus();
            return false;
        }
        else if (!isTemporaryExistent(txtEmployee.getText()))
        {
            // The message takes the entered id as its argument.
            CommonUI.showMessage(parent,HumanResourceUtil.getString("EmployeeActionManager.EmployeeidNotExist",txtEmployee.getText()));
            txtEmployee.requestFocus();
            return false;
        }
        return true;
    }

}
