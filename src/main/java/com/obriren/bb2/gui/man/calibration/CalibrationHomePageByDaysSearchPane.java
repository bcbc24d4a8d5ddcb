/*
 * Search pane that lists calibrations whose next inspection falls within a given number of days.
 * The field starts at 14, and an empty entry is also treated as 14. The number must be a plain
 * non-negative integer; otherwise a message is shown and no list opens. The returned list UI pages
 * through the server with the validated value. Its quick-search hooks check and use the newly
 * typed text instead.
 */
package com.obriren.bb2.gui.man.calibration;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class CalibrationHomePageByDaysSearchPane extends HomePageSingleTextFieldSearchPane {
	public CalibrationHomePageByDaysSearchPane() {
		super(ManufacturingUtil.getString("CalibrationHomePageByDaysSearchPane.Super"), true);
		getTextField().setText("14");
	}

	/**
	 * Returning null after the message tells the caller there is no result screen to open.
	 */
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		String txtDays = input;
		if (txtDays.equals("")) {
			txtDays = "14";
		} else if (!txtDays.matches("[0-9]|[1-9][0-9]*")) {
			CommonUI.showMessage(
					this,
					ManufacturingUtil
							.getString("CalibrationHomePageByDaysSearchPane.InvalidDataMessage"));
			return null;
		}
		// Final copy of the effective day count, so that the anonymous list UI can capture it.
		final String text = txtDays;

		CalibrationListUI ui = new CalibrationListUI() {

			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				return ManServerActionManager
						.getInstance()
						.findCalibrationsByNextInspectionInDays(
								new Integer(text), firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return ManServerActionManager
						.getInstance()
						.getCalibrationsByNextInspectionInDaysCount(
								new Integer(text));
			}

			public int getCountOnQuickSearch(String searchText)
					throws ServerActionException {
				// Quick-search text is checked again with the same pattern. An invalid value shows
				// the message and reports a count of 0.
				if (!searchText.matches("[0-9]|[1-9][0-9]*")) {
					CommonUI.showMessage(
							this,
							ManufacturingUtil
									.getString("CalibrationHomePageByDaysSearchPane.InvalidDataMessage"));
					return 0;
				}
				return ManServerActionManager
						.getInstance()
						.getCalibrationsByNextInspectionInDaysCount(
								new Integer(searchText));
			}

			public Collection getDataOnQuickSearch(String searchText,
					int firstIndex, int length) throws ServerActionException {
				// When the text is invalid this returns null rather than an empty collection.
				if (!searchText.matches("[0-9]|[1-9][0-9]*")) {
					CommonUI.showMessage(
							this,
							ManufacturingUtil
									.getString("CalibrationHomePageByDaysSearchPane.InvalidDataMessage"));
					return null;
				}
				return ManServerActionManager
						.getInstance()
						.findCalibrationsByNextInspectionInDays(
								new Integer(searchText), firstIndex, length);
			}

			public String getQuickSearchTitle(String searchText) {
				return ManufacturingUtil.getString("CalibrationHomePageByDaysSearchPane.HeaderTitle",
						searchText);
			}
		};
		// Uses the raw input rather than the defaulted value, so an empty entry shows an empty
		// search field and header argument even though the query uses 14.
		ui.setSearchText(input);
		ui
				.setTitle(ManufacturingUtil
						.getString("CalibrationHomePageByDaysSearchPane.Title"));
		ui
				.setHeaderTitle(ManufacturingUtil.getString("CalibrationHomePageByDaysSearchPane.HeaderTitle",
						input));
		return ui;
	}
}
