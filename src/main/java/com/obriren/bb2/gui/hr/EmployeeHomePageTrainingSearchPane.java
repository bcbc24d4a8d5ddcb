/*
 * Builds a home-page search pane with two rows, an employee ID picker and a record-type combo box.
 * On search, it returns a training-record list UI filtered by both values. Its paging query and
 * total count make matching server calls. Row values are read by position, so the order of labels
 * and components in the constructor decides what getValue(0) and getValue(1) return.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.HRDocTypeComboBox;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;

public class EmployeeHomePageTrainingSearchPane extends HomePageMultiRowSearchPane {

	public EmployeeHomePageTrainingSearchPane() {
		// Labels and components are parallel arrays: index 0 is the employee ID picker and index 1
		// is the record-type combo.
		super(new String[] { HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.EmployeeID"),
				HumanResourceUtil.getString("EmployeeHomePageTraningSearchPane.RecordType") }, new JComponent[] { new EmployeePickerPane(),
				new HRDocTypeComboBox() }, HumanResourceUtil.getString("EmployeeHomePageTraningByIdSearchPane.SearchRecords"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		EmployeeTrainingListUI ui = new EmployeeTrainingListUI() {
			{
				// Removes the list's own quick-search pane, so only the two home-page fields
				// filter the records.
				getOperationPane().deleteQuickSearchPane();
			}

			private String getEmployeeID() {
				return (String) getValue(0);
			}

			private String getRecordType() {
				return (String) getValue(1);
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				// The employee ID is the picker's raw text, untrimmed, and for a multi-select
				// picker it may be a comma-separated list.
				return HRServerActionManager.getInstance().findEmployeeRecords(getEmployeeID(), getRecordType(), false, firstIndex,
						maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				// Uses the same ID, type and flag as queryFromServer, so the reported total agrees
				// with the pages fetched.
				return HRServerActionManager.getInstance().getEmployeeRecordsCount(getEmployeeID(), getRecordType(), false);
			}

			public String getQuickSearchTitle(String searchText) {
				return HumanResourceUtil.getString("EmployeeHomePageTraningByIdSearchPane.AllTrainingRecords");
			}
		};
		ui.setTitle(HumanResourceUtil.getString("EmployeeHomePageTraningByIdSearchPane.AllTrainingRecords"));
		ui.setHeaderTitle(HumanResourceUtil.getString("EmployeeHomePageTraningByIdSearchPane.AllTrainingRecords"));
		return ui;
	}
}
