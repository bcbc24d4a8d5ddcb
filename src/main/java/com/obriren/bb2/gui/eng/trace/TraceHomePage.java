/*
 * Fills the first tab of a base home page with trace search panes: group 0 gets a text-only
 * heading entry, then the set, lookup, search and list-all panes in that order; group 1 gets the
 * search-by-part pane.
 */
package com.obriren.bb2.gui.eng.trace;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

public class TraceHomePage extends BaseHomePage {
    public TraceHomePage() {
        super(2);
        HomePageGroupPane group = getTabPane(0).getGroupPane(0);

        group.addSearchPane(null, EngineeringUtil.getString("TraceHomePage.Traceable"));

        HomePageBaseSearchPane addPartPane = new TraceHomePageSetPane();
        // The set pane also serves as the page's add pane.
        setAddPane(addPartPane);
        group.addSearchPane(addPartPane);

        group.addSearchPane(new TraceHomePageLookupPane());
        group.addSearchPane(new TraceHomePageSearchPane());
        group.addSearchPane(new TraceHomePageListAllPane());

        group = getTabPane(0).getGroupPane(1);
        group.addSearchPane(new TraceaHomepageSearchByPartPane());
        
        setTitle(EngineeringUtil.getString("TraceHomePage.Title"));
    }
    
}
