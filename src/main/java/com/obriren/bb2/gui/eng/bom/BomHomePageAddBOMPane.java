/*
 * Plugs the BOM add form into the home page's generic add button, giving it the form to open, the
 * window title and the button caption.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class BomHomePageAddBOMPane extends
		HomePageAddPane {

	public BomHomePageAddBOMPane() {
		super();
	}

	/**
	 * A new AddBomPane is created on every call rather than reused.
	 */
	public AddActionPane getAddActionPane() {
		return new AddBomPane();
	}

	public String getAddUiTitle() {
		return EngineeringUtil.getString("BomHomePage.AddNewBOMTitle");
	}
	
	public String getButtonText() {
		return EngineeringUtil.getString("BomHomePage.Addbom");
	}
}
