/*
 * Builds a home-page search pane with one department combo box; on search it returns a
 * temporary-worker list that pages employee cards for the chosen department from
 * HRServerActionManager. The list has two query paths. queryFromServer and getTotalCount always
 * use the department captured when the search ran. The quick-search overrides use whatever text
 * the list's own quick-search field holds, which starts out as that same department.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DepartmentComboBox;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;

public class TemporaryHomePageByDepartmentSearchPane extends HomePageMultiRowSearchPane {
    public TemporaryHomePageByDepartmentSearchPane() {
        super(new String[]{HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.Department")},
                new JComponent[]{new DepartmentComboBox()},
                HumanResourceUtil.getString("EmployeeHomePageByDepartmentSearchPane.Super"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
    	// The selection is read once, when the search runs, and kept in a final local so the
    	// anonymous list below can reuse it for every later page and count.
    	final String input = ((DepartmentComboBox) getInputComponent(0)).getSelectedItem().toString();
    	TemporaryListUI ui = new TemporaryListUI() {
			{
				// Instance initializer: it pre-fills the list's quick-search field with the
				// department, so a quick search starts from the value just searched.
				super.getOperationPane().setSearchText(input);
			}

			@Override
			public Collection getDataOnQuickSearch(String searchText,
					int firstIndex, int length) throws ServerActionException {
				return HRServerActionManager.getInstance().findEmployeeCardsByDepartment(searchText, true, firstIndex, length);
			}

			@Override
			public int getCountOnQuickSearch(String searchText)
					throws ServerActionException {
				return HRServerActionManager.getInstance().getEmployeeCardsByDepartmentCount(searchText, true);
			}

			@Override
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
		        // Paging uses the captured department rather than the quick-search text, so this
		        // path stays fixed for the life of the list.
		        return HRServerActionManager.getInstance().findEmployeeCardsByDepartment(input, true, firstIndex, maxLength);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
		        return HRServerActionManager.getInstance().getEmployeeCardsByDepartmentCount(input, true);
			}
			
			@Override
			public String getQuickSearchTitle(String searchText) {
				return HumanResourceUtil.getString("EmployeeHomePageByDepartmentSearchPane.Header",searchText);
			}
		};
		ui.setTitle(HumanResourceUtil.getString("EmployeeHomePageByDepartmentSearchPane.Title"));
		String key="EmployeeHomePageByDepartmentSearchPane.Header";
		// The header formats the same key as getQuickSearchTitle with the captured department, so
		// both titles read the same for the initial search.
		String text=HumanResourceUtil.getString(key,input);
    	ui.setHeaderTitle(text);
        return ui;
    }
}
