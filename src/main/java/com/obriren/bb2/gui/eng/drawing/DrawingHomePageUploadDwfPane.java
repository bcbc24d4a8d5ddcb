/*
 * Home-page upload entry for DWF drawings: choosing it opens a new UploadDwfUI, it provides no add
 * action pane, and its title is localized text wrapped in blue HTML.
 */
package com.obriren.bb2.gui.eng.drawing;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class DrawingHomePageUploadDwfPane extends HomePageAddPane {

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
        return new UploadDwfUI();
	}

	@Override
	public AddActionPane getAddActionPane() {
		return null;
	}

	@Override
	public String getAddUiTitle() {
		// The html wrapper lets Swing render the label in blue.
		return "<html><font color=blue>" + EngineeringUtil.getString("DrawingHomePage.2AddDrawing") + "</font></html>";
	}

}
