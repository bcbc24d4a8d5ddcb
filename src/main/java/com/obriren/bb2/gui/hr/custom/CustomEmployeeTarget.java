/*
 * Supplies the employee picker with its table columns and data. getColumns defines an id column
 * drawn by a custom renderer and a name column, getObjects fetches one page of custom employees
 * matching the typed text, and getObjectsCount returns the total for that same condition so the
 * picker can page. getResult hands back the chosen row unchanged.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.picker.PickerTarget;
import com.obriren.bb2.gui.swing.picker.PickerUI;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

public class CustomEmployeeTarget implements PickerTarget {
	public ArrayList<ElementAttribute> getColumns() {
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		String prefix = "bb2.";
		attributes
				.add(HyperElementTable.createClientProperty(prefix + "id", HumanResourceUtil.getString("CustomEmployeeListUI.Id"), false,
						new CustomEmployeeIDRenderer()));
		attributes
				.add(HyperElementTable.createClientProperty(prefix + "name", HumanResourceUtil.getString("CustomEmployeeListUI.Name"), false));
		return attributes;
	}

	public Collection getObjects(String input, int pageCount) throws Exception {
		// Only the first condition argument carries the input; the offset is pageCount times the
		// interface's SIZE, so pages are zero-based, e.g. with a SIZE of 20, page 2 starts at row
		// 40.
		return HRServerActionManager.getInstance().findCustomEmployeeByCondition(input, "", 0, "", "", "", "", "", "", 0, "", "",
				pageCount * SIZE, SIZE);
	}

	public int getObjectsCount(String input) throws Exception {
		// Passes the same condition arguments as getObjects, so the total agrees with the pages.
		return HRServerActionManager.getInstance().getCustomEmployeeByCondition(input, "", 0, "", "", "", "", "", "", 0, "", "");
	}

	public Object getResult(Object selectedObject) {
		return selectedObject;
	}

	public String getWindowTitle() {
		return HumanResourceUtil.getString("CustomEmployeeTarget.PickEmployeeTarget");
	}

	public void setupComponent(PickerUI ui) {
	}

}
