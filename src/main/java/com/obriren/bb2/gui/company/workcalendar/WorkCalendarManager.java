/*
 * Supplies the list's add and detail screens: adding opens a dialog around a new
 * WorkCalendarAddPane with a title from a resource string, while getDetailUI returns null for
 * every entry.
 */
package com.obriren.bb2.gui.company.workcalendar;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

/**
 * manager for work calendar.
 * 
 */
public class WorkCalendarManager extends AbstractActionManager {

	public WorkCalendarManager(AbstractListUI ui) {
		super(ui);
	}

	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new WorkCalendarAddPane(), CompanySettingsUtil.getString("WorkCalendarManager.Title"));
	}

	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
		return null;
	}
}
