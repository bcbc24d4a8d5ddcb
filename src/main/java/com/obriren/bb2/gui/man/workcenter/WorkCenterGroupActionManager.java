/*
 * Drives the list of work center groups: adding is turned off, and the view and edit screens load
 * a WorkCenterGroupVO from the server by ID and fill a group UI with it. Deleting sends the
 * selected row to the server. The static helpers open a view or edit tab for a group ID given
 * directly by the caller.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.common.WorkCenterGroupVO;
import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.ManServerActionManager;

import java.awt.Component;

public class WorkCenterGroupActionManager extends AbstractActionManager {
	//~ Constructors -----------------------------------------------------------

	/**
	 * Creates a new WorkCenterGroupActionManager object.
	 */
	public WorkCenterGroupActionManager(WorkCenterGroupListUI ui) {
		super(ui);
	}

	//~ Methods ----------------------------------------------------------------

	@Override
    protected ClientUI getAddUI() {
		// No add screen exists, matching isAddable returning false.
		return null;
	}

	@Override
    protected boolean isAddable() {
		return false;
	}

	@Override
    protected ClientUI getDetailUI(Object o) {
		// List rows are WorkCenterVO objects, and their work center ID is used as the group ID for
		// the server lookup.
		WorkCenterVO old = (WorkCenterVO) o;

		try {
			WorkCenterGroupVO vo = ManServerActionManager.getInstance().getWorkCenterGroupById(old
			    .getWorkCenterId());
			WorkCenterGroupUI ui = new WorkCenterGroupUI();
			ui.setVO(vo);
			// Columns are packed after setVO so their widths fit the loaded rows.
			ui.table.packColumns();

			return ui;
		} catch (Exception ex) {
			ClientUtil.showException(ex);

			return null;
		}
	}

	@Override
    protected ClientUI getEditUI(Object o) {
		WorkCenterVO wc = (WorkCenterVO) o;

		try {
			WorkCenterGroupVO vo = ManServerActionManager.getInstance().getWorkCenterGroupById(wc
			    .getWorkCenterId());
			WorkCenterGroupEditUI ui = new WorkCenterGroupEditUI();
			ui.setVO(vo);
			ui.table.packColumns();

			return ui;
		} catch (Exception ex) {
			ClientUtil.showException(ex);

			return null;
		}
	}

	@Override
    protected void deleteVO(Object o) throws ServerActionException {
		// The row is passed on as a WorkCenterVO, the same type the other handlers expect.
		ManServerActionManager.getInstance().deleteWorkCenterGroup((WorkCenterVO) o);
	}

	@Override
    protected boolean isDeletable() {
		return true;
	}

	public static void showWorkCenterGroup(Component parent, String groupId) {
		try {
			WorkCenterGroupVO group = ManServerActionManager.getInstance().getWorkCenterGroupById(groupId);
			// A missing group gives a no-data message rather than an empty tab.
			if (group == null) {
				CommonUI.showNoData(parent);
			} else {
				WorkCenterGroupUI ui = new WorkCenterGroupUI();
				ui.setVO(group);
				ui.table.packColumns();
				MainUI.getInstance().showTab(ui);
			}
		} catch (ServerActionException se) {
			ClientUtil.showException(se);
		}
	}

	public static void updateWorkCenterGroup(Component parent, String wcgNumber) {
		// The edit screen is built before the lookup; if the lookup throws, the error is shown
		// against parent and no tab is opened.
		WorkCenterGroupEditUI ui = new WorkCenterGroupEditUI();
		try {
			WorkCenterGroupVO vo = ManServerActionManager.getInstance().getWorkCenterGroupById(wcgNumber);
			ui.setVO(vo);
			MainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			CommonUI.showException(parent, e);
		}
	}
}
