/*
 * Plugs the BOM approval add form into the home page's generic add button, with its form, window
 * title and button caption.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class BomHomePageAddBomApprovalPane extends
		HomePageAddPane{

	public BomHomePageAddBomApprovalPane() {
		super();
	}

	public AddActionPane getAddActionPane() {
		return new BomApprovalAddPane();
	}

	/**
	 * The title and the button caption below both read the same resource key, so they always show
	 * the same text.
	 */
	public String getAddUiTitle() {
		return EngineeringUtil.getString("BomHomePageAddBomApprovalPane.2AddBOMApproval");
	}
	
	public String getButtonText() {
		return EngineeringUtil.getString("BomHomePageAddBomApprovalPane.2AddBOMApproval");
	}
}
