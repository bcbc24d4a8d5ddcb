/*
 * Builds the AP prepay home page as one tab with two groups. The first group finds existing
 * prepays, either by number or by several criteria. The second group starts a prepay from a
 * purchase order.
 */
package com.obriren.bb2.gui.acc.apprepay;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

public class APPrepayHomePage extends BaseHomePage {
    public APPrepayHomePage() {
        super(2);

        HomePageGroupPane tabPane = getTabPane(0).getGroupPane(0);
        tabPane.addSearchPane(null, AccountingUtil.getString("APHomePage.APPrepay"));
        tabPane.addSearchPane(new APPrepayHomepageLookupPane());
        tabPane.addSearchPane(new APPrepayHomepageByAppSearchPane());

        tabPane = getTabPane(0).getGroupPane(1);
        tabPane.addSearchPane(null, AccountingUtil.getString("APHomePage.MakeAPPrepay"));
        tabPane.addSearchPane(new APPrepayHomepageLookupPOWithPrepayWithoutPayable());
        tabPane.addSearchPane(new APPrepayHomePageSearchPOWithPrepayWithoutPayable());
        // The window title reuses the same text key as the first group's heading.
        setTitle(AccountingUtil.getString("APHomePage.APPrepay"));
    }
}
