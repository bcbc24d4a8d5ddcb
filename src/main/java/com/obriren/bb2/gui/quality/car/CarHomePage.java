/*
 * Assembles the CAR home page. The first tab holds an add button and search panes: lookup and CAR
 * number together, by part number, and by date. A Reports tab holds the due and open CAR panes.
 */
package com.obriren.bb2.gui.quality.car;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.MulHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;

import javax.swing.JPanel;

public class CarHomePage extends BaseHomePage {
    public CarHomePage() {
        super(1);
        // super(1) provides the single tab, and its first group is filled with the panes below.
        HomePageGroupPane group = getTabPane(0).getGroupPane(0);
        group.addSearchPane(new CarHomePageAddCarPane());
        
        group.addSearchPane(null,QualityUtil.getString("CarHomePage.CorrectiveActionRequest"));

        // The lookup pane and the CAR number pane are wrapped in one MulHomePage, so they are
        // added to the group as a single search pane.
        MulHomePage lookUpAndSearchPane = new MulHomePage();
        JPanel pane;
        pane = new CarHomePageLookupSearchPane();
        lookUpAndSearchPane.add(pane);

        pane = new CarHomePageByCarSearchPane();
        lookUpAndSearchPane.add(pane);
        group.addSearchPane(lookUpAndSearchPane);

        pane = new CarHomePageByPNSearchPane();
        group.addSearchPane(pane);
        
        pane = new CarHomePageByDateSearchPane();
        group.addSearchPane(pane);
        
        // The Reports tab is built separately and then added under its localized title.
        HomePageTabPane reportTabPane = new HomePageTabPane(1,1);
        group = reportTabPane.getGroupPane(0);
        group.addSearchPane(null, QualityUtil.getString("CarHomePage.CorrectiveActionRequest"));
        pane = new CarHomePageDueSearchPane();
        group.addSearchPane(pane);
        pane = new CarHomePageOpenSearchPane();
        group.addSearchPane(pane);
        
        addTabPane(reportTabPane, QualityUtil.getString("CarHomePage.Reports"));

        setTitle(QualityUtil.getString("CarHomePage.Title"));

    }
}
