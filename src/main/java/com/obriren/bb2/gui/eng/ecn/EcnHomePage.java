/*
 * Builds the ECN home page from three tabs. The first tab holds the add button, a shared slot for
 * the lookup and by-number searches, and the multi-field search. A Reports tab holds the open and
 * due lists, and a Control tab holds the ECN approval add and list panes. Panes appear in each
 * group in the order they are added, and the page title is set last from the localized strings.
 */
package com.obriren.bb2.gui.eng.ecn;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.MulHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;

import javax.swing.JPanel;

public class EcnHomePage extends BaseHomePage {
    public EcnHomePage() {
        super(1);
        HomePageGroupPane group = getTabPane(0).getGroupPane(0);
        group.addSearchPane(new EcnHomePageAddEcnPane());
        group.addSearchPane(null, EngineeringUtil.getString("EcnHomePage.ECNGroup"));
        // The exact-number lookup and the by-number "like" search share one slot through
        // MulHomePage, in the order added.
        MulHomePage lookUpAndSearchPane = new MulHomePage();
        JPanel pane = new EcnHomePageLookupSearchPane();
        lookUpAndSearchPane.add(pane);
        pane = new EcnHomePageByECNSearchPane();
        lookUpAndSearchPane.add(pane);
        group.addSearchPane(lookUpAndSearchPane);

        pane = new EcnHomePageSearchPane();
        group.addSearchPane(pane);


        HomePageTabPane reportTabPane = new HomePageTabPane(1, 1);
        group = reportTabPane.getGroupPane(0);
        group.addSearchPane(null, EngineeringUtil.getString("EcnHomePage.Reports"));

        pane = new EcnHomePageOpenSearchPane();
        group.addSearchPane(pane);

        pane = new EcnHomePageDueSearchPane();
        group.addSearchPane(pane);

        // Each new tab is filled before it is added under its localized title.
        addTabPane(reportTabPane,EngineeringUtil.getString("EcnHomePage.Reports"));

        HomePageTabPane controlTabPane = new HomePageTabPane(1, 1);
        group = controlTabPane.getGroupPane(0);
        group.addSearchPane(null, EngineeringUtil.getString("EcnHomePage.ECNApproval"));
        group.addSearchPane(new ECNHomePageAddECNAprrovePane());
        group.addSearchPane(new ECNApprovalHomePageAllSearchPane());


        addTabPane(controlTabPane, EngineeringUtil.getString("EcnHomePage.Control"));

        setTitle(EngineeringUtil.getString("EcnHomePage.Title"));
    }
}
