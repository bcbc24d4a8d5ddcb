/*
 * Builds the drawing home page from search panes and localized captions, all text coming from
 * EngineeringUtil.getString keys. The first tab holds two parallel groups, DWF and DWG, each laid
 * out as caption, upload pane, caption, drawing search, caption, log search. A reports tab with
 * the part/drawing mismatch search and a control tab with the DWG and DWF setting panes are then
 * appended, and the page title is set last.
 */
package com.obriren.bb2.gui.eng.drawing;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.company.DwfSettingSearchPane;
import com.obriren.bb2.gui.company.DwgSettingSearchPane;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;

public class DrawingHomePage extends BaseHomePage {

	public DrawingHomePage() {
		super(2);

		// Group 0 of the first tab takes the DWF entries and group 1 below mirrors it for DWG, so
		// a change to one group's layout usually needs the same change in the other.
		HomePageGroupPane pane = getTabPane(0).getGroupPane(0);
		// A null pane with text adds a caption entry ahead of the panes that follow it.
		pane.addSearchPane(null, EngineeringUtil.getString("DrawingHomePage.DwfDrawing"));
		
		// The same upload pane instance is passed to setAddPane and also placed in the group, so
		// both uses share one object.
		HomePageBaseSearchPane addPane = new DrawingHomePageUploadDwfPane();
		setAddPane(addPane);

		pane.addSearchPane(addPane);
		pane.addSearchPane(null, EngineeringUtil.getString("DrawingHomePage.2SearchDWF"));
		pane.addSearchPane(new DwfHomePageSearchPane());
		pane.addSearchPane(null, EngineeringUtil.getString("DrawingHomePage.2SearchDWFLog"));
		pane.addSearchPane(new DwfHomePageLogSearchPane());

		pane = getTabPane(0).getGroupPane(1);
		pane.addSearchPane(null, EngineeringUtil.getString("DrawingHomePage.DwgDrawing"));
		addPane = new DrawingHomePageUploadDwgPane();
		// The DWG upload pane is handed to setAddPane after the DWF one, so it is the later of the
		// two calls.
		setAddPane(addPane);
		pane.addSearchPane(addPane);
		pane.addSearchPane(null, EngineeringUtil.getString("DrawingHomePage.2SearchDWG"));
		pane.addSearchPane(new DwgHomePageSearchPane());
		pane.addSearchPane(null, EngineeringUtil.getString("DrawingHomePage.2SearchDWGLog"));
		pane.addSearchPane(new DwgHomePageLogSearchPane());
		
		/**reportPane**/
		HomePageTabPane reportPane = new HomePageTabPane(1, 1);
		pane = reportPane.getGroupPane(0);
		pane.addSearchPane(new SearchMistachPartDrawingPane(), EngineeringUtil.getString("SearchMistachPartDrawingPane.2SearchMismatchPartDrawing"));
		
		// Tabs built here are appended in the order reports, then control.
		addTabPane(reportPane, EngineeringUtil.getString("PartHomePage.Reports"));
		
		HomePageTabPane alertPane = new HomePageTabPane(1, 1);
		pane = alertPane.getGroupPane(0);
		pane.addSearchPane(new DwgSettingSearchPane());
		
		pane.addSearchPane(new DwfSettingSearchPane());
        
		addTabPane(alertPane, EngineeringUtil.getString("DrawingHomePage.Control"));
		
		setTitle(EngineeringUtil.getString("DrawingHomePage.Title"));
	}
}
