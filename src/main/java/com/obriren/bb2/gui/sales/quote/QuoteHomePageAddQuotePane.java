/*
 * Supplies the home-page add button for quotes, with a localized button text and dialog title;
 * each getAddActionPane call returns a new QuoteAddPane.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class QuoteHomePageAddQuotePane extends HomePageAddPane{

	public AddActionPane getAddActionPane(){
		return new QuoteAddPane();
	}
	
	public String getAddUiTitle(){
		return SalesUtil.getString("QuoteHomePage.AddQuoteTitle");
	}
	
	public String getButtonText(){
		return SalesUtil.getString("QuoteHomePage.2AddQuote");
	}
}
