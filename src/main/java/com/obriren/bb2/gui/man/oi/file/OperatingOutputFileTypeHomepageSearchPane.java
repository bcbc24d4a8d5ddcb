/*
 * Homepage search entry labelled from the manufacturing resource strings; a search opens a new,
 * unfiltered list of output file types.
 */
package com.obriren.bb2.gui.man.oi.file;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class OperatingOutputFileTypeHomepageSearchPane extends HomePageBaseSearchPane {

	public OperatingOutputFileTypeHomepageSearchPane() {
		super(ManufacturingUtil.getString("OperatingOutputFileTypeHomepageSearchPane.Search"));
	}
	
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		return new OperatingOutputFileTypeListUI();
	}

}
