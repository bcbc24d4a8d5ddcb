/*
 * Builds the manufacturer ECN home page inside group 0 of tab 0. It adds, in order, the add-MECN
 * pane, then a call with a null pane and a localized group label, then one multi-pane holding the
 * lookup and by-ECN searches, then the by-part, open and due searches. The localized page title is
 * set last.
 */
package com.obriren.bb2.gui.man.mecn;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.MulHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

import javax.swing.JPanel;

/**
 * Home Page for Manufacturer ECN
 */
public class MEcnHomePage extends BaseHomePage {
    public MEcnHomePage() {
        super(1);

        HomePageGroupPane groupPane = getTabPane(0).getGroupPane(0);

        groupPane.addSearchPane(new MEcnHomePageAddMecnPane());

        groupPane.addSearchPane(null, EngineeringUtil.getString("MEcnHomePage.MECNGroup"));

        // The lookup and by-ECN search share a single slot, so both go into this multi-pane rather
        // than straight into the group.
        MulHomePage lookUpAndSearchMultiPane = new MulHomePage();

        JPanel pane = new MEcnHomePageLookupPane();
        lookUpAndSearchMultiPane.add(pane);

        pane = new MEcnHomePageByEcnSearchPane();
        lookUpAndSearchMultiPane.add(pane);

        groupPane.addSearchPane(lookUpAndSearchMultiPane);

        pane = new MEcnHomePageByPartSearchPane();
        groupPane.addSearchPane(pane);

        pane = new MEcnHomePageOpenSearchPane();
        groupPane.addSearchPane(pane);

        pane = new MEcnHomePageDueSearchPane();
        groupPane.addSearchPane(pane);

        setTitle(EngineeringUtil.getString("MEcnHomePage.Title"));
    }
}
