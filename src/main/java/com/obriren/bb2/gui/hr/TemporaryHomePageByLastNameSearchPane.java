/*
 * Search pane with a single text field; on search it returns a temporary-worker list of employee
 * cards looked up by last name. The typed text is written into the list's quick-search field by an
 * instance initializer. The base paging and count calls reuse the captured input, while the
 * quick-search calls use the field's current text.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class TemporaryHomePageByLastNameSearchPane extends HomePageSingleTextFieldSearchPane {
    public TemporaryHomePageByLastNameSearchPane() {
        super(HumanResourceUtil.getString("EmployeeHomePageByLastNameSearchPane.Super"), true);
    }

    @Override
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		TemporaryListUI ui = new TemporaryListUI() {
			{
				// This runs during construction of the anonymous list, before setTitle and
				// setHeaderTitle below are called on it.
				super.getOperationPane().setSearchText(input);
			}

			@Override
			public Collection getDataOnQuickSearch(String searchText,
					int firstIndex, int length) throws ServerActionException {
				// Quick-search queries take searchText from the list's own field, so editing it
				// re-queries without going back through this pane.
				return HRServerActionManager.getInstance().findEmployeeCardsByLastName(searchText, true, firstIndex, length);
			}

			@Override
			public int getCountOnQuickSearch(String searchText)
					throws ServerActionException {
				return HRServerActionManager.getInstance().getEmployeeCardsByLastNameCount(searchText, true);
			}

			@Override
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				// firstIndex and maxLength come from the list base class; input is the last name
				// as typed when the pane was submitted.
				return HRServerActionManager.getInstance().findEmployeeCardsByLastName(input, true, firstIndex, maxLength);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return HRServerActionManager.getInstance().getEmployeeCardsByLastNameCount(input, true);
			}
			
			@Override
			public String getQuickSearchTitle(String searchText) {
				return HumanResourceUtil.getString("EmployeeHomePageByLastNameSearchPane.Header",searchText);
			}
		};
		ui.setTitle(HumanResourceUtil.getString("EmployeeHomePageByLastNameSearchPane.Title"));
		String key="EmployeeHomePageByLastNameSearchPane.Header";
		// The header formats the same key as getQuickSearchTitle with the submitted last name.
		String text=HumanResourceUtil.getString(key,input);
		ui.setHeaderTitle(text);
        return ui;
    }
}
