/*
 * Handles adding, viewing, editing and deleting GL categories for the category list. Deleting
 * first asks the server whether the category is in use. Editing runs a one-step update wizard that
 * saves the change and then re-reads the category, so the detail screen shows the stored state.
 * showDetailUI opens a category by id from anywhere.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.GeneralLedgerCategoryVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.company.UWGLCategoryUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class GLCategoryActionManager extends AbstractActionManager
{
	public GLCategoryActionManager(GLCategoryListUI listUI)
	{
		super(listUI);
	}

	@Override
	protected ClientUI getAddUI()
	{
		return AddUI.createAddDialog(new AddGLCategoryPane(), CompanySettingsUtil.getString("GLCategoryActionManager.2AddGLCategory"));
	}
	/**
	 * A category still in use is not deleted. The user gets a message, and no exception is raised,
	 * so the caller carries on as usual.
	 */
	@Override
    protected void deleteVO(Object vo) throws ServerActionException
    {
		boolean isUsed = AccountingServerActionManager.getInstance().isGLCategoryUsed(((GeneralLedgerCategoryVO)vo).getId());
		if(!isUsed)
		{
			AccountingServerActionManager.getInstance().deleteGLCategoryById(((GeneralLedgerCategoryVO)vo).getId());
		}
		else
		{
			CommonUI.showMessage(null, CompanySettingsUtil.getString("GLCategoryActionManager.GLCategoryisused"));
		}
    }

	@Override
	protected ClientUI getDetailUI(Object vo)
	{
		GLCategoryUI ui = new GLCategoryUI();
		ui.setVO((GeneralLedgerCategoryVO)vo);
		return ui;
	}
	
	@Override
    protected ClientUI getEditUI(Object vo)
    {
		// The list screen is the parent of the update wizard.
		return createUpdateUI(getListUI(), (GeneralLedgerCategoryVO)vo);
    }
	@Override
    protected boolean isDeletable()
    {
        return true;
    }
	
	/**
	 * Fetches the category by id. A null result shows a no-data notice instead of a tab, and a
	 * server error is shown to the user rather than passed on.
	 */
	public static void showDetailUI(Component parent, String id)
	{
		try
		{
			GeneralLedgerCategoryVO vo = AccountingServerActionManager.getInstance().getGLCategoryById(id);
			if (vo == null)
			{
				CommonUI.showNoData(parent);
				return;
			}
			GLCategoryUI ui = new GLCategoryUI();
			ui.setVO(vo);
			MainUI.getInstance().showTab(ui);
		}
		catch (ServerActionException e)
		{
			ClientUtil.showException(e);
		}
	}
	public static ClientUI createUpdateUI(Component parent, GeneralLedgerCategoryVO vo) 
	{
        // The wizard has a single step, the category edit pane, which works on the given vo.
        Vector<UpdateStep> steps = new Vector<UpdateStep>();
        UWGLCategoryUI pane1 = new UWGLCategoryUI(vo);
        
        steps.add(pane1);
        UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent)
        {
        	public Object submitToServer() throws ServerActionException
        	{
        		// Saves, then reloads by the same id, so the returned object reflects what the
        		// server stored.
        		AccountingServerActionManager.getInstance().updateGLCategory((GeneralLedgerCategoryVO)this.vo);
        		return AccountingServerActionManager.getInstance().getGLCategoryById(((GeneralLedgerCategoryVO)this.vo).getId());
        	}

			// Gives a new, empty detail screen; the finish action supplies it with the reloaded
			// record.
			public ClientUI getDetailUI()
			{
				return new GLCategoryUI();
			}
        };
        
        return UpdateUIFactory.createUpdateUI(CompanySettingsUtil.getString("GLCategoryActionManager.UpdateGLCategory"), steps, finishAction);
    }
}
