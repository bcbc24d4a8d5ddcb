/*
 * Assembles the design control home page from search and add panes. The first group of the first
 * tab holds, in order of addition: the add-EDC button, a "Design Control" heading entry, a
 * combined pane for lookup and EDC-number search, a part-number search and a project-engineer
 * search. A second tab, titled Reports, holds a report heading followed by the open and due
 * searches.
 */
package com.obriren.bb2.gui.eng.dc;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.MulHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;

import javax.swing.JPanel;

public class DesignControlHomePage extends BaseHomePage {

    public DesignControlHomePage() {
        super(1);
        HomePageGroupPane group;

        // Add EDC
        group = this.getTabPane(0).getGroupPane(0);
        HomePageAddPane addPane = new DesignControlHomePageAddEDCPane();
        group.addSearchPane(addPane);

        // Search
        group.addSearchPane(null, EngineeringUtil.getString("DesignControlHomePage.DesignControl"));

        // LookUpAndPartNumber
        MulHomePage lookUpAndSearchPane = new MulHomePage();
        JPanel pane = new DesignControlHomePageLookupSearchPane();
        lookUpAndSearchPane.add(pane);
        pane = new DesignControlHomePageByEDCSearchPane();
        lookUpAndSearchPane.add(pane);
        group.addSearchPane(lookUpAndSearchPane);

        pane = new DesignControlHomePageByPNSearchPane();
        group.addSearchPane(pane);

        pane = new DesignControlHomePageByProjectEngineerSearchPane();
        group.addSearchPane(pane);

        // Report
        HomePageTabPane reportTabPane = new HomePageTabPane(1, 1);
        group = reportTabPane.getGroupPane(0);
        group.addSearchPane(null, EngineeringUtil.getString("DesignControlHomePage.ReportGroup"));

        pane = new DesignControlHomePageOpenSearchPane();
        group.addSearchPane(pane);
        pane = new DesignControlHomePageDueSearchPane();
        group.addSearchPane(pane);
        this.addTabPane(reportTabPane, EngineeringUtil.getString("DesignControlHomePage.Reports"));

        this.setTitle(EngineeringUtil.getString("DesignControlHomePage.Title"));
    }
}
