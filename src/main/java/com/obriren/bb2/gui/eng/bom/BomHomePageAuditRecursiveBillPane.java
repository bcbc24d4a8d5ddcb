/*
 * Opens the recursive-bill audit window for the text in a single field, with no server call made
 * here.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class BomHomePageAuditRecursiveBillPane extends HomePageSingleTextFieldSearchPane {
	public BomHomePageAuditRecursiveBillPane() {
		super(EngineeringUtil.getString("BomHomePage.ClearRecursiveBills"), true);
	}
	
	public ClientUI getSearchResultUI(String text) throws ServerActionException{
		// The text is passed through as it is, and querying is left to AuditRecursiveBillUI.
		return new AuditRecursiveBillUI(text);
    }
}
