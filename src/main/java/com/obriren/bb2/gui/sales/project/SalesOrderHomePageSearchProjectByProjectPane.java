/*
 * Home-page search that returns a paged ProjectListUI of projects matched by id against the typed
 * text.
 */
package com.obriren.bb2.gui.sales.project;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * Home page for project
 *
 */
public class SalesOrderHomePageSearchProjectByProjectPane extends HomePageSingleTextFieldSearchPane {

	public SalesOrderHomePageSearchProjectByProjectPane() {
		super(SalesUtil.getString("SalesOrderHomePageSearchProjectByProjectPane.2SearchProject"), true);
	}

	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		// The anonymous list captures input, so its count, each page and the header all use the
		// same search text and the total agrees with the pages shown.
		ProjectListUI ui = new ProjectListUI() {
			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getProjectByIdCount(input);
			}
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				// Fetches at most maxLength matches starting at firstIndex.
				return SalesServerActionManager.getInstance().findProjectById(input, firstIndex, maxLength);
			}
			public String getHeaderTitle() {
				return SalesUtil.getString("SalesOrderHomePageSearchProjectByProjectPane.Project",input);
			}
		};
		return ui;
	}

}
