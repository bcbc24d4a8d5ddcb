/*
 * Search pane with one text field that lists calibrations by inspector. The typed text drives the
 * initial paged query and count. The list's quick-search hooks rerun the same server calls with
 * newly typed text.
 */
package com.obriren.bb2.gui.man.calibration;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class CalibrationHomePageByInspectedbySearchPane extends HomePageSingleTextFieldSearchPane {
	public CalibrationHomePageByInspectedbySearchPane() {
		super(ManufacturingUtil.getString("CalibrationHomePageByInspectedbySearchPane.Super"), true);
	}

	/**
	 * The captured input keeps serving the initial query and count, while the quick-search methods
	 * take their own text.
	 */
	protected ClientUI getSearchResultUI(final String input)
			throws ServerActionException {
		CalibrationListUI ui = new CalibrationListUI() {
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				return ManServerActionManager.getInstance()
						.findCalibrationsByInspectedBy(
								input, firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return ManServerActionManager.getInstance()
						.getCalibrationsCountByInspectedBy(input);
			}

			public int getCountOnQuickSearch(String searchText)
					throws ServerActionException {
				return ManServerActionManager.getInstance()
						.getCalibrationsCountByInspectedBy(searchText);
			}

			public Collection getDataOnQuickSearch(String searchText,
					int firstIndex, int length) throws ServerActionException {
				return ManServerActionManager.getInstance()
						.findCalibrationsByInspectedBy(
								searchText, firstIndex, length);
			}

			public String getQuickSearchTitle(String searchText) {
				return ManufacturingUtil.getString("CalibrationHomePageByInspectedbySearchPane.HeaderTitle",
				searchText);
			}
		};

		ui.setSearchText(input);
		ui.setTitle(ManufacturingUtil.getString("CalibrationHomePageByInspectedbySearchPane.Title"));
		// The header appends the input directly after the translated text without a separator.
		// Quick-search titles instead pass the text as a message argument.
		ui.setHeaderTitle(ManufacturingUtil.getString("CalibrationHomePageByInspectedbySearchPane.HeaderTitle")+input);
		return ui;
	}
}
