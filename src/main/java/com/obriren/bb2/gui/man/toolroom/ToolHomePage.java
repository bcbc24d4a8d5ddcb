/*
 * Assembles the tool room home page by passing 2 to BaseHomePage and then filling groups 0 and 1
 * of tab pane 0 with search panes. Panes appear in the order they are added here. The calls that
 * pass a null pane with a localized string put the ToolMaster, SearchToolMaster and Reports text
 * between the pane runs. The page title is set last, after both groups are filled.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

import javax.swing.JPanel;

public class ToolHomePage extends BaseHomePage
{
    public ToolHomePage()
    {
        super(2);

        HomePageGroupPane group = getTabPane(0).getGroupPane(0);
        group.addSearchPane(new ToolHomePageAddToolPane());
        group.addSearchPane(null, ManufacturingUtil.getString("ToolHomePage.ToolMaster"));
        JPanel pane = new ToolHomePageLookupSearchPane();
        group.addSearchPane(pane);
        group.addSearchPane(null, ManufacturingUtil.getString("ToolHomePage.SearchToolMaster"));
        pane = new ToolHomePageByPNSearchPane();
        group.addSearchPane(pane);
        pane = new ToolHomePageByDescSearchPane();
        group.addSearchPane(pane);
        pane = new ToolHomePageStartWithDescSearchPane();
        group.addSearchPane(pane);

        // The second group holds the where-used and manufacturer searches, followed by the report
        // panes.
        group = getTabPane(0).getGroupPane(1);
        pane = new ToolHomePageWhereUsedSearchPane();
        group.addSearchPane(pane);
        pane = new ToolHomePageByMfrPNSearchPane();
        group.addSearchPane(pane);
        pane = new ToolHomePageByMfrIDSearchPane();
        group.addSearchPane(pane);
        group.addSearchPane(null, ManufacturingUtil.getString("ToolHomePage.Reports"));
        pane = new ToolHomePageOnHoldSearchPane();
        group.addSearchPane(pane);
        pane = new ToolHomePageWithBomSearchPane();
        group.addSearchPane(pane);
        pane = new ToolHomePageWithWISearchPane();
        group.addSearchPane(pane);
        pane = new ToolHomePageWithDrawingSearchPane();
        group.addSearchPane(pane);

        setTitle(ManufacturingUtil.getString("ToolHomePage.Title"));
    }


}
