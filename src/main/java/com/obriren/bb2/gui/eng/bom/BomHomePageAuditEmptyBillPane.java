/*
 * Asks the server for bills that have no items, filtered by the text typed into a single field. An
 * empty or null result shows a message and opens nothing. Otherwise the rows and the filter text
 * go to an audit window.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class BomHomePageAuditEmptyBillPane extends HomePageSingleTextFieldSearchPane {
	public BomHomePageAuditEmptyBillPane() {
		super(CompanySettingsUtil.getString("CompanySettingHomePage.ClearBillWithoutItems"), true);
	}
	
	public ClientUI getSearchResultUI(String text) throws ServerActionException{
		
		Collection result = EngServerActionManager.getInstance().getBillWithoutItems(text);
		// Returning null after the message means no result window is opened, and the same happens
		// for both null and empty results.
		if (result == null || result.isEmpty()){
			CommonUI.showMessage(this, CompanySettingsUtil.getString("CompanySettingHomePage.NoemptyBOMfound"));
			return null;
		}
		AuditEmptyBillUI ui = new AuditEmptyBillUI();
		// The filter text is passed along with the rows so that the audit window also gets it.
		ui.setVO(result, text);
        return ui;
    }
}
