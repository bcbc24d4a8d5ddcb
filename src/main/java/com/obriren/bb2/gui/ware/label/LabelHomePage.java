/*
 * Builds the warehouse label home page as a set of tabs. The first tab, reached through
 * getTabPane(0), holds the panes for making part, shipping and OEM part labels, split across two
 * groups. Two more tabs are then appended: one for adding and searching label templates, one for
 * printing part labels.
 */
package com.obriren.bb2.gui.ware.label;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.label.print.PrintPartLabelHomepagePane;

public class LabelHomePage extends BaseHomePage {

    /**
     * Constructor.
     */
    public LabelHomePage() {
        super(2);

        // 1st tab
        HomePageGroupPane agp = getTabPane(0).getGroupPane(0);
        // Each maker pane is preceded by an addSearchPane call with a null pane and a heading
        // string, which places a titled entry before it.
        agp.addSearchPane(null, WareHouseUtil.getString("LabelHomePage" +
                                ".MakePartLabels"));
        agp.addSearchPane(new LabelHomePageMakePartLabels());
        // Group 1 of the first tab holds both the shipping-label and OEM-label makers.
        agp = getTabPane(0).getGroupPane(1);
        agp.addSearchPane(null, WareHouseUtil.getString("LabelHomePage" +
                                ".MakeShippingLabels"));
        agp.addSearchPane(new LabelHomePageMakeShippingLabels());
        agp.addSearchPane(null, WareHouseUtil.getString("LabelHomePage" +
                                ".MakeOEMPartLabels"));
        agp.addSearchPane(new LabelHomePageMakeOEMPartLabels());

        // 2nd tab
        HomePageTabPane tp = new HomePageTabPane(1, 1);
        tp.getGroupPane(0).addSearchPane(new LabelTemplateHomePageAddPane());
        tp.getGroupPane(0).addSearchPane(new LabelTemplateSearchPane());

        addTabPane(tp,
                WareHouseUtil.getString("LabelHomePage.LabelTemplate"));

        // The tp variable is reused for the third tab once the template tab has been added.
        tp = new HomePageTabPane(1, 1);
        tp.getGroupPane(0).addSearchPane(new PrintPartLabelHomepagePane());
        addTabPane(tp,
                WareHouseUtil.getString("LabelHomePage.PrintLabel"));

        // set title
        setTitle(WareHouseUtil.getString("LabelHomePage.Title"));
    }
}
