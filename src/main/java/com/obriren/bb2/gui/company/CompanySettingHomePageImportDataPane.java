/*
 * Provides one home-page pane per importable item. Activating a pane builds its import screen by
 * reflection from the class name "Import" + item + "FromFileUI" in the importdata package, titled
 * with the translated label for that item. generateImportDataPanel creates one pane per entry of
 * items, in order. Any reflection or cast failure is shown to the user, and null is returned
 * instead of a screen.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.tools.importdata.AbstractImportDataFromFileUI;

public class CompanySettingHomePageImportDataPane extends HomePageBaseSearchPane {
	
	/**
	 * Each entry needs a matching Import<item>FromFileUI class and an
	 * "ImportDataMenu.Import<item>" translation key.
	 */
	private static String[] items = {
		"Part",
		"BOM",
		"Inventory",
		"NCCode",
		"CVAddress",
		"Manufacture",
		"MPN",
		"Employee",
		"Material",
		"ContractPrice",

		"PartMinMaxQty" 
	};
	private String item = "";
	public CompanySettingHomePageImportDataPane(String item) {
		// The label is computed statically, because super must run before the item field can be
		// set.
		super(getString(item));
		this.item = item;
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// Only for CVAddress with separate customer/vendor addresses turned on is the loaded class
		// cast to AbstractImportDataFromFileUI. Every other item is cast to ClientUI. The settings
		// check runs only for the CVAddress item.
		if ( this.item.equals("CVAddress") && CompanySettingsUtil.isSeparateCVAddress(this))
		{
			try {
			AbstractImportDataFromFileUI ui = (AbstractImportDataFromFileUI) Class.forName("com.obriren.bb2.gui.tools.importdata.Import" + item + "FromFileUI").newInstance();
			ui.setTitle(getString(item));
			return ui;
			} catch (Exception e) {
				ClientUtil.showException(e);
				return null;
			}
		}
		else
		{
			try {
				ClientUI ui = (ClientUI) Class.forName("com.obriren.bb2.gui.tools.importdata.Import" + item + "FromFileUI").newInstance();
				ui.setTitle(getString(item));
				return ui;
				} catch (Exception e) {
					ClientUtil.showException(e);
					return null;
				}
		}
	}

	private static String getString(String item) {
		return GeneralUtil.getString("ImportDataMenu.Import" + item);
	}

	/**
	 * The array length equals items.length.
	 */
	public static CompanySettingHomePageImportDataPane[] generateImportDataPanel() {
		CompanySettingHomePageImportDataPane[] panels = new CompanySettingHomePageImportDataPane[items.length];
		for( int i = 0; i < items.length; i++)
		{
			panels[i] = new CompanySettingHomePageImportDataPane(items[i]);
		}
		return panels;
	}

}
