/*
 * Search pane with one text field that lists calibrations by assignee. The typed text becomes both
 * the initial query and the header title. The returned list UI pages its results through the
 * server, calling a find method with an offset and length and a matching count method. Its
 * quick-search hooks run the same two server calls with whatever text is typed into the list's own
 * quick-search field.
 */
package com.obriren.bb2.gui.man.calibration;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class CalibrationHomePageByAssignedToSearchPane extends
		HomePageSingleTextFieldSearchPane {
	public CalibrationHomePageByAssignedToSearchPane() {
		super(ManufacturingUtil.getString("CalibrationHomePageByAssignedToSearchPane.Super"), true);
	}

	/**
	 * The anonymous list UI captures input, which is why it is final. queryFromServer and
	 * getTotalCount keep using that original value, and only the quick-search methods take new
	 * text.
	 */
	protected ClientUI getSearchResultUI(final String input)
			throws ServerActionException {
		CalibrationListUI ui = new CalibrationListUI() {
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				return ManServerActionManager.getInstance()
						.findCalibrationsByAssignedTo(
								input, firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return ManServerActionManager.getInstance()
						.getCalibrationsByAssignedToCount(input);
			}

			// The count and the data page must use the same text and query, or the paging totals
			// will not match the rows shown.
			public int getCountOnQuickSearch(String searchText)
					throws ServerActionException {
				return ManServerActionManager.getInstance()
						.getCalibrationsByAssignedToCount(searchText);
			}

			public Collection getDataOnQuickSearch(String searchText,
					int firstIndex, int length) throws ServerActionException {
				return ManServerActionManager.getInstance()
						.findCalibrationsByAssignedTo(
								searchText, firstIndex, length);
			}

			public String getQuickSearchTitle(String searchText) {
				return ManufacturingUtil.getString("CalibrationHomePageByAssignedToSearchPane.HeaderTitle",
						searchText);
			}
		};

		// Seeds the quick-search field with the original input so that it matches the initial
		// result list.
		ui.setSearchText(input);
		ui.setTitle(ManufacturingUtil.getString("CalibrationHomePageByAssignedToSearchPane.Title"));
		ui
				.setHeaderTitle(ManufacturingUtil.getString("CalibrationHomePageByAssignedToSearchPane.HeaderTitle",
						input));
		return ui;
	}
}
