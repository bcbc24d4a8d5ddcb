package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import javax.swing.JComponent;

/**
 * Display dates and name of task searchpane
 */
public class TasksLogHomePage extends HomePageMultiRowSearchPane {
	
	/**
	 * Display dates and name of task searchpane
	 */
	public TasksLogHomePage() {
		super(//Search Task Log By Date	// From Date:   To Date：  Task Name: 
			new String[] {GeneralUtil.getString("General.FromDateSemicolon"), GeneralUtil.getString("General.ToDateSemicolon"),CompanySettingsUtil.getString("TasksLogHomePage.TaskName")}, //日期
			new JComponent[] {new JDatePicker(BB2Util.getDateAfter(BB2TimeFactory.getBB2Time(), -1, 2)), new JDatePicker(),new SchedulerTaskComboBox()},
			CompanySettingsUtil.getString("TasksLogHomePage.SearchTaskLogByDate"));			
	}
	
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		return new TaskLogListUI();
	}
}
