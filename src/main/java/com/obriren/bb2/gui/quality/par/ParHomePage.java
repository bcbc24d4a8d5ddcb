/*
 * Builds the preventive action request home page in two tabs. The first tab's single group holds
 * an add button, a combined lookup and number search, a part-number search and a date search. A
 * second Reports tab lists due and open requests.
 */
package com.obriren.bb2.gui.quality.par;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.MulHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;

import javax.swing.JPanel;

public class ParHomePage extends BaseHomePage{
    public ParHomePage(){
        super(1);
        // Tab 0, group 0 is used here, so the base constructor call above must create at least one
        // tab.
        HomePageGroupPane group = getTabPane(0).getGroupPane(0);
        group.addSearchPane(new ParHomePageAddParPane());

        // The exact lookup pane and the by-number list pane share one slot in the group through
        // MulHomePage.
        MulHomePage lookUpAndSearchPane = new MulHomePage();
        JPanel pane = new ParHomePageLookupSearchPane();
        lookUpAndSearchPane.add(pane);
        pane = new ParHomePageByParSearchPane();
        lookUpAndSearchPane.add(pane);
        group.addSearchPane(lookUpAndSearchPane);

        pane = new ParHomePageByPNSearchPane();
        group.addSearchPane(pane);
        pane = new ParHomePageByDateSearchPane();
        group.addSearchPane(pane);

        HomePageTabPane reportTabPane = new HomePageTabPane(1, 1);
        group = reportTabPane.getGroupPane(0);
        // A null pane with the reports label goes in first, as the group's heading entry ahead of
        // the due and open panes.
        group.addSearchPane(null, QualityUtil.getString("ParHomePage.GroupReports"));
        pane = new ParHomePageDueSearchPane();
        group.addSearchPane(pane);
        pane = new ParHomePageOpenSearchPane();
        group.addSearchPane(pane);
        addTabPane(reportTabPane, QualityUtil.getString("ParHomePage.Reports"));

        setTitle(QualityUtil.getString("ParHomePage.Title"));
    }


}
