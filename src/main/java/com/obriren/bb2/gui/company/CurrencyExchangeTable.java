/*
 * Builds the column set for a table of monthly currency exchange rates: three columns for the
 * month-year key, start month and end month, then two rate columns, all registered with the base
 * table. The boolean picks whether each rate column gets both an ExchangeRateRenderer and the
 * ExchangeRateEditor class name, or only the renderer. The no-argument constructor picks the
 * editor variant.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.editor.ExchangeRateEditor;
import com.obriren.bb2.gui.swing.renderer.ExchangeRateRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class CurrencyExchangeTable extends HyperElementTable {

	public CurrencyExchangeTable() {
		this(true);
	}
	
	public CurrencyExchangeTable(boolean isExchangeRateRenderer){
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// Each property key carries this prefix, so the rate column key is "bb2.exchange".
		String p = "bb2.";
		attributes.add(HyperElementTable.createClientProperty(p+ "pk.monthYear", CompanySettingsUtil.getString("CurrencyExchangeTable.monthYear"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty(p+ "startMonth", CompanySettingsUtil.getString("CurrencyExchangeTable.startMonth"), false, new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty(p+ "endMonth", CompanySettingsUtil.getString("CurrencyExchangeTable.endMonth"), false, new DateRenderer()));
		// The rate attributes are fourth and fifth in this list, the positions CurrencyUI reads as
		// columns 3 and 4 when it inverts rates.
		if(isExchangeRateRenderer){
			attributes.add(HyperElementTable.createClientProperty(p+ "exchange", CompanySettingsUtil.getString("CurrencyExchangeTable.ExchangeRate"), true, null,new ExchangeRateRenderer(),ExchangeRateEditor.class.getName()));
			attributes.add(HyperElementTable.createClientProperty(p+ "auditExchange",CompanySettingsUtil.getString("CurrencyExchangeTable.AuditExchange"),true, null, new ExchangeRateRenderer(),ExchangeRateEditor.class.getName()));
		}else{
			attributes.add(HyperElementTable.createClientProperty(p+ "exchange", CompanySettingsUtil.getString("CurrencyExchangeTable.ExchangeRate"), true, new ExchangeRateRenderer()));
			attributes.add(HyperElementTable.createClientProperty(p+ "auditExchange",CompanySettingsUtil.getString("CurrencyExchangeTable.AuditExchange"),true, new ExchangeRateRenderer()));
		}
		
		// Registration takes the attributes in list order, so reordering the adds above moves the
		// rate columns away from indices 3 and 4.
		registerElementClassAttributes(attributes);
		initExtendColumn();
	}

}
