/*
 * Builds a home page whose first group holds the MECR actions in the order they are added. These
 * are an add button, a heading, a combined lookup and by-number search, a search by tool and type,
 * then a reports heading followed by the open and due lists.
 */
package com.obriren.bb2.gui.man.mecr;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.MulHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

import javax.swing.JPanel;

public class MEcrHomePage extends BaseHomePage {

    public MEcrHomePage() {
        super(1);
        HomePageGroupPane group;
        JPanel pane = null;
        MulHomePage lookUpAndSearchPane;
        // Every pane below goes into the first group of the first tab.
        group = getTabPane(0).getGroupPane(0);
        //add mecr part
        group.addSearchPane(new MEcrHomePageAddMEcrPane());
        //mecr different search groups
        group.addSearchPane(null,
                                   EngineeringUtil.getString("MEcrHomePage.MEcrGroup"));
        //look up and search
        lookUpAndSearchPane = new MulHomePage();
        // The lookup and the by-number search are wrapped in one MulHomePage, so they reach the
        // group through a single addSearchPane call.
        pane = new MEcrHomepageLookupPane();
        lookUpAndSearchPane.add(pane);
        pane = new MEcrHomePageByEcrSearchPane();
        lookUpAndSearchPane.add(pane);
        group.addSearchPane(lookUpAndSearchPane);
        pane = new MEcrHomepageByPartSearchPane();
        group.addSearchPane(pane);
        //reports
        group.addSearchPane(null, EngineeringUtil.getString("MEcrHomePage.ReportsGroup"));
        pane = new MEcrHomepageOpenSearchPane();
        group.addSearchPane(pane);
        pane = new MEcrHomepageDueSearchPane();
        group.addSearchPane(pane);
        this.setTitle(EngineeringUtil.getString("MEcrHomePage.Title"));
    }
}
