/*
 * Supplies the home-page add button for quote boilerplates; its text and dialog title come from
 * localized strings, and each getAddActionPane call returns a new QuoteBoilerPlateAddPane.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.quote.boilerplate.QuoteBoilerPlateAddPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class QuoteHomePageAddQuoteBPPane extends HomePageAddPane{

	public AddActionPane getAddActionPane(){
		return new QuoteBoilerPlateAddPane();
	}
	
	public String getAddUiTitle(){
		return SalesUtil.getString("QuoteBoilerPlateHomePage.Add");
	}
	
	public String getButtonText(){
		return SalesUtil.getString("QuoteBoilerPlateHomePage.2AddQuoteBoilerplate");
	}
}
