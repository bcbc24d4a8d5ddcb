/*
 * Carries out add, view, edit and delete for custom departments on behalf of
 * CustomDepartmentListUI, reading and changing records through the HRServerActionManager
 * singleton. The detail and edit paths both reload the department by id from the server instead of
 * using the list row as given. The static helpers let other screens open a department's detail tab
 * or its update wizard from an id alone, and getEditUI reuses createUpdateUI with the list as
 * parent. In the static helpers, server errors are shown to the user and not rethrown.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomDepartmentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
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

/**
 * Action manager for custom departments.
 * 
 *
 */
public class CustomDepartmentActionManager extends AbstractActionManager {

	public CustomDepartmentActionManager(CustomDepartmentListUI listui) {
		// The list is handed to the base manager; getEditUI later reads it back through getListUI
		// as the wizard's parent.
		super(listui);
	}

	@Override
	protected ClientUI getAddUI() {
		// Each call builds a new dialog around a fresh AddCustomDepartmentPane.
		return AddUI.createAddDialog(new AddCustomDepartmentPane(),
				HumanResourceUtil.getString("CustomDepartmentActionManager.2AddDepartment"));
	}

	@Override
	protected void deleteVO(Object vo) throws ServerActionException {
		// Deletion needs only the id; a ServerActionException is passed up to the caller.
		HRServerActionManager.getInstance().deleteCustomDepartment(
				((CustomDepartmentVO) vo).getId());
	}

	@Override
	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
		// Reloads the department by id so the detail view shows the server's current copy rather
		// than the list row.
		CustomDepartmentVO customDepartment = HRServerActionManager.getInstance().getCustomDepartmentByPk(((CustomDepartmentVO) vo).getId());
		CustomDepartmentUI ui = new CustomDepartmentUI();
		ui.setVO(customDepartment);
		return ui;
	}

	@Override
	protected ClientUI getEditUI(Object vo) {
		return createUpdateUI(getListUI(), ((CustomDepartmentVO) vo).getId());
	}

	@Override
	protected boolean isDeletable() {
		// Deletion is allowed for every custom department.
		return true;
	}
	
	/**
	 * Opens the department as a tab in the main window; a null lookup result shows a no-data
	 * notice instead, and a server error is displayed and swallowed.
	 */
	public static void showDetailUI(Component parent, String customDepartmentId) {
		try {
			CustomDepartmentVO customDepartmentVO = HRServerActionManager.getInstance().getCustomDepartmentByPk(customDepartmentId);
			if (customDepartmentVO == null) {
				CommonUI.showNoData(parent);
			} else {
				CustomDepartmentUI ui = new CustomDepartmentUI();
				ui.setVO(customDepartmentVO);
				MainUI.getInstance().showTab(ui);
			}
		} catch (ServerActionException ex) {
			ClientUtil.showException(ex);
		}
	}
	
	
	public static ClientUI createUpdateUI(Component parent, String customDepartmentId) {
        try {
        	CustomDepartmentVO customDepartmentVO = HRServerActionManager.getInstance().getCustomDepartmentByPk(customDepartmentId);
            Vector<UpdateStep> vector = new Vector<UpdateStep>();
            // The wizard has a single step, which edits the freshly loaded record.
            UpdateStep step1 = new UWCustomDepartmentUI(customDepartmentVO);
            vector.add(step1);
            // On finish the edited record is saved and then fetched again by id, so what is
            // returned is the server's copy; getDetailUI supplies a new, empty CustomDepartmentUI.
            UpdateFinishAction finishAction = new AbstractFinishAction(
            		customDepartmentVO, parent) {
    			public Object submitToServer() throws ServerActionException {
    				HRServerActionManager.getInstance().updateCustomDepartment((CustomDepartmentVO)vo);
    				return HRServerActionManager.getInstance().getCustomDepartmentByPk(((CustomDepartmentVO)vo).getId());
    			}

				@Override
				public ClientUI getDetailUI() {
					return new CustomDepartmentUI();
				} 
            };

            ClientUI ui = UpdateUIFactory.createUpdateUI(HumanResourceUtil
					.getString("CustomDepartmentActionManager.UpdateDepartment"),vector,finishAction);
            return ui;
        } catch (ServerActionException ex) {
            // On failure the error is shown against parent and null is returned, so callers,
            // getEditUI among them, can receive no UI.
            ClientUtil.showException(parent, ex);
            return null;
        }
    }
}
