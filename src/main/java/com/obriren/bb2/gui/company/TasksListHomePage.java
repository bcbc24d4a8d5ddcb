package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

/**
 * Display list of tasks
 */
public class TasksListHomePage extends HomePageBaseSearchPane {
	
	/**
	 * Display list of tasks
	 */
	public TasksListHomePage() {
		// The label is the only setup; the result view is built on demand.
		super(CompanySettingsUtil.getString("TaskHomePageSearchPane.TasksAllList")); //Tasks All List
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException{
		// A new list view is built on every search.
		return new TaskAllListUI();
	}
}
