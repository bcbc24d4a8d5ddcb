/*
 * Fills a multi-language combo box with the scheduler tasks held on the server. Each entry's key
 * is the task name and its label is that name translated through the "TaskEditPane." key.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.BB2Task;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.MultiLanguageComboBox;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SchedulerTaskComboBox extends MultiLanguageComboBox {

	@Override
	protected Map<String, String> getMap() {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		try {
			// The server map's own keys are used only to look up each task; the task's name
			// becomes the key of the combo box.
			Map<String, BB2Task> bb2Task = CompanySettingServerActionManager.getInstance().getAllTasksList();
			Iterator it = bb2Task.keySet().iterator();
			while (it.hasNext()) {
				String key = (String) it.next();
				map.put(bb2Task.get(key).getName(), CompanySettingsUtil.getString("TaskEditPane." + bb2Task.get(key).getName()));
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		return map;
	}
	

}
