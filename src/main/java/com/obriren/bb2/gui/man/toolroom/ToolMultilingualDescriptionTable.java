/*
 * Shows a tool's descriptions in each language as a table with four columns: language code,
 * whether that language is the company's system language, description and status. The column set
 * is registered for BB2Node elements. A data box listener then fills in the company-language flag
 * as each element is added, by comparing the element's language code with the company language
 * read once when the table is built.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.LanguageRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;

import java.util.ArrayList;
import java.util.List;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.ElementAttribute;

@SuppressWarnings("serial")
public class ToolMultilingualDescriptionTable extends HyperElementTable {
	/**
	 * Read once per table instance, so later added rows are compared against the language as it
	 * was at construction.
	 */
	private String companyLanguage = CompanySettingServerActionManager.getInstance().getCompanySystemLanguage();

	public ToolMultilingualDescriptionTable() {
		List<ElementAttribute> atts = new ArrayList<>();
		
		atts.add(HyperElementTable.createClientProperty("bb2.pk.languageCode", ManufacturingUtil.getString("ToolMultilingualDescriptionTable.Language"), false, new LanguageRenderer()));
		atts.add(HyperElementTable.createClientProperty("defaultLanguage", EngineeringUtil.getString("PartMultilingualDescriptionTable.Column.Company_Used"), false, new BooleanRenderer()));
		atts.add(HyperElementTable.createClientProperty("bb2.description", ManufacturingUtil.getString("ToolMultilingualDescriptionTable.Description"), false, null, true, false, false));
		atts.add(HyperElementTable.createClientProperty("bb2.status", ManufacturingUtil.getString("ToolMultilingualDescriptionTable.Status"), false, new StatusRenderer()));

		registerElementClassAttributes(BB2Node.class, atts);
		
		initExtendColumn();
		
		// Mark rows whose language matches the company's system language
		getDataBox().addDataBoxListener(new DataBoxAdapter() {
			@Override
			public void elementAdded(DataBoxEvent e) {		
				// The comparison ignores case, so "EN" and "en" match; every added element is
				// expected to carry a language code property, since toString is called on it
				// directly.
				boolean defaultCompany = companyLanguage.equalsIgnoreCase(e.getElement().getClientProperty("bb2.pk.languageCode").toString());
				
				// Stores a Boolean under the same key the second column was registered with, so
				// the BooleanRenderer shows the flag for that row.
				e.getElement().putClientProperty("defaultLanguage", defaultCompany);
			}
		});

	}
}
