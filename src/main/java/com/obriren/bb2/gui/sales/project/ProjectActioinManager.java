/*
 * Supplies the project-specific actions behind the project list: opening the add dialog, showing
 * details, deleting and editing, all done through the sales server action manager by project id.
 * The detail and edit paths reload the project from the server by id instead of showing the list
 * row as it is. Editing is a one-step update wizard holding a UWProjectPane, and its finish action
 * saves the project and reads it back by id. The static helpers let other project screens open
 * details or the editor without going through a list.
 */
package com.obriren.bb2.gui.sales.project;

import com.obriren.bb2.common.ProjectVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class ProjectActioinManager extends AbstractActionManager {

	public ProjectActioinManager(ProjectListUI ui) {
		super(ui);
	}

	@Override
	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new ProjectAddPane(), ProjectAddPane.getTitle());
	}

	@Override
	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
		ProjectVO o = (ProjectVO)vo;
		ProjectVO oo = SalesServerActionManager.getInstance().getProjectByID(o.getId());
		ProjectUI ui = new ProjectUI();
		ui.setVO(oo);
		return ui;
	}

	@Override
	protected void deleteVO(Object vo) throws ServerActionException {
		// Deletion goes to the server by id alone; the other fields of the row play no part.
		ProjectVO oo = (ProjectVO)vo;
		SalesServerActionManager.getInstance().deleteProject(oo.getId());
	}

	@Override
	protected boolean isUpdateable() {
		return true;
	}

	@Override
	protected boolean isDeletable() {
		return true;
	}

	@Override
	protected ClientUI getEditUI(Object vo) throws ServerActionException {
		// The list UI is passed as the parent component of the editor.
		return createUpdateUI(getListUI(), ((ProjectVO)vo).getId());
	}

	/**
	 * When no project has this id, a "no data" notice is shown and no window opens; server errors
	 * are shown to the user instead of being thrown.
	 */
	public static void showDetailUI(Component parent,String id) {
		try {
			ProjectVO oo = SalesServerActionManager.getInstance().getProjectByID(id);
			if (oo==null) {
				CommonUI.showNoData(parent);
				return;
			}
			ProjectUI ui = new ProjectUI();
			ui.setVO(oo);
			ui.setVisible();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}
	
    /**
     * After a failed fetch the error is shown and null is returned, so no editor is built.
     */
    public static ClientUI createUpdateUI(Component parent, String id) {

        try {

            ProjectVO vo = SalesServerActionManager.getInstance().getProjectByID(id);
            Vector<UpdateStep> steps = new Vector<UpdateStep>();

            // The step and the finish action share the same vo instance, so a description typed
            // into the pane is what submitToServer sends.
            steps.add(new UWProjectPane(vo));
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {

                public Object submitToServer() throws ServerActionException {
                    SalesServerActionManager.getInstance().updateProject((ProjectVO)this.vo);
                    // The project is read back after the update so the caller gets the stored
                    // state, not the edited copy.
                    return SalesServerActionManager.getInstance().getProjectByID(id);
                }

                public ClientUI getDetailUI() throws Exception {
                    // A new ProjectUI is returned here without being given a VO.
                    return new ProjectUI();
                }
            };

            String title = SalesUtil.getString("ProjectActioinManager.UpdateProject");
            return UpdateUIFactory.createUpdateUI(title, steps, finishAction);
        }
        catch (ServerActionException e) {
            ClientUtil.showException(e);
            return null;
        }
    }
}
