/*
 * Offers a two-field home-page search by part number and part type, and returns a work order item
 * list that queries the server with a part-number like-match. The field values are read once, when
 * the search runs, and captured as final locals, so later edits to the form leave an open list
 * unchanged. The list's quick search uses the same server calls but always passes "P/A" as the
 * type.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Collection;

/**
 * UI of WorkOrder Home Page search panel (search by part number).
 * 
 */
public class WorkOrderHomePageByPNSearchPane extends HomePageDoubleRowSearchPane {

	public WorkOrderHomePageByPNSearchPane() {
		super(WorkOrderUtil.getString("WorkOrderHomePageByPNSearchPane.PN"),
				WorkOrderUtil.getString("WorkOrderHomePageByPNSearchPane.Type"),
				new PartNumberBrowsePane(), new PartTypeWithAllComboBox(),
				WorkOrderUtil.getString("WorkOrderHomePageByPNSearchPane.2SearchByPN"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// Trimming turns a field of only spaces into "", which selects the generic header further
		// down.
		final String pn = ((PartNumberBrowsePane) getComponentOne()).getText().trim();
		final String type = ((PartTypeWithAllComboBox) getComponentTwo()).getSelectedItem()
				.toString();
		WorkOrderItemListUI ui = new WorkOrderItemListUI() {
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				return WorkOrderServerActionManager.getInstance()
						.findWorkOrderItemListResultsByPartNumberLike(pn, type, firstIndex,
								maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return WorkOrderServerActionManager.getInstance()
						.getWorkOrderItemListResultsCountByPartNumberLike(pn, type);
			}

			/*
			 * @see com.obriren.bb2.gui.base.ClientUI#getDataOnQuickSearch(java.lang.String, int, int)
			 */
			public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length)
					throws ServerActionException {
				// Quick search ignores the form's type choice and always passes "P/A", and the
				// quick search title below shows that same type.
				return WorkOrderServerActionManager.getInstance()
						.findWorkOrderItemListResultsByPartNumberLike(searchText, "P/A", firstIndex,
								length);
			}

			/*
			 * @see com.obriren.bb2.gui.base.ClientUI#getCountOnQuickSearch(java.lang.String)
			 */
			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return WorkOrderServerActionManager.getInstance()
						.getWorkOrderItemListResultsCountByPartNumberLike(searchText, "P/A");
			}

			public String getQuickSearchTitle(String searchText) {
				return WorkOrderUtil.getString("WorkOrderHomePageByPNSearchPane.HeaderTitle",
						new String[] { searchText, "P/A" });
			}
			
		};
		ui.setTitle(WorkOrderUtil.getString("WorkOrderHomePageByPNSearchPane.Title"));
		// With a part number, the header shows it along with the type, and an empty type is shown
		// as "All". For example, pn "100-2" with type "" formats the header with {"100-2", "All"}.
		// Without a part number, the header repeats the list title.
		if (!pn.equals("")) {
			String headerType = type;
			if (headerType.equals("")) {
				headerType = "All";
			}
			ui.setHeaderTitle(WorkOrderUtil.getString("WorkOrderHomePageByPNSearchPane.HeaderTitle",
					new String[] { pn, headerType }));
		} else {
			ui.setHeaderTitle(WorkOrderUtil.getString("WorkOrderHomePageByPNSearchPane.Title"));
		}
		return ui;
	}

}
