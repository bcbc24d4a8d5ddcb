/*
 * Search pane with two fields, an employee picker and a record-type combo box; it returns an
 * EmployeeTrainingListUI of that employee's records of that type. The list removes its
 * quick-search pane. It reads both filters through getValue on every page fetch and count, so the
 * two calls share the same filters. The title, the header and the quick-search title all use one
 * message key.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.TemporaryComboBox;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;

public class TemporaryHomePageTrainingSearchPane extends HomePageMultiRowSearchPane {

	public TemporaryHomePageTrainingSearchPane() {
		super(new String[]{HumanResourceUtil.getString("TemporaryAddPane.TemporaryID"),HumanResourceUtil.getString("EmployeeHomePageTraningSearchPane.RecordType")},
		new JComponent[]{new EmployeePickerPane(false),new TemporaryComboBox()},
		HumanResourceUtil.getString("EmployeeHomePageTraningByIdSearchPane.SearchRecords"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		EmployeeTrainingListUI ui = new EmployeeTrainingListUI() {

			private String getEmployeeID() {
				return (String) getValue(0);
			}

			// Casting to String requires the value at index 1, from the TemporaryComboBox, to be a
			// String or null.
			private String getRecordType() {
				return (String) getValue(1);
			}

			{getOperationPane().deleteQuickSearchPane();}

			@Override
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				// The count call below passes the same employee ID, record type and true flag, so
				// paging and the total describe the same records.
				return HRServerActionManager.getInstance().findEmployeeRecords(getEmployeeID(), getRecordType(), true, firstIndex, maxLength);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return HRServerActionManager.getInstance().getEmployeeRecordsCount(getEmployeeID(), getRecordType(), true);
			}

			@Override
			public String getQuickSearchTitle(String searchText) {
				return HumanResourceUtil.getString("EmployeeHomePageTraningByIdSearchPane.AllTrainingRecords");
			}
		};

		ui.setTitle(HumanResourceUtil.getString("EmployeeHomePageTraningByIdSearchPane.AllTrainingRecords"));
		ui.setHeaderTitle(HumanResourceUtil.getString("EmployeeHomePageTraningByIdSearchPane.AllTrainingRecords"));
		return ui;
	}
}
