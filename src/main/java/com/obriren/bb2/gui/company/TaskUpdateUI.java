/*
 * Wraps a TaskEditPane as a single update step that is also its own finish action. setVO loads a
 * task into the pane, and beforeFinish passes on the pane's own validation. finish() writes the
 * pane's task to the server only if that id still exists. It then refreshes the window given to
 * setTaskUI, when that window is a TaskDetailUI or a TaskUI.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Update the values in the UI
 *
 */
public class TaskUpdateUI extends JPanel implements UpdateStep, UpdateFinishAction {
	private TaskEditPane pane = new TaskEditPane();
	/**
	 * The window to refresh after a successful update; if it stays null, or is some other
	 * ClientUI, nothing is refreshed.
	 */
	private ClientUI ui = null;

	/**
	 * Update task data to setup or change concerning Task edit Panel
	 */
	public TaskUpdateUI() {
		setLayout(new BorderLayout());
		add(pane, BorderLayout.CENTER);
	}
	
	public Dimension getPreferredSize() {
		return pane.getPreferredSize();
	}

	public void setTaskUI(ClientUI ui) {
		this.ui = ui;
	}
	
	// 参数为从数据库中取到的值
	public void setVO(TaskResult vo) {
		pane.setVO(vo);
	}

	public void afterActive() {

	}

	public boolean beforeFinish() {
		boolean isCheckValid= pane.checkVO();
		return isCheckValid;
	}

	public boolean beforeLeave() {
		return true;
	}

	public void doHelp() {
		
	}

	public boolean isCancelable() {
		return false;
	}

	public boolean isFinishable() {
		return true;
	}

	// Writes the edited task back to the server and refreshes the calling view.
	public void finish() throws Exception {
		try {	
			// Checks existence first, so a task deleted in the meantime shows a no-data message
			// and no update is sent.
			if(!CompanySettingServerActionManager.getInstance().isTaskExist(pane.getVO().getIi())){
				CommonUI.showNoData(this);
				return;
			}
			CompanySettingServerActionManager.getInstance().updateTask(pane.getVO());
			if (ui != null) {
				if (ui instanceof TaskDetailUI)
					((TaskDetailUI) ui).refresh();
				else if (ui instanceof TaskUI)
					((TaskUI) ui).refresh();
			}
		} catch(ServerActionException ex) {
			ClientUtil.showException(ex);
		}	
	}
	
}
