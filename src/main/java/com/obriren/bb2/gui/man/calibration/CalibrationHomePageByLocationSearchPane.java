/*
 * Search pane with one text field that lists calibrations by location. The typed text drives the
 * initial paged query and count. The list's quick-search hooks rerun the same two server calls
 * with newly typed text.
 */
package com.obriren.bb2.gui.man.calibration;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class CalibrationHomePageByLocationSearchPane extends
		HomePageSingleTextFieldSearchPane {
	public CalibrationHomePageByLocationSearchPane() {
		super(ManufacturingUtil.getString("CalibrationHomePageByLocationSearchPane.Super"), true);
	}

	/**
	 * The query and count use the captured input. Only the quick-search methods switch to the text
	 * typed into the list.
	 */
	protected ClientUI getSearchResultUI(final String input)
			throws ServerActionException {
		CalibrationListUI ui = new CalibrationListUI() {
			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				return ManServerActionManager.getInstance()
						.findCalibrationsByLocation(input, firstIndex, length);
			}

			public int getTotalCount() throws ServerActionException {
				return ManServerActionManager.getInstance()
						.getCalibrationsCountByLocation(input);
			}

			public int getCountOnQuickSearch(String searchText)
					throws ServerActionException {
				return ManServerActionManager.getInstance()
						.getCalibrationsCountByLocation(searchText);
			}

			public Collection getDataOnQuickSearch(String searchText,
					int firstIndex, int length) throws ServerActionException {
				return ManServerActionManager.getInstance()
						.findCalibrationsByLocation(searchText, firstIndex,
								length);
			}

			public String getQuickSearchTitle(String searchText) {
				return ManufacturingUtil.getString("CalibrationHomePageByLocationSearchPane.HeaderTitle",
						searchText);
			}
		};
		ui.setSearchText(input);

		// Here the window title also receives the input as a message argument, unlike the other
		// single-field calibration searches.
		ui.setTitle(ManufacturingUtil.getString("CalibrationHomePageByLocationSearchPane.Title", input));
		ui
				.setHeaderTitle(ManufacturingUtil.getString("CalibrationHomePageByLocationSearchPane.HeaderTitle",
						input));
		return ui;
	}
}
