/*
 * Lets the user pick an engineering group by id and returns the chosen group's id. The list shows
 * each group's id, parent id and name. No extra input controls are added, so the search text and
 * the page number are the only query inputs.
 */
package com.obriren.bb2.gui.swing.picker;

import com.obriren.bb2.common.EngGroupVO;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

public class OrganizationTarget implements PickerTarget {

	/**
	 * Fetches SIZE rows starting at offset pageCount times SIZE; for example, page 1 with SIZE 15
	 * starts at row 15.
	 */
	public Collection getObjects(String inputName, int pageCount) throws Exception {
		return EngServerActionManager.getInstance().findEngGroupListById(
				inputName, pageCount * SIZE, SIZE);
	}

	public int getObjectsCount(String inputName) throws Exception {
		return EngServerActionManager.getInstance().getEngGroupListCount(
				inputName);
	}

	public String getWindowTitle() {
		return EngineeringUtil.getString("OrganizationTarget.PickOrganization");
	}

	public ArrayList<ElementAttribute> getColumns() {
		ArrayList<ElementAttribute> columns = new ArrayList<ElementAttribute>();
		columns.add(PickerUI.createColumn("bb2.id", EngineeringUtil.getString("OrganizationVO.ID"), false));
		columns.add(PickerUI.createColumn("bb2.parentId", EngineeringUtil.getString("OrganizationVO.ParentID"), false));
		columns.add(PickerUI.createColumn("bb2.name", EngineeringUtil.getString("OrganizationVO.Name"), true));
		return columns;
	}

	/**
	 * Anything other than an EngGroupVO yields null.
	 */
	public Object getResult(Object selectedObject) {
		if( selectedObject instanceof EngGroupVO ) {
			return ((EngGroupVO)selectedObject).getId();
		}
		return null;
	}

	/**
	 * This target places nothing extra in the pane.
	 */
	public void setupComponent(final PickerUI ui) {}
}
