/*
 * Add pane that creates a scheduler task from a TaskEditPane in add mode. add validates the pane's
 * value object, sends it to the server and, if a task list UI has been linked with setTaskUI,
 * refreshes it. It returns false when validation fails or the server reports an error, showing the
 * error in that case.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import java.awt.BorderLayout;
import java.awt.Dimension;

public class TaskAddUI extends AddActionPane {

	private TaskEditPane pane = new TaskEditPane(true);

	private TaskUI ui = null;

	public TaskAddUI() {
		setLayout(new BorderLayout());
		add(pane, BorderLayout.CENTER);
		ClientUtil.setupWindow(this);
	}

	/**
	 * Sizes the pane to fit the embedded edit pane.
	 */
	public Dimension getPreferredSize() {
		return pane.getPreferredSize();
	}

	public void setTaskUI(TaskUI ui) {
		this.ui = ui;
	}

	public boolean add() throws Exception {
		if (pane.checkVO()) {
			try {
				CompanySettingServerActionManager.getInstance().addTask(pane.getVO());
				if (ui != null) {
					ui.refresh();
				}
				return true;
			} catch (ServerActionException ex) {
				ClientUtil.showException(ex);
			}
		}
		return false;
	}

	/**
	 * Returning null means no further window opens after a task is added.
	 */
	public ClientUI getFollowingUI() throws Exception {
		return null;
	}

}
