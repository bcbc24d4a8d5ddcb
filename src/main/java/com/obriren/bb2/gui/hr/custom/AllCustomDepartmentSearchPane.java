/*
 * Home-page single-row button that opens the department list of the custom tables. The list pages
 * through the HR server's find-all and count queries, has its quick-search pane removed, and shows
 * the button's caption as its window title and header.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.util.Collection;

/**
 * Home-page button that lists all departments of the custom employee tables.
 */
public class AllCustomDepartmentSearchPane extends HomePageSingleRowSearchPane {
	public AllCustomDepartmentSearchPane() {
		super(HumanResourceUtil.getString("AllCustomDepartmentSearchPane.AllDepartment"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		CustomDepartmentListUI ui = new CustomDepartmentListUI() {
			{
				// The initializer runs after the CustomDepartmentListUI constructor, so the
				// operation pane already exists here.
				getOperationPane().deleteQuickSearchPane();
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return HRServerActionManager.getInstance().findAllCustomDepartment(firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				// Neither the count nor the page query takes criteria, so both cover every
				// department.
				return HRServerActionManager.getInstance().getAllCustomDepartmentCount();
			}
		};
		ui.setTitle(HumanResourceUtil.getString("AllCustomDepartmentSearchPane.AllDepartment"));
		ui.setHeaderTitle(HumanResourceUtil.getString("AllCustomDepartmentSearchPane.AllDepartment"));
		return ui;
	}
}
