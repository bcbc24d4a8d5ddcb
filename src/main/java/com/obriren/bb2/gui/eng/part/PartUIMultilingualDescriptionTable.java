/*
 * Table of a part's descriptions per language, with columns for language, a company-used flag,
 * description and status. The flag is not read from the data; a data box listener sets it on each
 * added element by comparing its language code with the company's system language.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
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

public class PartUIMultilingualDescriptionTable extends HyperElementTable {

	/**
	 * Fetched from the server once, in the field initializer, before the constructor body runs;
	 * later changes to the company setting do not reach existing tables.
	 */
	private String companyLanguage = CompanySettingServerActionManager.getInstance().getCompanySystemLanguage();
	public PartUIMultilingualDescriptionTable() {

		List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		
		attributes.add(createClientProperty("bb2.pk.languageCode",
				EngineeringUtil.getString(
						"PartMultilingualDescriptionTable.Column.Language"),
				false, new LanguageRenderer()));		
		
		attributes.add(createClientProperty("defaultLanguage",
				EngineeringUtil.getString(
						"PartMultilingualDescriptionTable.Column.Company_Used"),
				false, new BooleanRenderer()));		
		
		attributes.add(createClientProperty("bb2.description",
				EngineeringUtil
						.getString("PartMultilingualDescriptionTable.Column.Description"),
				false, null, true, false, false));
		
		// Status
		attributes.add(
				createClientProperty("bb2.status",
				EngineeringUtil.getString("PartMultilingualDescriptionEditTable.Status"), false,
				new StatusRenderer()));
		
		registerElementClassAttributes(BB2Node.class, attributes);
		
		initExtendColumn();

		getDataBox().addDataBoxListener(new DataBoxAdapter(){

			@Override
			public void elementAdded(DataBoxEvent e) {
				// The comparison ignores case, so a company language "EN" marks an element coded
				// "en" as true; the flag is set only when the element is added, not when its code
				// later changes.
				boolean defaultCompany = companyLanguage.equalsIgnoreCase(e.getElement().getClientProperty("bb2.pk.languageCode").toString());
				e.getElement().putClientProperty("defaultLanguage", defaultCompany);
			}
			
		});
	
	}
	
}
