/*
 * Lets the picker page through the user groups. The filter text plays no part in the query, so
 * typing only restarts from the first page. Columns come from the user group list screen, and the
 * result is the picked UserGroupVO itself.
 */
package com.obriren.bb2.gui.swing.picker;

import com.obriren.bb2.common.UserGroupVO;
import com.obriren.bb2.gui.company.UserGroupListUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

public class UserGroupTarget implements PickerTarget {
	
	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.picker.PickerTarget#getColumns()
	 */
	public ArrayList<ElementAttribute> getColumns() {
		return UserGroupListUI.getAttribute();
	}
	
	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.picker.PickerTarget#getObjects(java.lang.String, int)
	 */
	public Collection getObjects(String input, int pageCount) throws Exception {
		// The offset is pageCount * SIZE and the limit is SIZE; input is passed to neither this
		// query nor the count below.
		return CompanySettingServerActionManager.getInstance().findGroupsBySelf(pageCount * SIZE,
				SIZE);
	}
	
	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.picker.PickerTarget#getObjectsCount(java.lang.String)
	 */
	public int getObjectsCount(String input) throws Exception {
		return CompanySettingServerActionManager.getInstance().getGroupCountBySelf();
	}
	
	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.picker.PickerTarget#getResult(java.lang.Object)
	 */
	public Object getResult(Object selectedObject) {
		if (selectedObject instanceof UserGroupVO) {
			return (UserGroupVO) selectedObject;
		}
		// Rows of any type other than UserGroupVO give null.
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.picker.PickerTarget#getWindowTitle()
	 */
	public String getWindowTitle() {
		// A fixed string, not looked up through the translator like other titles.
		return "Pick User Group";
	}
	
	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.picker.PickerTarget#setupComponent(com.obriren.bb2.gui.swing.picker.PickerUI)
	 */
	public void setupComponent(final PickerUI ui) {
	}
	
}
