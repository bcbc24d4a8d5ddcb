/*
 * Connects the home page's add button to an NCCodeAddPane, with the same dialog title as the
 * list's add action.
 */
package com.obriren.bb2.gui.quality.nc;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class NcCodeHomePageAddNcCodePane extends HomePageAddPane {

	public AddActionPane getAddActionPane() {
		return new NCCodeAddPane();
	}

	public String getAddUiTitle() {
		return QualityUtil.getString("NcCodeActionManager.AddNewNonConformaceCode");
	}
	
	public String getButtonText(){
		return QualityUtil.getString("NcCodeActionManager.2AddNCCode");
	}


}
