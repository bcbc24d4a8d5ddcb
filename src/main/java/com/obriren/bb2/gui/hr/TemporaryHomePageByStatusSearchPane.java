/*
 * Multi-row search pane with five inputs: an employee picker, a last-name field, a department
 * combo box and two status check boxes. On search it returns a temporary-worker list filtered by
 * all five at once. The list removes its quick-search pane and reads indices 0 to 4 through
 * getValue each time it pages or counts, in the same order as the inputs. The two check boxes are
 * turned into an array of the status strings to include.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DepartmentComboBox;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class TemporaryHomePageByStatusSearchPane extends HomePageMultiRowSearchPane {

	public TemporaryHomePageByStatusSearchPane() {
		// The fifth label is a single space, so the second check box has no visible label text.
		// The order of components here fixes the getValue indices used below. The temporary-worker
		// box starts checked and the terminated box unchecked.
		super(new String[]{HumanResourceUtil.getString("TemporaryAddPane.TemporaryID"),HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.LastName"),HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.Department"),HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.Status")," "},
			new JComponent[]{new EmployeePickerPane(false),new JTextField(),new DepartmentComboBox(),new JCheckBox(HumanResourceUtil.getString("EmployeeStatusComboBox.TEMPORARYWORKER"),null,true),new JCheckBox(HumanResourceUtil.getString("EmployeeStatusComboBox.TERMINATED"),null,false)},
			HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.2SearchTemporary"));
		// setOpaque(false) on the two check boxes stops them painting their own background, so the
		// pane's background shows through.
		getInputComponent(3).setOpaque(false);
		getInputComponent(4).setOpaque(false);
	}
	
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// The instance initializer deletes the quick-search pane, leaving only this pane's filters
		// to drive the queries.
		TemporaryListUI ui = new TemporaryListUI() {
			{getOperationPane().deleteQuickSearchPane();}
			
			private String getEmployeeID() {
				return (String) getValue(0);
			}

			private String getLastName() {
				return (String) getValue(1);
			}
			
			private String getDepartment() {
				return (String) getValue(2);
			}

			// Example: both boxes ticked gives {"TEMPORARY WORKER", "TERMINATED"}; neither ticked
			// gives an empty array. The casts require getValue to return a Boolean at indices 3
			// and 4.
			private String[] getStatus() {
				Vector<String> status=new Vector<String>();
				if((Boolean)getValue(3)){
					status.add("TEMPORARY WORKER");
				}
				if((Boolean)getValue(4)){
					status.add("TERMINATED");
				}
				return status.toArray(new String[0]);
			}


			@Override
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				// The count call below passes the same filters and the same false, true flags, so
				// the total and the pages describe one result set.
				return HRServerActionManager.getInstance().findEmployeeCards(getEmployeeID(),
						getLastName(),
						getDepartment(),
						getStatus(),
						false,
						true,
						firstIndex,
						maxLength);
			}
			
			@Override
			public int getTotalCount() throws ServerActionException {
				return HRServerActionManager.getInstance().getEmployeeCount(getEmployeeID(),
						getLastName(),
						getDepartment(),
						getStatus(),
						false,
						true);
			}
			@Override
			public String getHeaderTitle() {
				String title=HumanResourceUtil.getString("TemporaryHomePageByStatusSearchPane.TemporaryReport");
				return title;
			}
		};
		return ui;
	}
}
