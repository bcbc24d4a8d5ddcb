/*
 * Assembles the quote home page from the base page and three tabs of search and add panes. The
 * first tab, from the base page, is filled in two groups: quote add and lookup panes in group 0,
 * then the quote-date search in group 1. Two more tabs are built, filled and only then attached
 * with localized captions: customer RFQ panes, and a control tab for adding and finding quote
 * boilerplates. The window title is set last.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.quote.boilerplate.QuoteBoilerPlateHomePageLookupSearchPane;
import com.obriren.bb2.gui.sales.quote.boilerplate.QuoteBoilerPlateHomePageSearchPane;
import com.obriren.bb2.gui.swing.MulHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;

public class QuoteHomePage extends BaseHomePage {

	public QuoteHomePage(){
		super(2);

		HomePageGroupPane group = getTabPane(0).getGroupPane(0);

		group.addSearchPane(new QuoteHomePageAddQuotePane());

		// The lookup and by-quote panes share one slot in the group through MulHomePage instead of
		// taking two entries.
		MulHomePage lookUpAndSearchPane = new MulHomePage();
		lookUpAndSearchPane.add(new QuoteHomePageLookupSearchPane());
		lookUpAndSearchPane.add(new QuoteHomePageByQuoteSearchPane());
		group.addSearchPane(lookUpAndSearchPane);
		group.addSearchPane(new QuoteHomePageByPNSearchPane());
		group.addSearchPane(new QuoteHomePageSearchQuoteByIdPane());
		group.addSearchPane(new QuoteHomePageSearchOpenQuoteByIdPane());
		group.addSearchPane(new FindAllPastedQuotePane());
		
		group = getTabPane(0).getGroupPane(1);
		
		// A null pane paired with the localized quote-date text goes ahead of the date search
		// pane, the same pattern used before the boilerplate panes.
		group.addSearchPane(null, SalesUtil.getString("QuoteHomePage.QuoteDate"));
		group.addSearchPane(new QuoteHomePageByDateSearchPane());

		// Each new tab is built with its own group 0, which is filled before addTabPane attaches
		// the tab.
		HomePageTabPane crfqTable = new HomePageTabPane(1,1);

		group = crfqTable.getGroupPane(0);
		group.addSearchPane(new QuoteHomePageCRfqLookupPane());
		group.addSearchPane(new QuoteHomePageCRfqQuotedPane());
		group.addSearchPane(new QuoteHomePageCRfqNeedQuotePane());

		addTabPane(crfqTable, SalesUtil.getString("QuoteHomePage.CustomerRFQ"));

		HomePageTabPane controlTable = new HomePageTabPane(1,1);

		group = controlTable.getGroupPane(0);
		group.addSearchPane(new QuoteHomePageAddQuoteBPPane());

		// Another null pane with a text goes ahead of the boilerplate lookup and search panes,
		// matching the quote-date group.
		group.addSearchPane(null, SalesUtil.getString("QuoteBoilerPlateHomePage.QuoteBoilerplate"));
		group.addSearchPane(new QuoteBoilerPlateHomePageLookupSearchPane());
		group.addSearchPane(new QuoteBoilerPlateHomePageSearchPane());


		addTabPane(controlTable, SalesUtil.getString("QuoteHomePage.Control"));

		this.setTitle(SalesUtil.getString("QuoteHomePage.Title"));
	}
}
