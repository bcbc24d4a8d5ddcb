/*
 * Builds the NCR home page. The first tab's first group holds the add button, a combined lookup
 * entry, the by-part search and the part QA search; its second group holds the search by date. A
 * second tab, "Reports", holds the due, open and scrap-GL searches in one group and the need-close
 * search in the other. Calling addSearchPane with null and a string adds that string as a heading.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.MulHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;

public class NcrHomePage extends BaseHomePage
{
	public NcrHomePage()
	{
		super(1, 2);
		HomePageGroupPane lp;

		lp = getTabPane(0).getGroupPane(0);
		lp.addSearchPane(new NcrHomePageAddNcrPane());

		lp.addSearchPane(null, QualityUtil.getString("NcrHomePage.NonConformanceReport"));
		// Combines the two lookup panes into a single entry in the group.
		MulHomePage lookupPane = new MulHomePage();
		lookupPane.add(new NcrHomePageLookupSearchPane());
		lookupPane.add(new NcrHomePageByNcrSearchPane());
		lp.addSearchPane(lookupPane);
		lp.addSearchPane(new NcrHomePageByPNSearchPane());
		lp.addSearchPane(new NcrHomePagePartQAWithoutNcrSearchPane());

		lp = getTabPane(0).getGroupPane(1);
		lp.addSearchPane(null, QualityUtil.getString("NcrHomePageByDateSearchPane.SearchByDate"));
		lp.addSearchPane(new NcrHomePageByDateSearchPane());

		HomePageTabPane reportTabPane = new HomePageTabPane(1, 2);
		lp = reportTabPane.getGroupPane(0);
		lp.addSearchPane(null, QualityUtil.getString("NcrHomePage.NonConformanceReport"));
		// Fetches the same group pane 0 again, so the panes below fall under the heading just
		// added.
		lp = reportTabPane.getGroupPane(0);
		lp.addSearchPane(new NcrHomePageDueSearchPane());
		lp.addSearchPane(new NcrHomePageOpenSearchPane());
		lp.addSearchPane(null, QualityUtil.getString("NcrHomePage.SearchNCRstoCreateScrapGL"));
		lp.addSearchPane(new NcrHomePageCreateScrapGlSearchPane());

		lp = reportTabPane.getGroupPane(1);
		lp.addSearchPane(null, QualityUtil.getString("NcrHomePageByDateSearchPane.SearchNeedClose"));
		lp.addSearchPane(new NcrHomePageNeedCloseSearchPane());
		// The report tab is added after the main tab and given its own title.
		addTabPane(reportTabPane, QualityUtil.getString("NcrHomePage.Reports"));

		setTitle(QualityUtil.getString("NcrHomePage.Title"));
	}
}
