/*
 * Builds the AR prepay home page. The first tab has two groups: one finds existing AR prepays by
 * direct lookup or by criteria, and the other starts a prepay from a sales order by lookup or
 * search.
 */
package com.obriren.bb2.gui.acc.arprepay;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

public class ARPrepayHomePage extends BaseHomePage {

  public ARPrepayHomePage() {
    super(2);

    HomePageGroupPane group = getTabPane(0).getGroupPane(0);
    group.addSearchPane(null, AccountingUtil.getString("ARHomePage.ARPrepay"));
    group.addSearchPane(new ARPrepayHomepageLookupPane());
    group.addSearchPane(new ARPrepayHomepageByArpSearchPane());

    group = getTabPane(0).getGroupPane(1);
    group.addSearchPane(null, AccountingUtil.getString("ARHomePage.MakeARPrepay"));
    group.addSearchPane(new ARPrepayHomepageLookupSOWithPrepayWithoutPayable());
    group.addSearchPane(new ARPrepayHomePageSearchSOWithPrepayWithoutPayable());

    setTitle(AccountingUtil.getString("ARHomePage.ARPrepay"));
  }

}
