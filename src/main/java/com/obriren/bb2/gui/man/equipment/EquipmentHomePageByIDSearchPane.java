/*
 * Search pane for equipment with four filter rows: a text field for equipment ID, one for type, a
 * work center picker and an employee picker. When the search runs, getSearchResultUI builds a list
 * view that fetches its pages and its total count from the server with the same four values, so
 * the count and the pages describe one result set.
 */
package com.obriren.bb2.gui.man.equipment;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.EmployeePickerPane;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.WorkCenterPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class EquipmentHomePageByIDSearchPane extends HomePageMultiRowSearchPane {

	public EquipmentHomePageByIDSearchPane() {
		// Labels and components are parallel arrays, so position i of one belongs with position i
		// of the other. The getValue indexes 0 to 3 below follow this order.
		super(new String[] { ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.EquipmentID"),//$NON-NLS-1$
				ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.Type"),//$NON-NLS-1$
				ManufacturingUtil.getString("EquipmentUIGeneralPane.WorkCenter"), //$NON-NLS-1$
				ManufacturingUtil.getString("EquipmentUIGeneralPane.Employee") }, //$NON-NLS-1$
				new JComponent[] { new JTextField(), new JTextField(),
						new WorkCenterPickPane(),
						new EmployeePickerPane() },
				ManufacturingUtil
						.getString("WorkCenterHomePageByWCSearchPane.2SearchEquipment"));//$NON-NLS-1$

	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		EquipmentListUI ui = new EquipmentListUI() {
			public String getEquipmentID() {
				return (String) getValue(0);
			}

			public String getType() {
				return (String) getValue(1);
			}

			public String getWCID() {
				return (String) getValue(2);
			}

			public String getEmployeeID() {
				return (String) getValue(3);
			}

			@Override
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				// firstIndex and maxLength select one page of matches. getTotalCount passes the
				// same four filters without paging, so its total agrees with the pages returned
				// here.
				return ManServerActionManager.getInstance()
						.findEquipmentsByEquipmentId(getEquipmentID(),
								getType(), getWCID(), getEmployeeID(),
								firstIndex, maxLength);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return ManServerActionManager.getInstance()
						.getEquipmentByEquipmentIdCount(getEquipmentID(),
								getType(), getWCID(), getEmployeeID());
			}

			// Replaces the generic equipment title from EquipmentListUI with the search-result
			// title.
			public String getHeaderTitle() {
				return ManufacturingUtil
						.getString("WorkCenterHomePageByWCSearchPane.SearchEquipment");
			}
		};
		return ui;
	}
}
