/*
 * Builds the calibration home page from two search groups on its first tab. The first group, under
 * a "Calibration" heading, searches by part number, assignee, location and inspector. The second
 * group, under "All tools to calibrate", searches by days ahead, by due items and by a date range.
 * Each group is first given a labelled entry with no pane, followed by its search panes in the
 * order shown.
 */
package com.obriren.bb2.gui.man.calibration;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

import javax.swing.JPanel;

public class CalibrationHomePage extends BaseHomePage {
	public CalibrationHomePage() {
		super(2);
		HomePageGroupPane group = getTabPane(0).getGroupPane(0);
		group.addSearchPane(null, ManufacturingUtil.getString("CalibrationHomePage.Calibration"));
	
		JPanel pane = new CalibrationHomePageByPNSearchPane();
		group.addSearchPane(pane);
	
		pane = new CalibrationHomePageByAssignedToSearchPane();
		group.addSearchPane(pane);
		
		pane = new CalibrationHomePageByLocationSearchPane();
		group.addSearchPane(pane);
		
		pane = new CalibrationHomePageByInspectedbySearchPane();
		group.addSearchPane(pane);
		
		// Switches to the second group pane of the same first tab. The second tab gets no panes
		// here.
		group = getTabPane(0).getGroupPane(1);
		group.addSearchPane(null, ManufacturingUtil.getString("CalibrationHomePage.AllToolsToCalibrate"));
		
		pane = new CalibrationHomePageByDaysSearchPane();
		group.addSearchPane(pane);
		
		pane = new CalibrationHomePageDueSearchPane();
		group.addSearchPane(pane);
		
		pane = new CalibrationHomePageByDateSearchPane();
		group.addSearchPane(pane);

		setTitle(ManufacturingUtil.getString("CalibrationHomePage.Title"));
	}
}
